/*
 * Shows one project's notification types, each with a nested list of channel and period rows, and
 * lets the user pick a new period for a channel from a selector dialog. onAttach reads the project
 * id and a serialized global settings view model from the arguments, then injects the view model.
 * onCreateView sets up the outer list and observes stateLD. Each success state is diffed into
 * currentList, which the outer adapter reads through its callbacks. Binding a type row builds an
 * inner adapter over that type's channel-period pairs. Picking a period calls
 * viewModel.setupPeriod.
 */
package com.telvitia.bellerageonline.fragments.notificationSettings.oneProject

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.telvitia.bellerageonline.App
import com.telvitia.bellerageonline.databinding.FragmentDetailNotificationSettingsBinding
import com.telvitia.bellerageonline.databinding.ItemNotificationTypeChannelSettingsBinding
import com.telvitia.bellerageonline.databinding.ItemNotificationTypeWithSettingsBinding
import com.telvitia.bellerageonline.fragments.notificationSettings.allProjects.NotificationSettingsViewModel
import com.telvitia.bellerageonline.utils.CommonUtilsKotlin
import com.telvitia.bellerageonline.utils.adapters.CustomItemsAdapter
import com.telvitia.bellerageonline.utils.views.item_views.ISimpleTextModel

class DetailNotificationSettingsFragment : Fragment() {

    private lateinit var viewBinding: FragmentDetailNotificationSettingsBinding

    private val viewModel: DetailNotificationSettingsViewModel by viewModels()

    /**
     * Backing list for the outer adapter. It is null until the first success state, so the item
     * count is 0. It is replaced only in handleSuccessState, after diffing against the old value.
     */
    private var currentList: List<DetailNotificationSettingsViewModel.NotificationTypeWithSettings>? = null
    /**
     * Comes from the arguments in onAttach and may be null; then the changed flag is cleared
     * without notifying anyone.
     */
    private var globalNotificationSettingsViewModel: NotificationSettingsViewModel? = null

    /**
     * Creation, binding and count are delegated to the member functions below, so the adapter
     * always reads currentList.
     */
    private val adapter = CustomItemsAdapter(
        onCreateViewHolderUnit = ::createTypeHolder,
        onBindViewHolderUnit = ::bindTypeHolder,
        getItemCountUnit = ::getItemsCount
    )

    private fun getItemsCount(): Int = currentList?.size ?: 0

    private fun bindTypeHolder(
        viewHolder: RecyclerView.ViewHolder,
        index: Int
    ) {
        // Skips binding if the list is null when bind is called.
        val item = currentList?.get(index) ?: return
        val type = item.notificationType
        val periodsAndChannel = item.channelPeriodList
        // bind reuses the views inflated in createTypeHolder instead of inflating new ones.
        val rootBinding = ItemNotificationTypeWithSettingsBinding.bind(viewHolder.itemView)
        rootBinding.typeNameTv.text = type.name
        // A fresh inner adapter is built on every bind of a type row, capturing this type's pairs,
        // so the nested list reflects the most recent bind.
        val periodsAdapter = CustomItemsAdapter(
            onCreateViewHolderUnit = { parent: ViewGroup, _: Int ->
                val binding = ItemNotificationTypeChannelSettingsBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                return@CustomItemsAdapter object : RecyclerView.ViewHolder(binding.root) {}
            },
            onBindViewHolderUnit = { vh: RecyclerView.ViewHolder, i: Int ->
                val binding = ItemNotificationTypeChannelSettingsBinding.bind(vh.itemView)
                val item = periodsAndChannel[i]
                val channel = item.first
                val period = item.second
                binding.channelNameTv.text = channel.name
                binding.periodsSelectorTv.text = period.name
                binding.periodSelectorContainer.setOnClickListener {
                    // Periods are looked up by channel id when the row is clicked; if the channel
                    // has none, no dialog opens.
                    val periods = viewModel.periods?.get(channel.id)
                    val items = periods?.map {
                        // Wraps each period so the dialog shows its name and hands back its id as
                        // the value.
                        object : ISimpleTextModel {
                            override val text: String
                                get() = it.name
                            override val value: String
                                get() = it.id
                        }
                    }
                    if (items != null) {
                        CommonUtilsKotlin.showSelectorDialog(
                            context = requireContext(),
                            options = items
                        ) { dialogItem: ISimpleTextModel ->
                            val newPeriod = viewModel.periods?.get(channel.id)?.firstOrNull { it.id == dialogItem.value }
                            if (newPeriod != null) {
                                viewModel.setupPeriod(type, channel, newPeriod)
                            }
                        }
                    }
                }
            },
            getItemCountUnit = { periodsAndChannel.size }
        )
        rootBinding.recycler.adapter = periodsAdapter
    }

    private fun createTypeHolder(viewGroup: ViewGroup, index: Int): RecyclerView.ViewHolder {
        val binding =
            ItemNotificationTypeWithSettingsBinding.inflate(layoutInflater, viewGroup, false)
        // Each nested recycler gets its layout manager once, at creation; later binds only swap
        // adapters.
        binding.recycler.layoutManager = LinearLayoutManager(context)
        return object : RecyclerView.ViewHolder(binding.root) {}
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        viewBinding = FragmentDetailNotificationSettingsBinding.inflate(inflater, container, false)
        viewBinding.backBtn.setOnClickListener {
            findNavController().navigateUp()
        }
        viewBinding.recycler.layoutManager = LinearLayoutManager(viewBinding.recycler.context)
        (viewBinding.recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        viewBinding.recycler.adapter = adapter
        viewBinding.recycler.addItemDecoration(
            DividerItemDecoration(
                viewBinding.recycler.context,
                DividerItemDecoration.VERTICAL
            )
        )
        // Tied to the view lifecycle, so observation stops when the view is destroyed and the
        // latest state is redelivered when it is recreated.
        viewModel.stateLD.observe(viewLifecycleOwner) {
            when (it) {
                is DetailNotificationSettingsViewModel.ErrorState -> handleErrorState()
                is DetailNotificationSettingsViewModel.LoadingState -> handleLoadingState()
                is DetailNotificationSettingsViewModel.SuccessState -> handleSuccessState(it)
            }
        }
        return viewBinding.root
    }

    private fun handleSuccessState(it: DetailNotificationSettingsViewModel.SuccessState) {
        viewBinding.loader.visibility = View.GONE
        viewBinding.errorView.visibility = View.GONE
        viewBinding.recycler.visibility = View.VISIBLE
        // The diff has to be computed before currentList is replaced, because the callback
        // compares the old list with the new items. Dispatching after the assignment lets
        // rebinding rows read the new list.
        val diff = DiffUtil.calculateDiff(
            NotificationTypeWithSettingsDiffCallback(
                currentList = currentList,
                items = it.items
            )
        )
        currentList = it.items
        diff.dispatchUpdatesTo(adapter)
        // When a success state arrives with the flag set, the shared settings model is told once
        // and the flag is reset, so later success states do not repeat the call.
        if (viewModel.changed) {
            globalNotificationSettingsViewModel?.updateSettings()
            viewModel.changed = false
        }
    }

    private fun handleLoadingState() {
        viewBinding.loader.visibility = View.VISIBLE
        viewBinding.errorView.visibility = View.GONE
        viewBinding.recycler.visibility = View.GONE
    }

    private fun handleErrorState() {
        viewBinding.loader.visibility = View.GONE
        viewBinding.errorView.visibility = View.GONE
        viewBinding.recycler.visibility = View.VISIBLE
    }

    /**
     * Runs before onCreateView, so the project id and injected dependencies are in place before
     * state is observed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A missing project id becomes an empty string.
        viewModel.projectId = arguments?.getString(PROJECT_ID_KEY) ?: ""
        // API 33 and above use the typed getSerializable overload; older versions use the untyped
        // one with a nullable cast.
        globalNotificationSettingsViewModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(GLOBAL_NOTIFICATIONS_VIEW_MODEL_KEY, NotificationSettingsViewModel::class.java)
        } else {
            arguments?.getSerializable(GLOBAL_NOTIFICATIONS_VIEW_MODEL_KEY) as NotificationSettingsViewModel?
        }
        (requireActivity().application as App).appComponent.inject(viewModel)
    }

    companion object {

        /**
         * newInstance attaches no arguments, so the values that onAttach reads stay unset unless
         * the caller supplies a bundle with the keys below.
         */
        @JvmStatic
        fun newInstance() = DetailNotificationSettingsFragment()

        @JvmStatic
        val PROJECT_ID_KEY = "projectId"

        @JvmStatic
        val GLOBAL_NOTIFICATIONS_VIEW_MODEL_KEY = "viewModel"
    }
}
