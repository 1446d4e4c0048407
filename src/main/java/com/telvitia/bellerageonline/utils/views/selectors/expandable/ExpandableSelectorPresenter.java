/*
 * Turns a flat list of selectable items into the data behind an expandable selector and its search
 * list. setParams and setItemsList must run before initializeExpandableSelector, because it reads
 * both. It groups items into root items and per-directory lists, then has the view build its tree
 * adapter and its search adapter. filterItems later matches a text query against the same full
 * item list.
 */
package com.telvitia.bellerageonline.utils.views.selectors.expandable;

import com.telvitia.bellerageonline.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandableSelectorPresenter extends BasePresenter<IExpandableSelectorContract.View> implements IExpandableSelectorContract.Presenter {
    ExpandableSelectorParams params;
    List<? extends IExpandableSelectorItem> itemsList;
    List<? extends IExpandableSelectorItem> searchableItemsList;
    // Items without a directory key are placed at the root; the rest are grouped by directoryKey.
    private final ArrayList<IExpandableSelectorItem> rootItems = new ArrayList<>();
    /**
     * Maps each directory key to the items that name it as their directory, kept in input order.
     */
    HashMap<String, ArrayList<IExpandableSelectorItem>> directoriesItems = new HashMap<>();

    /**
     * Only appends: rootItems and directoriesItems are never cleared in this class, so each call
     * adds the given items again.
     */
    private void parseItemsList(List<? extends IExpandableSelectorItem> itemsList){
        for (IExpandableSelectorItem item : itemsList){
            String directoryKey = item.getDirectoryKey();
            if (directoryKey == null)
                rootItems.add(item);
            else
            if (directoriesItems.containsKey(directoryKey)) {
                ArrayList<IExpandableSelectorItem> dirItems = directoriesItems.get(directoryKey);
                if (dirItems != null) {
                    dirItems.add(item);
                }
            }
            else {
                ArrayList<IExpandableSelectorItem> dirItems = new ArrayList<>();
                dirItems.add(item);
                directoriesItems.put(directoryKey, dirItems);
            }
        }
    }

    /**
     * Emits the item list and keeps entries whose isDirectory is false. No scheduler is set, so
     * the work runs on the thread that subscribes.
     */
    private Single<? extends List<? extends IExpandableSelectorItem>> getNonDirectoryItems(){
        return Observable.fromIterable(itemsList)
                .filter((Predicate<IExpandableSelectorItem>) IExpandableSelectorItem -> {
                    return !IExpandableSelectorItem.isDirectory();
                })
                .toList();
    }

    @Override
    public void initializeExpandableSelector() {
        parseItemsList(itemsList);

        if (view != null) {
            view.createExpandableListAdapter();

            // With searchByDirectories the search list gets every item, directories included;
            // otherwise it gets only non-directory items.
            if (params.searchByDirectories)
                view.createSearchListAdapter(itemsList);
            else {
                getNonDirectoryItems()
                        .subscribe(new DisposableSingleObserver<List<? extends IExpandableSelectorItem>>() {

                            @Override
                            public void onSuccess(List<? extends IExpandableSelectorItem> items) {
                                if (view != null) {
                                    view.createSearchListAdapter(items);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
            }
        }
    }

    @Override
    public Single<? extends List<? extends IExpandableSelectorItem>> filterItems(String query) {
        // Lowercasing both sides makes matching case-insensitive. An empty query keeps every item;
        // otherwise an item passes if any of its search strings contains the query. For example,
        // "OFF" becomes "off" and matches an item whose strings are ["Main office", "Desk"]
        // through "main office".
        String lowercasedQuery = query.toLowerCase();
        return Observable.fromIterable(itemsList)
                .filter((Predicate<IExpandableSelectorItem>) u -> {
                    boolean passed = "".equals(lowercasedQuery);

                    for (String item : u.getStringsToSearch())
                        passed |= item.toLowerCase().contains(lowercasedQuery);

                    return passed;
                })
                .toList();
    }

    @Override
    public ExpandableSelectorParams getParams() {
        return params;
    }

    @Override
    public void setParams(ExpandableSelectorParams params) {
        this.params = params;
    }

    @Override
    public List<? extends IExpandableSelectorItem> getItemsList() {
        return itemsList;
    }

    @Override
    public void setItemsList(List<? extends IExpandableSelectorItem> itemsList) {
        this.itemsList = itemsList;
    }

    @Override
    public ArrayList<IExpandableSelectorItem> getRootItems() {
        return rootItems;
    }

    @Override
    public HashMap<String, ArrayList<IExpandableSelectorItem>> getDirectoriesItems() {
        return directoriesItems;
    }
}
