/*
 * Holds the four required child views of the fragment_detail_notification_settings layout under a
 * CoordinatorLayout root. Callers inflate the layout through inflate, or call bind on an existing
 * root. bind checks each id in turn and throws a NullPointerException naming the first one it
 * cannot find, so a returned binding always has all four views.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView;

public final class FragmentDetailNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FontAwesomeTextView backBtn;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Only bind calls this, with arguments in parameter order.
   */
  private FragmentDetailNotificationSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FontAwesomeTextView backBtn, @NonNull TextView errorView,
      @NonNull ProgressBar loader, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.errorView = errorView;
    this.loader = loader;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailNotificationSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload passes a null parent, so the root is returned detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attaching is left to the next step. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_detail_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailNotificationSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the id that was absent.
    missingId: {
      // This layout uses the same ids, back_btn, error_view, loader and recycler, as
      // fragment_contacts, and the field names differ from the first two ids.
      id = R.id.back_btn;
      FontAwesomeTextView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.error_view;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // This runs only after all four views were found. The cast fails if the layout root is not a
      // CoordinatorLayout.
      return new FragmentDetailNotificationSettingsBinding((CoordinatorLayout) rootView, backBtn,
          errorView, loader, recycler);
    }
    // The missing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
