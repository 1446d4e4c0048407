/*
 * Item click callbacks for a list: taps, context-menu titles, a custom view, child objects and
 * swipe-menu directions, plus the inherited chip callbacks.
 */
package com.telvitia.bellerageonline.utils.views.recycler;

import com.telvitia.bellerageonline.utils.views.fields.chipField.IChipItemClickListener;

public interface IRecyclerItemClickListener<M> extends IChipItemClickListener {
    void onItemClick(M item);
    void onContextMenuItemClick(M item, String title);
    void onCustomViewClick();
    void onChildClick(M item, Object child);
    void onSwipeMenuClick(M item, int direction);
}
