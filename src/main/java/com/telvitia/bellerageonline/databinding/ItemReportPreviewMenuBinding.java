/*
 * Binds the item_report_preview_menu layout, a RelativeLayout root holding an icon ImageView and a
 * text TextView. Inflation funnels into bind, which looks both children up by id before building
 * the binding, so an instance exists only when both views were found.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ItemReportPreviewMenuBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView menuItemIcIv;

    @NonNull
    public final TextView menuItemTextTv;

    private ItemReportPreviewMenuBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView menuItemIcIv, @NonNull TextView menuItemTextTv) {
        this.rootView = rootView;
        this.menuItemIcIv = menuItemIcIv;
        this.menuItemTextTv = menuItemTextTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReportPreviewMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReportPreviewMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout parameters, and attaching is done once below.
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_report_preview_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReportPreviewMenuBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // The icon is checked first, so if both views are missing the exception names
            // menu_item_ic_iv.
            id = R.id.menu_item_ic_iv;
            ImageView menuItemIcIv = ViewBindings.findChildViewById(rootView, id);
            if (menuItemIcIv == null) {
                break missingId;
            }

            id = R.id.menu_item_text_tv;
            TextView menuItemTextTv = ViewBindings.findChildViewById(rootView, id);
            if (menuItemTextTv == null) {
                break missingId;
            }

            // The root is cast only after both lookups pass; a root that is not a RelativeLayout
            // throws ClassCastException here.
            return new ItemReportPreviewMenuBinding((RelativeLayout) rootView, menuItemIcIv,
                    menuItemTextTv);
        }
        // id still holds whichever id failed, resolved to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
