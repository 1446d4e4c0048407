/*
 * Binds the items_bottom_sheet_dialog_fragment_selector layout, whose LinearLayoutCompat root
 * doubles as projectLayout, and finds its project_tv text view. Both inflate overloads end in
 * bind. bind either returns a binding with every field set or throws, so callers never see a null
 * field.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

/**
 * A view binding class for the layout resource `R.layout.items_bottom_sheet_dialog_fragment_selector`.
 */
public final class ItemsBottomSheetDialogFragmentSelectorBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both.
   */
  public final LinearLayoutCompat projectLayout;

  public final AppCompatTextView projectTv;

  private ItemsBottomSheetDialogFragmentSelectorBinding(LinearLayoutCompat rootView,
      LinearLayoutCompat projectLayout, AppCompatTextView projectTv) {
    this.rootView = rootView;
    this.projectLayout = projectLayout;
    this.projectTv = projectTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsBottomSheetDialogFragmentSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsBottomSheetDialogFragmentSelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only provides layout parameters. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.items_bottom_sheet_dialog_fragment_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsBottomSheetDialogFragmentSelectorBinding bind(@NonNull View rootView) {
    LinearLayoutCompat projectLayout = (LinearLayoutCompat) rootView;

    int id;
    // The labeled block is left by break as soon as a lookup returns null. id still holds that
    // lookup's id, and the code after the block turns it into a resource name for the exception
    // message.
    missingId: {
      id = R.id.project_tv;
      AppCompatTextView projectTv = ViewBindings.findChildViewById(rootView, id);
      if (projectTv == null) {
        break missingId;
      }

      return new ItemsBottomSheetDialogFragmentSelectorBinding((LinearLayoutCompat) rootView,
          projectLayout, projectTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
