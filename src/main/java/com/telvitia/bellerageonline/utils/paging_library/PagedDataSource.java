/*
 * Feeds the AndroidX paging library by forwarding its page requests to a pluggable IPagesQuery. It
 * passes itself along so the query can read the API, view, presenter, query params and filter
 * state held here. A Builder gathers those collaborators and settings, and build copies them into
 * this source. The paging library calls loadInitial once with page 1, then loadAfter with each
 * next-page key the query handed back. The query owns the network calls, result conversion and UI
 * updates.
 */
package com.telvitia.bellerageonline.utils.paging_library;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import com.telvitia.bellerageonline.IBaseContract;
import com.telvitia.bellerageonline.data.api.IApi;
import com.telvitia.bellerageonline.data.api.models.utils.common.IFilters;
import com.telvitia.bellerageonline.data.api.models.utils.common.SortProps;
import com.telvitia.bellerageonline.screens.main.IMainContract;
import com.telvitia.bellerageonline.utils.paging_library.queries.IPagesQuery;
import com.telvitia.bellerageonline.utils.paging_library.queries.IQueryParams;

import java.util.HashMap;

/**
 * Keys are Integer page numbers; T is the item type delivered to the paged list and has to match
 * the type parameter of the chosen IPagesQuery.
 */
public class PagedDataSource<T> extends PageKeyedDataSource<Integer, T> {

    private final IMainContract.FragmentView view;
    private final IBaseContract.Presenter presenter;
    private final IApi api;
    /**
     * Does all the fetching and is fixed at build time, so it must be set on the Builder before
     * build or both load calls throw NullPointerException.
     */
    private final IPagesQuery<T> pagesQuery;
    /**
     * Not final, so the params can be replaced after construction; queries cast them to their own
     * concrete type, such as MainQueryParams or NotificationsHistoryQueryParams.
     */
    private IQueryParams params;
    private IFilters filters;
    private SortProps sortProps;
    /**
     * Read by the edocs query on each request, where a null map means no filters have been applied
     * yet.
     */
    private HashMap<String, Object> filtersHashMap;
    private String searchQuery;

    public HashMap<String, Object> getFiltersHashMap() {
        return filtersHashMap;
    }

    public void setFiltersHashMap(HashMap<String, Object> filtersHashMap) {
        this.filtersHashMap = filtersHashMap;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public IApi getApi() {
        return api;
    }

    public IMainContract.FragmentView getView() {
        return view;
    }

    public IBaseContract.Presenter getPresenter() {
        return presenter;
    }

    public IQueryParams getQueryParams() {
        return params;
    }

    public IFilters getFilters() {
        return filters;
    }

    public SortProps getSortProps() {
        return sortProps;
    }

    public void setFilters(IFilters filters) {
        this.filters = filters;
    }

    public void setSortProps(SortProps sortProps) {
        this.sortProps = sortProps;
    }

    public void setParams(IQueryParams params) {
        this.params = params;
    }

    /**
     * The requested load size and placeholder settings in params are ignored; the query is always
     * started at page 1 and decides how many items to deliver.
     */
    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, T> callback) {
        pagesQuery.loadInitial(callback, 1, this);
    }

    /**
     * Both query classes pass null as the previous-page key from loadInitial, so the paging
     * library never asks for earlier pages and this stays empty.
     */
    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, T> callback) {

    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, T> callback) {
        // The key is the next-page value the query returned last time: 2 after an initial load of
        // page 1, then one more for each loaded page.
        int page = params.key;
        pagesQuery.loadAfter(callback, page, this);
    }

    /**
     * Private, so instances come only from Builder.build; each builder field is assigned as is, so
     * the source shares the same map and collaborator objects as the builder.
     */
    private PagedDataSource(Builder<T> builder) {
        this.pagesQuery = builder.pagesQuery;
        this.api = builder.api;
        this.view = builder.view;
        this.presenter = builder.presenter;
        this.params = builder.params;
        this.filters = builder.filters;
        this.sortProps = builder.sortProps;
        this.filtersHashMap = builder.filtersHashMap;
        this.searchQuery = builder.searchQuery;
    }

    /**
     * Fluent setters return this so calls chain; any setter left uncalled leaves its field null,
     * and nothing is validated before build.
     */
    public static class Builder<T> {
        private IPagesQuery<T> pagesQuery;
        private IApi api;
        private IMainContract.FragmentView view;
        private IBaseContract.Presenter presenter;
        private IQueryParams params;
        private IFilters filters;
        private SortProps sortProps;
        private HashMap<String, Object> filtersHashMap;
        private String searchQuery;

        public Builder<T> setPagesQuery(IPagesQuery<T> pagesQuery) {
            this.pagesQuery = pagesQuery;
            return this;
        }

        public Builder<T> setApi(IApi api) {
            this.api = api;
            return this;
        }

        public Builder<T> setView(IMainContract.FragmentView view) {
            this.view = view;
            return this;
        }

        public Builder<T> setPresenter(IBaseContract.Presenter presenter) {
            this.presenter = presenter;
            return this;
        }

        public Builder<T> setQueryParams(IQueryParams params) {
            this.params = params;
            return this;
        }

        public Builder<T> setFilters(IFilters filters) {
            this.filters = filters;
            return this;
        }

        public Builder<T> setSortProps(SortProps sortProps) {
            this.sortProps = sortProps;
            return this;
        }

        public Builder<T> setFiltersHashMap(HashMap<String, Object> filtersHashMap) {
            this.filtersHashMap = filtersHashMap;
            return this;
        }

        public Builder<T> setSearchQuery(String searchQuery) {
            this.searchQuery = searchQuery;
            return this;
        }

        public PagedDataSource<T> build() {
            return new PagedDataSource<T>(this);
        }

    }
}
