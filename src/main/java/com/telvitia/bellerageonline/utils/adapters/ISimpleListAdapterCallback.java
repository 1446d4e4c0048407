/*
 * Lets a caller fill each row view and react to row clicks, given the item's position and the
 * adapter.
 */
package com.telvitia.bellerageonline.utils.adapters;

import android.view.View;

public interface ISimpleListAdapterCallback<T> {
    void onClickListItemView(T item, int position, SimpleListAdapter<T> adapter);

    void initListItemView(View view, T item, int position);
}
