/*
 * Hooks for a spinner-style adapter that fill the shown view and the drop-down rows and react to
 * row touches.
 */
package com.telvitia.bellerageonline.utils.adapters;

import android.view.View;

public interface ISpinAdapterCallback<T> {
    public void initListItemView(View view, T item);

    public void initDropDownListItemView(View view, T item);

    public void onTouchListItemView(T item, int listItemPosition);
}
