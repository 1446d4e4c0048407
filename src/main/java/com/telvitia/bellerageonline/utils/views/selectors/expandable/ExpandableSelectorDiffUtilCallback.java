/*
 * Lets DiffUtil compare two lists of selector items. Items with equal keys are the same item, and
 * they count as unchanged only when the search text has not changed either.
 */
package com.telvitia.bellerageonline.utils.views.selectors.expandable;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class ExpandableSelectorDiffUtilCallback extends DiffUtil.Callback {

    private final List<? extends IExpandableSelectorItem> oldList;
    private final List<? extends IExpandableSelectorItem> newList;

    private final String oldSearch;
    private final String newSearch;

    public ExpandableSelectorDiffUtilCallback(
            List<? extends IExpandableSelectorItem> oldList,
            List<? extends IExpandableSelectorItem> newList,
            String oldSearch, String newSearch) {
        this.oldList = oldList;
        this.newList = newList;
        this.oldSearch = oldSearch;
        this.newSearch = newSearch;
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
        IExpandableSelectorItem oldItem = oldList.get(oldItemPosition);
        IExpandableSelectorItem newItem = newList.get(newItemPosition);

        // getKey must not return null for old items, since equals is called on it.
        return oldItem.getKey().equals(newItem.getKey());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        IExpandableSelectorItem oldItem = oldList.get(oldItemPosition);
        IExpandableSelectorItem newItem = newList.get(newItemPosition);

        // True only when the keys match, newSearch is non-null and both search strings are equal.
        // Example: old search null and new search "ab" give false for every matching pair, so each
        // is reported changed and rebound.
        return oldItem.getKey().equals(newItem.getKey())
                && (newSearch != null)
                && newSearch.equals(oldSearch);
    }
}
