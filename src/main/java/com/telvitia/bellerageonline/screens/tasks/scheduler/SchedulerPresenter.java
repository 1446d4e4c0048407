/*
 * Builds the scheduler list for its view. Each entry point returns at once unless the api and view
 * are both set; otherwise it shows a loading state, adjusts the inherited tasksQueryParams and
 * sort props, wraps a new SchedulerPagesQuery in a PagedDataSource and gives the view a fresh
 * PagedList. The initial load, filter apply and clear, sort, and the reload after a delete all go
 * through addRecyclerViewContent, while refreshContent goes through intervalContentUpdate. Filter
 * state lives in filtersObject and sort state in tasksSortProps, so when pending values get
 * committed decides what the next query sends.
 */
package com.telvitia.bellerageonline.screens.tasks.scheduler;

import androidx.paging.PagedList;

import com.telvitia.bellerageonline.BaseActivity;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.tasks.TaskItem;
import com.telvitia.bellerageonline.screens.tasks.ITasksBaseContract;
import com.telvitia.bellerageonline.screens.tasks.TasksBasePresenter;
import com.telvitia.bellerageonline.utils.paging_library.PagedDataSource;
import com.telvitia.bellerageonline.utils.paging_library.queries.SchedulerPagesQuery;
import com.telvitia.bellerageonline.utils.paging_library.queries.TasksQueryParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class SchedulerPresenter extends TasksBasePresenter implements ISchedulerContract.Presenter {
    /**
     * First load: it uses the query params as they stand and passes no filter map or sort props.
     */
    public void fetchSchedulerSectionInitial() {
        if (api != null && view != null) {
            view.setIsLoadingData(true);
            // The view must be a SchedulerActivity, because this cast is how the loading text is
            // read through getString.
            view.showOverlappingLoader(((SchedulerActivity) view).getString(R.string.tasks_loading));
            SchedulerPagesQuery pagesQuery = new SchedulerPagesQuery();

            PagedDataSource<TaskItem> dataSource = new PagedDataSource.Builder<TaskItem>()
                    .setPagesQuery(pagesQuery)
                    .setApi(api)
                    .setPresenter(this)
                    .setQueryParams(tasksQueryParams)
                    .build();

            // One executor handles both fetching pages and notifying, and the view receives a
            // brand-new list.
            PagedList pagedList = new PagedList.Builder(dataSource, pagedListConfig).setFetchExecutor(pagedExecutor).setNotifyExecutor(pagedExecutor).build();
            ((ITasksBaseContract.View)view).addRecyclerViewContent(pagedList);
        }
    }

    @Override
    public void fetchTasksBySearch(String searchText) {

    }

    @Override
    public void applyFilters() {
        if (api != null && view != null) {
            view.showOverlappingLoader(((SchedulerActivity) view).getString(R.string.tasks_loading));
            view.setIsLoadingData(true);
            SchedulerPagesQuery pagesQuery = new SchedulerPagesQuery();
            // Pending filter edits are committed first, so that isAllOptions and getFiltersHashMap
            // below read the new values.
            if(filtersObject != null) {
                filtersObject.applyAllNewValues();
            }
            // Switches to filter mode from page 1. allProjects is true only when a filters object
            // exists and its projects filter has every option chosen.
            tasksQueryParams.setFetchMode(TasksQueryParams.FETCH_MODE.FILTERS)
                    .setAllProjects(
                            filtersObject != null &&
                                    filtersObject.isAllOptions("projects"))
                    .setAllPages(false)
                    .setPagesLoaded(1);

            PagedDataSource<TaskItem> dataSource = new PagedDataSource.Builder<TaskItem>()
                    .setPagesQuery(pagesQuery)
                    .setApi(api)
                    .setPresenter(this)
                    .setQueryParams(tasksQueryParams)
                    .setFiltersHashMap(
                            filtersObject != null ? filtersObject.getFiltersHashMap() : null)
                    .setSortProps(tasksSortProps)
                    .build();

            PagedList pagedList = new PagedList.Builder(dataSource, pagedListConfig).setFetchExecutor(pagedExecutor).setNotifyExecutor(pagedExecutor).build();
            ((ITasksBaseContract.View)view).addRecyclerViewContent(pagedList);
        }
    }

    @Override
    public void clearFilters() {
        if (api != null && view != null) {
            view.showOverlappingLoader(((SchedulerActivity) view).getString(R.string.tasks_loading));
            view.setIsLoadingData(true);
            // Clears every filter value; the query below then asks for all projects, in filter
            // mode, from page 1.
            filtersObject.clearAllValues();

            tasksQueryParams.setFetchMode(TasksQueryParams.FETCH_MODE.FILTERS)
                    .setAllProjects(true)
                    .setAllPages(false)
                    .setPagesLoaded(1);

            SchedulerPagesQuery pagesQuery = new SchedulerPagesQuery();

            PagedDataSource<TaskItem> dataSource = new PagedDataSource.Builder<TaskItem>()
                    .setPagesQuery(pagesQuery)
                    .setApi(api)
                    .setPresenter(this)
                    .setFiltersHashMap(
                            filtersObject != null ? filtersObject.getFiltersHashMap() : null)
                    .setSortProps(tasksSortProps)
                    .setQueryParams(tasksQueryParams)
                    .build();

            PagedList pagedList = new PagedList.Builder(dataSource, pagedListConfig).setFetchExecutor(pagedExecutor).setNotifyExecutor(pagedExecutor).build();
            ((ITasksBaseContract.View)view).addRecyclerViewContent(pagedList);
        }
    }

    @Override
    public void applySort() {
        // Runs only when a sort field or direction is pending, so a call with nothing chosen
        // leaves the list untouched.
        if (api != null && view != null && (tempSortBy != null || tempSortDirection != null)) {
            view.showOverlappingLoader(((SchedulerActivity) view).getString(R.string.tasks_loading));
            view.setIsLoadingData(true);

            // Each pending value is moved into tasksSortProps and then nulled, so it is sent once.
            // For example, choosing only a direction keeps the previous sort field.
            if(tempSortBy != null) {
                tasksSortProps.setSortBy(tempSortBy);
                tempSortBy = null;
            }
            if(tempSortDirection != null) {
                tasksSortProps.setDesc(tempSortDirection);
                tempSortDirection = null;
            }
            tasksQueryParams.setFetchMode(TasksQueryParams.FETCH_MODE.SORT)
                    .setPagesLoaded(1)
                    .setAllPages(false);

            SchedulerPagesQuery pagesQuery = new SchedulerPagesQuery();
            PagedDataSource<TaskItem> dataSource = new PagedDataSource.Builder<TaskItem>()
                    .setPagesQuery(pagesQuery)
                    .setApi(api)
                    .setPresenter(this)
                    .setFiltersHashMap(
                            filtersObject != null ? filtersObject.getFiltersHashMap() : null)
                    .setSortProps(tasksSortProps)
                    .setQueryParams(tasksQueryParams)
                    .build();

            PagedList pagedList = new PagedList.Builder(dataSource, pagedListConfig).setFetchExecutor(pagedExecutor).setNotifyExecutor(pagedExecutor).build();
            ((ITasksBaseContract.View)view).addRecyclerViewContent(pagedList);
        }
    }

    @Override
    public void refreshContent(int size) {
        if (api != null && view != null) {
            // Unlike the other loads, this shows no overlay loader and passes the list to
            // intervalContentUpdate instead of addRecyclerViewContent.
            view.setIsLoadingData(true);
            // Asks again for every page already on screen, counting items in groups of 20. Size 45
            // gives ceil(45 / 20.0) = 3, size 40 gives 2 and size 0 gives 0. The double cast keeps
            // the partial page, since integer 45 / 20 would give 2.
            tasksQueryParams.setFetchMode(TasksQueryParams.FETCH_MODE.REFRESH)
                    .setAllPages(true)
                    .setPagesLoaded((int) Math.ceil((double) size / 20.0));

            SchedulerPagesQuery pagesQuery = new SchedulerPagesQuery();

            PagedDataSource<TaskItem> dataSource = new PagedDataSource.Builder<TaskItem>()
                    .setPagesQuery(pagesQuery)
                    .setApi(api)
                    .setPresenter(this)
                    .setFiltersHashMap(
                            filtersObject != null ? filtersObject.getFiltersHashMap() : null)
                    .setSortProps(tasksSortProps)
                    .setQueryParams(tasksQueryParams)
                    .build();

            PagedList pagedList = new PagedList.Builder(dataSource, pagedListConfig).setFetchExecutor(pagedExecutor).setNotifyExecutor(pagedExecutor).build();
            ((ITasksBaseContract.View)view).intervalContentUpdate(pagedList);
        }
    }

    /**
     * The swipe menu's delete: the row's schedule goes under the row's guid, as the editor deletes
     * it, and the list is loaded again.
     */
    public void deleteSchedule(TaskItem item) {
        if (api != null && view != null) {
            // The request runs on the io scheduler and its result arrives on the main thread,
            // where the view can be touched. On success the list reloads; on error only the stack
            // trace is printed and the list stays as it was.
            api.deleteSchedule(item.getGuid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody responseBody) {
                            reloadWithCurrentFiltersAndSort();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }
                    });
        }
    }

    public BaseActivity getView() {
        // The view must be a BaseActivity; when no view is set the result is null.
        return (BaseActivity) view;
    }

    /**
     * Rebuilds the list from page 1 with the filter values already committed, without applying
     * pending edits. With no filters object it treats all projects as selected.
     */
    private void reloadWithCurrentFiltersAndSort() {
        if (api != null && view != null) {
            view.showOverlappingLoader(((SchedulerActivity) view).getString(R.string.tasks_loading));
            view.setIsLoadingData(true);
            tasksQueryParams.setFetchMode(TasksQueryParams.FETCH_MODE.FILTERS)
                    .setAllProjects(
                            filtersObject == null ||
                                    filtersObject.isAllOptions("projects"))
                    .setAllPages(false)
                    .setPagesLoaded(1);

            PagedDataSource<TaskItem> dataSource = new PagedDataSource.Builder<TaskItem>()
                    .setPagesQuery(new SchedulerPagesQuery())
                    .setApi(api)
                    .setPresenter(this)
                    .setFiltersHashMap(
                            filtersObject != null ? filtersObject.getFiltersHashMap() : null)
                    .setSortProps(tasksSortProps)
                    .setQueryParams(tasksQueryParams)
                    .build();

            PagedList pagedList = new PagedList.Builder(dataSource, pagedListConfig).setFetchExecutor(pagedExecutor).setNotifyExecutor(pagedExecutor).build();
            ((ITasksBaseContract.View)view).addRecyclerViewContent(pagedList);
        }
    }
}
