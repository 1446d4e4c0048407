/*
 * Holds typed references to the eight child views of the field_bp_type_selector layout, so callers
 * can reach them without repeated lookups. inflate adds that layout's views directly into a
 * caller-supplied parent and then hands the parent to bind, so the parent becomes the root this
 * object reports. bind looks up each required child by id in a fixed order and builds the holder
 * only when all of them are found. The first absent id ends the search and is reported by resource
 * name in a NullPointerException.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.fields.chipField.ChipField;

public final class FieldBpTypeSelectorBinding implements ViewBinding {
  /**
   * This is the view that bind searched, which after inflate is the caller's parent rather than a
   * view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView notFoundView;

  @NonNull
  public final RecyclerView optionsRv;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final ChipField tagsAutofillField;

  @NonNull
  public final TextView tagsAutofillNotFound;

  @NonNull
  public final CardView tagsAutofillView;

  @NonNull
  public final LinearLayout tagsFilterContainer;

  @NonNull
  public final HorizontalScrollView tagsFilterView;

  private FieldBpTypeSelectorBinding(@NonNull View rootView, @NonNull TextView notFoundView,
      @NonNull RecyclerView optionsRv, @NonNull EditText searchEt,
      @NonNull ChipField tagsAutofillField, @NonNull TextView tagsAutofillNotFound,
      @NonNull CardView tagsAutofillView, @NonNull LinearLayout tagsFilterContainer,
      @NonNull HorizontalScrollView tagsFilterView) {
    this.rootView = rootView;
    this.notFoundView = notFoundView;
    this.optionsRv = optionsRv;
    this.searchEt = searchEt;
    this.tagsAutofillField = tagsAutofillField;
    this.tagsAutofillNotFound = tagsAutofillNotFound;
    this.tagsAutofillView = tagsAutofillView;
    this.tagsFilterContainer = tagsFilterContainer;
    this.tagsFilterView = tagsFilterView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required because the two-argument LayoutInflater.inflate attaches the new views
   * to it, and the result is bound from that parent.
   */
  @NonNull
  public static FieldBpTypeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent makes the inflater attach the new views to it, so the returned view is
    // ignored and bind searches from parent.
    inflater.inflate(R.layout.field_bp_type_selector, parent);
    return bind(parent);
  }

  @NonNull
  public static FieldBpTypeSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first one not
    // found, and control falls to the error path below.
    missingId: {
      id = R.id.not_found_view;
      TextView notFoundView = ViewBindings.findChildViewById(rootView, id);
      if (notFoundView == null) {
        break missingId;
      }

      id = R.id.options_rv;
      RecyclerView optionsRv = ViewBindings.findChildViewById(rootView, id);
      if (optionsRv == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.tags_autofill_field;
      ChipField tagsAutofillField = ViewBindings.findChildViewById(rootView, id);
      if (tagsAutofillField == null) {
        break missingId;
      }

      id = R.id.tags_autofill_not_found;
      TextView tagsAutofillNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tagsAutofillNotFound == null) {
        break missingId;
      }

      id = R.id.tags_autofill_view;
      CardView tagsAutofillView = ViewBindings.findChildViewById(rootView, id);
      if (tagsAutofillView == null) {
        break missingId;
      }

      id = R.id.tags_filter_container;
      LinearLayout tagsFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsFilterContainer == null) {
        break missingId;
      }

      id = R.id.tags_filter_view;
      HorizontalScrollView tagsFilterView = ViewBindings.findChildViewById(rootView, id);
      if (tagsFilterView == null) {
        break missingId;
      }

      // This is reached only when all eight lookups succeed, so every field is non-null.
      return new FieldBpTypeSelectorBinding(rootView, notFoundView, optionsRv, searchEt,
          tagsAutofillField, tagsAutofillNotFound, tagsAutofillView, tagsFilterContainer,
          tagsFilterView);
    }
    // The numeric id is turned into its package:type/name resource name so the message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
