/*
 * Receives the new item position whenever it changes.
 */
package com.telvitia.bellerageonline.utils.views.recycler;

public interface IFirstVisibleItemPositionListener {
    void onPositionChanged(int position);
}
