/*
 * Loads electronic-document content for a project and section through the API's getEdocContent. It
 * converts the raw response maps into PackageItem or EdocItem objects and delivers them to the
 * paging callbacks. Along the way it drives the EdocsFragment's loaders, tabs and filters and the
 * App query listener. The constructor flags fix which of three initial requests runs. pagesLoaded
 * shifts the page numbers loadAfter asks for, so paging resumes after a refresh that reloaded
 * several pages. Responses are handled on the main thread, and every handler for a started client
 * query checks isAdded before touching the fragment and ending that query.
 */
package com.telvitia.bellerageonline.utils.paging_library.queries;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.data.api.models.main.edocs.EdocContent;
import com.telvitia.bellerageonline.data.api.models.main.edocs.EdocItem;
import com.telvitia.bellerageonline.data.api.models.main.edocs.EdocQuery;
import com.telvitia.bellerageonline.data.api.models.main.edocs.PackageItem;
import com.telvitia.bellerageonline.data.api.models.main.edocs.PackageModel;
import com.telvitia.bellerageonline.screens.main.edocs.EdocsFragment;
import com.telvitia.bellerageonline.utils.paging_library.PagedDataSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The flags and pagesLoaded are set only by the constructors and have no setters, so changing the
 * loading mode takes a new instance.
 */
public class EdocsPagesQuery implements IPagesQuery<PackageModel> {

    private boolean isRefreshing = false;
    /**
     * Number of pages counted as already shown; the default of 1 makes loadAfter request exactly
     * the page key it receives.
     */
    private int pagesLoaded = 1;
    /**
     * When true, loadInitial takes the first branch, which sends no tab or filters and sets up
     * tabs and filters from the response.
     */
    private boolean initialLoading = false;



    /**
     * Neither flag is set, so loadInitial performs the tab-and-filters request that shows the
     * centre loader.
     */
    public EdocsPagesQuery() {
    }

    public EdocsPagesQuery(boolean initialLoading) {
        this.initialLoading = initialLoading;
    }


    /**
     * Rounds itemsCount up to whole blocks of 40: 80 items give 2, 85 give 3, and 0 gives 0.
     */
    public EdocsPagesQuery(boolean isRefreshing, int itemsCount) {
        this.isRefreshing = isRefreshing;
        if (itemsCount % 40 == 0) {
            this.pagesLoaded = itemsCount / 40;
        } else {
            this.pagesLoaded = itemsCount / 40 + 1;
        }
    }



    @Override
    public void loadInitial(@NonNull PageKeyedDataSource.LoadInitialCallback callback, int page, @NonNull PagedDataSource<PackageModel> source) {
        // The casts require the source to be built with an EdocsFragment view and MainQueryParams;
        // anything else throws ClassCastException here.
        EdocsFragment view = (EdocsFragment) source.getView();
        String projectId = ((MainQueryParams) source.getQueryParams()).getProjectId();
        String sectionId = ((MainQueryParams) source.getQueryParams()).getSectionId();
        String tabId = ((MainQueryParams) source.getQueryParams()).getTabId();
        HashMap<String, Object> filtersHashMap = source.getFiltersHashMap();

        // initialLoading is checked before isRefreshing, so it wins if both were set, though no
        // constructor sets both.
        if (initialLoading) {
            ((App) view.requireActivity().getApplication()).getQueryListener().startClientQuery();
            ((App) view.requireActivity().getApplication()).getAppComponent().getApiNew().getEdocContent(projectId, sectionId, new EdocQuery(true))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<EdocContent>() {
                        @Override
                        public void onSuccess(EdocContent edocContent) {
                            if (view.isAdded()) {
                                List<Object> objects = edocObjectToTypedList(edocContent.getContent());

                                // An empty response is replaced by one blank EdocItem reported as
                                // a single item, so the first page handed to the list is never
                                // empty.
                                if (objects.size() > 0) {
                                    // A null previous key stops backward loading; page + 1, which
                                    // is 2 for page 1, becomes the key of the first loadAfter.
                                    callback.onResult(objects, 0, objects.size(), null, page + 1);
                                } else {
                                    objects.add(new EdocItem());
                                    callback.onResult(objects, 0, 1, null, page + 1);
                                }

                                // The UI setup runs after the callback has received the data; only
                                // this branch takes tabs, the other-type guid and the
                                // non-formalized flag from the server.
                                view.setupOtherTypeGuid(edocContent.getAddition().getDocTypeOtherGuid());
                                view.initTabs(edocContent.getTabs());
                                view.createFilters(edocContent.getFilterFields());


                                view.setNonFormalizedEnabled(edocContent.getNonformalizedUploadEnabled());
                                ((App) view.requireActivity().getApplication()).getQueryListener().endClientQuery();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view.isAdded()) {
                                ((App) view.requireActivity().getApplication()).getQueryListener().endClientQuery();
                            }
                        }
                    });
        } else if (isRefreshing) {
            ((App) view.requireActivity().getApplication()).getQueryListener().startRefreshQuery();
            ((App) view.requireActivity().getApplication()).getAppComponent().getApiNew().getEdocContent(projectId, sectionId, new EdocQuery(filtersHashMap, tabId, pagesLoaded, true))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<EdocContent>() {
                        @Override
                        public void onSuccess(EdocContent edocContent) {
                            // This refresh request passes pagesLoaded to EdocQuery with the
                            // filters and tab, and its result goes to the callback without an
                            // isAdded check or any fragment UI change.
                            List<Object> objects = edocObjectToTypedList(edocContent.getContent());

                            if (objects.size() > 0) {
                                callback.onResult(objects, 0, objects.size(), null, page + 1);
                            } else {
                                objects.add(new EdocItem());
                                callback.onResult(objects, 0, 1, null, page + 1);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        } else {
            ((App) view.requireActivity().getApplication()).getQueryListener().startClientQuery();
            // Hides the list and bottom loader and shows the centre loader until the response
            // arrives; onSuccess shows the list and hides the centre loader, while onError only
            // hides the centre loader.
            view.hideContentRecycler();
            view.hideBottomLoader();
            view.showCenterLoader();

            ((App) view.requireActivity().getApplication()).getAppComponent().getApiNew().getEdocContent(projectId, sectionId, new EdocQuery(tabId, filtersHashMap))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<EdocContent>() {
                        @Override
                        public void onSuccess(EdocContent edocContent) {
                            if (view.isAdded()) {

                                List<Object> objects = edocObjectToTypedList(edocContent.getContent());

                                if (objects.size() > 0) {
                                    callback.onResult(objects, 0, objects.size(), null, page + 1);
                                } else {
                                    objects.add(new EdocItem());
                                    callback.onResult(objects, 0, 1, null, page + 1);
                                }

                                view.showContentRecycler();
                                view.hideCenterLoader();

                                // Filter controls are built from the server's fields only when no
                                // filter map is set, so reloading with filters applied keeps the
                                // existing controls.
                                if (filtersHashMap == null) {
                                    view.createFilters(edocContent.getFilterFields());
                                }

                                ((App) view.requireActivity().getApplication()).getQueryListener().endClientQuery();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view.isAdded()) {
                                view.hideCenterLoader();
                                ((App) view.requireActivity().getApplication()).getQueryListener().endClientQuery();
                            }
                        }
                    });
        }
    }

    @Override
    public void loadAfter(@NonNull PageKeyedDataSource.LoadCallback callback, int page, @NonNull PagedDataSource<PackageModel> source) {
        source.getApi();
        EdocsFragment view = (EdocsFragment) source.getView();
        String projectId = ((MainQueryParams) source.getQueryParams()).getProjectId();
        String sectionId = ((MainQueryParams) source.getQueryParams()).getSectionId();
        String tabId = ((MainQueryParams) source.getQueryParams()).getTabId();
        HashMap<String, Object> filtersHashMap = source.getFiltersHashMap();

        // When the fragment is detached, nothing is requested and the callback is never called.
        if (view.isAdded()) {
            ((App) view.requireActivity().getApplication()).getQueryListener().startClientQuery();
            // The requested page is pagesLoaded + page - 1: with the default pagesLoaded of 1 the
            // first key 2 requests page 2, and after a refresh built from 85 items pagesLoaded is
            // 3 and the same key requests page 4.
            view.setIsLoadingData(true);

            ((App) view.requireActivity().getApplication()).getAppComponent().getApiNew().getEdocContent(projectId, sectionId, new EdocQuery(tabId, pagesLoaded + page - 1, filtersHashMap))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<EdocContent>() {
                        @Override
                        public void onSuccess(EdocContent edocContent) {
                            if (view.isAdded()) {
                                List<Object> objects = edocObjectToTypedList(edocContent.getContent());

                                // Delivers whatever came back, even an empty list, with page + 1
                                // as the next key.
                                callback.onResult(objects, page + 1);
                                view.setIsLoadingData(false);
                                view.hideBottomLoader();
                                ((App) view.requireActivity().getApplication()).getQueryListener().endClientQuery();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view.isAdded()) {
                                view.setIsLoadingData(false);
                                view.hideBottomLoader();
                                ((App) view.requireActivity().getApplication()).getQueryListener().endClientQuery();
                            }
                        }
                    });
        }
    }

    /**
     * Each element is cast to a raw Map; maps with a packageId key become PackageItem and all
     * others EdocItem, in the server's order, and a non-Map element throws ClassCastException
     * during iteration.
     */
    private List<Object> edocObjectToTypedList(List<Object> objects) {
        List<Object> objectList = new ArrayList<>();

        for (Map objectItem : (List<Map>) (List) objects) {
            if (objectItem.containsKey("packageId")) {
                objectList.add(new PackageItem(objectItem));
            } else {
                objectList.add(new EdocItem(objectItem));
            }
        }

        return objectList;
    }
}
