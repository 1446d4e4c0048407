/*
 * Binds the action_bp_view layout to typed fields. inflate builds the view tree and hands it to
 * bind, which looks up the title text, the options RecyclerView and the related-request image by
 * id. The root must be a LinearLayout and all three children must exist, or bind throws.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ActionBpViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionTitleTv;

  @NonNull
  public final RecyclerView optionsContainerRv;

  @NonNull
  public final ImageView relatedRequestBtn;

  private ActionBpViewBinding(@NonNull LinearLayout rootView, @NonNull TextView actionTitleTv,
      @NonNull RecyclerView optionsContainerRv, @NonNull ImageView relatedRequestBtn) {
    this.rootView = rootView;
    this.actionTitleTv = actionTitleTv;
    this.optionsContainerRv = optionsContainerRv;
    this.relatedRequestBtn = relatedRequestBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBpViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards lets the parent supply layout params while bind
    // still gets the inflated root. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.action_bp_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBpViewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this block with id set to the missing view's id; the method
    // returns only when all three are found.
    missingId: {
      id = R.id.action_title_tv;
      TextView actionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (actionTitleTv == null) {
        break missingId;
      }

      id = R.id.options_container_rv;
      RecyclerView optionsContainerRv = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainerRv == null) {
        break missingId;
      }

      id = R.id.related_request_btn;
      ImageView relatedRequestBtn = ViewBindings.findChildViewById(rootView, id);
      if (relatedRequestBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ActionBpViewBinding((LinearLayout) rootView, actionTitleTv, optionsContainerRv,
          relatedRequestBtn);
    }
    // Turns the id into its full resource name, in the form package:id/name, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
