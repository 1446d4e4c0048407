/*
 * Binds the step form layout: a title, a scrollable container, a container for fields, a comment
 * container with its text field, and send and cancel buttons. inflate attaches the layout's views
 * to the given parent and binds against that parent, so the parent is the root. bind resolves all
 * seven views in a fixed order and returns only when each one exists; otherwise it throws naming
 * the first missing ID. Callers add views to fieldsContainer and read commentEt through the public
 * fields.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ViewStepBpFormBinding implements ViewBinding {
  /**
   * The view searched by bind. When created through inflate it is the caller's parent, not a view
   * this class made.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final LinearLayout commentContainer;

  @NonNull
  public final EditText commentEt;

  @NonNull
  public final LinearLayout fieldsContainer;

  @NonNull
  public final TextView formTitle;

  @NonNull
  public final NestedScrollView scrollableFormContainer;

  @NonNull
  public final TextView sendBtn;

  private ViewStepBpFormBinding(@NonNull View rootView, @NonNull TextView cancelBtn,
      @NonNull LinearLayout commentContainer, @NonNull EditText commentEt,
      @NonNull LinearLayout fieldsContainer, @NonNull TextView formTitle,
      @NonNull NestedScrollView scrollableFormContainer, @NonNull TextView sendBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.commentContainer = commentContainer;
    this.commentEt = commentEt;
    this.fieldsContainer = fieldsContainer;
    this.formTitle = formTitle;
    this.scrollableFormContainer = scrollableFormContainer;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStepBpFormBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with a message naming the argument, because inflating without a
    // root would attach the new views to nothing and leave bind with no tree to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_step_bp_form, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStepBpFormBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes its ID to id before searching, so a break exits with id naming the view
    // that was not found. Later checks never run once one fails.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.comment_container;
      LinearLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.comment_et;
      EditText commentEt = ViewBindings.findChildViewById(rootView, id);
      if (commentEt == null) {
        break missingId;
      }

      id = R.id.fields_container;
      LinearLayout fieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldsContainer == null) {
        break missingId;
      }

      id = R.id.form_title;
      TextView formTitle = ViewBindings.findChildViewById(rootView, id);
      if (formTitle == null) {
        break missingId;
      }

      // The scroll container is located like the others. Its placement as a sibling or ancestor of
      // the other views does not matter here, because each lookup searches the whole tree below
      // the root.
      id = R.id.scrollable_form_container;
      NestedScrollView scrollableFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollableFormContainer == null) {
        break missingId;
      }

      id = R.id.send_btn;
      TextView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views, so the binding never holds a
      // null field.
      return new ViewStepBpFormBinding(rootView, cancelBtn, commentContainer, commentEt,
          fieldsContainer, formTitle, scrollableFormContainer, sendBtn);
    }
    // For example, if only send_btn is absent, the six earlier checks pass, id still holds
    // send_btn, and that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
