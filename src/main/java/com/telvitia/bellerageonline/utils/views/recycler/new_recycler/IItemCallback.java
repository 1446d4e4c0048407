/*
 * Reports an action on an item with a detail string and an untyped extra argument.
 */
package com.telvitia.bellerageonline.utils.views.recycler.new_recycler;

public interface IItemCallback<M> {
    void onItemAction(M item, String detail, Object params);
}
