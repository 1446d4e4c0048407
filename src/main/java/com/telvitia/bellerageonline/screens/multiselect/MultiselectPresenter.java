/*
 * Holds the full item list for the screen and derives filtered lists from it. initMultiselectItems
 * fills the list once, with invited items first and flagged as invited. The adapter and activity
 * read that same list through getItems. filterItems matches a lowercased query against names and
 * roles. changeState flips one item's selection in place and asks the view to redraw.
 */
package com.telvitia.bellerageonline.screens.multiselect;

import com.telvitia.bellerageonline.BasePresenter;
import com.telvitia.bellerageonline.data.api.models.utils.common.MultiselectItem;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

public class MultiselectPresenter extends BasePresenter<IMultiselectContract.View> implements IMultiselectContract.Presenter {

    // store only references
    private final List<MultiselectItem> items = new ArrayList<>();

    @Override
    public Single<List<MultiselectItem>> filterItems(String newSearchString) {
        // A null query throws NullPointerException. The query is lowercased once and reused for
        // each item.
        String paramsLowerCase = newSearchString.toLowerCase();
        // role is matched only when the item has one
        return Observable
                .fromIterable(items)
                .filter(s -> {
                    // An empty query keeps every item. Otherwise the lowercased name must contain
                    // the query; for example, "Anna" passes for "an".
                    boolean hasName = "".equals(paramsLowerCase) || s.getName().toLowerCase().contains(paramsLowerCase);
                    // An item with a non-null role also passes when its role contains the query.
                    return s.getRole() != null ? (hasName || s.getRole().toLowerCase().contains(paramsLowerCase)) : hasName;
                })
                .toList();

    }

    @Override
    public void changeState(List<MultiselectItem> data, MultiselectItem item, int currentMode) {
        // No scheduler is set, so this runs synchronously on the caller's thread and the flag is
        // flipped before the method returns. It walks a copy of data. Each element that matches
        // the clicked item by name or by guid flips the clicked item's flag once.
        Observable
                .fromIterable(new ArrayList<>(data))
                .map(el-> {
                    switch (currentMode) {
                        case MultiselelectActivity.MODE_MULTISELECT_FILTER:
                            if (el.getName().equals(item.getName())) {
                                item.setSelected(!item.isSelected());
                                return item;
                            }
                            break;
                        case MultiselelectActivity.MODE_PARTICIPANTS:
                            if (el.getGuid().equals(item.getGuid())) {
                                item.setSelected(!item.isSelected());
                                return item;
                            }
                            break;
                    }
                    return el;
                })
                .toList()
                .subscribe(new DisposableSingleObserver<List<MultiselectItem>>() {
                    @Override
                    public void onSuccess(List<MultiselectItem> list) {
                        // Redraws from the presenter's list, which already holds the flipped flag
                        // because the item object was changed in place.
                        if (view != null) view.updateAdapter(items);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void initMultiselectItems(List<MultiselectItem> items, List<MultiselectItem> invitedPersons) {
        // The invited list may be null. Its items are flagged before they are added, so the
        // adapter draws them checked and disabled.
        if (invitedPersons != null) {
            for(MultiselectItem item : invitedPersons) {
                item.setInvited(true);
            }
            this.items.addAll(invitedPersons);
        }
                // addAll throws NullPointerException if items is null.
                this.items.addAll(items);

    }

    @Override
    public List<MultiselectItem> getItems() {
        return items;
    }
}
