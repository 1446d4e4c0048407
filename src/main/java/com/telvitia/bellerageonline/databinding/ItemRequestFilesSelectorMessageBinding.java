/*
 * Binds the item_request_files_selector_message layout: a LinearLayout root with a RecyclerView
 * for attachments, author and message texts, and a CustomAvatarImageView. inflate creates the view
 * tree and passes its root to bind. bind requires all four children and reports the first missing
 * one by resource name. The binding only holds references and sets no adapter or content on these
 * views.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.custom_aiv.CustomAvatarImageView;

public final class ItemRequestFilesSelectorMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rfsAttachmentsRecycler;

    @NonNull
    public final TextView rfsAuthorTv;

    @NonNull
    public final CustomAvatarImageView rfsAvatar;

    @NonNull
    public final TextView rfsMessageTv;

    private ItemRequestFilesSelectorMessageBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rfsAttachmentsRecycler, @NonNull TextView rfsAuthorTv,
            @NonNull CustomAvatarImageView rfsAvatar, @NonNull TextView rfsMessageTv) {
        this.rootView = rootView;
        this.rfsAttachmentsRecycler = rfsAttachmentsRecycler;
        this.rfsAuthorTv = rfsAuthorTv;
        this.rfsAvatar = rfsAvatar;
        this.rfsMessageTv = rfsMessageTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRequestFilesSelectorMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRequestFilesSelectorMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent contributes layout parameters only. Attachment happens once in the next step and
        // needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_request_files_selector_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRequestFilesSelectorMessageBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.rfs_attachments_recycler;
            // The RecyclerView is looked up first, so a layout missing it fails here before any
            // other child is checked.
            RecyclerView rfsAttachmentsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (rfsAttachmentsRecycler == null) {
                break missingId;
            }

            id = R.id.rfs_author_tv;
            TextView rfsAuthorTv = ViewBindings.findChildViewById(rootView, id);
            if (rfsAuthorTv == null) {
                break missingId;
            }

            id = R.id.rfs_avatar;
            // The lookup's result type comes from the variable it is assigned to. A view with this
            // id that is not a CustomAvatarImageView therefore throws ClassCastException rather
            // than being reported as missing.
            CustomAvatarImageView rfsAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rfsAvatar == null) {
                break missingId;
            }

            id = R.id.rfs_message_tv;
            TextView rfsMessageTv = ViewBindings.findChildViewById(rootView, id);
            if (rfsMessageTv == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only now, after every child was found.
            return new ItemRequestFilesSelectorMessageBinding((LinearLayout) rootView,
                    rfsAttachmentsRecycler, rfsAuthorTv, rfsAvatar, rfsMessageTv);
        }
        // id is the last id tried, which is the missing one, given as its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
