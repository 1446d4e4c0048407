/*
 * A marker with no methods, implemented by PagedRecyclerAdapter and SimpleRecyclerAdapter.
 */
package com.telvitia.bellerageonline.utils.views.recycler.new_recycler.adapters;

public interface IRecyclerAdapter {
}
