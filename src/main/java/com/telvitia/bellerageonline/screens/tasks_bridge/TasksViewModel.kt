/*
 * Loads task filter settings, then pages tasks from the API into a PagedList, fetches calendar
 * widget data for the selected month, and silently refreshes the loaded tasks on a timer. injectDI
 * must be called first: it fills in the api and settings controller, then requests the "tasks"
 * settings, and the list is only built once they arrive. Each list gets a PagedDataSourceNew whose
 * callbacks launch coroutines. They share one fetchingJob, so a new load cancels the one in
 * flight. After a page load finishes, a 60-second main-looper timer starts. Each tick rebuilds the
 * list with all loaded pages in one request and swaps it in once items are inserted.
 */
package com.telvitia.bellerageonline.screens.tasks_bridge

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import com.telvitia.bellerageonline.data.api.ISuspendApiBO
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.SectionFiltersMeta
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.SectionFiltersResponse
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.Settings
import com.telvitia.bellerageonline.data.api.models.tasks.TaskItem
import com.telvitia.bellerageonline.data.api.models.tasks.calendar.CalendarWidgetBody
import com.telvitia.bellerageonline.data.api.models.tasks.calendar.CalendarWidgetState
import com.telvitia.bellerageonline.di.components.IAppComponent
import com.telvitia.bellerageonline.utils.CommonUtilsKotlin
import com.telvitia.bellerageonline.utils.DateUtils
import com.telvitia.bellerageonline.utils.loading_states.LoadingContent
import com.telvitia.bellerageonline.utils.loading_states.LoadingNextPage
import com.telvitia.bellerageonline.utils.loading_states.LoadingState
import com.telvitia.bellerageonline.utils.loading_states.NonLoading
import com.telvitia.bellerageonline.utils.paging_lib_new.PagedDataSourceNew
import com.telvitia.bellerageonline.utils.paging_library.PagedExecutor
import com.telvitia.bellerageonline.utils.section_filters.SettingsController
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate

class TasksViewModel: ViewModel() {

    /**
     * Filled in by injectDI rather than the constructor, so any request made before injectDI fails
     * on the uninitialized lateinit.
     */
    @Inject
    lateinit var api: ISuspendApiBO

    companion object {
        /**
         * Milliseconds, passed to postDelayed, so a refresh runs 60 seconds after the last
         * completed page load.
         */
        const val REFRESH_TIME = 60_000
        private const val ADDITIONAL_FIELD_VALUE_OVERDUE = "overdue"
        private const val ADDITIONAL_FIELD_VALUE_CURRENT = "current"
        private const val ADDITIONAL_FIELD_VALUE_PLANNED = "planned"
        const val STATUS_FIELD_VALUE_INPROGRESS = "inprogress"
        const val STATUS_FIELD_NAME = "requestStatus"
        const val DATE_FROM_FIELD_NAME = "dateFrom"
        const val DATE_TO_FIELD_NAME = "dateTo"
        const val ADDITIONAL_FIELD_NAME = "additional"
        /**
         * Sent as the "additional" filter value when a single day is picked in changeDate.
         */
        val ADDITIONAL_FIELD_ALL_VALUES = listOf(ADDITIONAL_FIELD_VALUE_OVERDUE, ADDITIONAL_FIELD_VALUE_CURRENT, ADDITIONAL_FIELD_VALUE_PLANNED)
    }

    /**
     * The page size of 20 also lets calculatePagesCount turn a loaded item count into pages. A
     * prefetch distance of 10 asks for the next page when the user scrolls within 10 items of the
     * end.
     */
    private val config: PagedList.Config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPrefetchDistance(10)
            .setPageSize(20)
            .build()

    /**
     * The same executor is used both to fetch and to notify in every list built here.
     */
    private val executor = PagedExecutor()

    private val sectionFiltersResponseMLD = MutableLiveData<SectionFiltersResponse>()
    private val pagedListMLD = MutableLiveData<PagedList<TaskItem>>()
    private val calendarMLD = MutableLiveData<CalendarWidgetState>()
    private val appliedSettingsMLD = MutableLiveData<Settings>()
    private val currentSettingsMLD = MutableLiveData<Settings>()
    private val loadingStateMLD = MutableLiveData<LoadingState>()
    private val emptyDataMLD = MutableLiveData<Boolean>()

    val sectionFiltersResponseLD: LiveData<SectionFiltersResponse> get() = sectionFiltersResponseMLD
    val appliedSettingsLD: LiveData<Settings> get() = appliedSettingsMLD
    val currentSettingsLD: LiveData<Settings> get() = currentSettingsMLD
    val pagedListLD: LiveData<PagedList<TaskItem>> get() = pagedListMLD
    val calendarLD: LiveData<CalendarWidgetState> get() = calendarMLD
    val loadingStateLD: LiveData<LoadingState> get() = loadingStateMLD
    val emptyDataLD: LiveData<Boolean> get() = emptyDataMLD

    /**
     * The first lambda publishes the controller's current settings and the second its applied
     * settings. Both set LiveData.value, so the controller must call them on the main thread.
     */
    val settingsController = SettingsController(
            { sectionFiltersResponse -> currentSettingsMLD.value = sectionFiltersResponse },
            { sectionFiltersResponse -> appliedSettingsMLD.value = sectionFiltersResponse }
    )

    /**
     * Shared by first-page, next-page and refresh loads, so starting any of them cancels whichever
     * is still running.
     */
    private var fetchingJob: Job? = null
    private var fetchingCalendarJob: Job? = null

    /**
     * Holds the list built by refreshContent until its callback publishes it, replacing it on each
     * refresh.
     */
    private var refreshList: PagedList<TaskItem>? = null
    private var refreshCallback: PagedList.Callback? = null
    /**
     * Checked inside refreshContent and the refresh callbacks because removing the handler
     * callback cannot stop work that has already started.
     */
    private var refreshingEnabled = false
    /**
     * The main looper keeps refreshContent and its LiveData writes on the UI thread.
     */
    private val refreshingHandler = Handler(Looper.getMainLooper())
    // Reloads the content and reschedules itself while refreshing is enabled
    private val refreshRunnable: Runnable = object : Runnable {
        override fun run() {
            refreshContent()
            refreshingHandler.postDelayed(this, REFRESH_TIME.toLong())
        }
    }

    /**
     * The settings controller is injected before onInjectDI because the settings request depends
     * on it.
     */
    fun injectDI(appComponent: IAppComponent) {
        appComponent.inject(this)
        appComponent.inject(settingsController)
        onInjectDI()
    }

    private fun onInjectDI() {
        loadingStateMLD.value = LoadingContent
        // Content waits for the settings response, so createTasksRequestBody finds applied
        // settings when the first page is requested.
        settingsController.loadSettings("tasks", { body, _ ->
            sectionFiltersResponseMLD.value = body
            loadInitialContent()
        }, SectionFiltersMeta(true, null, null))
    }

    private fun startRefreshing() {
        // The first tick comes a full REFRESH_TIME after this call, not immediately.
        refreshingEnabled = true
        refreshingHandler.postDelayed(refreshRunnable, REFRESH_TIME.toLong())
    }

    private fun stopRefreshing() {
        refreshingEnabled = false
        refreshingHandler.removeCallbacks(refreshRunnable)
    }

    override fun onCleared() {
        // The main-looper handler holds refreshRunnable, which refers to this ViewModel, so
        // pending ticks are removed before the ViewModel goes away.
        stopRefreshing()
        super.onCleared()
    }

    private fun fetchCalendarData() {
        // Cancelling the previous calendar request keeps a slow response for an earlier month from
        // overwriting the newer one.
        clearFetchingJob(fetchingCalendarJob)
        fetchingCalendarJob = viewModelScope.launch {
            CommonUtilsKotlin.startRequest({
                // selectedMonth and selectedYear are read when the request runs, so they reflect
                // the latest changeMonth.
                api.loadCalendarData(selectedMonth, selectedYear, CalendarWidgetBody(settingsController.createServerAppliedFilters()))
            }, { body ->
                body?.let {
                    calendarMLD.value = it
                }
            }, { error ->
                Log.i("CALENDAR_RESPONSE", error.toString())
            })
        }
    }

    private fun refreshContent() {
        if (!refreshingEnabled) return
        fetchCalendarData()
        // In this refresh source, the initial load fetches every page loaded so far in one
        // request. Scrolling past it stops refreshing and loads the next page normally.
        val pdsn = PagedDataSourceNew<Int, TaskItem>(
                { _, loadInitialCallback ->
                    if (refreshingEnabled) {
                        clearFetchingJob(fetchingJob)
                        // The page count is read from the list that is currently published, not
                        // from the one being built.
                        fetchingJob = createRefreshTasksJob(calculatePagesCount(), loadInitialCallback)
                    }
                },
                { loadParams, loadCallback ->
                    stopRefreshing()
                    clearFetchingJob(fetchingJob)
                    fetchingJob = createNextPageJob(loadParams, loadCallback)
                }
        )
        // The rebuilt list is kept aside rather than published, so the screen keeps the old list
        // until the refresh job swaps it in.
        refreshList = PagedList.Builder(pdsn, config).setFetchExecutor(executor).setNotifyExecutor(executor).build()
    }

    private fun loadInitialContent() {
        fetchCalendarData()
        val pdsn = PagedDataSourceNew<Int, TaskItem>(
                { _, loadInitialCallback ->
                    loadingStateMLD.value = LoadingContent
                    // The timer is stopped before loading so a refresh cannot race a user-driven
                    // load; it restarts when the page request finishes.
                    stopRefreshing()
                    clearFetchingJob(fetchingJob)
                    fetchingJob = createFirstPageJob(loadInitialCallback)
                },
                { loadParams, loadCallback ->
                    loadingStateMLD.value = LoadingNextPage
                    stopRefreshing()
                    clearFetchingJob(fetchingJob)
                    fetchingJob = createNextPageJob(loadParams, loadCallback)
                }
        )
        val list = PagedList.Builder(pdsn, config).setFetchExecutor(executor).setNotifyExecutor(executor).build()
        // Publishing right away replaces the shown list, and the loading state tells the UI that
        // the first page is pending.
        pagedListMLD.value = list
    }

    fun loadContentBySettings() {
        // Public entry point used after filters change; it always starts over from page 1.
        loadInitialContent()
    }

    private fun createFirstPageJob(callback: PageKeyedDataSource.LoadInitialCallback<Int, TaskItem>) = viewModelScope.launch {
        CommonUtilsKotlin.startRequest({
            api.loadTasks(createTasksRequestBody(1, false))
        }, { body ->
            loadingStateMLD.value = NonLoading
            val list = body?.content
            // Position 0 with a total count equal to the page size, a null previous key (nothing
            // loads before) and next key 2, because page 1 was just loaded.
            if (list != null) callback.onResult(list, 0, list.size, null, 2)
            // True both for a missing content list and for an empty one.
            emptyDataMLD.value = (list == null || list.size == 0)
            // Refreshing restarts after both success and error, so a failed load is retried by the
            // next tick.
            startRefreshing()
        }, { error ->
            loadingStateMLD.value = NonLoading
            Log.i("TASKS_RESPONSE", error.toString())
            startRefreshing()
        })
    }

    private fun createNextPageJob(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, TaskItem>) = viewModelScope.launch {
        CommonUtilsKotlin.startRequest({
            // params.key is the page number: a request for page 3 hands key 4 to the next load.
            api.loadTasks(createTasksRequestBody(params.key, false))
        }, { body ->
            loadingStateMLD.value = NonLoading
            val list = body?.content
            if (list != null) callback.onResult(list, params.key + 1)
            startRefreshing()
        }, { error ->
            loadingStateMLD.value = NonLoading
            Log.i("TASKS_RESPONSE", error.toString())
            startRefreshing()
        })
    }

    /**
     * Sends allPages true with pagesCount as the page number. For 2 loaded pages, the refreshed
     * list continues from key 3.
     */
    private fun createRefreshTasksJob(pagesCount: Int, callback: PageKeyedDataSource.LoadInitialCallback<Int, TaskItem>) = viewModelScope.launch {
        CommonUtilsKotlin.startRequest({
            api.loadTasks(createTasksRequestBody(pagesCount, true))
        }, { body ->
            if (!refreshingEnabled) return@startRequest
            val list = body?.content
            if (list != null) callback.onResult(list, 0, list.size, null, pagesCount+1)
            emptyDataMLD.value = (list == null || list.size == 0)
            // The rebuilt list is only published once it reports inserted items, so observers keep
            // the old list until fresh data is actually present.
            // The list holds its callbacks weakly, so this field keeps the swap alive until it fires.
            refreshCallback = object : PagedList.Callback() {
                override fun onChanged(position: Int, count: Int) {}
                override fun onInserted(position: Int, count: Int) {
                    pagedListMLD.value = refreshList
                }

                override fun onRemoved(position: Int, count: Int) {}
            }
            // Passing the snapshot makes the list report its changes relative to that state, so
            // the inserted results reach onInserted.
            refreshList?.addWeakCallback(refreshList?.snapshot(), refreshCallback!!)
        }, { error ->
            Log.i("TASKS_RESPONSE", error.toString())
        })
    }

    private fun createTasksRequestBody(pagesCount: Int, allPages: Boolean): HashMap<String, Any?> {
        // Without applied settings the request body is an empty map.
        val params = settingsController.appliedSettings ?: return hashMapOf()
        return hashMapOf(
                "filters" to settingsController.createServerAppliedFilters(), 
                "searchQuery" to params.searchQuery,
                "tabId" to params.tabId,
                "tagsFilter" to params.tagsFilter,
                "sortProps" to params.sortProps,
                "pageNumber" to pagesCount,
                "allPages" to allPages,
                "allProjects" to false)
    }

    /**
     * An empty list and an unset list give different counts: size 0 yields 0, a missing list
     * yields 1, and a list of 40 items yields 2 pages, which the refresh request sends as its page
     * number.
     */
    private fun calculatePagesCount(): Int = pagedListMLD.value?.let { (it.size + config.pageSize - 1) / config.pageSize } ?: 1

    private fun clearFetchingJob(job: Job?) {
        // Null or finished jobs are skipped, so callers can pass whatever job field they hold.
        if (job != null && !job.isCancelled && !job.isCompleted) {
            job.cancel()
        }
    }
    /**
     * Null until settings have been applied.
     */
    fun getSearchQuery(): String? = settingsController.appliedSettings?.searchQuery

    /**
     * Starts at the current month and year and changes only through changeMonth.
     */
    internal var selectedMonth: Int = LocalDate.now().monthValue
    internal var selectedYear: Int = LocalDate.now().year

    fun changeDate(selectedDay: LocalDate) {
        // The same ISO date is used for both bounds, so the filter covers one day, limited to
        // in-progress tasks of all three additional kinds.
        val date = DateUtils.convertDateToBaseISO(selectedDay)
        settingsController.changeFilters(DATE_FROM_FIELD_NAME to date)
        settingsController.changeFilters(DATE_TO_FIELD_NAME to date)
        settingsController.changeFilters(STATUS_FIELD_NAME to STATUS_FIELD_VALUE_INPROGRESS)
        settingsController.changeFilters(ADDITIONAL_FIELD_NAME to ADDITIONAL_FIELD_ALL_VALUES)
        // Filters are applied before reloading, so the new list request uses the chosen day.
        settingsController.applyFilters()
        loadContentBySettings()
    }

    fun changeMonth(monthNumber: Int) {
        if (monthNumber != selectedMonth) {
            // Only adjacent wraps change the year. 12 to 1 adds a year and 1 to 12 subtracts one,
            // while 11 to 2 keeps the same year.
            if (selectedMonth == 12 && monthNumber == 1) {
                selectedYear += 1
            } else if (selectedMonth == 1 && monthNumber == 12) {
                selectedYear -= 1
            }
            selectedMonth = monthNumber
            // Only the calendar is reloaded; the task list keeps its current filters.
            fetchCalendarData()
        }
    }
}
