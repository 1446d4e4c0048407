/*
 * Presents the documents screen. It loads the current project and documents section from the
 * main-info repository, loads the section's filter settings, and gives the fragment a paged list
 * of documents fetched from the API in 40-item pages using the applied filters and tab. While
 * refreshing is enabled, a handler re-fetches every 60 seconds: it asks for all pages already
 * shown in one request and swaps the new list in once it has items. User-triggered loads,
 * next-page loads and attachment or preview requests stop refreshing, and each restarts it when it
 * ends. The presenter also fetches a document's attachments, opens file previews and queues zip
 * downloads through DownloadManager.
 */
package com.telvitia.bellerageonline.screens.main.documents;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.webkit.CookieManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.SectionFiltersMeta;
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.SectionFiltersResponse;
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.Settings;
import com.telvitia.bellerageonline.data.api.models.main.MainInfo;
import com.telvitia.bellerageonline.data.api.models.main.PreviewQuery;
import com.telvitia.bellerageonline.data.api.models.main.documents.AttachmentsFile;
import com.telvitia.bellerageonline.data.api.models.main.documents.DocumentItem;
import com.telvitia.bellerageonline.data.api.models.main.documents.DocumentsContent;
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

import java.io.File;
import java.net.HttpCookie;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class DocumentsFragmentPresenter extends MainFragmentPresenter implements DocumentFilesSource {

    /**
     * Name id looked up in MainInfo to find the documents section guid used in the list and
     * preview requests.
     */
    private static final String DOCUMENTS_SECTION_NAME_ID = "Documents";
    /**
     * Key under which SettingsController loads this screen's filter settings.
     */
    private static final String DOCUMENTS_SETTINGS = "documents_inset";

    /**
     * Interval between automatic refreshes, in milliseconds, so 60 seconds.
     */
    private final int REFRESH_TIME = 60000;

    /**
     * Shared by the user-facing list and the refresh list: pages of 40 with no placeholders, and
     * the next page is requested when the user comes within 20 items of the end. The page-count
     * arithmetic in the refresh function relies on the 40.
     */
    private final PagedList.Config config = new PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPrefetchDistance(20)
            .setPageSize(40)
            .build();

    /**
     * The list shown in the recycler view. createAndSetupList and a successful refresh replace it,
     * and the refresh reads its size to know how many pages to fetch.
     */
    private PagedList<DocumentItem> currentList;

    /**
     * Serves as both the fetch and the notify executor for every list built here.
     */
    private final PagedExecutor executor = new PagedExecutor();

    /**
     * Its two callbacks push the current and applied settings to the view. Its dependencies are
     * injected in start.
     */
    private final SettingsController settingsController
            = new SettingsController(this::handleSettingsChanged, this::handleAppliedSettingsChanged);

    /**
     * The no-argument constructor binds to the Looper of the thread that creates the presenter, so
     * refresh ticks run on that thread.
     */
    private final Handler refreshingHandler = new Handler();
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Rescheduling before refreshing keeps the 60-second cycle going even when
            // refreshContent returns early or its MainInfo load fails.
            refreshingHandler.postDelayed(this, REFRESH_TIME);
            refreshContent();
        }
    };
    /**
     * Built by each refresh, and shown only after its initial load inserts items.
     */
    private PagedList<DocumentItem> refreshList;
    private PagedList.Callback refreshCallback;

    /**
     * Checked by the refresh path at each asynchronous step, so clearing it makes pending refresh
     * results be dropped.
     */
    private boolean refreshingEnabled = false;

    /**
     * The last MainInfo loaded by any load method, overwritten on every load.
     */
    @Nullable
    private MainInfo mainInfo = null;

    /**
     * Only one list request is tracked at a time. Each new request disposes the previous one
     * first, so a late result cannot reach the callbacks of a list that has already been replaced.
     */
    private Disposable fetchingDisposable = null;
    /**
     * The attachments and preview requests, kept apart so that opening a document's files leaves a
     * next-page request running.
     */
    private Disposable attachmentsDisposable = null;

    @Override
    public void start(@NonNull MainFragment view) {
        super.start(view);

        ((App) view.requireActivity().getApplication())
                .getAppComponent().inject(settingsController);

        // start loads no list itself; the first refresh tick comes 60 seconds later.
        startRefreshing();
    }

    /**
     * Removing before posting keeps a single pending tick, so calling this again only pushes the
     * next tick 60 seconds out.
     */
    private void startRefreshing() {
        refreshingEnabled = true;
        refreshingHandler.removeCallbacks(refreshRunnable);
        refreshingHandler.postDelayed(refreshRunnable, REFRESH_TIME);
    }

    /**
     * Cancels the pending tick and, through the flag, makes refresh work still in flight discard
     * its result.
     */
    private void stopRefreshing() {
        refreshingEnabled = false;
        refreshingHandler.removeCallbacks(refreshRunnable);
    }

    /**
     * Builds a new refreshList whose initial load goes through the refresh function, so the screen
     * changes only once that load inserts items.
     */
    private void refreshContent() {
        if (!refreshingEnabled) return;

        // Drops an earlier first-page, next-page or refresh request so its result cannot land
        // after this refresh.
        if (fetchingDisposable != null && !fetchingDisposable.isDisposed()) fetchingDisposable.dispose();

        if (mainInfoRepository == null) return;

        mainInfoRepository.load(new Repository.RepositoryLoadCallback<MainInfo>() {
            @Override
            public void onLoad(@Nullable MainInfo loadedData) {
                // Refreshing may have stopped while MainInfo was loading; in that case no refresh
                // list is built.
                if (!refreshingEnabled) return;

                mainInfo = loadedData;

                String currentSection = mainInfo.getSectionGuidByNameId(DOCUMENTS_SECTION_NAME_ID);
                String currentProject = mainInfo.getCurrentProject();

                // Both functions capture the section and project read just now. The first handles
                // the initial load and the second handles later pages, as their parameter types
                // show.
                PagedDataSourceNew<Integer, DocumentItem> pdsn = new PagedDataSourceNew<>(
                        createOnRefreshPageFunction(currentSection, currentProject),
                        createOnLoadNextPageFunction(currentSection, currentProject)
                );

                refreshList = new PagedList.Builder<>(pdsn, config)
                        .setFetchExecutor(executor)
                        .setNotifyExecutor(executor)
                        .build();
            }

            @Override
            public void onError(@Nullable Throwable error) {
                // Reschedules the next tick 60 seconds from now.
                startRefreshing();
            }
        });
    }

    /**
     * User-driven full reload: it shows the content loader, stops refreshing, drops any running
     * list request, then reloads MainInfo, sets the toolbar title and loads settings. The list
     * itself is built in the settings callback.
     */
    public void loadInitialContent() {
        if (mainInfoRepository == null) return;

        if (view != null) ((DocumentsFragment) view).updateLoadersState(LoadingContent.INSTANCE);

        // Refreshing stays off until the first page arrives or fails, because the first-page
        // consumer and its error handler restart it.
        stopRefreshing();
        if (fetchingDisposable != null && !fetchingDisposable.isDisposed()) fetchingDisposable.dispose();

        mainInfoRepository.load(new Repository.RepositoryLoadCallback<MainInfo>() {
            @Override
            public void onLoad(@Nullable MainInfo loadedData) {
                mainInfo = loadedData;

                String currentSection = mainInfo.getSectionGuidByNameId(DOCUMENTS_SECTION_NAME_ID);
                String currentProject = mainInfo.getCurrentProject();

                if (view != null) ((DocumentsFragment) view).setupToolbarTitle(mainInfo.getProjectNameByGuid(currentProject),
                        mainInfo.getSectionNameById(currentSection));

                // The third argument is null here, while loadDataByNewTab passes the applied tab
                // id.
                settingsController.loadSettings(
                        DOCUMENTS_SETTINGS,
                        createOnLoadSettingsCallback(currentSection, currentProject),
                        new SectionFiltersMeta(false, currentProject, null)
                );
            }

            @Override
            public void onError(@Nullable Throwable error) {
                // Without this, the content loader would stay visible after a failed MainInfo
                // load.
                if (view != null) ((DocumentsFragment) view).updateLoadersState(NonLoading.INSTANCE);

                startRefreshing();
            }
        });
    }

    /**
     * The error argument is ignored. The list is built whether or not the settings loaded, and the
     * response goes to the view as it is.
     */
    private Function2<SectionFiltersResponse, String, Unit> createOnLoadSettingsCallback(
            String currentSection,
            String currentProject
    ) {
        return (response, error) -> {
            // The list is built before the settings view is set up. Both are skipped if the view
            // is gone, because createAndSetupList also returns early then.
            createAndSetupList(currentProject, currentSection);

            if (view == null) return Unit.INSTANCE;

            ((DocumentsFragment) view).initSettingsView(response);

            return Unit.INSTANCE;
        };
    }

    /**
     * Like loadInitialContent, but it clears the toolbar section info instead of setting a title,
     * and it reloads settings with the tab currently applied.
     */
    public void loadDataByNewTab() {
        if (mainInfoRepository == null) return;

        if (view != null) ((DocumentsFragment) view).updateLoadersState(LoadingContent.INSTANCE);

        stopRefreshing();
        if (fetchingDisposable != null && !fetchingDisposable.isDisposed()) fetchingDisposable.dispose();
        if (view != null) ((DocumentsFragment) view).clearToolbarSectionMeta();

        mainInfoRepository.load(new Repository.RepositoryLoadCallback<MainInfo>() {
            @Override
            public void onLoad(@Nullable MainInfo loadedData) {
                mainInfo = loadedData;

                String currentSection = mainInfo.getSectionGuidByNameId(DOCUMENTS_SECTION_NAME_ID);
                String currentProject = mainInfo.getCurrentProject();

                // The applied settings are read before they reload, so the tab in force now is the
                // one sent. If nothing is applied yet, the tab is null.
                settingsController.loadSettings(
                        DOCUMENTS_SETTINGS,
                        createOnLoadSettingsCallback(currentSection, currentProject),
                        new SectionFiltersMeta(
                                false,
                                currentProject,
                                settingsController.getAppliedSettings() != null ?
                                        settingsController.getAppliedSettings().getTabId() :
                                        null
                        )
                );
            }

            @Override
            public void onError(@Nullable Throwable error) {
                if (view != null) ((DocumentsFragment) view).updateLoadersState(NonLoading.INSTANCE);

                startRefreshing();
            }
        });
    }

    /**
     * Rebuilds the list with the settings already applied, without reloading them. The running
     * list request is cancelled by the first-page function rather than here.
     */
    public void loadContentBySettings() {
        if (mainInfoRepository == null) return;

        if (view != null) ((DocumentsFragment) view).updateLoadersState(LoadingContent.INSTANCE);

        stopRefreshing();

        mainInfoRepository.load(new Repository.RepositoryLoadCallback<MainInfo>() {
            @Override
            public void onLoad(@Nullable MainInfo loadedData) {
                mainInfo = loadedData;

                String currentSection = mainInfo.getSectionGuidByNameId(DOCUMENTS_SECTION_NAME_ID);
                String currentProject = mainInfo.getCurrentProject();

                // MainInfo is reloaded so the new list queries the current project and section.
                createAndSetupList(currentProject, currentSection);
            }

            @Override
            public void onError(@Nullable Throwable error) {
                if (view != null) ((DocumentsFragment) view).updateLoadersState(NonLoading.INSTANCE);

                startRefreshing();
            }
        });
    }

    /**
     * Does nothing if the view is gone, so currentList keeps its previous value. Otherwise it
     * replaces currentList outright and hands it to the adapter.
     */
    private void createAndSetupList(String currentProject, String currentSection) {
        if (view == null) return;

        PagedDataSourceNew<Integer, DocumentItem> pdsn = new PagedDataSourceNew<>(
                createOnLoadFirstPageFunction(currentSection, currentProject),
                createOnLoadNextPageFunction(currentSection, currentProject)
        );

        currentList = new PagedList.Builder<>(pdsn, config)
                .setFetchExecutor(executor)
                .setNotifyExecutor(executor)
                .build();

        ((DocumentsFragment) view).addRecyclerViewContent(currentList);
    }

    /**
     * Initial load of a user-facing list, which asks only for page 1 of the filtered documents.
     */
    private Function2<PageKeyedDataSource.LoadInitialParams<Integer>,
            PageKeyedDataSource.LoadInitialCallback<Integer, DocumentItem>, Unit>
    createOnLoadFirstPageFunction(String currentSection, String currentProject) {
        return (params, callback) -> {
            // Without an api the callback never gets a result.
            if (api == null) return Unit.INSTANCE;

            if (view != null) ((DocumentsFragment) view).updateLoadersState(LoadingContent.INSTANCE);

            // Only one list request runs at a time, so a refresh or next-page request still
            // running is cancelled here.
            if (fetchingDisposable != null && !fetchingDisposable.isDisposed()) fetchingDisposable.dispose();

            Consumer<DocumentsContent> onFirstPageLoadConsumer = createFirstPageConsumer(callback);

            fetchingDisposable = api.getDocumentsContent(
                        currentProject,
                        currentSection,
                        createGetDocumentsContentBody(1, false)
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onFirstPageLoadConsumer, e -> {
                        // A failed first page hides the loader and restarts refreshing.
                        if (view != null) ((DocumentsFragment) view).updateLoadersState(NonLoading.INSTANCE);
                        startRefreshing();
                    });

            return Unit.INSTANCE;
        };
    }

    /**
     * Delivers page 1 to the list, hides the loader, marks the screen empty or not and restarts
     * refreshing.
     */
    private Consumer<DocumentsContent> createFirstPageConsumer(
            PageKeyedDataSource.LoadInitialCallback<Integer, DocumentItem> callback
    ) {
        return documentsContent -> {
            if (view != null) ((DocumentsFragment) view).updateLoadersState(NonLoading.INSTANCE);

            List<DocumentItem> documents = documentsContent.getContent();
            boolean isDocumentsEmpty = true;

            // Null content leaves the callback without a result, and the screen is marked empty.
            if (documents == null) Log.i("DOCUMENTS_RESPONSE", "null documents");
            else {
                // Position 0 with a total equal to the page's size means no leading items. There
                // is no previous key, and 2 is the next key, so the first next-page load asks for
                // page 2.
                callback.onResult(documents, 0, documents.size(), null, 2);

                isDocumentsEmpty = documents.size() == 0;
            }

            if (view != null) ((DocumentsFragment) view).setEmptyData(isDocumentsEmpty);

            // Refreshing restarts only now, after the first page has been delivered.
            startRefreshing();
        };
    }

    /**
     * Initial load of a refresh list: it re-fetches every page the user has loaded in one request,
     * with allPages set to true.
     */
    private Function2<PageKeyedDataSource.LoadInitialParams<Integer>,
            PageKeyedDataSource.LoadInitialCallback<Integer, DocumentItem>, Unit>
    createOnRefreshPageFunction(String currentSection, String currentProject) {
        return (params, callback) -> {
            // Checked again because refreshing may have stopped since refreshContent built the
            // list.
            if (api == null || !refreshingEnabled) return Unit.INSTANCE;

            if (fetchingDisposable != null && !fetchingDisposable.isDisposed())
                fetchingDisposable.dispose();

            // Number of pages already loaded, so the refresh fetches all of them at once
            int page;
            // With the page size of 40, 80 items give 2 pages and 85 items give 3, since a partly
            // filled last page still counts as loaded. This 40 has to stay equal to the page size
            // in config, or the refresh will ask for the wrong number of pages.
            // With no current list the refresh asks for page 1.
            if (currentList == null) page = 1;
            else if (currentList.size() % 40 == 0) page = currentList.size() / 40;
            else page = (currentList.size() / 40) + 1;

            // The consumer gets the page count so it can give the refreshed list the right next
            // key.
            Consumer<DocumentsContent> onPageRefreshConsumer
                    = createRefreshPageConsumer(callback, page);

            // Errors are only printed. The tick that refreshRunnable already scheduled still runs.
            fetchingDisposable = api.getDocumentsContent(
                        currentProject,
                        currentSection,
                        createGetDocumentsContentBody(page, true)
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onPageRefreshConsumer, Throwable::printStackTrace);

            return Unit.INSTANCE;
        };
    }

    /**
     * Delivers the combined pages to refreshList and registers the callback that swaps it in.
     */
    private Consumer<DocumentsContent> createRefreshPageConsumer(
            PageKeyedDataSource.LoadInitialCallback<Integer, DocumentItem> callback,
            int pagesCount
    ) {
        return documentsContent -> {
            // Results that arrive after refreshing stopped are dropped, so a user-triggered load
            // is not overwritten.
            if (!refreshingEnabled) return;

            List<DocumentItem> documents = documentsContent.getContent();
            boolean isDocumentsEmpty = true;

            if (documents == null) Log.i("DOCUMENTS_RESPONSE", "null documents");
            else {
                // The next key continues after the re-fetched pages: after 3 pages are re-fetched,
                // the next load asks for page 4.
                callback.onResult(documents, 0, documents.size(), null, pagesCount + 1);

                isDocumentsEmpty = documents.size() == 0;
            }

            if (view != null) {
                // The refreshed list replaces currentList and the adapter content only once it
                // actually inserts items. Until then the user keeps seeing the old list, so the
                // swap causes no blank flash.
                // The list holds its callbacks weakly, so the field keeps the swap alive until it
                // fires.
                refreshList.addWeakCallback(refreshList.snapshot(), refreshCallback = new PagedList.Callback() {
                    @Override
                    public void onInserted(int position, int count) {
                        // From here on, the next refresh counts pages from the refreshed list.
                        currentList = refreshList;

                        if (view != null) ((DocumentsFragment) view).addRecyclerViewContent(refreshList);
                    }

                    @Override public void onChanged(int position, int count) {}

                    @Override public void onRemoved(int position, int count) {}
                });

                ((DocumentsFragment) view).setEmptyData(isDocumentsEmpty);
            }
        };
    }

    /**
     * Loads later pages for both kinds of list. params.key is the page number set by the previous
     * result.
     */
    private Function2<PageKeyedDataSource.LoadParams<Integer>,
            PageKeyedDataSource.LoadCallback<Integer, DocumentItem>, Unit>
    createOnLoadNextPageFunction(String currentSection, String currentProject) {
        return (params, callback) -> {
            if (api == null) return Unit.INSTANCE;

            if (view != null) ((DocumentsFragment) view).updateLoadersState(LoadingNextPage.INSTANCE);

            // Pausing refresh keeps a refresh from replacing the list while this page loads, and
            // the following dispose cancels any running refresh request. The consumer and the
            // error handler restart refreshing.
            stopRefreshing();
            if (fetchingDisposable != null && !fetchingDisposable.isDisposed()) fetchingDisposable.dispose();

            Consumer<DocumentsContent> onNextPageLoadConsumer
                    = createNextPageConsumer(params, callback);

            fetchingDisposable = api.getDocumentsContent(
                        currentProject,
                        currentSection,
                        createGetDocumentsContentBody(params.key, false)
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onNextPageLoadConsumer, e -> {
                        if (view != null) ((DocumentsFragment) view).updateLoadersState(NonLoading.INSTANCE);
                        startRefreshing();
                    });

            return Unit.INSTANCE;
        };
    }

    private Consumer<DocumentsContent> createNextPageConsumer(
            PageKeyedDataSource.LoadParams<Integer> params,
            PageKeyedDataSource.LoadCallback<Integer, DocumentItem> callback
    ) {
        return documentsContent -> {
            if (view != null) ((DocumentsFragment) view).updateLoadersState(NonLoading.INSTANCE);

            List<DocumentItem> documents = documentsContent.getContent();

            // On null content nothing is delivered. Otherwise the next key is this page plus one,
            // so page 2 leads to page 3.
            if (documents == null) Log.i("DOCUMENTS_RESPONSE", "null documents");
            else callback.onResult(documents, params.key + 1);

            startRefreshing();
        };
    }

    /**
     * Builds the request body for the documents list. With no applied settings the body is empty,
     * so no page, tab or filters are sent. allPages is true only for the refresh, which wants
     * every page up to page in one response.
     */
    private Map<String, Object> createGetDocumentsContentBody(int page, boolean allPages) {
        Settings appliedSettings = settingsController.getAppliedSettings();
        if (appliedSettings == null) return new HashMap<>();

        // An anonymous HashMap subclass filled in its initializer. The filters come from the
        // controller's applied state at call time.
        return new HashMap<String, Object>() {
            {
                put("filters", settingsController.createServerAppliedFilters());
                put("page", page);
                put("tabId", appliedSettings.getTabId());
                put("allPages", allPages);
            }
        };
    }

    /**
     * Stops the timer and disposes both the list request slot and the attachments request slot, so
     * no tick or request result runs afterwards.
     */
    @Override
    public void finish() {
        super.finish();

        stopRefreshing();

        settingsController.finish();

        if (fetchingDisposable != null && !fetchingDisposable.isDisposed()) fetchingDisposable.dispose();
        if (attachmentsDisposable != null && !attachmentsDisposable.isDisposed()) attachmentsDisposable.dispose();
    }

    public SettingsController getSettingsController() {
        return settingsController;
    }

    /**
     * Both handlers forward the controller's current settings to the view, not the argument they
     * receive.
     */
    private Unit handleSettingsChanged(Settings settings) {
        if (view != null) ((DocumentsFragment) view).setupSettingValues(settingsController.getCurrentSettings());

        return Unit.INSTANCE;
    }

    private Unit handleAppliedSettingsChanged(Settings appliedSettings) {
        if (view != null) ((DocumentsFragment) view).setupAppliedSettingValues(settingsController.getCurrentSettings());

        return Unit.INSTANCE;
    }

    /**
     * Refreshing is paused while the attachment request runs. It restarts on both success and
     * failure.
     */
    @Override
    public void load(
            DocumentItem document,
            SuccessCallback successCallback,
            FailureCallback failureCallback
    ) {
        // Without an api the caller hears at once through the failure callback.
        if (api == null) {
            failureCallback.onFailure(new Throwable("api error"));
            return;
        }

        stopRefreshing();
        // Only one attachments or preview request runs at a time, so an earlier one is cancelled.
        if (attachmentsDisposable != null && !attachmentsDisposable.isDisposed()) attachmentsDisposable.dispose();

        attachmentsDisposable = api.getDocumentAttachments(document.getGuid())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                (attachments) -> {
                    successCallback.onSuccess(attachments);

                    startRefreshing();
                },
                (e) -> {
                    failureCallback.onFailure(e);

                    startRefreshing();
                }
            );
    }

    /**
     * Opens a preview of one attachment of a document. MainInfo is reloaded to get the documents
     * section guid the preview request needs.
     */
    public void startPreview(DocumentItem item, AttachmentsFile attachmentsFile) {
        if (mainInfoRepository == null) return;

        stopRefreshing();
        if (attachmentsDisposable != null && !attachmentsDisposable.isDisposed()) attachmentsDisposable.dispose();

        mainInfoRepository.load(new Repository.RepositoryLoadCallback<MainInfo>() {
            @Override
            public void onLoad(@Nullable MainInfo loadedData) {
                mainInfo = loadedData;

                if (api == null) return;

                // Disposed again because another attachments or preview request may have started
                // while MainInfo was loading.
                if (attachmentsDisposable != null && !attachmentsDisposable.isDisposed())
                    attachmentsDisposable.dispose();

                attachmentsDisposable = api.filePreview(
                        mainInfo.getSectionGuidByNameId(DOCUMENTS_SECTION_NAME_ID),
                        new PreviewQuery(
                                item.getGuid(),
                                attachmentsFile.getGuid()
                        )
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        previewInfo -> {
                            // isAdded keeps the preview from being shown on a fragment that is no
                            // longer attached to its activity.
                            if (view != null && view.isAdded()) ((DocumentsFragment) view).showPreview(previewInfo);

                            startRefreshing();
                        }, e -> {
                            // A failed preview shows nothing but still restarts refreshing.
                            startRefreshing();
                        }
                    );
            }

            @Override
            public void onError(@Nullable Throwable error) {
                startRefreshing();
            }
        });
    }

    /**
     * Queues a system download of a zip for the given id. A null id only shows an error toast.
     */
    public void downloadZip(String url, Context context) {
        if (url != null) {
            // The id is appended to the build's host after download_file/.
            String webUrl = com.telvitia.bellerageonline.BuildConfig.HOST_NEW + "download_file/" + url;
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // The app's session cookies are copied into the WebView's store, and those it holds for
            // this URL are attached to the request, so DownloadManager sends the app's session.
            for (HttpCookie c : ((App) context.getApplicationContext()).getAppComponent().getCookieManager().getCookieStore().getCookies()) {
                CookieManager.getInstance().setCookie(c.getDomain(), c.getName() + "=" + c.getValue());
            }
            String cookie = CookieManager.getInstance().getCookie(webUrl);
            Uri uri = Uri.parse(webUrl);
            File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // Each document's download gets its own target name in the public Downloads folder.
            File file = new File(downloadsDir, "archive_" + url + ".zip");
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.addRequestHeader("Cookie", cookie);
            request.setDestinationUri(Uri.fromFile(file));
            // The system notification stays visible while the download runs and after it
            // completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // enqueue hands the request to the system service, and this method returns at once
            // without tracking it.
            downloadManager.enqueue(request);
        } else {
            Toast.makeText(context, R.string.error_smth_went_wrong_1, Toast.LENGTH_SHORT).show();
        }
    }
}
