/*
 * Binds the chat_menu_task_card layout, a LinearLayout root with an image, a label and a
 * RecyclerView. inflate builds the view tree and bind resolves each child by id, throwing on the
 * first absent one, so every field of a returned binding is set.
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

public final class ChatMenuTaskCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView followIv;

  @NonNull
  public final TextView followTv;

  /**
   * Only the RecyclerView itself is bound; its item views are not part of this binding and come
   * from whatever adapter is attached to it.
   */
  @NonNull
  public final RecyclerView taskCardItemsRecycler;

  private ChatMenuTaskCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView followIv,
      @NonNull TextView followTv, @NonNull RecyclerView taskCardItemsRecycler) {
    this.rootView = rootView;
    this.followIv = followIv;
    this.followTv = followTv;
    this.taskCardItemsRecycler = taskCardItemsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMenuTaskCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root's layout params are not derived from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMenuTaskCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_menu_task_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMenuTaskCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first records its id, so an early break leaves id naming the missing view;
    // follow_iv is checked before follow_tv, so if both are absent the message names follow_iv.
    missingId: {
      id = R.id.follow_iv;
      ImageView followIv = ViewBindings.findChildViewById(rootView, id);
      if (followIv == null) {
        break missingId;
      }

      id = R.id.follow_tv;
      TextView followTv = ViewBindings.findChildViewById(rootView, id);
      if (followTv == null) {
        break missingId;
      }

      id = R.id.task_card_items_recycler;
      RecyclerView taskCardItemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (taskCardItemsRecycler == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout surfaces as ClassCastException
      // only when all three children exist.
      return new ChatMenuTaskCardBinding((LinearLayout) rootView, followIv, followTv,
          taskCardItemsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
