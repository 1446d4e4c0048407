/*
 * Binds the chat_menu_on_side_card layout, a LinearLayout root holding two labels and a switch.
 * Either inflate overload builds the view tree and passes it to bind, which resolves each child by
 * id and throws if any is absent, so every field of a returned binding is non-null.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ChatMenuOnSideCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView telvitiaTv;

  @NonNull
  public final TextView clientTv;

  @NonNull
  public final SwitchCompat sideSwitch;

  private ChatMenuOnSideCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView telvitiaTv, @NonNull TextView clientTv,
      @NonNull SwitchCompat sideSwitch) {
    this.rootView = rootView;
    this.telvitiaTv = telvitiaTv;
    this.clientTv = clientTv;
    this.sideSwitch = sideSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMenuOnSideCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMenuOnSideCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_menu_on_side_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMenuOnSideCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup so that, after an early break, it holds the first missing id in
    // the order telvitia_tv, client_tv, side_switch; that id is what the exception reports.
    missingId: {
      id = R.id.telvitia_tv;
      TextView telvitiaTv = ViewBindings.findChildViewById(rootView, id);
      if (telvitiaTv == null) {
        break missingId;
      }

      id = R.id.client_tv;
      TextView clientTv = ViewBindings.findChildViewById(rootView, id);
      if (clientTv == null) {
        break missingId;
      }

      id = R.id.side_switch;
      SwitchCompat sideSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sideSwitch == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a view that is not a
      // LinearLayout fails here with ClassCastException rather than the missing-view exception.
      return new ChatMenuOnSideCardBinding((LinearLayout) rootView, telvitiaTv, clientTv,
          sideSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
