/*
 * Base row holder for the selector lists that keeps the context and the selection callback for
 * subclasses to use.
 */
package com.telvitia.bellerageonline.utils.views.selectors.expandable;

import android.content.Context;
import android.view.View;

import tellh.com.recyclertreeview_lib.TreeViewBinder;

public abstract class ExpandableSelectorViewHolder extends TreeViewBinder.ViewHolder {
    protected Context context;
    protected IExpandableSelectorItemCallback callback;

    public ExpandableSelectorViewHolder(Context context, View rootView, IExpandableSelectorItemCallback callback) {
        super(rootView);

        this.context = context;
        this.callback = callback;
    }

    /**
     * SearchListAdapter passes its selectableGroups flag as isTreeView.
     */
    public abstract void bind(IExpandableSelectorItem expandableSelectorItem, String searchQuery, boolean isTreeView);
}
