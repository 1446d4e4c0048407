/*
 * Pull-to-refresh listener that is also Parcelable, so it can travel in a fragment's arguments
 * Bundle.
 */
package com.telvitia.bellerageonline.utils.views.recycler;

import android.os.Parcelable;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public interface SwipeListener extends SwipeRefreshLayout.OnRefreshListener, Parcelable {
}
