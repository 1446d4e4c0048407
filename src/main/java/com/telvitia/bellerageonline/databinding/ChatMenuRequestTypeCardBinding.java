/*
 * Binds the chat_menu_request_type_card layout, a LinearLayout root holding a selector image, a
 * spinner, and a container with its own image. inflate builds the tree and bind resolves the four
 * children by id, throwing on the first one absent, so a returned binding never has a null field.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ChatMenuRequestTypeCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView selectorIv;

  @NonNull
  public final AppCompatSpinner spinner;

  /**
   * Looked up by id beneath the root, so it is a separate object from rootView even though both
   * are LinearLayouts.
   */
  @NonNull
  public final LinearLayout urgentlyContainer;

  @NonNull
  public final ImageView urgentlyIv;

  private ChatMenuRequestTypeCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView selectorIv, @NonNull AppCompatSpinner spinner,
      @NonNull LinearLayout urgentlyContainer, @NonNull ImageView urgentlyIv) {
    this.rootView = rootView;
    this.selectorIv = selectorIv;
    this.spinner = spinner;
    this.urgentlyContainer = urgentlyContainer;
    this.urgentlyIv = urgentlyIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMenuRequestTypeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no container contributes layout params to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMenuRequestTypeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_menu_request_type_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMenuRequestTypeCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow a fixed order (selector_iv, spinner, urgently_container, urgently_iv) and id
    // is updated before each, so if spinner and urgently_iv are both absent the exception names
    // spinner.
    missingId: {
      id = R.id.selector_iv;
      ImageView selectorIv = ViewBindings.findChildViewById(rootView, id);
      if (selectorIv == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.urgently_container;
      LinearLayout urgentlyContainer = ViewBindings.findChildViewById(rootView, id);
      if (urgentlyContainer == null) {
        break missingId;
      }

      id = R.id.urgently_iv;
      ImageView urgentlyIv = ViewBindings.findChildViewById(rootView, id);
      if (urgentlyIv == null) {
        break missingId;
      }

      return new ChatMenuRequestTypeCardBinding((LinearLayout) rootView, selectorIv, spinner,
          urgentlyContainer, urgentlyIv);
    }
    // Reached only by a break out of the block above; getResourceName converts id into its
    // resource name so the message identifies which child the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
