/*
 * Minimal adapter contract that exposes only the current number of items.
 */
package com.telvitia.bellerageonline.utils.views.recycler;

public interface IRecyclerAdapter {
    int getItemCount();
}
