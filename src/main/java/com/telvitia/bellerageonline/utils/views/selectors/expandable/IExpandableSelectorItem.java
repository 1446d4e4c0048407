package com.telvitia.bellerageonline.utils.views.selectors.expandable;

import android.os.Parcelable;

import java.util.ArrayList;

import tellh.com.recyclertreeview_lib.LayoutItemType;

// Declare fields and methods, that needs to generate any tree structure.
// RecyclerTreeView is used as base lib for the purpose.

public interface IExpandableSelectorItem extends LayoutItemType, Parcelable {
    /**
     * A null directory key places the item at the tree root.
     */
    String getKey();
    String getDirectoryKey();
    boolean isDirectory();
    /**
     * Lowercased and substring-matched by filterItems; an item with an empty list matches only an
     * empty query.
     */
    ArrayList<String> getStringsToSearch();
}
