/*
 * Supplies pages of scheduler task items to a page-keyed paging data source, taking the API, query
 * parameters, presenter, filters, sort props and search text from the PagedDataSource it is
 * handed. loadInitial builds a TasksQuery, sets the app-wide query listener to a refresh or client
 * query, and fetches on the io scheduler with results delivered on the main thread. On success it
 * passes the items to the paging callback and then runs the presenter handler for the current
 * fetch mode. An INITIAL load also writes the returned filters and sort props back onto the
 * source, and loadAfter reads that stored state for every later page.
 */
package com.telvitia.bellerageonline.utils.paging_library.queries;

import androidx.paging.PageKeyedDataSource;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.data.api.IApi;
import com.telvitia.bellerageonline.data.api.models.tasks.TaskItem;
import com.telvitia.bellerageonline.data.api.models.tasks.TasksContent;
import com.telvitia.bellerageonline.data.api.models.tasks.TasksQuery;
import com.telvitia.bellerageonline.data.api.models.utils.common.SortProps;
import com.telvitia.bellerageonline.screens.tasks.scheduler.SchedulerPresenter;
import com.telvitia.bellerageonline.utils.paging_library.PagedDataSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class SchedulerPagesQuery implements IPagesQuery<TaskItem> {


        @Override
        public void loadInitial(PageKeyedDataSource.LoadInitialCallback callback, int startPosition, PagedDataSource<TaskItem> source) {

            IApi api = source.getApi();

            // Both casts require the source to carry TasksQueryParams and a SchedulerPresenter;
            // any other types throw ClassCastException here.
            TasksQueryParams params = (TasksQueryParams)source.getQueryParams();
            SchedulerPresenter presenter = (SchedulerPresenter)source.getPresenter();

            String searchQuery = source.getSearchQuery();


            TasksQuery tasksQuery;

            // INITIAL sends a default query with no filters or sort, because the filter fields and
            // sort props come back in its response.
            if (params.getFetchMode() == TasksQueryParams.FETCH_MODE.INITIAL) {
                tasksQuery = new TasksQuery();
            } else {
                HashMap<String, Object> filtersHashMap = source.getFiltersHashMap();
                SortProps sortProps = source.getSortProps();

                // Every non-INITIAL mode rebuilds the query from the state stored on the source,
                // with getPagesLoaded passed as the page.
                tasksQuery = new TasksQuery(filtersHashMap, searchQuery,
                        sortProps, params.isAllProjects(), params.isAllPages(), params.getPagesLoaded(), params.getFilterId());
            }

            // The listener is reached through the view's Application, so flags are set only while
            // the presenter still has a view.
            if (presenter.getView() != null) {
                if (params.getFetchMode() == TasksQueryParams.FETCH_MODE.REFRESH) {
                    ((App)presenter.getView().getApplication()).getQueryListener().startRefreshQuery();
                } else {
                    ((App)presenter.getView().getApplication()).getQueryListener().startClientQuery();
                }
            }

            // Requests run on the io scheduler and results arrive on the main thread, so the
            // callback and presenter calls below run on the main thread.
            api.getSchedulerContent(tasksQuery)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<TasksContent>() {
                        @Override
                        public void onSuccess(TasksContent tasksContent) {

                            ArrayList<TaskItem> taskItems = tasksContent.getContent();

                            if (taskItems != null && taskItems.size() > 0) {

                                // The arguments are the items, position 0, total count equal to
                                // the item count, a null previous key (nothing loads before this
                                // page) and a next key of startPosition + 1. For example, a
                                // startPosition of 1 gives loadAfter a key of 2.
                                callback.onResult(taskItems, 0, taskItems.size(),
                                        null, startPosition + 1);
                            } else {

                                // A null list is replaced so the placeholder can be added, and the
                                // total count passed to the callback is then 1.
                                taskItems = taskItems == null ? new ArrayList<>() : taskItems;

                                // An empty result still gets a single placeholder item
                                taskItems.add(new TaskItem());

                                callback.onResult(taskItems, 0, 1, null, startPosition + 1);
                            }

                            // The view is checked again because it may be gone by the time the
                            // response arrives.
                            boolean hasView = presenter.getView() != null;

                            // Modes without a case here (APPLY_SETTINGS, SEARCHING) run no
                            // presenter handler.
                            switch (params.getFetchMode()) {
                                case INITIAL:
                                    if (hasView)
                                        ((App)presenter.getView().getApplication()).getQueryListener().endClientQuery();

                                    presenter.createFilters(tasksContent.getFilterFields());
                                    presenter.handleInitialLoadingResult(tasksContent.getSortProps(), tasksContent.getPortion());

                                    // The filters object is read only after createFilters has run
                                    // with this response's filter fields.
                                    if (presenter.getFiltersObject() != null) {
                                        source.setFiltersHashMap(presenter.getFiltersObject().getFiltersHashMap());
                                    }
                                    source.setSortProps(tasksContent.getSortProps());
                                    break;

                                case FILTERS:
                                    if (hasView)
                                        ((App)presenter.getView().getApplication()).getQueryListener().endClientQuery();
                                    presenter.handleApplyFiltersResult();
                                    break;

                                case SORT:
                                    if (hasView)
                                        ((App)presenter.getView().getApplication()).getQueryListener().endClientQuery();
                                    presenter.handleTasksContentLoadingResult();
                                    break;

                                case REFRESH:
                                    presenter.handleRefreshResult();
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the paging callback is not called, and errors from both
                            // loads go to the same presenter handler.
                            presenter.handleFetchError(e);
                        }
                    });
        }

        @Override
        public void loadAfter(PageKeyedDataSource.LoadCallback callback, int currentPage, PagedDataSource<TaskItem> taskItemPagedDataSource) {

            IApi api = taskItemPagedDataSource.getApi();
            SchedulerPresenter presenter = (SchedulerPresenter)taskItemPagedDataSource.getPresenter();

            TasksQueryParams params = (TasksQueryParams)taskItemPagedDataSource.getQueryParams();

            HashMap<String, Object> filtersHashMap = taskItemPagedDataSource.getFiltersHashMap();

            SortProps sortProps = taskItemPagedDataSource.getSortProps();

            String searchQuery = taskItemPagedDataSource.getSearchQuery();

            // This start call pairs with handleNextPageLoadingResult on success or
            // handleFetchError on failure.
            presenter.handleNextPageLoadingStart();

            // Shifts the paging key by the pages already loaded. For example, key 2 with
            // pagesLoaded 1 requests page 2, while key 2 with pagesLoaded 3 requests page 4.
            int nextPage = currentPage - 1 + params.getPagesLoaded();

            // allPages is forced to false, so each later page is fetched on its own.
            TasksQuery tasksContentQuery = new TasksQuery(filtersHashMap, searchQuery, sortProps,
                    params.isAllProjects(), false, nextPage, params.getFilterId());

            api.getSchedulerContent(tasksContentQuery)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(TasksContent::getContent)
                    .subscribe(new DisposableSingleObserver<ArrayList<TaskItem>>() {
                        @Override
                        public void onSuccess(ArrayList<TaskItem> tasksContent) {

                            // The key given for the next load is currentPage + 1.
                            callback.onResult(tasksContent, currentPage + 1);
                            presenter.handleNextPageLoadingResult();
                        }

                        @Override
                        public void onError(Throwable e) {
                            presenter.handleFetchError(e);
                        }
                    });
        }
    }
