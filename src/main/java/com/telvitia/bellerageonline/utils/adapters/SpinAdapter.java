/*
 * Fills a Spinner from a list, inflating layoutId for the closed view and dropDownLayoutId for the
 * rows, and lets ISpinAdapterCallback fill each view. Both kinds of view get a touch listener
 * bound to the item and position they show at bind time. Because ArrayAdapter holds the items,
 * getItem reads them by position.
 */
package com.telvitia.bellerageonline.utils.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.List;

/**
 * A Spinner adapter with one layout for the closed spinner and one for the drop-down rows; a
 * callback fills both. When a row is touched down (the closed view or a drop-down row) the
 * callback gets onTouchListItemView with that row's item and position; the touch still goes on to
 * the spinner, which opens or selects as usual. A row does not consume the press, so it sees only
 * the down event.
 */
public class SpinAdapter<T> extends ArrayAdapter<T> {

    private final int layoutId;
    private final int dropDownLayoutId;
    private final ISpinAdapterCallback<T> callback;

    public SpinAdapter(Context context, @LayoutRes int layoutId, @LayoutRes int dropDownLayoutId,
                       List<T> items, ISpinAdapterCallback<T> callback) {
        super(context, layoutId, items);
        this.layoutId = layoutId;
        this.dropDownLayoutId = dropDownLayoutId;
        this.callback = callback;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled view is reused as it is. The callback must therefore reset everything it
        // sets, or old content stays.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        T item = getItem(position);
        callback.initListItemView(view, item);
        // Each bind replaces the listener, so a recycled view reports its newest item and
        // position.
        reportTouches(view, item, position);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(dropDownLayoutId, parent, false);
        T item = getItem(position);
        callback.initDropDownListItemView(view, item);
        reportTouches(view, item, position);
        return view;
    }

    /**
     * The lint warning about performClick is silenced; the listener returns false, so the view's
     * own click handling still runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void reportTouches(View view, T item, int position) {
        view.setOnTouchListener((v, event) -> {
            // Reporting only on the down event means one press calls the callback once.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                callback.onTouchListItemView(item, position);
            }
            return false;
        });
    }
}
