/*
 * Binds the search bar layout: an editable search field plus clear and close icon-text buttons.
 * inflate puts the layout's views into the caller's parent and binds against that parent, which
 * then serves as the root. bind fails fast with the name of the first missing ID rather than
 * returning a partly filled binding.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView;

public final class ViewSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FontAwesomeTextView clearBtn;

  @NonNull
  public final FontAwesomeTextView closeBtn;

  @NonNull
  public final AppCompatEditText searchEt;

  private ViewSearchBinding(@NonNull View rootView, @NonNull FontAwesomeTextView clearBtn,
      @NonNull FontAwesomeTextView closeBtn, @NonNull AppCompatEditText searchEt) {
    this.rootView = rootView;
    this.clearBtn = clearBtn;
    this.closeBtn = closeBtn;
    this.searchEt = searchEt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent the inflated views would have no attachment point, so a null argument is
    // rejected up front with a message naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_search, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSearchBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run clearBtn, then closeBtn, then searchEt. Whichever fails first leaves
    // its ID in id for the error message below.
    missingId: {
      id = R.id.clearBtn;
      FontAwesomeTextView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      FontAwesomeTextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.searchEt;
      AppCompatEditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      return new ViewSearchBinding(rootView, clearBtn, closeBtn, searchEt);
    }
    // For example, a layout lacking only searchEt gets past both button checks, and the exception
    // then reports that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
