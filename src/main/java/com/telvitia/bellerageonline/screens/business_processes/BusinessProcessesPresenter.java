/*
 * Drives the business processes list. On the first start it fetches section filters, sets up the
 * sort and filter screens, loads the first list and builds tabs from that response. Each list is a
 * PagedList over a PagedDataSource fed by a callback from the callbacks factory, and
 * currentCallback backs the list on screen. A tick subscription counts ticks in seconds. Once the
 * count reaches REFRESH_INTERVAL, a list in refresh mode is built and held in refreshList until
 * its first data arrives, then swapped into the adapter. Changing tab, sort or filters detaches
 * the current callback, drops any pending refresh and resets the count.
 */
package com.telvitia.bellerageonline.screens.business_processes;

import androidx.paging.PagedList;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcess;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessesContentResponse;
import com.telvitia.bellerageonline.data.api.models.utils.common.SortProps;
import com.telvitia.bellerageonline.data.api.models.utils.section_settings.SectionFilters;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.screens.BasePresenterNew;
import com.telvitia.bellerageonline.screens.business_processes.paged.BusinessProcessCallbackParams;
import com.telvitia.bellerageonline.screens.business_processes.settings.BusinessProcessesTabLayoutSettings;
import com.telvitia.bellerageonline.utils.network.ISchedulerProvider;
import com.telvitia.bellerageonline.utils.paging_lib_new.ICallbacksFactory;
import com.telvitia.bellerageonline.utils.paging_lib_new.ICenterLoaderCallback;
import com.telvitia.bellerageonline.utils.paging_lib_new.IInitialLoadingContentSizeCallback;
import com.telvitia.bellerageonline.utils.paging_lib_new.ILoadingFailureCallback;
import com.telvitia.bellerageonline.utils.paging_lib_new.ILoadingSuccessCallback;
import com.telvitia.bellerageonline.utils.paging_lib_new.IPagedCallback;
import com.telvitia.bellerageonline.utils.paging_lib_new.IPagedFactory;
import com.telvitia.bellerageonline.utils.paging_lib_new.PagedDataSource;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.adapters.PagedRecyclerAdapter;
import com.telvitia.bellerageonline.utils.views.tab_layout.TabObject;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

public class BusinessProcessesPresenter extends BasePresenterNew<BusinessProcessesContract.View> implements BusinessProcessesContract.Presenter {

    /**
     * checkRefresh refreshes only when seconds already equals 60, so after a reset the refresh
     * comes on the 61st tick.
     */
    private static final int REFRESH_INTERVAL = 60;

    /**
     * Made once in the constructor and passed only to tab, sort and filter reloads. The center
     * loader therefore shows for those but not for the first load or for refreshes.
     */
    private ICenterLoaderCallback centerLoaderCallback;

    private Executor pagedExecutor;
    private PagedList.Config pagedConfig;
    private ICallbacksFactory<BusinessProcess> callbacksFactory;
    /**
     * Callback behind the list on screen; onDetachList is called on it before it is replaced.
     */
    private IPagedCallback<BusinessProcess> currentCallback;

    /**
     * Null until section filters load, which is how initialLoading tells a first start from a
     * later one.
     */
    private HashMap<String, Object> filters;
    private SortProps sortProps;

    private Disposable refreshDisposable;
    /**
     * Refresh list that is built but not shown yet. prepareList clears it on every call, so a tab,
     * sort or filter reload drops a pending refresh.
     */
    private PagedList<BusinessProcess> refreshList;
    private IPagedCallback<BusinessProcess> refreshCallback;
    /**
     * Ticks counted since the last refresh or reload.
     */
    private int seconds = 0;
    /**
     * Page size used to work out the refresh page; it starts at 40 and is replaced by the portion
     * in the first response.
     */
    private int portion = 40;


    public BusinessProcessesPresenter(
            BusinessProcessesContract.View view,
            IAppComponent appComponent,
            ISchedulerProvider schedulerProvider,
            IPagedFactory<BusinessProcess> pagedFactory) {
        super(view, appComponent, schedulerProvider);

        centerLoaderCallback = getCenterLoaderCallback();
        // 40 / 2 gives 20, which the factory gets together with 40.
        pagedConfig = pagedFactory.getListConfig(40 / 2, 40);
        pagedExecutor = pagedFactory.getPagedExecutor();
        callbacksFactory = pagedFactory.getCallbacksFactory();
    }


    //объединенный метод, который производит вначале первую загрузку и следом
    //включает таймер для периодического обновления списка бизнес процессов
    @Override
    protected void initialLoading() {
        // Only a first start shows the overlapping loader and requests section filters. Later
        // calls, when filters are already set, only start the tick subscription again.
        if (filters == null) {
            if (view != null) {
                view.showOverlappingLoader(view.getContext().getString(R.string.content_uploading));
            }
            getSectionFilters();
        }
        // The tick subscription starts at once, without waiting for the section filters request.
        startRefreshingContent(false);
    }

    private void loadInitialList() {
        if (callbacksFactory != null) {
            // INITIAL mode wires in the success callback that builds the tabs and the failure
            // callback that hides the overlapping loader. No tab id is set.
            currentCallback = callbacksFactory.getCallback(
                    new BusinessProcessCallbackParams()
                            .setFilters(filters)
                            .setSortProps(sortProps)
                            .setAppComponent(appComponent)
                            .setSchedulerProvider(schedulerProvider)
                            .setMode(BusinessProcessCallbackParams.MODE.INITIAL)
                            .setLoadingSuccessCallback(getInitialLoadingSuccessCallback())
                            .setLoadingFailureCallback(getInitialLoadingFailureCallback())
                            .setInitialContentSizeCallback(getInitialLoadingContentSizeCallback()));
            prepareList(currentCallback, false);
        }
    }

    //функция загрузки контента для выбранной вкладки
    private void loadContentByTabId(String currentTabId) {
        if (view != null) {
            view.setVisibleEmptyContentView(false);
        }
        // Resetting the count makes the next refresh wait a full interval after this reload.
        seconds = 0;
        // The old list's callback is detached before the new one takes its place.
        currentCallback.onDetachList();
        currentCallback = callbacksFactory.getCallback(
                new BusinessProcessCallbackParams()
                        .setTabId(currentTabId)
                        .setFilters(filters)
                        .setSortProps(sortProps)
                        .setAppComponent(appComponent)
                        .setSchedulerProvider(schedulerProvider)
                        .setCenterLoaderCallback(centerLoaderCallback)
                        .setMode(BusinessProcessCallbackParams.MODE.CHANGE_PARAMS)
                        .setInitialContentSizeCallback(getInitialLoadingContentSizeCallback()));
        // Drops any refresh in progress so a refresh built for the old tab or settings is never
        // swapped in later; getRefreshInitialCallback checks for this null.
        refreshCallback = null;
        prepareList(currentCallback, false);
    }

    private void prepareListForRefresh() {
        if (refreshCallback != null) {
            refreshCallback.onDetachList();
        }
        if (view != null) {
            refreshCallback = callbacksFactory.getCallback(
                    new BusinessProcessCallbackParams()
                            .setFilters(filters)
                            .setSortProps(sortProps)
                            .setAppComponent(appComponent)
                            .setTabId(view.getCurrentTabId())
                            .setSchedulerProvider(schedulerProvider)
                            .setMode(BusinessProcessCallbackParams.MODE.REFRESH)
                            .setRefreshInitialCallback(getRefreshInitialCallback())
                            .setCurrentPage((view.getAdapter().getItemCount() / portion) + 1)
                            .setInitialContentSizeCallback(getInitialLoadingContentSizeCallback()));
            prepareList(refreshCallback, true);
        }
    }

    private void prepareList(IPagedCallback<BusinessProcess> callback, boolean isRefresh) {
        // Cleared first so that a non-refresh list also drops any pending refresh list.
        refreshList = null;
        PagedDataSource<BusinessProcess> dataSource = new PagedDataSource<>(callback);
        // Fetching and notifying both run on the executor from the paged factory.
        PagedList<BusinessProcess> pagedList = new PagedList.Builder<>(dataSource, pagedConfig)
                .setFetchExecutor(pagedExecutor)
                .setNotifyExecutor(pagedExecutor)
                .build();
        // A refresh list is held back, not submitted. getRefreshInitialCallback submits it when
        // its first response arrives, so the old list stays on screen until then.
        if (isRefresh) {
            refreshList = pagedList;
        } else {
            if (view != null) {
                ((PagedRecyclerAdapter) view.getAdapter()).initialSubmit(pagedList, true);
            }
        }
    }

    /**
     * With no view the new sort is only stored and used by the next load.
     */
    public void onApplySort(SortProps sortProps) {
        this.sortProps = sortProps;
        if (view != null) {
            loadContentByTabId(view.getCurrentTabId());
        }
    }

    public void onApplyFilters(HashMap<String, Object> filters) {
        this.filters = filters;
        if (view != null) {
            // The badge is updated from the new map before the reload starts.
            showFiltersBadge(filters);
            loadContentByTabId(view.getCurrentTabId());
        }
    }

    /**
     * Asks for the business_processes section filters on the IO scheduler and handles the result
     * on the main thread. On success, sortProps and filters take the screen's initial values
     * before the first list is built, so the first request uses them.
     */
    private void getSectionFilters() {
        if (appComponent != null) {
            appComponent.getApi().getSectionFilters("business_processes")
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(new DisposableSingleObserver<SectionFilters>() {
                        @Override
                        public void onSuccess(SectionFilters sectionFilters) {
                            if (view != null) {
                                //сначала мы инициализируем сорт скрин
                                view.initializeSortScreen(sectionFilters.getSortProps());
                                //потом мы инициализируем фильтр скрин
                                view.initializeFilterScreen(sectionFilters.getFilterFields());
                                //читаем изначально установленный Сорт
                                sortProps = view.getCurrentSortProps();
                                //читаем изначально установленные Фильтры
                                filters = view.getCurrentFilters();
                            }
                            // Runs even without a view. filters then stay null, so a later
                            // initialLoading fetches the section filters again.
                            loadInitialList();
                        }

                        // On error the overlapping loader is hidden and the list does not load.
                        @Override
                        public void onError(Throwable e) {
                            if (view != null) {
                                view.hideOverlappingLoader();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Paging objects are released and the tick subscription is disposed before super.onDestroy
        // runs.
        pagedConfig = null;
        pagedExecutor = null;
        currentCallback = null;
        callbacksFactory = null;
        schedulerProvider = null;
        centerLoaderCallback = null;

        //отписываемся от таймер отправки запросов
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void stopRefreshingContent() {
        //отписываемся от таймер отправки запросов
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
    }

    @Override
    public void startRefreshingContent(boolean refreshOnNextTick) {
        // Setting the count to the interval makes the very next tick trigger a refresh.
        if (refreshOnNextTick) {
            seconds = REFRESH_INTERVAL;
        }
        // Without a tact generator no subscription is made, and refreshDisposable keeps its old
        // value.
        if (tactGenerator != null) {
            refreshDisposable = tactGenerator.getTactSubject()
                    .subscribe(getRefreshConsumer(),
                            getRefreshThrowableConsumer());
        }
    }

    /**
     * Counts active filters: a key with a non-list value counts, even a null value, and a list
     * counts only when it is not empty. For example {status: [a, b], type: [], date: "x"} gives 2,
     * and a null map gives 0.
     */
    public void showFiltersBadge(HashMap<String, Object> filters) {
        if (view != null) {
            int count = 0;
            if (filters != null) {
                for (String key : filters.keySet()) {
                    Object mainObj = filters.get(key);
                    if (mainObj instanceof List) {
                        if (((List) mainObj).size() > 0) {
                            count++;
                        }
                    } else {
                        count++;
                    }
                }
                view.setFiltersBadge(count);
            } else {
                view.setFiltersBadge(count);
            }
        }
    }

    private void checkRefresh() {
        // When the count has reached the interval it is reset and a refresh is prepared; otherwise
        // the tick only increments it.
        if (seconds == REFRESH_INTERVAL) {
            seconds = 0;
            prepareListForRefresh();
        } else {
            seconds++;
        }
    }

    private ILoadingSuccessCallback<BusinessProcessesContentResponse> getInitialLoadingSuccessCallback() {
        return response -> {
            if (view != null) {
                // This local shadows the field until the assignment at the end stores it for the
                // refresh page calculation.
                int portion = response.getPortion();
                List<TabObject> tabs = response.getTabs();
                BusinessProcessesTabLayoutSettings tabLayoutSettings = view.getTabLayoutSettings();
                tabLayoutSettings.setTabObjects(tabs);
                // Each tab selection stores the sort returned by clearSort and reloads using the
                // id of the tab at that position in this response's list.
                tabLayoutSettings.setOnTabSelectedListener(tabPosition -> {
                    if (view != null) {
                        sortProps = view.clearSort();
                    }
                    loadContentByTabId(tabs.get(tabPosition).getId());
                });
                view.initializeTabs();
                view.hideOverlappingLoader();
                this.portion = portion;
            }
        };
    }

    private ILoadingFailureCallback getInitialLoadingFailureCallback() {
        return throwable -> {
            if (view != null) {
                view.hideOverlappingLoader();
            }
        };
    }


//метод обратного вызова после загрузки первых данных в рефреш лист
    private ILoadingSuccessCallback<BusinessProcessesContentResponse> getRefreshInitialCallback() {
        // The swap happens only while the refresh is still pending; a tab, sort or filter change
        // nulls refreshCallback or refreshList, and the response is then ignored. initialSubmit's
        // second argument is true only when this response had no content.
        return response -> {
            if (view != null) {
                if (refreshCallback != null) {
                    if (refreshList != null) {
                        if (currentCallback != null) {
                            currentCallback.onDetachList();
                        }
                        currentCallback = refreshCallback;
                        //передаем пагед адаптеру новый лист для его переинициализации
                        ((PagedRecyclerAdapter) view.getAdapter()).initialSubmit(refreshList, response.getContent().size() == 0);
                        // Both are cleared so that the next refresh does not detach this callback,
                        // which is now currentCallback.
                        refreshCallback = null;
                        refreshList = null;
                    }
                }
            }
        };
    }

    private IInitialLoadingContentSizeCallback getInitialLoadingContentSizeCallback() {
        return size -> {
            if (view != null) {
                // Shows the empty view when the first load of a list returns zero items and hides
                // it otherwise.
                view.setVisibleEmptyContentView(size == 0);
            }
        };
    }

//коллбэк, управляющий отображением лоадера в центре списка
    private ICenterLoaderCallback getCenterLoaderCallback() {
        return new ICenterLoaderCallback() {
            @Override
            public void show() {
                if (view != null) {
                    view.setVisibleCenterLoader(true);
                }
            }

            @Override
            public void hide() {
                if (view != null) {
                    view.setVisibleCenterLoader(false);
                }
            }
        };
    }

    private Consumer<Throwable> getRefreshThrowableConsumer() {
        // Under RxJava an error ends the tick subscription. After the stack trace is printed,
        // periodic refresh stops until startRefreshingContent runs again.
        return Throwable::printStackTrace;
    }

    private Consumer<Object> getRefreshConsumer() {
        // Each tick, whatever its value, advances the counter.
        return v ->
                checkRefresh();
    }
}
