/*
 * Binds the item_request_files_selector_attachment layout: a LinearLayout root holding a check
 * box, a FrameLayout container, a clickable LinearLayout, an icon and a name text. inflate creates
 * the tree, and bind collects the five children by id in a fixed order, stopping at the first one
 * missing. The constructor then stores them all, so callers get either a complete set of views or
 * an exception.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ItemRequestFilesSelectorAttachmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatCheckBox cb;

    @NonNull
    public final FrameLayout cbContainer;

    @NonNull
    public final LinearLayout clickableLl;

    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final TextView nameTv;

    private ItemRequestFilesSelectorAttachmentBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatCheckBox cb, @NonNull FrameLayout cbContainer,
            @NonNull LinearLayout clickableLl, @NonNull ImageView iconIv,
            @NonNull TextView nameTv) {
        this.rootView = rootView;
        this.cb = cb;
        this.cbContainer = cbContainer;
        this.clickableLl = clickableLl;
        this.iconIv = iconIv;
        this.nameTv = nameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRequestFilesSelectorAttachmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRequestFilesSelectorAttachmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only gives the root its layout parameters. Attaching is done separately below and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_request_files_selector_attachment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRequestFilesSelectorAttachmentBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookups search the whole tree below the root, not only its direct children, so how
            // these views are nested in the layout does not change which ones are found.
            id = R.id.cb;
            AppCompatCheckBox cb = ViewBindings.findChildViewById(rootView, id);
            if (cb == null) {
                break missingId;
            }

            id = R.id.cb_container;
            FrameLayout cbContainer = ViewBindings.findChildViewById(rootView, id);
            if (cbContainer == null) {
                break missingId;
            }

            id = R.id.clickable_ll;
            // clickable_ll is a LinearLayout distinct from the root, since the root itself is
            // never a match for any of these lookups.
            LinearLayout clickableLl = ViewBindings.findChildViewById(rootView, id);
            if (clickableLl == null) {
                break missingId;
            }

            id = R.id.icon_iv;
            ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
            if (iconIv == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            // Reaching this line means all five lookups returned non-null, which is what lets
            // every field be declared NonNull.
            return new ItemRequestFilesSelectorAttachmentBinding((LinearLayout) rootView, cb,
                    cbContainer, clickableLl, iconIv, nameTv);
        }
        // Example: a layout with cb, cb_container and clickable_ll but no icon_iv leaves id at
        // R.id.icon_iv, so the message names icon_iv and name_tv is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
