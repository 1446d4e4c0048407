/*
 * Inflates the task_card_item layout and binds its LinearLayout root to an avatar view, a deadline
 * TextView, a name TextView and a step-name TextView. Inflation can stay detached or add the root
 * to a parent afterwards. bind must find all four children, checked in field order, before the
 * binding is constructed.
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

public final class TaskCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomAvatarImageView avatarCiv;

  @NonNull
  public final TextView deadlineTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView stepNameTv;

  private TaskCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomAvatarImageView avatarCiv, @NonNull TextView deadlineTv,
      @NonNull TextView nameTv, @NonNull TextView stepNameTv) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.deadlineTv = deadlineTv;
    this.nameTv = nameTv;
    this.stepNameTv = stepNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the card is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout params, because attaching to it is never left to
    // the inflater.
    View root = inflater.inflate(R.layout.task_card_item, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskCardItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups go avatar_civ, deadline_tv, name_tv, step_name_tv, and the first miss ends the
    // block. If only name_tv and step_name_tv are missing, the message names name_tv.
    missingId: {
      id = R.id.avatar_civ;
      // The found view is typed as CustomAvatarImageView, so a view with this id of another type
      // would fail on assignment with a ClassCastException.
      CustomAvatarImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.deadline_tv;
      TextView deadlineTv = ViewBindings.findChildViewById(rootView, id);
      if (deadlineTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.step_name_tv;
      TextView stepNameTv = ViewBindings.findChildViewById(rootView, id);
      if (stepNameTv == null) {
        break missingId;
      }

      // Reaching this line means all four lookups returned non-null. The root cast requires the
      // layout root to be a LinearLayout.
      return new TaskCardItemBinding((LinearLayout) rootView, avatarCiv, deadlineTv, nameTv,
          stepNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
