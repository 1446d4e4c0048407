/*
 * Compares an old and a new list of multiselect items for RecyclerView's DiffUtil, so that a
 * filtered list can reach the adapter as item moves, inserts, removals and changes instead of a
 * full refresh. The mode decides how each item is cast and matched: filter options by name,
 * persons by guid. Both search strings are part of the content check, so a row whose highlighting
 * depends on the query is rebound when the query changes.
 */
package com.telvitia.bellerageonline.screens.multiselect;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.telvitia.bellerageonline.data.api.models.newrequest.InvitedPerson;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterFieldOption;
import com.telvitia.bellerageonline.data.api.models.utils.common.MultiselectItem;

import java.util.List;

// DiffUtil needs for optimize handling data in adapter
public class MultiselectDiffUtilCallback extends DiffUtil.Callback {

    @NonNull
    private final List<MultiselectItem> oldList;

    @NonNull
    private final List<MultiselectItem> newList;

    final private String oldSearch;

    final private String newSearch;

    /**
     * Must be MODE_MULTISELECT_FILTER or MODE_PARTICIPANTS. Any other value makes both checks
     * return false, so every row is treated as removed and re-added.
     */
    final private int mode;

    /**
     *
     * @param oldList list that already in recyclerview
     * @param newList list need to show
     * @param mode activity mode
     * @param oldSearch search string that already used to filter oldlist
     * @param newSearch search string that use to get new filtered list
     */
    MultiselectDiffUtilCallback(@NonNull List<MultiselectItem> oldList, @NonNull List<MultiselectItem> newList,
                                int mode, String oldSearch, String newSearch) {
        this.oldList = oldList;
        this.newList = newList;
        this.oldSearch = oldSearch;
        this.newSearch = newSearch;
        this.mode = mode;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // this method checks if two items are the same
        switch (mode) {
            case MultiselelectActivity.MODE_MULTISELECT_FILTER:
                // In this mode every element of both lists must be a FilterFieldOption, or the
                // cast throws ClassCastException while the diff is calculated.
                FilterFieldOption oldOption = (FilterFieldOption) oldList.get(oldItemPosition);
                FilterFieldOption newOption = (FilterFieldOption) newList.get(newItemPosition);
                // Identity is the option name, the same key the adapter hashes for its stable ids.
                return oldOption.getName().equals(newOption.getName());
            case MultiselelectActivity.MODE_PARTICIPANTS:
                InvitedPerson oldPerson = (InvitedPerson) oldList.get(oldItemPosition);
                InvitedPerson newPerson = (InvitedPerson) newList.get(newItemPosition);
                // Identity is the guid, which matches the key behind the adapter's stable ids in
                // participants mode.
                return oldPerson.getGuid().equals(newPerson.getGuid());
        }

        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        switch (mode) {
            case MultiselelectActivity.MODE_MULTISELECT_FILTER:
                FilterFieldOption oldOption = (FilterFieldOption) oldList.get(oldItemPosition);
                FilterFieldOption newOption = (FilterFieldOption) newList.get(newItemPosition);
                // Contents match only if equals holds, the selected flag is unchanged and the new
                // search is non-null and equal to the old one. For example, old "an" and new "ann"
                // give false, so the row is rebound and its highlighted name is redrawn.
                return oldOption.equals(newOption) && oldOption.isSelected() == newOption.isSelected()
                        && newSearch != null && newSearch.equals(oldSearch);
            case MultiselelectActivity.MODE_PARTICIPANTS:
                InvitedPerson oldPerson = (InvitedPerson) oldList.get(oldItemPosition);
                InvitedPerson newPerson = (InvitedPerson) newList.get(newItemPosition);
                return oldPerson.equals(newPerson) && oldPerson.isSelected() == newPerson.isSelected()
                        && newSearch != null && newSearch.equals(oldSearch);
        }

        return false;
    }
}
