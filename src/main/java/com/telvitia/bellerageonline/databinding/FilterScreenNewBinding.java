/*
 * Binds the filter_screen_new layout, whose views are inflated straight into a caller-supplied
 * parent. That parent then serves as the binding's root and is kept as a plain View with no cast.
 * bind finds two TextViews, a FloatingActionButton, a LinearLayout and a FrameLayout beneath it by
 * ID and throws on the first absent one.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FilterScreenNewBinding implements ViewBinding {
  /**
   * Typed as View because bind takes whatever view the children were found under; when called from
   * inflate, this is the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView filterApplyButton;

  @NonNull
  public final TextView filterClearButton;

  @NonNull
  public final FloatingActionButton filterCloseFab;

  @NonNull
  public final LinearLayout filterFieldsContainer;

  @NonNull
  public final FrameLayout filterScreenBg;

  private FilterScreenNewBinding(@NonNull View rootView, @NonNull TextView filterApplyButton,
      @NonNull TextView filterClearButton, @NonNull FloatingActionButton filterCloseFab,
      @NonNull LinearLayout filterFieldsContainer, @NonNull FrameLayout filterScreenBg) {
    this.rootView = rootView;
    this.filterApplyButton = filterApplyButton;
    this.filterClearButton = filterClearButton;
    this.filterCloseFab = filterCloseFab;
    this.filterFieldsContainer = filterFieldsContainer;
    this.filterScreenBg = filterScreenBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, so this inflate always places the layout into an
   * existing container.
   */
  @NonNull
  public static FilterScreenNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check is explicit because @NonNull alone does not stop a null at run time; a null parent
    // fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, and binding against parent then
    // finds them among its descendants.
    inflater.inflate(R.layout.filter_screen_new, parent);
    return bind(parent);
  }

  @NonNull
  public static FilterScreenNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.filter_apply_button;
      TextView filterApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (filterApplyButton == null) {
        break missingId;
      }

      id = R.id.filter_clear_button;
      TextView filterClearButton = ViewBindings.findChildViewById(rootView, id);
      if (filterClearButton == null) {
        break missingId;
      }

      id = R.id.filter_close_fab;
      FloatingActionButton filterCloseFab = ViewBindings.findChildViewById(rootView, id);
      if (filterCloseFab == null) {
        break missingId;
      }

      id = R.id.filter_fields_container;
      LinearLayout filterFieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterFieldsContainer == null) {
        break missingId;
      }

      id = R.id.filter_screen_bg;
      FrameLayout filterScreenBg = ViewBindings.findChildViewById(rootView, id);
      if (filterScreenBg == null) {
        break missingId;
      }

      // No cast: rootView is stored exactly as given.
      return new FilterScreenNewBinding(rootView, filterApplyButton, filterClearButton,
          filterCloseFab, filterFieldsContainer, filterScreenBg);
    }
    // id holds the ID of the lookup that broke out, e.g. R.id.filter_close_fab when both TextViews
    // are found but the fab is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
