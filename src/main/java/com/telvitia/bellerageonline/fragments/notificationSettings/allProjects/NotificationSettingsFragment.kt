/*
 * Shows each project's notification settings in a vertical list and forwards the user's edits to a
 * shared view model. The outer adapter reads `currentList` through three function references, and
 * each project row holds a nested horizontal list of chips for its selected channels. The fragment
 * observes `stateLD` and sets the visibility of the loader, error view and list to match the
 * state. It also keeps the search view in step with the state, and on success it applies a
 * DiffUtil diff before replacing `currentList`. Adding or deleting a channel and picking a preset
 * go through the view model, and the rows change only when it emits a new state.
 */
package com.telvitia.bellerageonline.fragments.notificationSettings.allProjects

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.telvitia.bellerageonline.App
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.databinding.FragmentNotificationSettingsBinding
import com.telvitia.bellerageonline.databinding.ItemNotificationSettingsChannelCheapBinding
import com.telvitia.bellerageonline.databinding.ItemProjectNotificationSettingsBinding
import com.telvitia.bellerageonline.fragments.notificationSettings.allProjects.NotificationSettingsViewModel.ErrorState
import com.telvitia.bellerageonline.fragments.notificationSettings.allProjects.NotificationSettingsViewModel.LoadingState
import com.telvitia.bellerageonline.fragments.notificationSettings.allProjects.NotificationSettingsViewModel.NotificationSettingsState
import com.telvitia.bellerageonline.fragments.notificationSettings.allProjects.NotificationSettingsViewModel.ProjectWithSettings
import com.telvitia.bellerageonline.fragments.notificationSettings.allProjects.NotificationSettingsViewModel.SuccessNotificationSettingsState
import com.telvitia.bellerageonline.fragments.notificationSettings.allProjects.NotificationSettingsViewModel.UserSettingsPreset
import com.telvitia.bellerageonline.fragments.notificationSettings.oneProject.DetailNotificationSettingsFragment
import com.telvitia.bellerageonline.utils.CommonUtilsKotlin
import com.telvitia.bellerageonline.utils.adapters.CustomItemsAdapter
import com.telvitia.bellerageonline.utils.views.item_views.ISimpleTextModel

class NotificationSettingsFragment : Fragment() {
    private lateinit var viewBinding: FragmentNotificationSettingsBinding
    internal val viewModel: NotificationSettingsViewModel by viewModels()
    /**
     * Stays null until the first success state arrives, so the outer list has zero rows before
     * then.
     */
    private var currentList: List<ProjectWithSettings>? = null
    /**
     * Built when the fragment is constructed, and it only holds references to the three methods,
     * so every count and bind reads whatever `currentList` holds at that moment.
     */
    private val adapter =
        CustomItemsAdapter(::createProjectHolder, ::bindProjectHolder, ::getItemsCount)

    /**
     * Binds a recycled row to one project. Every listener and the nested adapter are set again
     * here and capture this bind's project and channel lists, so they replace whatever the row
     * held before.
     */
    internal fun bindProjectHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // If no list has arrived yet, the row is left unbound.
        currentList?.get(position)?.also { projectWithSettings ->
            val project = projectWithSettings.project
            val preset = projectWithSettings.preset
            val channels = projectWithSettings.channels
            val allChannelsEnabled = projectWithSettings.allChannelsEnabled
            val allChannelsDisabled = projectWithSettings.allChannelsDisabled
            val view = viewHolder.itemView
            val viewBinding = ItemProjectNotificationSettingsBinding.bind(view)
            viewBinding.projectNameTv.text = project.name
            // The user preset shows a localized label; any other preset shows its own name.
            viewBinding.presetsSelectorTv.text =
                if (preset is UserSettingsPreset) getString(R.string.preset_user_name) else preset.name
            // The add chip is hidden when every channel is already enabled, since there is nothing
            // left to add.
            viewBinding.addChannelCheap.isGone = allChannelsEnabled
            // With every channel disabled no chips are shown and every channel can be added
            val selectedChannels =
                if (allChannelsDisabled) mutableListOf() else channels.filter { it.second }
            val unSelectedChannels =
                if (allChannelsDisabled) channels else channels.filter { !it.second }

            viewBinding.detailSettingsBtn.setOnClickListener {
                // Passes the view model itself along with the project id, so the detail screen
                // works on the same instance.
                val bundle = bundleOf(
                    DetailNotificationSettingsFragment.PROJECT_ID_KEY to project.id,
                    DetailNotificationSettingsFragment.GLOBAL_NOTIFICATIONS_VIEW_MODEL_KEY to viewModel
                )
                findNavController().navigate(
                    R.id.action_setupNotificationsFragment_to_projectNotificationSettings,
                    bundle
                )
            }

            viewBinding.addChannelCheap.setOnClickListener {
                // Options come from this bind's unselected channels, and the choice is matched
                // back to a channel by id; the first match wins.
                val options =
                    unSelectedChannels.map {
                        object : ISimpleTextModel {
                            override val text get() = it.first.name
                            override val value get() = it.first.id
                        }
                    }
                CommonUtilsKotlin.showSelectorDialog(requireContext(), options) {
                    unSelectedChannels.find { channel -> channel.first.id == it.value }?.first?.let { channel ->
                        viewModel.addChannel(project, channel)
                    }
                }
            }

            viewBinding.presetSelectorContainer.setOnClickListener {
                // If `getPresets()` returns null, no dialog opens. The chosen preset is looked up
                // again at tap time, so it comes from the preset list current at that moment.
                viewModel.getPresets()?.map {
                    object : ISimpleTextModel {
                        override val text get() = it.name
                        override val value get() = it.id
                    }
                }
                    ?.let { presets ->
                        CommonUtilsKotlin.showSelectorDialog(requireContext(), presets) {
                            viewModel.getPresets()?.find { preset -> preset.id == it.value }?.let {
                                viewModel.setupPreset(project, it)
                            }
                        }
                    }
            }
            // A fresh inner adapter is created on each bind, so the chips always reflect this
            // bind's `selectedChannels`; the layout manager was already set in
            // `createProjectHolder`.
            viewBinding.channelsRecycler.adapter =
                CustomItemsAdapter(
                    { parent, _ ->
                        object : RecyclerView.ViewHolder(
                            ItemNotificationSettingsChannelCheapBinding.inflate(
                                layoutInflater,
                                parent,
                                false
                            ).root
                        ) {}
                    },
                    { vh, channelPosition ->
                        val viewBinding =
                            ItemNotificationSettingsChannelCheapBinding.bind(vh.itemView)
                        // Always in range, because the count lambda below returns
                        // `selectedChannels.size`.
                        val currentChannel = selectedChannels[channelPosition]
                        viewBinding.chipTextTv.text = currentChannel.first.name
                        viewBinding.deleteBtn.setOnClickListener {
                            // The chip is not removed here; it disappears only when the view model
                            // emits an updated state.
                            viewModel.deleteChannel(project, currentChannel.first)
                        }
                    },
                    { selectedChannels.size }
                )
        }
    }

    /**
     * Returns 0 while no success state has arrived.
     */
    internal fun getItemsCount() = currentList?.size ?: 0

    /**
     * Ignores `viewType`, because every row uses the same layout.
     */
    internal fun createProjectHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewBinding = ItemProjectNotificationSettingsBinding.inflate(
            layoutInflater,
            parent,
            false
        )
        // Set once per holder, because binding only swaps the inner adapter and leaves the layout
        // manager in place.
        viewBinding.channelsRecycler.apply {
            layoutManager = LinearLayoutManager(
                this@NotificationSettingsFragment.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        }
        return object : RecyclerView.ViewHolder(viewBinding.root) {}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentNotificationSettingsBinding.inflate(inflater, container, false)
        viewBinding.backBtn.setOnClickListener { findNavController().navigateUp() }
        // These callbacks only write to the view model, and the resulting state flows back through
        // `handleSearchingState`.
        viewBinding.searchBtn.setOnClickListener { viewModel.searching = true }
        viewBinding.searchView.closeUnit = { viewModel.searching = false }
        viewBinding.searchView.clearUnit = { viewModel.searchQuery = "" }
        viewBinding.searchView.searchChangedUnit = { viewModel.searchQuery = it }
        viewBinding.recycler.apply {
            layoutManager = LinearLayoutManager(context)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = this@NotificationSettingsFragment.adapter
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
        // Tied to `viewLifecycleOwner`, so the observer goes away with the view and receives the
        // latest state again when the view is recreated.
        viewModel.stateLD.observe(viewLifecycleOwner) {
            when (it) {
                is ErrorState -> handleErrorState(it)
                is LoadingState -> handleLoadingState(it)
                is SuccessNotificationSettingsState -> handleSuccessState(it)
            }
        }
        return viewBinding.root
    }

    private fun handleSuccessState(state: SuccessNotificationSettingsState) {
        viewBinding.loader.visibility = View.GONE
        viewBinding.errorView.visibility = View.GONE
        viewBinding.recycler.visibility = View.VISIBLE
        handleSearchingState(state)
        // The diff is computed from the old `currentList` to the new items before the field is
        // replaced. `dispatchUpdatesTo` then makes the adapter rebind rows, and those binds read
        // the new list.
        val diff = DiffUtil.calculateDiff(
            ProjectsWithSettingsDiffCallback(
                currentList,
                state.items
            )
        )
        currentList = state.items
        diff.dispatchUpdatesTo(adapter)
    }

    private fun handleLoadingState(state: LoadingState) {
        viewBinding.loader.visibility = View.VISIBLE
        viewBinding.errorView.visibility = View.GONE
        viewBinding.recycler.visibility = View.GONE
        handleSearchingState(state)
    }

    /**
     * `currentList` is left untouched here, so the rows from the last success stay on screen.
     */
    private fun handleErrorState(state: ErrorState) {
        viewBinding.loader.visibility = View.GONE
        viewBinding.errorView.visibility = View.GONE
        viewBinding.recycler.visibility = View.VISIBLE
        handleSearchingState(state)
    }

    private fun handleSearchingState(state: NotificationSettingsState) {
        with(viewBinding) {
            // The query is written only while searching and only when it differs, so a state that
            // echoes the user's own typing does not overwrite the field.
            if (state.searching && state.searchQuery != searchView.searchQuery) {
                searchView.searchQuery = state.searchQuery
            }
            // Visibility changes only when it disagrees with the state. Leaving search mode hides
            // the bar but does not clear its text.
            if (state.searching && searchView.visibility == View.GONE) {
                searchView.visibility = View.VISIBLE
            } else if (!state.searching && searchView.visibility == View.VISIBLE) {
                searchView.visibility = View.GONE
            }
        }
    }

    /**
     * Reading `viewModel` here creates it through `viewModels()`, and its dependencies are
     * injected before `onCreateView` starts observing. This requires the application object to be
     * `App`.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as App).appComponent.inject(viewModel)
    }

    companion object {
        /**
         * Lets Java callers use this factory as a static method.
         */
        @JvmStatic
        fun newInstance() = NotificationSettingsFragment()
    }
}
