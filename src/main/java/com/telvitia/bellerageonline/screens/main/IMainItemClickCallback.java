/*
 * Click callbacks for items of type T: tap, long press, swipe-menu tap, child-within-parent tap.
 */
package com.telvitia.bellerageonline.screens.main;

public interface IMainItemClickCallback<T> {

    void onMainItemClick(T item, int position);

    void onMainItemLongClick(T item, int position);

    void onSwipeMenuItemClick(T item, int position);

    void onChildItemClick(T parent, Object item);

}
