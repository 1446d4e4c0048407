/*
 * Binds the item_custom_spinner_dropdown_right layout, a LinearLayout containing a label TextView,
 * to a typed field. inflate builds the views and calls bind on the root, and bind returns a
 * binding only if label_tv is found beneath the root.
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

public final class ItemCustomSpinnerDropdownRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelTv;

  private ItemCustomSpinnerDropdownRightBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelTv) {
    this.rootView = rootView;
    this.labelTv = labelTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomSpinnerDropdownRightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no layout parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomSpinnerDropdownRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never handed to the inflater. addView below attaches only when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_custom_spinner_dropdown_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomSpinnerDropdownRightBinding bind(@NonNull View rootView) {
    int id;
    // This is the only lookup. A missing label_tv breaks out with id set to it for the exception
    // message.
    missingId: {
      id = R.id.label_tv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      return new ItemCustomSpinnerDropdownRightBinding((LinearLayout) rootView, labelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
