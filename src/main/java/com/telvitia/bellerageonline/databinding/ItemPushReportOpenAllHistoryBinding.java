/*
 * Holds the root FrameLayout of the item_push_report_open_all_history layout and exposes no child
 * views. The one-argument inflate calls the three-argument one with no parent. That overload
 * inflates, optionally attaches and passes the root to bind, so every path to an instance goes
 * through bind's null check and cast.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvitia.bellerageonline.R;

public final class ItemPushReportOpenAllHistoryBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ItemPushReportOpenAllHistoryBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPushReportOpenAllHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPushReportOpenAllHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so the root gets layout parameters from it.
        // Attaching is left to the next step so that it happens just once.
        View root = inflater.inflate(R.layout.item_push_report_open_all_history, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPushReportOpenAllHistoryBinding bind(@NonNull View rootView) {
        // This is the only check bind makes, since the layout has no required children to look up.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a FrameLayout fails here with a ClassCastException.
        return new ItemPushReportOpenAllHistoryBinding((FrameLayout) rootView);
    }
}
