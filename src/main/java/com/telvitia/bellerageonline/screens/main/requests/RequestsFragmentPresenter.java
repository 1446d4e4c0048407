/*
 * Drives the requests list screen. It loads MainInfo from the repository, resolves the "Requests"
 * section guid and the current project, loads the filter settings, and then builds a paged list
 * whose pages come from api.getRequestsContent with a body built from the applied settings. A
 * Handler loop runs every REFRESH_TIME ms while refreshingEnabled is set; each tick builds a
 * second list that requests every page already shown and swaps it in once items are inserted.
 * Loading a next page stops the loop, and the first-page or next-page outcome restarts it. All
 * fetches share fetchingDisposable, so a new fetch cancels the one in flight.
 */
package com.telvitia.bellerageonline.screens.main.requests;

import android.os.Handler;
import android.util.Log;

import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.SectionFiltersMeta;
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.SectionFiltersResponse;
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.Settings;
import com.telvitia.bellerageonline.data.api.models.main.MainInfo;
import com.telvitia.bellerageonline.data.api.models.main.requests.RequestItem;
import com.telvitia.bellerageonline.data.api.models.main.requests.RequestsContent;
import com.telvitia.bellerageonline.data.repositories.Repository;
import com.telvitia.bellerageonline.screens.main.MainFragment;
import com.telvitia.bellerageonline.screens.main.MainFragmentPresenter;
import com.telvitia.bellerageonline.utils.loading_states.LoadingContent;
import com.telvitia.bellerageonline.utils.loading_states.LoadingNextPage;
import com.telvitia.bellerageonline.utils.loading_states.NonLoading;
import com.telvitia.bellerageonline.utils.paging_lib_new.PagedDataSourceNew;
import com.telvitia.bellerageonline.utils.paging_library.PagedExecutor;
import com.telvitia.bellerageonline.utils.section_filters.SettingsController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class RequestsFragmentPresenter extends MainFragmentPresenter {
    /**
     * Last MainInfo received from any load; onResume compares a fresh load against it to decide
     * whether to rebuild the screen.
     */
    private MainInfo mainInfo = null;

    /**
     * Delay in milliseconds between refresh ticks, so 60000 is one minute.
     */
    private final int REFRESH_TIME = 60000;

    /**
     * Used as both the fetch and the notify executor of every list this presenter builds.
     */
    private final PagedExecutor executor = new PagedExecutor();
    /**
     * Page size 40 must match the 40 used when a refresh counts loaded pages. Placeholders are
     * off, so a list's size equals the number of items actually loaded.
     */
    private final PagedList.Config config = (new PagedList.Config.Builder())
            .setEnablePlaceholders(false)
            .setPrefetchDistance(20)
            .setPageSize(40)
            .build();

    /**
     * The list handed to the view; its size decides how many pages a refresh asks for.
     */
    private PagedList<RequestItem> currentList;
    /**
     * List built by the latest refresh tick; it becomes currentList once its first items are
     * inserted.
     */
    private PagedList<RequestItem> refreshList;
    /**
     * Keeps the swap callback strongly reachable; the list only holds callbacks weakly, so without
     * this field the callback could be collected before it fires.
     */
    private PagedList.Callback refreshCallback;

    /**
     * Its two callbacks push changed and applied settings to the view; its dependencies are
     * injected in start before loadSettings uses it.
     */
    private final SettingsController settingsController = new SettingsController(this::handleSettingsChanged, this::handleAppliedSettingsChanged);

    @Override
    public void start(MainFragment fragment) {
        super.start(fragment);
        App app = (App) fragment.requireActivity().getApplication();
        app.getAppComponent().inject(settingsController);
        // The first tick fires one REFRESH_TIME after start, not at once.
        startRefreshing();
    }

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the presenter.
     */
    private final Handler refreshingHandler = new Handler();

    /**
     * Reposts itself after each run, so ticks continue until removeCallbacks in stopRefreshing
     * clears the pending post.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshContent();
            refreshingHandler.postDelayed(this, REFRESH_TIME);
        }
    };

    /**
     * Checked again inside async callbacks, so results arriving after stopRefreshing are dropped
     * instead of touching the lists.
     */
    private boolean refreshingEnabled = false;

    private void startRefreshing() {
        refreshingEnabled = true;
        refreshingHandler.postDelayed(refreshRunnable, REFRESH_TIME);
    }

    private void stopRefreshing() {
        refreshingEnabled = false;
        refreshingHandler.removeCallbacks(refreshRunnable);
    }

    private Disposable fetchingDisposable = null;

    private void refreshContent() {
        if (!refreshingEnabled) return;

        // Cancels whatever page fetch is in flight, because the refresh reuses fetchingDisposable
        // for its own request.
        if (fetchingDisposable != null && !fetchingDisposable.isDisposed())
            fetchingDisposable.dispose();

        if (mainInfoRepository == null) return;

        mainInfoRepository.load(new Repository.RepositoryLoadCallback<MainInfo>() {
            @Override
            public void onLoad(MainInfo result) {
                mainInfo = result;

                // mainInfo is still updated when refreshing was stopped while MainInfo loaded;
                // only the list rebuild is skipped.
                if (!refreshingEnabled) return;

                String currentSection = mainInfo.getSectionGuidByNameId("Requests");
                String currentProject = mainInfo.getCurrentProject();

                // The initial load uses the refresh function, while later pages use the ordinary
                // next-page function, so scrolling the refreshed list behaves like the normal one.
                PagedDataSourceNew<Integer, RequestItem> pdsn = new PagedDataSourceNew<>(RequestsFragmentPresenter.this.createOnRefreshPageFunction(currentSection, currentProject), RequestsFragmentPresenter.this.createOnLoadNextPageFunction(currentSection, currentProject));

                // Building the list starts its initial load; the refreshed data reaches the screen
                // only through the callback registered in createRefreshPageConsumer.
                refreshList = new PagedList.Builder<>(pdsn, config)
                        .setFetchExecutor(executor)
                        .setNotifyExecutor(executor)
                        .build();
            }

            @Override
            public void onError(Throwable error) {
                // Clearing first keeps a failed MainInfo load from leaving two pending posts; the
                // next tick comes one full REFRESH_TIME later.
                stopRefreshing();
                startRefreshing();
            }
        });
    }

    /**
     * Full reload: stops the loop, shows the content loader, sets the toolbar and loads settings,
     * and the settings callback builds the list. The loop restarts from the first-page outcome or
     * from an error here.
     */
    public void loadInitialContent() {
        stopRefreshing();

        if (mainInfoRepository == null) return;

        if (view != null) ((RequestsFragment) view).updateLoadersState(LoadingContent.INSTANCE);

        if (fetchingDisposable != null && !fetchingDisposable.isDisposed())
            fetchingDisposable.dispose();

        mainInfoRepository.load(new Repository.RepositoryLoadCallback<MainInfo>() {
            @Override
            public void onLoad(MainInfo result) {
                mainInfo = result;

                final String currentSection = mainInfo.getSectionGuidByNameId("Requests");
                final String currentProject = mainInfo.getCurrentProject();

                if (view != null)
                    ((RequestsFragment) view).setupToolbarTitle(mainInfo.getProjectNameByGuid(currentProject), mainInfo.getSectionNameById(currentSection));

                // The list is built only inside this callback, so the first request body already
                // contains the applied settings.
                settingsController.loadSettings(
                        "requests",
                        RequestsFragmentPresenter.this.createOnLoadSettingsCallback(currentSection, currentProject),
                        new SectionFiltersMeta(false, currentProject, "requests")
                );

                if (view != null) view.refreshContent();
            }

            @Override
            public void onError(Throwable error) {
                if (view != null)
                    ((RequestsFragment) view).updateLoadersState(NonLoading.INSTANCE);

                // On failure the loader is cleared and the periodic loop is resumed so the screen
                // retries later.
                startRefreshing();
            }
        });
    }

    private Function2<SectionFiltersResponse, String, Unit> createOnLoadSettingsCallback(String currentSection, String currentProject) {
        return (response, settingsKey) -> {
            // Runs before the view check, but createAndSetupRequestsList itself returns early when
            // there is no view.
            createAndSetupRequestsList(currentProject, currentSection);

            if (view == null) return Unit.INSTANCE;

            ((RequestsFragment) view).initSettingsView(response);

            return Unit.INSTANCE;
        };
    }

    /**
     * Rebuilds the list with the current applied settings, skipping the settings fetch and toolbar
     * setup that loadInitialContent does.
     */
    public void loadContentBySettings() {
        if (mainInfoRepository == null) return;
        stopRefreshing();
        if (view != null) {
            ((RequestsFragment) view).updateLoadersState(LoadingContent.INSTANCE);
        }
        mainInfoRepository.load(new Repository.RepositoryLoadCallback<MainInfo>() {
            @Override
            public void onLoad(MainInfo result) {
                mainInfo = result;

                String currentSection = mainInfo.getSectionGuidByNameId("Requests");
                String currentProject = mainInfo.getCurrentProject();
                createAndSetupRequestsList(currentProject, currentSection);
            }

            @Override
            public void onError(Throwable error) {
                if (view != null) {
                    ((RequestsFragment) view).updateLoadersState(NonLoading.INSTANCE);
                }
                startRefreshing();
            }
        });
    }

    /**
     * Replaces currentList with a fresh list starting at page 1 and hands it to the view; it does
     * nothing without a view.
     */
    private void createAndSetupRequestsList(String currentProject, String currentSection) {

        if (view == null) return;

        PagedDataSourceNew<Integer, RequestItem> pdsn = new PagedDataSourceNew<>(this.createOnLoadFirstPageFunction(currentSection, currentProject), this.createOnLoadNextPageFunction(currentSection, currentProject));

        currentList = new PagedList.Builder<>(pdsn, config)
                .setFetchExecutor(executor)
                .setNotifyExecutor(executor)
                .build();

        ((RequestsFragment) view).addRecyclerViewContent(currentList);
    }

    /**
     * Initial load for a normal list: always requests page 1 with allPages false and shows the
     * content loader while waiting.
     */
    private Function2<PageKeyedDataSource.LoadInitialParams<Integer>, PageKeyedDataSource.LoadInitialCallback<Integer, RequestItem>, Unit> createOnLoadFirstPageFunction(String currentSection, String currentProject) {
        return (params, callback) -> {
            if (api == null) return Unit.INSTANCE;

            if (view != null)
                ((RequestsFragment) view).updateLoadersState(LoadingContent.INSTANCE);

            if (fetchingDisposable != null && !fetchingDisposable.isDisposed())
                fetchingDisposable.dispose();

            Consumer<RequestsContent> consumer = this.createFirstPageConsumer(callback);

            // The request runs on the IO scheduler and its result is delivered on the main thread,
            // where the view is updated.
            fetchingDisposable = api.getRequestsContent(currentProject, currentSection, this.createGetRequestsContentBody(1, false))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(consumer, (e) -> {
                        if (view != null) {
                            ((RequestsFragment) view).updateLoadersState(NonLoading.INSTANCE);
                        }
                        // A failed first page still resumes the loop, so the list is retried by
                        // the next refresh tick.
                        startRefreshing();
                    });

            return Unit.INSTANCE;
        };
    }

    /**
     * Delivers page 1 with position 0, a total equal to the items received and no previous key.
     * The next key is 2, so scrolling then requests page 2.
     */
    private Consumer<RequestsContent> createFirstPageConsumer(PageKeyedDataSource.LoadInitialCallback<Integer, RequestItem> callback) {
        return requestsContent -> {
            if (view != null) {
                ((RequestsFragment) view).updateLoadersState(NonLoading.INSTANCE);
            }
            List<RequestItem> content = requestsContent.getContent();

            // Stays true when content is null, so a null response shows the empty state and the
            // paged list gets no result.
            boolean isEmpty = true;

            if (content == null) {
                Log.i("REQUESTS_RESPONSE", "null requests");
            } else {
                callback.onResult(content, 0, content.size(), null, 1 + 1);
                isEmpty = content.size() == 0;
            }

            if (view != null) {
                ((RequestsFragment) view).setEmptyData(isEmpty);
            }

            // Restarts the loop that was stopped by whichever load led here.
            startRefreshing();
        };
    }

    /**
     * Initial load for a refresh list; it does nothing if refreshing was stopped before the list
     * was built.
     */
    private Function2<PageKeyedDataSource.LoadInitialParams<Integer>, PageKeyedDataSource.LoadInitialCallback<Integer, RequestItem>, Unit> createOnRefreshPageFunction(String currentSection, String currentProject) {
        return (params, callback) -> {
            if (api == null || !refreshingEnabled) return Unit.INSTANCE;

            if (fetchingDisposable != null && !fetchingDisposable.isDisposed())
                fetchingDisposable.dispose();

            // number of pages already loaded into the current list, rounded up
            Integer pagesCount = currentList == null ? null : currentList.size() % 40 == 0 ? currentList.size() / 40 : currentList.size() / 40 + 1;

            // Example: 85 loaded items give 85 % 40 = 5, so 85 / 40 + 1 = 3 pages; 80 items give
            // exactly 2; with no currentList it is page 1. An empty currentList yields 0.
            Integer currentPage = pagesCount == null ? 1 : pagesCount;

            Consumer<RequestsContent> consumer = createRefreshPageConsumer(callback, currentPage);

            // Errors only print the stack trace and do not restart anything; the loop keeps
            // running because the runnable already reposted itself.
            fetchingDisposable = api.getRequestsContent(currentProject, currentSection, this.createGetRequestsContentBody(currentPage, true))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(consumer, Throwable::printStackTrace);

            return Unit.INSTANCE;
        };
    }

    private Consumer<RequestsContent> createRefreshPageConsumer(PageKeyedDataSource.LoadInitialCallback<Integer, RequestItem> callback, int pageNumber) {
        return requestsContent -> {
            // Dropped if refreshing stopped meanwhile, for example because a next-page load began,
            // so that load's list is not replaced.
            if (!refreshingEnabled) return;
            List<RequestItem> content = requestsContent.getContent();

            boolean isEmpty = true;

            // Registered before onResult, so the insertion caused by delivering the content
            // reaches this callback and swaps the list.
            if (view != null && refreshList != null) {
                // swap the shown list for the refreshed one once its items arrive
                refreshCallback = new PagedList.Callback() {
                    @Override
                    public void onChanged(int position, int count) {

                    }

                    @Override
                    public void onInserted(int position, int count) {
                        // Removed on the first insertion so later page appends to this list do not
                        // hand it to the view again.
                        refreshList.removeWeakCallback(this);
                        // Future refreshes now count pages from the list actually on screen.
                        currentList = refreshList;
                        if (view != null)
                            ((RequestsFragment) view).addRecyclerViewContent(refreshList);
                    }

                    @Override
                    public void onRemoved(int position, int count) {

                    }
                };
                // A null previous snapshot means no earlier changes are replayed to the callback.
                refreshList.addWeakCallback(null, refreshCallback);
            }

            if (content == null) {
                Log.i("REQUESTS_RESPONSE", "null requests");
            } else {
                // Example: a refresh covering 3 pages sets the next key to 4, so scrolling
                // continues after the pages already fetched.
                callback.onResult(content, 0, content.size(), null, pageNumber + 1);
                isEmpty = content.size() == 0;
            }

            // The empty state is updated only when a refresh list exists to be shown.
            if (view != null && refreshList != null) {
                ((RequestsFragment) view).setEmptyData(isEmpty);
            }
        };
    }

    /**
     * Stops the loop first, since a refresh tick would dispose this fetch through
     * fetchingDisposable and swap the list while the user scrolls.
     */
    private Function2<PageKeyedDataSource.LoadParams<Integer>, PageKeyedDataSource.LoadCallback<Integer, RequestItem>, Unit> createOnLoadNextPageFunction(String currentSection, String currentProject) {
        return (params, callback) -> {
            stopRefreshing();
            if (api == null) return Unit.INSTANCE;

            if (view != null)
                ((RequestsFragment) view).updateLoadersState(LoadingNextPage.INSTANCE);

            if (fetchingDisposable != null && !fetchingDisposable.isDisposed())
                fetchingDisposable.dispose();

            Consumer<RequestsContent> consumer = this.createNextPageConsumer(params, callback);

            // params.key is the page number set as next key by the previous load, e.g. 2 after the
            // first page.
            fetchingDisposable = api.getRequestsContent(currentProject, currentSection, this.createGetRequestsContentBody(params.key, false))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(consumer, (e) -> {
                        if (view != null)
                            ((RequestsFragment) view).updateLoadersState(NonLoading.INSTANCE);

                        startRefreshing();
                    });

            return Unit.INSTANCE;
        };
    }

    /**
     * Appends a page and sets the next key to key + 1, e.g. page 2 leads to 3. On null content the
     * callback is not invoked, so that load gets no result.
     */
    private Consumer<RequestsContent> createNextPageConsumer(PageKeyedDataSource.LoadParams<Integer> loadParams, PageKeyedDataSource.LoadCallback<Integer, RequestItem> callback) {
        return requestsContent -> {
            if (view != null) {
                ((RequestsFragment) view).updateLoadersState(NonLoading.INSTANCE);
            }
            ArrayList<RequestItem> content = requestsContent.getContent();
            if (content == null) {
                Log.i("REQUESTS_RESPONSE", "null requests");
            } else {
                callback.onResult(content, loadParams.key + 1);
            }
            // The loop resumes only after the next page arrives or fails.
            startRefreshing();
        };
    }

    /**
     * Builds the request body from the applied settings. With no applied settings it returns an
     * empty map, so neither page nor allPages is sent; missing sort props send null desc and
     * sortBy.
     */
    private Map<String, Object> createGetRequestsContentBody(int page, boolean needAllPages) {
        final Settings appliedSettings = settingsController.getAppliedSettings();
        if (appliedSettings == null) return new HashMap<>();

        return new HashMap<String, Object>() {{
            put("desc", appliedSettings.getSortProps() == null ? null : appliedSettings.getSortProps().getDesc());
            put("filters", settingsController.createServerAppliedFilters());
            put("page", page);
            put("sortBy", appliedSettings.getSortProps() == null ? null : appliedSettings.getSortProps().getSortBy());
            put("tabId", appliedSettings.getTabId());
            put("allPages", needAllPages);
            put("searchQuery", appliedSettings.getSearchQuery());
            put("tagsFilter", appliedSettings.getTagsFilter());
        }};
    }

    /**
     * Ends the loop, releases the settings controller and cancels any fetch still in flight.
     */
    @Override
    public void finish() {
        super.finish();
        stopRefreshing();
        settingsController.finish();
        if (fetchingDisposable != null && !fetchingDisposable.isDisposed())
            fetchingDisposable.dispose();
    }

    public SettingsController getSettingsController() {
        return settingsController;
    }

    /**
     * Pushes the controller's current settings to the view, not the argument it receives.
     */
    private Unit handleSettingsChanged(Settings settings) {
        if (view != null) {
            ((RequestsFragment) view).setupSettingValues(settingsController.getCurrentSettings());
        }
        return Unit.INSTANCE;
    }

    private Unit handleAppliedSettingsChanged(Settings settings) {
        if (view != null) {
            ((RequestsFragment) view).setupAppliedSettingValues(settingsController.getCurrentSettings());
        }
        return Unit.INSTANCE;
    }

    /**
     * Reloads the screen only when the repository's MainInfo no longer equals the cached one; load
     * errors are ignored here.
     */
    public void onResume() {
        mainInfoRepository.load(new Repository.RepositoryLoadCallback<MainInfo>() {
            @Override
            public void onLoad(MainInfo result) {
                if (!result.equals(mainInfo)) {
                    loadInitialContent();
                }
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }
}
