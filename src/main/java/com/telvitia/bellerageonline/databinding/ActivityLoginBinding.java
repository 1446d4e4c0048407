/*
 * Wraps the views of the login layout in final fields so callers reach them without their own
 * lookups. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * required child by id in a fixed order and builds the object only when all five are found. A
 * missing view ends in a NullPointerException naming its resource id, and getRoot returns the
 * FrameLayout the layout starts with.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.fields.textInputField.TextInputField;

/**
 * Binds the activity_login layout: the login and password fields, the login and forgot-password
 * buttons and the loader.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView forgotPassBtn;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final TextInputField loginEt;

  @NonNull
  public final TextInputField passwordEt;

  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull TextView forgotPassBtn,
      @NonNull ProgressBar loader, @NonNull Button loginBtn, @NonNull TextInputField loginEt,
      @NonNull TextInputField passwordEt) {
    this.rootView = rootView;
    this.forgotPassBtn = forgotPassBtn;
    this.loader = loader;
    this.loginBtn = loginBtn;
    this.loginEt = loginEt;
    this.passwordEt = passwordEt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given: the parent only supplies
    // layout params, and the attach is done by the explicit addView below. That way bind always
    // receives the layout's own root view rather than the parent the inflater would otherwise
    // return.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept, so the exception below names the first view missing.
    int id;
    // Labelled block: every failed lookup breaks out to the throw after it, and only the path
    // where all views were found returns from inside.
    missingId: {
      id = R.id.forgot_pass_btn;
      TextView forgotPassBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassBtn == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_et;
      TextInputField loginEt = ViewBindings.findChildViewById(rootView, id);
      if (loginEt == null) {
        break missingId;
      }

      id = R.id.password_et;
      TextInputField passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      // The cast requires the view passed in to be the layout's FrameLayout root; a view of any
      // other type fails here with ClassCastException.
      return new ActivityLoginBinding((FrameLayout) rootView, forgotPassBtn, loader, loginBtn,
          loginEt, passwordEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
