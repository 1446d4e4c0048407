/*
 * Presenter for the electronic-documents screen. It builds paged lists of document packages for a
 * tab, using the current project and the "EDoc" section guid from mainInfoRepository, and it
 * tracks the user's selection. Signing takes two steps: signSelectedItems sends the selected
 * documents and opens an SMS dialog, then sendConfirmSMSCode sends the same entries again with the
 * code and the shared transactionId. While a large batch is being signed, its progress is polled.
 * Package operations read selectedItems and selectedPackageItems and clear both when they finish;
 * after a success they reload the to-sign tab. Active filters in filtersObject apply to every
 * reload except the initial one.
 */
package com.telvitia.bellerageonline.screens.main.edocs;

import android.content.Context;
import android.util.Log;

import androidx.paging.PagedList;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.IApiEdo;
import com.telvitia.bellerageonline.data.api.models.main.MainInfo;
import com.telvitia.bellerageonline.data.api.models.main.PreviewInfo;
import com.telvitia.bellerageonline.data.api.models.main.PreviewQuery;
import com.telvitia.bellerageonline.data.api.models.main.edocs.EdocActionQuery;
import com.telvitia.bellerageonline.data.api.models.main.edocs.EdocDocument;
import com.telvitia.bellerageonline.data.api.models.main.edocs.EdocItem;
import com.telvitia.bellerageonline.data.api.models.main.edocs.EdocProgress;
import com.telvitia.bellerageonline.data.api.models.main.edocs.EdocToSign;
import com.telvitia.bellerageonline.data.api.models.main.edocs.PackageItem;
import com.telvitia.bellerageonline.data.api.models.main.edocs.PackageModel;
import com.telvitia.bellerageonline.data.api.models.utils.common.ProjectUserCertificate;
import com.telvitia.bellerageonline.data.repositories.Repository;
import com.telvitia.bellerageonline.screens.main.IMainContract;
import com.telvitia.bellerageonline.screens.main.MainFragmentPresenter;
import com.telvitia.bellerageonline.screens.wizard.WizardActivity;
import com.telvitia.bellerageonline.screens.wizard.passed_handlers.nedo_handler.NEdoWizardPassedHandlerFactory;
import com.telvitia.bellerageonline.screens.wizard.steps.nedo_steps.NEdoStepsFactory;
import com.telvitia.bellerageonline.utils.CommonUtils;
import com.telvitia.bellerageonline.utils.filters.FiltersObject;
import com.telvitia.bellerageonline.utils.paging_library.PagedDataSource;
import com.telvitia.bellerageonline.utils.paging_library.PagedExecutor;
import com.telvitia.bellerageonline.utils.paging_library.queries.EdocsPagesQuery;
import com.telvitia.bellerageonline.utils.paging_library.queries.MainQueryParams;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class EdocsFragmentPresenter extends MainFragmentPresenter implements IEdocFragmentPresenter {

    /**
     * One page holds 40 items. The same number caps the selection (MAX_SELECTION_COUNT), and half
     * of it sets the prefetch distance (20).
     */
    private static final int PAGE_SIZE = 40;
    public static final int MAX_SELECTION_COUNT = PAGE_SIZE;
    /**
     * Progress polling starts only when the number of document entries being signed is above this
     * value. For example, 4 entries start polling and 3 do not.
     */
    static final int MAX_DOCUMENT_LIMIT = 3;
    private static final int PREFETCH_DISTANCE = PAGE_SIZE / 2;
    private static final String TAG = "EdocsFragmentPresenter";
    /**
     * The tab ids are sent in MainQueryParams. getTabIdByPosition maps position 0 to "tosign", 1
     * to "inprogress" and any other position to "completed".
     */
    private static final String TO_SIGN_TAB_ID = "tosign";
    private static final String IN_PROGRESS_TAB_ID = "inprogress";
    private static final String COMPLETED_TAB_ID = "completed";
    private static final int TO_SIGN_TAB = 0;
    private static final int IN_PROGRESS_TAB = 1;
    /**
     * checkProgress waits this long before each progress request, so polls are at least 2000 ms
     * apart plus request time.
     */
    private static final int PROGRESS_PERIOD_UPDATE_IN_MS = 2000;
    /**
     * This field is assigned only in loadInitialContent, and loadEdocListByTabPosition reuses it,
     * so later tab loads depend on the initial load having run. refreshList builds its own local
     * config instead.
     */
    private PagedList.Config config;
    /**
     * The same executor is passed as both the fetch and the notify executor for every PagedList
     * built here.
     */
    private final PagedExecutor executor = new PagedExecutor();
    /**
     * Documents the user has selected. Signing, package creation and selection-limit notifications
     * all read this list.
     */
    private final List<EdocItem> selectedItems = new ArrayList<>();
    /**
     * Selected package rows. The package methods read only index 0, and checkForPackageCreation
     * treats a size above 1 as an invalid set.
     */
    final List<PackageItem> selectedPackageItems = new ArrayList<>();
    /**
     * Polling state. isCheckingProgress and totalCount are set together in signSelectedItems and
     * reset together in stopCheckingProgress.
     */
    private boolean isCheckingProgress = false;
    /**
     * Identifies one signing batch across the sign, progress and confirm requests. A new id is
     * generated only for batches above MAX_DOCUMENT_LIMIT, and it is cleared once the confirm
     * request finishes.
     */
    private String transactionId;
    private Integer totalCount;
    /**
     * Loads the cloud certificate for a project; the result and the error are delivered through
     * two lambdas.
     */
    private final LoadCertificateDelegate loadCertificateDelegate = new LoadCertificateDelegate();
    /**
     * This stays null until setFilterObject is called, and refreshPage resets it to null. Loads
     * send a null filter map while it is null.
     */
    private FiltersObject filtersObject;

    @Override
    public void loadInitialContent() {
        // Loads only while the fragment is attached, because the view is cast to EdocsFragment and
        // receives the new list.
        if (api != null && view != null && view.isAdded()) {
            Log.i(TAG, "loadInitialContent: ");
            config = new PagedList.Config.Builder()
                    .setEnablePlaceholders(false)
                    .setPrefetchDistance(PREFETCH_DISTANCE)
                    .setPageSize(PAGE_SIZE)
                    .build();

            // The initial load always shows the to-sign tab, whatever tab is selected.
            final String tabId = getTabIdByPosition(EdocsFragmentPresenter.TO_SIGN_TAB);

            mainInfoRepository.load(new Repository.RepositoryLoadCallback<MainInfo>() {
                @Override
                public void onLoad(MainInfo mainInfo) {
                    // The section guid and the current project both come from MainInfo. If either
                    // is null, no list is built.
                    String sectionGuid = mainInfo.getSectionGuidByNameId("EDoc");
                    String projectId = mainInfo.getCurrentProject();

                    if (api != null && view != null && projectId != null && sectionGuid != null) {
                        // The initial load uses EdocsPagesQuery(true) and sets no filter map. Tab
                        // loads use the no-argument constructor, and refreshList passes the item
                        // count.
                        EdocsPagesQuery edocsPagesQuery = new EdocsPagesQuery(true);

                        //создание источника данных
                        PagedDataSource dataSource = new PagedDataSource
                                .Builder<PackageModel>()
                                .setPagesQuery(edocsPagesQuery)
                                .setApi(api)
                                .setView((EdocsFragment) view)
                                .setQueryParams(new MainQueryParams(projectId,sectionGuid, tabId))
                                .build();

                        //создание контента
                        PagedList edocsList = new PagedList
                                .Builder<>(dataSource, config)
                                .setFetchExecutor(executor)
                                .setNotifyExecutor(executor)
                                .build();

                        //присоединение контента
                        ((EdocsFragment) view).addRecyclerViewContent(edocsList);
                    }
                }

                // Repository errors are ignored here, so the list simply stays empty.
                @Override
                public void onError(Throwable error) {

                }
            });
        }

    }
    /**
     * Converts a tab position to the id sent to the server. Any position other than 0 or 1 falls
     * back to "completed".
     */
    private static String getTabIdByPosition(int position) {
        String tabId;

        switch (position) {
            case TO_SIGN_TAB:
                tabId = TO_SIGN_TAB_ID;
                break;
            case IN_PROGRESS_TAB:
                tabId = IN_PROGRESS_TAB_ID;
                break;
            default:
                tabId = COMPLETED_TAB_ID;
                break;
        }

        return tabId;
    }

    // !!! This method does not depend on contextapp and is responsible for putting together contentfragment
    void loadEdocListByTabPosition(int currentTabPosition) {
        // Rebuilds the list for the given tab with the current filters and replaces the recycler
        // content. It reuses the config field, so it expects loadInitialContent to have run first.
        if (mainInfoRepository != null) {
            final String tabId = getTabIdByPosition(currentTabPosition);

            mainInfoRepository.load(new Repository.RepositoryLoadCallback<MainInfo>() {
                @Override
                public void onLoad(MainInfo mainInfo) {
                    String sectionGuid = mainInfo.getSectionGuidByNameId("EDoc");
                    String projectId = mainInfo.getCurrentProject();

                    // A null filtersObject becomes a null filter map, so the query is sent
                    // unfiltered.
                    if (api != null && view != null && projectId != null && sectionGuid != null) {
                        EdocsPagesQuery edocsPagesQuery = new EdocsPagesQuery();

                        //создание источника данных
                        PagedDataSource dataSource = new PagedDataSource
                                .Builder<PackageModel>()
                                .setPagesQuery(edocsPagesQuery)
                                .setApi(api)
                                .setView((EdocsFragment) view)
                                .setQueryParams(new MainQueryParams(projectId,sectionGuid, tabId))
                                .setFiltersHashMap(filtersObject != null ? filtersObject.getFiltersHashMap() : null)
                                .build();

                        //создание контента
                        PagedList edocsList = new PagedList
                                .Builder<>(dataSource, config)
                                .setFetchExecutor(executor)
                                .setNotifyExecutor(executor)
                                .build();

                        //присоединение контента
                        ((EdocsFragment) view).addRecyclerViewContent(edocsList);
                    }
                }

                @Override
                public void onError(Throwable error) {

                }
            });
        }
    }

    @Override
    public void refreshList(final int itemCount, int currentTabPosition) {
        // Unlike the other loaders, a refresh also requires app to be non-null; otherwise it is
        // only logged.
        if (mainInfoRepository != null && app != null) {
            final String tabId = getTabIdByPosition(currentTabPosition);

            mainInfoRepository.load(new Repository.RepositoryLoadCallback<MainInfo>() {
                @Override
                public void onLoad(MainInfo mainInfo) {
                    String sectionGuid = mainInfo.getSectionGuidByNameId("EDoc");
                    String projectId = mainInfo.getCurrentProject();

                    if (api != null && view != null && projectId != null && sectionGuid != null) {
                        // itemCount goes into the query and into the initial load size hint, so
                        // the refreshed list reloads as many items as are shown now. For example,
                        // with 95 rows shown the first load asks for 95 instead of one page of 40.
                        EdocsPagesQuery edocsPagesQuery = new EdocsPagesQuery(true, itemCount);

                        //создание источника данных
                        PagedDataSource dataSource = new PagedDataSource
                                .Builder<PackageModel>()
                                .setPagesQuery(edocsPagesQuery)
                                .setApi(api)
                                .setView((EdocsFragment) view)
                                .setQueryParams(new MainQueryParams(projectId,sectionGuid, tabId))
                                .setFiltersHashMap(filtersObject != null ? filtersObject.getFiltersHashMap() : null)
                                .build();

                        //создание конфигурации контента
                        PagedList.Config config = new PagedList.Config.Builder()
                                .setEnablePlaceholders(false)
                                .setInitialLoadSizeHint(itemCount)
                                .setPrefetchDistance(PREFETCH_DISTANCE)
                                .setPageSize(PAGE_SIZE)
                                .build();

                        //создание контента
                        PagedList edocsList = new PagedList
                                .Builder<>(dataSource, config)
                                .setFetchExecutor(executor)
                                .setNotifyExecutor(executor)
                                .build();

                        //присоединение контента
                        ((EdocsFragment) view).intervalContentUpdate(edocsList);
                    }
                }

                @Override
                public void onError(Throwable error) {

                }
            });
        }
        else {
            Log.i("PagedQueryListener", "Refresh was rejected");
        }
    }

    @Override
    public void clearSelectedItems() {
        // The old size is captured before the change so notifyViewMaxItems can tell whether the
        // size crossed the limit.
        int oldCount = selectedItems.size();
        selectedItems.clear();
        // Package selections are cleared too, but the limit notification depends only on the
        // document count.
        selectedPackageItems.clear();
        notifyViewMaxItems(oldCount);
    }

    @Override
    public void addSelectedItem(EdocItem edocItem) {
        int oldCount = selectedItems.size();
        // Appends the item without checking for duplicates or the limit; the view can ask
        // isMaxSelectionCount beforehand.
        selectedItems.add(edocItem);
        notifyViewMaxItems(oldCount);
    }

    @Override
    public void removeSelectedItem(EdocItem edocItem) {
        int oldCount = selectedItems.size();
        // Removes the first element equal to edocItem; nothing changes if it is absent.
        selectedItems.remove(edocItem);
        notifyViewMaxItems(oldCount);
    }

    private void notifyViewMaxItems(int oldCount) {
        // The view is notified only when the count crosses 40 in either direction. For example, 39
        // to 40 notifies, 40 to 41 does not, 40 to 39 notifies, and clearing 45 items notifies.
        if (((oldCount >= MAX_SELECTION_COUNT && selectedItems.size() < MAX_SELECTION_COUNT)
                || (oldCount < MAX_SELECTION_COUNT && selectedItems.size() >= MAX_SELECTION_COUNT))
                && view != null
                && view instanceof EdocsFragment) {
            ((EdocsFragment) view).notifyAdapterMaxCount();
        }
    }

    @Override
    public int getSelectedItemsCount() {
        return selectedItems.size();
    }

    @Override
    public void signSelectedItems(final int confirmCount, boolean checked) {
        // When the caller has not yet confirmed and a selected document has the view's "other"
        // document type, a confirmation dialog is shown and nothing is sent. Calling again with
        // checked set to true skips this check.
        if (!checked && hasNotFormalized() && view != null && view instanceof EdocsFragment) {
            ((EdocsFragment) view).showNotFormalizedConfirmationDialog();
            return;
        }

        // Signing needs at least one selected item and the repository, api and app all present;
        // otherwise the call does nothing.
        if (selectedItems.size() > 0 && mainInfoRepository != null && api != null && app != null) {

            final List<EdocToSign> edocsToSign = new ArrayList<>();

            // Each selected item adds one entry per document. Items flagged as cancellation and
            // items with null docs add nothing. For example, items with 3 and 2 documents give 5
            // entries.
            for (EdocItem item : selectedItems) {

                //если осознание аннулирования, то не отправляем
                if (item.getCancellation() != null && item.getCancellation()) continue;

                List<EdocDocument> docs = item.getDocs();
                if (docs != null) {
                    for (EdocDocument doc : docs) {
                        edocsToSign.add(
                                new EdocToSign(
                                        item.getDirectionGuid(),
                                        item.getDocGuid(),
                                        doc.getDocTypeGuid()
                                )
                        );
                    }
                }
            }

            // The SMS dialog opens with the entry count before any network call is made.
            if (view != null && view instanceof EdocsFragment)
                ((EdocsFragment) view).showSMSDialog(edocsToSign.size());

            mainInfoRepository.load(new Repository.RepositoryLoadCallback<MainInfo>() {
                @Override
                public void onLoad(MainInfo mainInfo) {
                    // Batches above 3 entries start polling. They get a fresh transactionId and a
                    // totalCount equal to the entry count, and the first progress request goes out
                    // after 2000 ms.
                    if (edocsToSign.size() > MAX_DOCUMENT_LIMIT) {
                        isCheckingProgress = true;
                        transactionId = CommonUtils.generateIdByCurrentTimeMillis();
                        totalCount = edocsToSign.size();
                        checkProgress();
                    }

                    // The certificate load runs alongside the sign request. Each reports to the
                    // view on its own, so their order is not fixed.
                    if (api != null) {
                        loadCertificateDelegate.load(suspendApiBO, mainInfo.getCurrentProject(), userSettings -> {
                                    ProjectUserCertificate projectUserCertificate = userSettings.getCloudCertificate();
                                    if (view != null)
                                        ((EdocsFragment)view).showCertificate(projectUserCertificate);
                                    return Unit.INSTANCE;
                                }, e -> {
                                    if (view != null)
                                        ((EdocsFragment)view).showCertificateError(e);
                                    return Unit.INSTANCE;
                                });

                        // The query carries the field's current transactionId. It is freshly
                        // generated only when the batch is above the limit.
                        api.signEdocs(mainInfo.getCurrentProject(), new EdocActionQuery(edocsToSign, transactionId))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DisposableSingleObserver<Response<Void>>() {
                                    @Override
                                    public void onSuccess(Response<Void> response) {
                                        // Any server response ends polling, even if the last
                                        // progress poll has not reached totalCount.
                                        stopCheckingProgress();

                                        boolean b = response.isSuccessful();
                                        if (view != null) {
                                            // On success the view moves to SMS code entry, using
                                            // the confirmCount passed in by the caller.
                                            if (b) {
                                                ((IEdocsFragment) view).showSMSInput(confirmCount);
                                            } else {
                                                // The error body text is shown as the message. An
                                                // empty body, an unreadable body (IOException) or a
                                                // null body all fall back to the confirm_error
                                                // string.
                                                ResponseBody responseBody = response.errorBody();

                                                if (responseBody != null) {
                                                    try {
                                                        String error = responseBody.string();

                                                        if (error.isEmpty()) {
                                                            ((IEdocsFragment) view).showSMSError(view.requireContext().getString(R.string.confirm_error));
                                                        }
                                                        else {
                                                            ((IEdocsFragment) view).showSMSError(error);
                                                        }
                                                    } catch (IOException e) {
                                                        ((IEdocsFragment) view).showSMSError(view.requireContext().getString(R.string.confirm_error));
                                                        e.printStackTrace();
                                                    }
                                                }
                                                else {
                                                    ((IEdocsFragment) view).showSMSError(view.requireContext().getString(R.string.confirm_error));
                                                }

                                                // Closes the error body after it has been read, so
                                                // OkHttp can release the underlying connection.
                                                if (responseBody != null) {
                                                    responseBody.close();
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Transport failures show the exception message, which may
                                        // be null.
                                        if (view != null)
                                            ((IEdocsFragment) view).showSMSError(e.getMessage());
                                    }
                                });
                    }
                }

                @Override
                public void onError(Throwable error) {

                }
            });

        }
    }

    /**
     * Returns true as soon as one document's type guid equals the view's "other" document type
     * guid. A null type guid never matches, and a view that is not an EdocsFragment gives a null
     * target, so the result is false.
     */
    private boolean hasNotFormalized() {
        for (EdocItem item : selectedItems) {
            List<EdocDocument> docs = item.getDocs();
            if (docs != null) {
                for (EdocDocument doc : docs) {
                    String docTypeNotFormalize = view != null && view instanceof EdocsFragment ? ((EdocsFragment)view).getDocTypeOtherGuid() : null;

                    if (doc.getDocTypeGuid() != null && doc.getDocTypeGuid().equals(docTypeNotFormalize)) return true;
                }
            }
        }
        return false;
    }

    /**
     * Polls one request at a time: each request is delayed 2000 ms and then re-schedules itself
     * while progress is below totalCount. For example, with totalCount 10, progress 4 polls again
     * and progress 10 stops. Errors also stop polling.
     */
    private void checkProgress() {
        if (isCheckingProgress && api != null) {
            api.checkEdoProgress(transactionId)
                    .delaySubscription(PROGRESS_PERIOD_UPDATE_IN_MS, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<EdocProgress>() {
                        @Override
                        public void onSuccess(EdocProgress edocProgress) {

                            // A null totalCount means stopCheckingProgress has already run, for
                            // example because the sign response arrived, so the chain ends without
                            // a view update.
                            if (totalCount != null) {
                                int progress = edocProgress.getProgress();

                                if (view != null && isCheckingProgress) {
                                    ((IEdocsFragment) view).updateProgress(progress, totalCount);
                                }

                                if (progress < totalCount) checkProgress();
                                else stopCheckingProgress();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            stopCheckingProgress();
                        }
                    });
        }
    }

    /**
     * Lets the fragment check whether a batch's progress is still being polled.
     */
    boolean isCheckingProgress() {
        return isCheckingProgress;
    }

    /**
     * Resets only the polling state; transactionId is kept so the confirm request can still send
     * it.
     */
    void stopCheckingProgress() {
        isCheckingProgress = false;
        totalCount = null;
    }

    @Override
    public void sendConfirmSMSCode(final String code) {
        // Confirmation needs a non-null view as well, because startConfirmQuery is called before
        // the list is built.
        if (selectedItems.size() > 0 && mainInfoRepository != null && api != null  && view != null) {

            ((IEdocsFragment)view).startConfirmQuery();

            // The entries are rebuilt by the same rules as in signSelectedItems, so the server
            // receives the same set as long as the selection has not changed in between.
            final List<EdocToSign> edocsToSign = new ArrayList<>();

            for (EdocItem item : selectedItems) {

                //если осознание аннулирования, то не отправляем
                if (item.getCancellation() != null && item.getCancellation()) {
                    continue;
                }

                List<EdocDocument> docs = item.getDocs();
                if (docs != null) {
                    for (EdocDocument doc : docs) {
                        edocsToSign.add(
                                new EdocToSign(
                                        item.getDirectionGuid(),
                                        item.getDocGuid(),
                                        doc.getDocTypeGuid()
                                )
                        );
                    }
                }
            }

            mainInfoRepository.load(new Repository.RepositoryLoadCallback<MainInfo>() {
                @Override
                public void onLoad(MainInfo mainInfo) {
                    if (api != null) {
                        // The confirm query carries the SMS code, a true flag and the
                        // transactionId from the sign step.
                        api.confirmSignEdocs(mainInfo.getCurrentProject(),
                                new EdocActionQuery(edocsToSign, code, true, transactionId))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DisposableSingleObserver<Response<Void>>() {
                                    @Override
                                    public void onSuccess(Response<Void> response) {
                                        // The id is cleared on every outcome, so the next small
                                        // batch sends no stale id.
                                        transactionId = null;

                                        // Only when the view exists does a successful confirm show
                                        // success, refresh the activity and clear both selections.
                                        if (response.isSuccessful()) {
                                            if (view != null) {
                                                ((IEdocsFragment)view).showConfirmSuccess();
                                                ((IMainContract.FragmentView)view).callActivityRefresh();
                                                selectedItems.clear();
                                                selectedPackageItems.clear();
                                            }
                                        }
                                        else if (view != null) {
                                            ((IEdocsFragment)view).showConfirmError(response.message());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        transactionId = null;

                                        if (view != null)
                                            ((IEdocsFragment)view).showConfirmError(e.getMessage());
                                    }
                                });
                    }
                }

                @Override
                public void onError(Throwable error) {

                }
            });
        }
    }

    @Override
    public void signDocument(EdocItem edocItem, int confirmCount) {
        // Replaces the whole selection with this one item and signs with checked set to false, so
        // the not-formalized check still runs.
        selectedItems.clear();
        selectedItems.add(edocItem);
        signSelectedItems(confirmCount, false);
    }

    @Override
    public void setFilterObject(FiltersObject filterFieldsObject) {
        filtersObject = filterFieldsObject;
    }

    @Override
    public FiltersObject getFiltersObject() {
        return filtersObject;
    }

    @Override
    public void applyFilters(int selectedTabPosition) {
        // Commits pending filter values, reloads the given tab and sets the badge to the number of
        // active filters. It expects setFilterObject to have been called before.
        filtersObject.applyAllNewValues();
        loadEdocListByTabPosition(selectedTabPosition);

        if (view != null)
            ((IEdocsFragment) view).setupFiltersBadge(filtersObject.getFiltersHashMap().size());
    }

    /**
     * Requests a preview of docGuid in the "EDoc" section. The result is shown together with item
     * only if the fragment is still attached; errors are ignored.
     */
    void loadPreviewInfo(final String docGuid, final EdocItem item) {
        if (app != null && view != null && view.isAdded() && mainInfoRepository != null && api != null) {
            mainInfoRepository.load(new Repository.RepositoryLoadCallback<MainInfo>() {
                @Override
                public void onLoad(MainInfo mainInfo) {
                    if (api != null) {
                        api.filePreview(mainInfo.getSectionGuidByNameId("EDoc"), new PreviewQuery(docGuid))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DisposableSingleObserver<PreviewInfo>() {
                                    @Override
                                    public void onSuccess(PreviewInfo previewInfo) {
                                        if (view != null && view.isAdded()) {
                                            ((IEdocsFragment) view).showEdocPreview(previewInfo, item);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                });
                    }
                }

                @Override
                public void onError(Throwable error) {

                }
            });
        }
    }

    public void clearFilters(int currentTab) {
        // Acts only when at least one filter is active. It clears them, reloads the tab and
        // updates the badge with the count after clearing.
        if (view != null && filtersObject != null && filtersObject.getFiltersHashMap().size() > 0) {
            filtersObject.clearAllValues();
            Log.i("CLEARFILTERS", String.valueOf(filtersObject.getFiltersHashMap().size()));
            loadEdocListByTabPosition(currentTab);

            ((IEdocsFragment) view).setupFiltersBadge(filtersObject.getFiltersHashMap().size());
        }
    }

    /**
     * True from 40 selected documents upward, matching the threshold used in notifyViewMaxItems.
     */
    public boolean isMaxSelectionCount() {
        return selectedItems.size() >= MAX_SELECTION_COUNT;
    }

    /**
     * Loads the current project id and then opens the wizard with the N-Edo step and result
     * factories, passing the project id as "projectId" and the new_edo string as the title.
     */
    public void onAddEdoClick(Context context) {
        if (mainInfoRepository != null) {
            mainInfoRepository.load(new Repository.RepositoryLoadCallback<MainInfo>() {
                @Override
                public void onLoad(MainInfo mainInfo) {
                    WizardActivity.start(
                            context,
                            new NEdoStepsFactory(),
                            new NEdoWizardPassedHandlerFactory(),
                            new WizardActivity.MetaItem[]{
                                    new WizardActivity.MetaItem("projectId", mainInfo.getCurrentProject())
                            },
                            context.getString(R.string.new_edo)
                            );
                }

                @Override
                public void onError(Throwable error) {

                }
            });
        }
    }

    public void removeItemFromPackage(PackageModel packageModel) {
        // Works only for PackageItem rows. The package id and the doc guid of the first entry in
        // its package list identify the document to delete.
        if (app != null && packageModel instanceof PackageItem) {
            IApiEdo apiEdo = app.getAppComponent().getApiEdo();
            PackageItem packageItem = (PackageItem) packageModel;
            apiEdo.deleteEdocsFromPackage(packageItem.getPackageId(), Collections.singletonList(packageItem.getPackageList().get(0).getDocGuid()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody responseBody) {
                            if (view != null) {
                                // Both selections are cleared and the to-sign tab is refreshed
                                // with as many items as the adapter currently holds. The refresh
                                // and the snackbar run only if the view still exists.
                                selectedItems.clear();
                                selectedPackageItems.clear();
                                refreshList(((EdocsFragment) view).getContentAdapter().getItemCount(), TO_SIGN_TAB);
                                if (view.getView() != null) Snackbar.make(view.getView(), R.string.successfully, Snackbar.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures also clear the selections. A snackbar appears only when the
                            // exception has a message and the view has a root view.
                            selectedItems.clear();
                            selectedPackageItems.clear();
                            if (view != null && view.getView() != null && e.getMessage() != null)
                                Snackbar.make(view.getView(), e.getMessage(), Snackbar.LENGTH_LONG).show();
                        }
                    });

        }
    }

    public void decompressPackage() {
        // Decompresses the first selected package, then handles the result the same way as
        // removeItemFromPackage.
        if (app != null && selectedPackageItems.get(0).getPackageId() != null) {
            IApiEdo apiEdo = app.getAppComponent().getApiEdo();
            apiEdo.decompressPackage(selectedPackageItems.get(0).getPackageId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody responseBody) {
                            if (view != null) {
                                selectedItems.clear();
                                selectedPackageItems.clear();
                                refreshList(((EdocsFragment) view).getContentAdapter().getItemCount(), TO_SIGN_TAB);
                                if (view.getView() != null) Snackbar.make(view.getView(), R.string.successfully, Snackbar.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            selectedItems.clear();
                            selectedPackageItems.clear();
                            if (view != null && view.getView() != null && e.getMessage() != null)
                                Snackbar.make(view.getView(), e.getMessage(), Snackbar.LENGTH_LONG).show();
                        }
                    });
        }
    }

    /**
     * @return 0 - некорректный набор, 1 - не сформированный пакет, 2 - создать пакет
     */
    public int checkForPackageCreation() {
        // Returns 1 when exactly one package is selected, its package list has as many entries as
        // selectedItems, and its first entry's direction is "out". Returns 2 when several
        // documents and at most one package are selected and the rules below hold; otherwise it
        // returns 0.
        int result = 0;
        if (selectedPackageItems.size() == 1
                && selectedPackageItems.get(0).getPackageList().size() == selectedItems.size()
                && Objects.equals(selectedPackageItems.get(0).getPackageList().get(0).getDirection(), "out")) {
            result = 1;
        }
        else if (selectedItems.size() > 1 && selectedPackageItems.size() <= 1) {
            //Если выделены эдо из статусом аннулирование, убираем из списка
            for (Iterator<EdocItem> it = selectedItems.iterator(); it.hasNext();) {
                EdocItem edocItem = it.next();
                if (edocItem.getCancellation() != null && edocItem.getCancellation()) {
                    it.remove();
                }
            }
            //если выделено хотя бы 2 элемента
            if (selectedItems.size() > 1) {
                EdocItem firstEdoc = selectedItems.get(0);
                //создем пакет, если все выделенные >= 2шт, новые по статусу, исходящие и у всех одинаковый получатель
                result = 2;
                for (EdocItem edocItem : selectedItems) {
                    // Every item must have the status string "Новый", direction "out" and the same
                    // counterparty guid as the first item. Objects.equals makes two null
                    // counterparties count as equal.
                    if (!Objects.equals(edocItem.getStatusGuid(), "Новый")
                            || !Objects.equals(edocItem.getCounterpartyGuid(), firstEdoc.getCounterpartyGuid())
                            || !Objects.equals(edocItem.getDirection(), "out")) {
                        result = 0;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * With no package selected, a new package is created from every selected document. Otherwise
     * only the documents not already in the selected package are added to it. Both requests share
     * one result observer.
     */
    public void createPackage() {
        List<String> docs = new ArrayList<>();
        for (EdocItem edoItem : selectedItems) {
            docs.add(edoItem.getDocGuid());
        }
        if (app != null) {
            IApiEdo apiEdo = app.getAppComponent().getApiEdo();
            // On success both selections are cleared and the to-sign tab is refreshed with the
            // current adapter count. On error the selections are cleared and the message, if any,
            // is shown.
            DisposableSingleObserver<ResponseBody> resultObserver = new DisposableSingleObserver<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody responseBody) {
                    if (view != null) {
                        selectedItems.clear();
                        selectedPackageItems.clear();
                        refreshList(((EdocsFragment) view).getContentAdapter().getItemCount(), TO_SIGN_TAB);
                        if (view != null && view.getView() != null)
                            Snackbar.make(view.getView(), R.string.successfully, Snackbar.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    selectedItems.clear();
                    selectedPackageItems.clear();
                    if (view != null && view.getView() != null && e.getMessage() != null)
                        Snackbar.make(view.getView(), e.getMessage(), Snackbar.LENGTH_LONG).show();
                }
            };
            if (selectedPackageItems.size() < 1) {
                apiEdo.createEdoPackage(docs)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(resultObserver);
            }
            else {
                apiEdo.addEdocsToPackage(selectedPackageItems.get(0).getPackageId(), getEdocsToAdd())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(resultObserver);
            }
        }
    }

    /**
     * Returns the doc guids of the selected items minus the first package's entries, matched by
     * equals. For example, a package with A and B and a selection of A, B and C gives [C]. It
     * returns an empty list unless exactly one package is selected.
     */
    private List<String> getEdocsToAdd() {
        if (selectedPackageItems.size() == 1) {
            List<EdocItem> edocsToAdd = new ArrayList<>(selectedItems);
            for (EdocItem edocItem: selectedPackageItems.get(0).getPackageList()) {
                // Removes one matching occurrence for each package entry.
                edocsToAdd.remove(edocItem);
            }
            List<String> docGuids = new ArrayList<>();
            for (EdocItem edoItem : edocsToAdd) {
                docGuids.add(edoItem.getDocGuid());
            }
            return docGuids;
        }
        else return new ArrayList<>();
    }

    /**
     * Drops the filter object before reloading, so the tab loads unfiltered; the filter badge is
     * not updated here.
     */
    void refreshPage(int selectedTabPosition) {
        if (view != null) {
            setFilterObject(null);
            loadEdocListByTabPosition(selectedTabPosition);
        }
    }
}
