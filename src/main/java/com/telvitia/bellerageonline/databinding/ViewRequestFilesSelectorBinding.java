/*
 * Binds the request-files selector layout: a title, a search field, a recycler for the options, an
 * empty-options message, and apply and cancel buttons. inflate attaches the layout's views
 * directly to the given parent and binds against that parent, so getRoot returns the parent
 * itself. bind resolves the six children by ID in a fixed order and throws if any is absent, so a
 * returned binding always has every view. Callers wire up listeners and adapters through the
 * public fields.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ViewRequestFilesSelectorBinding implements ViewBinding {
  /**
   * Either the parent given to inflate or the view given to bind; this class never creates it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView applyBtn;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView emptyOptionsTv;

  @NonNull
  public final RecyclerView messagesRecycler;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView titleTv;

  private ViewRequestFilesSelectorBinding(@NonNull View rootView, @NonNull TextView applyBtn,
      @NonNull TextView cancelBtn, @NonNull TextView emptyOptionsTv,
      @NonNull RecyclerView messagesRecycler, @NonNull EditText searchEt,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.cancelBtn = cancelBtn;
    this.emptyOptionsTv = emptyOptionsTv;
    this.messagesRecycler = messagesRecycler;
    this.searchEt = searchEt;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRequestFilesSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a message naming the argument, before any inflation happens.
    // With no root, the inflated views would not be attached, and bind(parent) would have nothing
    // to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_request_files_selector, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRequestFilesSelectorBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order, and id is updated before each one. If both the cancel
    // button and the recycler were missing, the exception would name cancel_btn, because that
    // lookup comes first and breaks out immediately.
    missingId: {
      id = R.id.apply_btn;
      TextView applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.empty_options_tv;
      TextView emptyOptionsTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyOptionsTv == null) {
        break missingId;
      }

      id = R.id.messages_recycler;
      RecyclerView messagesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (messagesRecycler == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Only reached after all six null checks pass.
      return new ViewRequestFilesSelectorBinding(rootView, applyBtn, cancelBtn, emptyOptionsTv,
          messagesRecycler, searchEt, titleTv);
    }
    // Turns the numeric ID left in id into its resource name, so the failure message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
