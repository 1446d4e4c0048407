/*
 * Binds the chat_menu_status_card layout, a LinearLayout root with two labels, a rating bar and a
 * switch. Either inflate overload hands the built tree to bind, which looks up the four children
 * by id and throws naming the first one not found, so callers get either a complete binding or an
 * exception.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ChatMenuStatusCardBinding implements ViewBinding {
  /**
   * Held privately and exposed as a LinearLayout through getRoot, which narrows the ViewBinding
   * return type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView completedTv;

  @NonNull
  public final TextView inProgressTv;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final SwitchCompat statusSwitch;

  private ChatMenuStatusCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView completedTv, @NonNull TextView inProgressTv,
      @NonNull RatingBar ratingBar, @NonNull SwitchCompat statusSwitch) {
    this.rootView = rootView;
    this.completedTv = completedTv;
    this.inProgressTv = inProgressTv;
    this.ratingBar = ratingBar;
    this.statusSwitch = statusSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMenuStatusCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMenuStatusCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params during inflation; the view joins
    // the parent solely through the addView call, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.chat_menu_status_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMenuStatusCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is written before each lookup, so after an early break it identifies the missing view;
    // with completed_tv present and in_progress_tv absent, the error names in_progress_tv and the
    // later lookups never run.
    missingId: {
      id = R.id.completed_tv;
      TextView completedTv = ViewBindings.findChildViewById(rootView, id);
      if (completedTv == null) {
        break missingId;
      }

      id = R.id.in_progress_tv;
      TextView inProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (inProgressTv == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.status_switch;
      SwitchCompat statusSwitch = ViewBindings.findChildViewById(rootView, id);
      if (statusSwitch == null) {
        break missingId;
      }

      return new ChatMenuStatusCardBinding((LinearLayout) rootView, completedTv, inProgressTv,
          ratingBar, statusSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
