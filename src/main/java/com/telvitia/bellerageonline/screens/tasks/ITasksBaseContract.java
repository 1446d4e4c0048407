/*
 * Declares the contract between a task-list screen and its presenter. View covers loaders, the
 * content recycler, filters, toolbar, tag chips, autofill search, sort state and single-item
 * updates, while Presenter drives refresh, filter and sort actions.
 */
package com.telvitia.bellerageonline.screens.tasks;

import com.telvitia.bellerageonline.IBaseContract;
import com.telvitia.bellerageonline.data.api.models.newrequest.RequestTag;
import com.telvitia.bellerageonline.data.api.models.tasks.TaskItem;
import com.telvitia.bellerageonline.screens.main.IMainContract;
import com.telvitia.bellerageonline.utils.filters.FiltersObject;

import java.util.List;

public interface ITasksBaseContract {

    /**
     * Also extends the main screen's fragment view typed on TaskItem, so one implementation serves
     * both contracts.
     */
    interface View extends IBaseContract.View, IMainContract.FragmentView<TaskItem> {

        void initFilters(FiltersObject filtersObject);

        void setupFiltersBadge(int count);

        void showOverlappingLoader(String message);

        void hideOverlappingLoader();

        void showCenterLoader();

        void hideCenterLoader();

        void showBottomLoader();

        void hideBottomLoader();

        void refreshContent();

        void emptyClick();

        void setTimerForRefresh();

        void showContentRecycler();

        void hideContentRecycler();

        void showFilters();

        void hideFilters();

        void showToolbar();

        void hideToolbar();

        void drawTags(List<RequestTag> tagsFilters);

        void drawAutofillTags(List<RequestTag> autofillTags);

        String getSearchQuery();

        void showAutofillSearch(boolean visibility);

        /**
         * Takes the loading state as a flag, unlike the paired show and hide methods used for the
         * loaders.
         */
        void setIsLoadingData(boolean isLoading);

        void clearFilters();

        void applyFilters();

        void updExcludeTv(Object tagsFilterMode);

        void setSortBy(int sortBy);

        void setSortDirection(int sortDirection);

        void updateItem(TaskItem task);

        void clearTimerSecondsCounter();
    }

    /**
     * Bound to this contract's View type, so the presenter works against every View method
     * declared above.
     */
    interface Presenter extends IBaseContract.Presenter<View> {

        /**
         * loadedItemCount is how many items the list already shows; the pages holding them are
         * reloaded.
         */
        void refreshContent(int loadedItemCount);

        void clearFilters();

        void applyFilters();

        void applySort();
    }
}
