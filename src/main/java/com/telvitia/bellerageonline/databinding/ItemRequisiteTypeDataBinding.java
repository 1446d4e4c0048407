/*
 * Binds the item_requisite_type_data layout: a RelativeLayout root with an avatar ImageView, a
 * LinearLayout divider, and the name_tv and inn_tv text views. inflate passes its root to bind,
 * which finds the four children by id and fails with the first missing one. assignToContainer is
 * not a separate view; it refers to the root itself, so that field and getRoot return the same
 * object.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ItemRequisiteTypeDataBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout assignToContainer;

    @NonNull
    public final ImageView avatarIconIv;

    @NonNull
    public final LinearLayout divider;

    @NonNull
    public final TextView innTv;

    @NonNull
    public final TextView nameTv;

    private ItemRequisiteTypeDataBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout assignToContainer, @NonNull ImageView avatarIconIv,
            @NonNull LinearLayout divider, @NonNull TextView innTv, @NonNull TextView nameTv) {
        this.rootView = rootView;
        this.assignToContainer = assignToContainer;
        this.avatarIconIv = avatarIconIv;
        this.divider = divider;
        this.innTv = innTv;
        this.nameTv = nameTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRequisiteTypeDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRequisiteTypeDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout parameters. Attaching is done below, once, and
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_requisite_type_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRequisiteTypeDataBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // assignToContainer is taken from the root directly because the lookups below only
            // search beneath it. Since this cast runs before any lookup, a root that is not a
            // RelativeLayout throws ClassCastException even when every child exists.
            RelativeLayout assignToContainer = (RelativeLayout) rootView;

            id = R.id.avatar_icon_iv;
            ImageView avatarIconIv = ViewBindings.findChildViewById(rootView, id);
            if (avatarIconIv == null) {
                break missingId;
            }

            id = R.id.divider;
            // divider is a LinearLayout; a view with this id of another type throws
            // ClassCastException at this assignment.
            LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.inn_tv;
            TextView innTv = ViewBindings.findChildViewById(rootView, id);
            if (innTv == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            // assignToContainer and the first argument are the same view, cast twice.
            return new ItemRequisiteTypeDataBinding((RelativeLayout) rootView, assignToContainer,
                    avatarIconIv, divider, innTv, nameTv);
        }
        // Example: if avatar_icon_iv exists but divider does not, id is R.id.divider at the break,
        // so the message names divider and inn_tv and name_tv are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
