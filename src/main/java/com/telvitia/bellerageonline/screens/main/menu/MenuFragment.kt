/*
 * Builds the main menu screen, which shows the user's profile, the current project and a list of
 * section groups fed by a view model. Each time the screen resumes, it asks the view model to
 * reload user info, access rights and main info. LiveData observers then fill the views. Main info
 * fills list position 0 and the project picker, while the organizer section IDs fill position 1. A
 * navigation listener reloads main info whenever a destination is reached with the project-changed
 * flag set.
 */
package com.telvitia.bellerageonline.screens.main.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.telvitia.bellerageonline.App
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.data.api.models.login.UserInfo
import com.telvitia.bellerageonline.data.api.models.main.MainInfo
import com.telvitia.bellerageonline.data.api.models.main.Section
import com.telvitia.bellerageonline.data.api.models.settings.SectionsItem
import com.telvitia.bellerageonline.databinding.FragmentMenuBinding
import com.telvitia.bellerageonline.screens.main.MainActivity
import com.telvitia.bellerageonline.screens.main.menu.holders.SectionHolder
import com.telvitia.bellerageonline.utils.ImageUtils
import com.telvitia.bellerageonline.utils.adapters.ItemsAdapter

class MenuFragment : Fragment() {

    private val viewModel: MenuFragmentVM by viewModels()

    /**
     * Created with the fragment, before any view exists, so the same adapter and its items outlive
     * view recreation.
     */
    private val sectionsItemsAdapter =
        ItemsAdapter<SectionsItem>(onCreateVHUnit = this::createSectionsItemVH)

    /**
     * Assigned in onCreateView; the handlers run only from observers bound to viewLifecycleOwner,
     * so they never see it unset.
     */
    lateinit var binding: FragmentMenuBinding

    private val projectClickHandler by lazy {
        View.OnClickListener {
            // The action is defined from menuFragmentV2, so a second tap after navigating away
            // would otherwise try an action the current destination lacks and fail.
            Navigation.findNavController(binding.root).run {
                if (currentDestination?.id == R.id.menuFragmentV2)
                    navigate(R.id.action_menuFragmentV2_to_bottomSheetDialogFragmentSelector)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().application as App).appComponent.inject(viewModel)
        // Listens on the whole nav graph: any destination change whose arguments carry
        // PROJECT_CHANGED_TAG = true reloads main info; missing or null arguments do nothing.
        findNavController().addOnDestinationChangedListener { _, _, arguments ->
            if (arguments?.getBoolean(PROJECT_CHANGED_TAG, false) == true) viewModel.loadMainInfo()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CoordinatorLayout {
        // The two placeholders occupy positions 0 (sections) and 1 (organizer), which
        // handleMainInfo and handleOrganizerSections later replace by index.
        binding = FragmentMenuBinding.inflate(inflater, container, false)

        // init empty items for shimmer
        sectionsItemsAdapter.setupItems(listOf(SectionsItem(null, null), SectionsItem(null, null)))

        binding.sectionsRecycler.layoutManager =
            LinearLayoutManager(binding.sectionsRecycler.context)
        binding.sectionsRecycler.adapter = sectionsItemsAdapter
        binding.sectionsRecycler.itemAnimator?.apply {
            changeDuration = 500
            addDuration = 500
            moveDuration = 500
            removeDuration = 500
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.userInfoLD.observe(viewLifecycleOwner) {
            handleUserInfo(it)
        }

        viewModel.mainInfoLD.observe(viewLifecycleOwner) {
            handleMainInfo(it)
        }

        viewModel.organizerSectionsLD.observe(viewLifecycleOwner, ::handleOrganizerSections)
    }


    /**
     * Reloads on every resume, not only on first creation, so returning from another screen
     * refreshes the profile, accesses and projects.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadUserInfo()
        viewModel.loadUserAccess()
        viewModel.loadMainInfo()
    }

    private fun handleOrganizerSections(mutableOrganizerSectionIDs: List<Int>) {
        val sections = mutableListOf<Section>()
        // Walks the fixed order instead of the input, so the display order never depends on input
        // order, duplicates in the input give one entry, and IDs outside the list are dropped. For
        // example, input [5, 0, 4] yields tasks, notification history, settings.
        ORGANIZER_SECTIONS_ORDER.forEach { sectionId ->
            if (mutableOrganizerSectionIDs.contains(sectionId)) {
                createSectionById(sectionId)?.let { sections.add(it) }
            }
        }
        sectionsItemsAdapter.changeItem(
            SectionsItem(getString(R.string.organizer), sections),
            1
        )
    }

    private fun handleMainInfo(mainInfo: MainInfo?) {
        //hide sections and projects shimmer
        binding.shimmerProject.visibility = if (mainInfo != null) View.GONE else View.VISIBLE

        mainInfo?.let {
            // compareTo(1) > 0 means two or more projects. With one project it gives 0, so false,
            // and null projects give false, which hides the chooser and removes the click
            // listener.
            val hasSeveralProject =
                mainInfo.projects?.size?.compareTo(1)?.let { comparisonResult -> comparisonResult > 0 }
                    ?: false
            //special organizer will be added after accesses be loaded
            val sections = SectionsItem(
                getString(R.string.sections),
                it.sections
            )

            //TODO: should rework that
            (requireActivity() as MainActivity).rebuildNavigation(it.sections, 4)

            sectionsItemsAdapter.changeItem(sections, 0)

            binding.projectChooseBtn.visibility =
                if (hasSeveralProject) View.VISIBLE else View.GONE

            binding.currentProjectTv.text = mainInfo.getProjectNameByGuid(mainInfo.currentProject)

            // Passing null clears any listener set by an earlier load in which several projects
            // existed.
            binding.projectLayout.setOnClickListener(if (hasSeveralProject) projectClickHandler else null)
        }
    }

    private fun handleUserInfo(userInfo: UserInfo?) {
        //hide profile shimmer
        binding.shimmerUserInfo.visibility = if (userInfo != null) View.GONE else View.VISIBLE

        //update avatar
        userInfo?.run {
            binding.userNameTv.text = userName
            binding.avatarCiv.tag = ImageUtils.AVATAR_UPDATE_KEY
            ImageUtils.uploadAvatarToImageView(
                requireContext(), binding.avatarCiv, userName, guid, userInfo.avatar
            )
        }
    }

    /**
     * IDs 0–6 each map to a localized title plus a fixed English name ID; any other ID gives null,
     * which handleOrganizerSections skips.
     */
    private fun createSectionById(sectionId: Int): Section? = when (sectionId) {
        0 -> Section(getString(R.string.tasks), TASKS_NAME_ID)
        1 -> Section(getString(R.string.scheduler), SCHEDULER_NAME_ID)
        2 -> Section(getString(R.string.business_processes), BP_NAME_ID)
        3 -> Section(getString(R.string.help_desk), HELPDESK_NAME_ID)
        4 -> Section(
            getString(R.string.notification_history),
            NOTIFICATIONS_HISTORY_NAME_ID
        )
        5 -> Section(getString(R.string.settings), SETTINGS_NAME_ID)
        6 -> Section(getString(R.string.contacts), CONTACTS_NAME_ID)
        else -> null
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches holder views itself.
     */
    fun createSectionsItemVH(root: ViewGroup): SectionHolder {
        return SectionHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_menu_section, root, false)
        )
    }

    companion object {
        /**
         * Differs from numeric order only in placing 6 (contacts) before 4 (notification history)
         * and 5 (settings).
         */
        val ORGANIZER_SECTIONS_ORDER =
            listOf(0, 1, 2, 3, 6, 4, 5) //this way is saving comfortable order of organizer sections

        const val TASKS_NAME_ID = "Tasks"
        const val BP_NAME_ID = "Business processes"
        const val SCHEDULER_NAME_ID = "Scheduler"
        const val HELPDESK_NAME_ID = "IT Support"
        const val NOTIFICATIONS_HISTORY_NAME_ID = "Notification history"
        const val SETTINGS_NAME_ID = "Settings"
        const val CONTACTS_NAME_ID = "Contacts"

        /**
         * Argument key read by the destination listener in onCreate to decide whether to reload
         * main info.
         */
        const val PROJECT_CHANGED_TAG = "project_changed_tag"
    }
}
