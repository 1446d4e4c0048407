/*
 * Shows a paged, filterable list of tasks: it hands user actions to TasksViewModel and draws the
 * view model's LiveData into the screen. onCreate inflates the layout, gives the view model its
 * dependencies from the App component, then sets up the toolbar, the recycler and the observers.
 * Those observers pass filter metadata, current and applied settings, loading state, paged lists
 * and the empty flag on to the views. Tapping a row opens its chat, and tapping a tag narrows the
 * list to that tag. onResume sends the user to the PIN screen while the app is locked.
 */
package com.telvitia.bellerageonline.screens.tasks_bridge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.telvitia.bellerageonline.App
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.SectionFiltersResponse
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.Settings
import com.telvitia.bellerageonline.data.api.models.tasks.TaskItem
import com.telvitia.bellerageonline.databinding.ActivityTasks2Binding
import com.telvitia.bellerageonline.screens.chat_new.ChatActivity
import com.telvitia.bellerageonline.screens.main.MainActivity
import com.telvitia.bellerageonline.screens.newrequest.NewRequestActivity
import com.telvitia.bellerageonline.screens.pin_new.PinActivity
import com.telvitia.bellerageonline.utils.adapters.RecyclerPagedAdapter
import com.telvitia.bellerageonline.utils.loading_states.LoadingContent
import com.telvitia.bellerageonline.utils.loading_states.LoadingNextPage
import com.telvitia.bellerageonline.utils.loading_states.LoadingState
import com.telvitia.bellerageonline.utils.loading_states.NonLoading
import com.telvitia.bellerageonline.utils.section_filters.TagsActionType
import com.telvitia.bellerageonline.utils.section_filters.TagsFilterMode

class TasksActivity : AppCompatActivity() {
    /**
     * The viewModels delegate scopes the view model to this activity, so filter state and loaded
     * pages outlive a configuration change.
     */
    val viewModel: TasksViewModel by viewModels()

    /**
     * Lazy inflation happens on first access, which is the setContentView call in onCreate.
     */
    val binding: ActivityTasks2Binding by lazy {
        ActivityTasks2Binding.inflate(layoutInflater)
    }

    /**
     * Only creation ever builds TaskItemVH, which makes the cast in binding hold. Items the
     * PagedList has not loaded yet arrive as null and are left unbound.
     */
    val contentAdapter: RecyclerPagedAdapter<TaskItem> by lazy {
        RecyclerPagedAdapter<TaskItem>(
            TaskItem.ITEM_DIFF_CALLBACK,
            onCreateVHCallback = { parent ->
                TaskItemVH(TaskItemView(parent.context))
            },
            onBindVHCallback = { vhItem, item ->
                if (item != null) {
                    val vh = (vhItem as TaskItemVH)
                    // The tag handler first stages the tag as an INCLUDE/ADD change, then applies
                    // it, then reloads. Reloading before applying would fetch with the old filter.
                    vh.bind(
                        item,
                        viewModel.getSearchQuery(),
                        clickHandler = {
                            openTask(item)
                        },
                        tagClickHandler = {
                            viewModel.settingsController.changeTagsFilter(
                                TagsFilterMode.INCLUDE,
                                TagsActionType.ADD,
                                listOf(it)
                            )
                            viewModel.settingsController.applyTagsFilter()
                            viewModel.loadContentBySettings()
                        }
                    )
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // This runs before the toolbar handler and observers are wired, so the view model has its
        // dependencies before either can call into it.
        viewModel.injectDI((application as App).appComponent)

        binding.addTaskBtn.setOnClickListener { createTask() }

        initToolbar()
        initRecycler()
        initObservers()
    }

    private fun initObservers() {
        viewModel.apply {
            sectionFiltersResponseLD.observe(this@TasksActivity) {
                initSettingsView(it)
            }
            appliedSettingsLD.observe(this@TasksActivity) {
                setupAppliedSettingValues(it)
            }
            currentSettingsLD.observe(this@TasksActivity) {
                setupSettingValues(it)
            }
            loadingStateLD.observe(this@TasksActivity) {
                renderLoaders(it)
            }
            pagedListLD.observe(this@TasksActivity) {
                submitList(it)
            }
            emptyDataLD.observe(this@TasksActivity) {
                handleEmptyData(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The current extras, including the launch flag, go along to the PIN screen. This instance
        // finishes so the locked list is not left on the back stack.
        if ((application as App).lockController.appLocked) {
            PinActivity.start(this@TasksActivity, TasksActivity::class.java, intent.extras)
            finish()
        }
    }

    private fun initToolbar() {
        binding.toolbar.sectionToolbarChangesHandler =
            TasksSectionToolbarChangesHandler(
                viewModel
            )
        binding.toolbar.setupTitle(getString(R.string.tasks))
    }

    private fun initRecycler() {
        binding.recycler.layoutManager = LinearLayoutManager(binding.recycler.context)
        binding.recycler.adapter = contentAdapter
        // itemAnimator can be null, hence the safe call. A zero change duration swaps rebound rows
        // without a crossfade, while adds, moves and removes still animate for 300 ms.
        binding.recycler.itemAnimator?.run {
            changeDuration = 0
            addDuration = 300
            moveDuration = 300
            removeDuration = 300
        }
    }

    private fun createTask() {
        val extras = Bundle()
        // The mode travels as an enum ordinal, so NewRequestActivity must read it back by the same
        // ordering.
        extras.putInt(
            "MODE",
            NewRequestActivity.MODE.NEW_TASK.ordinal
        )
        NewRequestActivity.start(this, extras)
    }

    private fun initSettingsView(source: SectionFiltersResponse) {
        binding.toolbar.configureToolbarByNewMeta(source)
    }

    private fun setupSettingValues(settings: Settings) {
        binding.toolbar.configureToolbarByNewValues(settings)
    }

    private fun setupAppliedSettingValues(settings: Settings) {
        binding.toolbar.configureToolbarByNewAppliedValues(settings)
    }

    private fun submitList(pagedList: PagedList<TaskItem>?) {
        // A null list is ignored and the adapter keeps showing what it already has.
        pagedList?.let { contentAdapter.submitList(it) }
    }

    private fun renderLoaders(state: LoadingState) {
        // The full-screen loader shows only for LoadingContent. Next-page loads hide it so
        // appending pages does not cover the list already shown.
        when (state) {

            is LoadingNextPage -> {
                binding.contentLoaderView.visibility = View.GONE
            }

            is LoadingContent -> {
                binding.contentLoaderView.visibility = View.VISIBLE
            }

            is NonLoading -> {
                binding.contentLoaderView.visibility = View.GONE
            }
        }
    }

    private fun handleEmptyData(isEmpty: Boolean) {
        binding.emptyListView.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    private fun openTask(task: TaskItem) {
        ChatActivity.start(
            this@TasksActivity,
            task.guid,
            null
        )
    }

    override fun onBackPressed() {
        // When opened as the launch screen, back opens MainActivity instead of closing, because
        // there may be nothing beneath this screen to return to.
        if (intent.getBooleanExtra(IS_LAUNCH_KEY, false)) {
            MainActivity.start(this@TasksActivity)
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * The extra is read in onBackPressed. It defaults to false when absent.
         */
        private const val IS_LAUNCH_KEY = "is_launch_key"

        @JvmStatic
        fun createTasksStartIntent(context: Context, isLaunch: Boolean = false): Intent =
            Intent(context, TasksActivity::class.java).putExtra(IS_LAUNCH_KEY, isLaunch)

        @JvmStatic
        fun start(context: Context, isLaunch: Boolean = false) {
            context.startActivity(createTasksStartIntent(context, isLaunch))
        }
    }
}
