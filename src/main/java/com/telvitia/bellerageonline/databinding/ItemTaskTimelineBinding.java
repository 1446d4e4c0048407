/*
 * Binds the six named children of item_task_timeline, whose root is a LinearLayout. The inflate
 * overloads build the tree detached and can add it to a parent, then bind finds each child by ID
 * in a fixed order. The first missing ID is reported by name in a NullPointerException, so a
 * returned binding never holds null.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.custom_aiv.CustomAvatarImageView;
import com.github.vipulasri.timelineview.TimelineView;

public final class ItemTaskTimelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView additionalTv;

  @NonNull
  public final TextView assignToNameTv;

  @NonNull
  public final CustomAvatarImageView avatarAiv;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final TextView duedateTv;

  @NonNull
  public final TimelineView timeline;

  private ItemTaskTimelineBinding(@NonNull LinearLayout rootView, @NonNull TextView additionalTv,
      @NonNull TextView assignToNameTv, @NonNull CustomAvatarImageView avatarAiv,
      @NonNull TextView commentTv, @NonNull TextView duedateTv, @NonNull TimelineView timeline) {
    this.rootView = rootView;
    this.additionalTv = additionalTv;
    this.assignToNameTv = assignToNameTv;
    this.avatarAiv = avatarAiv;
    this.commentTv = commentTv;
    this.duedateTv = duedateTv;
    this.timeline = timeline;
  }

  /**
   * Returns the root as a LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a parent only supplies LayoutParams; a non-null parent is needed
    // when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_task_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; the cast happens only after all six lookups succeed, so a
   * missing child is reported before a wrong root type.
   */
  @NonNull
  public static ItemTaskTimelineBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the ID being looked up, so a break leaves it naming the missing view; for example,
    // a missing duedate_tv stops the search before timeline is looked up.
    missingId: {
      id = R.id.additional_tv;
      TextView additionalTv = ViewBindings.findChildViewById(rootView, id);
      if (additionalTv == null) {
        break missingId;
      }

      id = R.id.assign_to_name_tv;
      TextView assignToNameTv = ViewBindings.findChildViewById(rootView, id);
      if (assignToNameTv == null) {
        break missingId;
      }

      id = R.id.avatar_aiv;
      CustomAvatarImageView avatarAiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarAiv == null) {
        break missingId;
      }

      id = R.id.comment_tv;
      TextView commentTv = ViewBindings.findChildViewById(rootView, id);
      if (commentTv == null) {
        break missingId;
      }

      id = R.id.duedate_tv;
      TextView duedateTv = ViewBindings.findChildViewById(rootView, id);
      if (duedateTv == null) {
        break missingId;
      }

      id = R.id.timeline;
      TimelineView timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      return new ItemTaskTimelineBinding((LinearLayout) rootView, additionalTv, assignToNameTv,
          avatarAiv, commentTv, duedateTv, timeline);
    }
    // getResourceName gives the package:type/entry name, so the message ends in, for example,
    // id/duedate_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
