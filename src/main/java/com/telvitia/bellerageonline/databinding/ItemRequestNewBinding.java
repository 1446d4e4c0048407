/*
 * Binds the item_request_new layout, whose LinearLayoutCompat root holds fifteen required views.
 * They are author, subject and additional texts, an avatar, five ImageViews, two FrameLayouts, two
 * ConstraintLayouts, a messages RecyclerView and a ChipGroup of tags. inflate builds the tree and
 * hands the root to bind, which finds each view by id in a fixed sequence and gives up at the
 * first missing one. Only when all fifteen are present does the private constructor run, storing
 * the root and every child in final fields. The binding assigns no content or listeners; callers
 * fill the views through these fields.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.custom_aiv.CustomAvatarImageView;
import com.google.android.material.chip.ChipGroup;

public final class ItemRequestNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView additionalTv;

    @NonNull
    public final TextView authorTv;

    @NonNull
    public final CustomAvatarImageView avatarCiv;

    @NonNull
    public final FrameLayout border;

    @NonNull
    public final FrameLayout bottomDivider;

    @NonNull
    public final ImageView bpIcon;

    @NonNull
    public final ConstraintLayout constraint1;

    @NonNull
    public final ConstraintLayout contentWrapper;

    @NonNull
    public final RecyclerView messagesRecycler;

    @NonNull
    public final ImageView onSideIv;

    @NonNull
    public final TextView subjectTv;

    @NonNull
    public final ChipGroup tagsView;

    @NonNull
    public final ImageView taskIv;

    @NonNull
    public final ImageView typeIv;

    @NonNull
    public final ImageView urgentIv;

    /**
     * Every argument is a view already found by bind. The constructor performs no checks of its
     * own, and since it is private, bind is the only way to create an instance.
     */
    private ItemRequestNewBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull TextView additionalTv, @NonNull TextView authorTv,
            @NonNull CustomAvatarImageView avatarCiv, @NonNull FrameLayout border,
            @NonNull FrameLayout bottomDivider, @NonNull ImageView bpIcon,
            @NonNull ConstraintLayout constraint1, @NonNull ConstraintLayout contentWrapper,
            @NonNull RecyclerView messagesRecycler, @NonNull ImageView onSideIv,
            @NonNull TextView subjectTv, @NonNull ChipGroup tagsView, @NonNull ImageView taskIv,
            @NonNull ImageView typeIv, @NonNull ImageView urgentIv) {
        this.rootView = rootView;
        this.additionalTv = additionalTv;
        this.authorTv = authorTv;
        this.avatarCiv = avatarCiv;
        this.border = border;
        this.bottomDivider = bottomDivider;
        this.bpIcon = bpIcon;
        this.constraint1 = constraint1;
        this.contentWrapper = contentWrapper;
        this.messagesRecycler = messagesRecycler;
        this.onSideIv = onSideIv;
        this.subjectTv = subjectTv;
        this.tagsView = tagsView;
        this.taskIv = taskIv;
        this.typeIv = typeIv;
        this.urgentIv = urgentIv;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRequestNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRequestNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only to build the root's layout parameters. The addView below
        // does the attaching, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_request_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRequestNewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // id is reassigned before each of the fifteen lookups. Whatever it holds when the
            // block is left by a break is the view reported as missing.
            id = R.id.additional_tv;
            TextView additionalTv = ViewBindings.findChildViewById(rootView, id);
            if (additionalTv == null) {
                break missingId;
            }

            id = R.id.author_tv;
            TextView authorTv = ViewBindings.findChildViewById(rootView, id);
            if (authorTv == null) {
                break missingId;
            }

            id = R.id.avatar_civ;
            CustomAvatarImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
            if (avatarCiv == null) {
                break missingId;
            }

            id = R.id.border;
            FrameLayout border = ViewBindings.findChildViewById(rootView, id);
            if (border == null) {
                break missingId;
            }

            // This id is bottomDivider exactly, unlike the underscored ids around it, so the
            // layout must declare that same name for the lookup to succeed.
            id = R.id.bottomDivider;
            FrameLayout bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.bp_icon;
            ImageView bpIcon = ViewBindings.findChildViewById(rootView, id);
            if (bpIcon == null) {
                break missingId;
            }

            // constraint1 and content_wrapper must both be ConstraintLayouts. A view with either
            // id but another type fails with ClassCastException at the assignment, not with a
            // missing-view error.
            id = R.id.constraint1;
            ConstraintLayout constraint1 = ViewBindings.findChildViewById(rootView, id);
            if (constraint1 == null) {
                break missingId;
            }

            id = R.id.content_wrapper;
            ConstraintLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
            if (contentWrapper == null) {
                break missingId;
            }

            id = R.id.messages_recycler;
            RecyclerView messagesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (messagesRecycler == null) {
                break missingId;
            }

            id = R.id.on_side_iv;
            ImageView onSideIv = ViewBindings.findChildViewById(rootView, id);
            if (onSideIv == null) {
                break missingId;
            }

            id = R.id.subject_tv;
            TextView subjectTv = ViewBindings.findChildViewById(rootView, id);
            if (subjectTv == null) {
                break missingId;
            }

            id = R.id.tags_view;
            // ChipGroup is the Material components class; the layout must declare it or a subclass
            // under this id for the assignment to succeed.
            ChipGroup tagsView = ViewBindings.findChildViewById(rootView, id);
            if (tagsView == null) {
                break missingId;
            }

            id = R.id.task_iv;
            ImageView taskIv = ViewBindings.findChildViewById(rootView, id);
            if (taskIv == null) {
                break missingId;
            }

            id = R.id.type_iv;
            ImageView typeIv = ViewBindings.findChildViewById(rootView, id);
            if (typeIv == null) {
                break missingId;
            }

            id = R.id.urgent_iv;
            ImageView urgentIv = ViewBindings.findChildViewById(rootView, id);
            if (urgentIv == null) {
                break missingId;
            }

            // The root is cast to LinearLayoutCompat only after all lookups succeed, so a missing
            // child is reported ahead of a wrong root type.
            return new ItemRequestNewBinding((LinearLayoutCompat) rootView, additionalTv, authorTv,
                    avatarCiv, border, bottomDivider, bpIcon, constraint1, contentWrapper,
                    messagesRecycler, onSideIv, subjectTv, tagsView, taskIv, typeIv, urgentIv);
        }
        // Example: if the layout lacks only tags_view, the block breaks with id equal to
        // R.id.tags_view and the message ends with its package:id/tags_view name. task_iv, type_iv
        // and urgent_iv are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
