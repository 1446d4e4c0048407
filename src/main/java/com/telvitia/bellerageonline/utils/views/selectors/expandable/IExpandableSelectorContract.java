/*
 * Pairs the selector view with its presenter. The presenter builds the root and directory
 * groupings and asks the view to create its two adapters, a tree and a search list. filterItems
 * returns a Single that does nothing until the caller subscribes.
 */
package com.telvitia.bellerageonline.utils.views.selectors.expandable;

import com.telvitia.bellerageonline.IBaseContract;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface IExpandableSelectorContract {
    interface View extends IBaseContract.View {
        void createSearchListAdapter(List<? extends IExpandableSelectorItem> itemsList);
        void createExpandableListAdapter();
    }

    interface Presenter{
        void initializeExpandableSelector();
        Single<? extends List<? extends IExpandableSelectorItem>> filterItems(String query);

        ExpandableSelectorParams getParams();
        void setParams(ExpandableSelectorParams params);
        List<? extends IExpandableSelectorItem> getItemsList();
        void setItemsList(List<? extends IExpandableSelectorItem> itemsList);
        /**
         * Empty until initializeExpandableSelector has run.
         */
        ArrayList<IExpandableSelectorItem> getRootItems();
        HashMap<String, ArrayList<IExpandableSelectorItem>> getDirectoriesItems();
    }
}
