/*
 * Binds the item_rt_attached_file layout: a LinearLayout root with a format icon, a
 * mark-for-deletion ImageButton and a text view. inflate creates the tree and passes the root to
 * bind, which requires all three children and stops at the first one missing. The binding only
 * stores the views; no listener is set here.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ItemRtAttachedFileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView formatIv;

    @NonNull
    public final ImageButton markForDeletionIb;

    @NonNull
    public final TextView text;

    private ItemRtAttachedFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView formatIv,
            @NonNull ImageButton markForDeletionIb, @NonNull TextView text) {
        this.rootView = rootView;
        this.formatIv = formatIv;
        this.markForDeletionIb = markForDeletionIb;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRtAttachedFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRtAttachedFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent provides layout parameters only. The addView below is the sole attach and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_rt_attached_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRtAttachedFileBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.format_iv;
            ImageView formatIv = ViewBindings.findChildViewById(rootView, id);
            if (formatIv == null) {
                break missingId;
            }

            id = R.id.mark_for_deletion_ib;
            // The view must be an ImageButton or a subclass; a plain ImageView with this id throws
            // ClassCastException at this assignment.
            ImageButton markForDeletionIb = ViewBindings.findChildViewById(rootView, id);
            if (markForDeletionIb == null) {
                break missingId;
            }

            // The id is the plain name text, but only views under this root are searched, so a
            // matching id elsewhere in the window is not picked up.
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The root cast runs only after all three lookups, so a missing child is reported
            // before a wrong root type.
            return new ItemRtAttachedFileBinding((LinearLayout) rootView, formatIv,
                    markForDeletionIb, text);
        }
        // Example: with format_iv present and mark_for_deletion_ib missing, id holds
        // R.id.mark_for_deletion_ib, so that name is reported and text is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
