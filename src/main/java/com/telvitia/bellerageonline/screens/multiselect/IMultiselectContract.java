package com.telvitia.bellerageonline.screens.multiselect;

import com.telvitia.bellerageonline.IBaseContract;
import com.telvitia.bellerageonline.data.api.models.utils.common.MultiselectItem;

import io.reactivex.Single;

import java.util.List;

/**
 * Couples the multiselect screen, its presenter and the per-row click callback. The screen runs in
 * participant mode or filter-option mode.
 */
public interface IMultiselectContract {

    interface View extends IBaseContract.View{
        /**
         * Update list of items after listItemView view was clicked
         * @param items - new list of items
         */
        void updateAdapter(List<MultiselectItem> items);

        /**
         * Uses only for close and return data to activity which was started multiselect screen
         */
        void returnSelectedPersons();
    }

    interface Presenter {
        /**
         * This method used when we need filter items and compare old data with new for optimize processor time
         * @param search string for find in data
         * @return data that satisfies the condition
         */
        Single<List<MultiselectItem>> filterItems(String search);

        /**
         * This method uses only one time in onCreate() method for fill presenter by new items
         * @param items - items that available for member for this request (contacts, members, filterfield options)
         * @param inviteds - items that already invited (use only for participants mode)
         */
        void initMultiselectItems(List<MultiselectItem> items, List<MultiselectItem> inviteds);
        /**
         * Returns the presenter's own backing list rather than a copy, so the adapter and the
         * activity read and mutate the same item objects.
         */
        List<MultiselectItem> getItems();
        /**
         * Toggles the selection of the entry in data that matches item. Matching is by name in
         * filter mode and by guid in participant mode. The view is then told to refresh.
         */
        void changeState(List<MultiselectItem> data, MultiselectItem item, int currentMode);
    }

    /**
     * Passing no callback to the adapter leaves rows unclickable. The activity uses this for
     * read-only lists.
     */
    interface Callback{
        /**
         * Use for handling click on one item
         * @param item - clicked item
         */
        void onClickListItemView(MultiselectItem item);
    }
}
