/*
 * Wraps an inflated SMS dialog layout whose root is a LinearLayout and exposes ten of its child
 * views as final public fields. inflate builds the tree and hands it to bind, which looks up each
 * required child by id in a fixed order. bind either constructs the binding or throws on the first
 * id it cannot find, so a constructed instance never holds a missing child.
 */
package com.telvitia.bellerageonline.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

/**
 * A view binding for layout {@code R.layout.fragment_sms_dialog}
 */
@SuppressWarnings("ALL")
public final class FragmentSmsDialogBinding implements ViewBinding {
  /**
   * Root taken from bind's argument; the layout's top element must be a LinearLayout, or the cast
   * in bind throws a ClassCastException.
   */
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final EditText commentEt;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView helpMessageTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressMessageTv;

  @NonNull
  public final EditText smsInputEt;

  @NonNull
  public final TextView timerTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances come only from bind, and each argument is a view already found under the
   * root.
   */
  private FragmentSmsDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttons,
      @NonNull Button cancelBtn, @NonNull EditText commentEt, @NonNull Button confirmBtn,
      @NonNull TextView helpMessageTv, @NonNull ProgressBar progressBar,
      @NonNull TextView progressMessageTv, @NonNull EditText smsInputEt, @NonNull TextView timerTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.cancelBtn = cancelBtn;
    this.commentEt = commentEt;
    this.confirmBtn = confirmBtn;
    this.helpMessageTv = helpMessageTv;
    this.progressBar = progressBar;
    this.progressMessageTv = progressMessageTv;
    this.smsInputEt = smsInputEt;
    this.timerTv = timerTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance passed to bind, not a new or copied view.
    return rootView;
  }

  /**
   * Inflates {@link FragmentSmsDialogBinding} from {@code R.layout.fragment_sms_dialog}
   * @param inflater The inflater used to inflate the layout
   * @return The newly created {@link FragmentSmsDialogBinding}
   */
  @NonNull
  public static FragmentSmsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link FragmentSmsDialogBinding} from {@code R.layout.fragment_sms_dialog}
   * @param inflater The inflater used to inflate the layout
   * @param parent The parent to whom the layout should be attached
   * @param attachToParent Whether the inflated layout should be attached to the parent
   * @return The newly created {@link FragmentSmsDialogBinding}
   */
  @NonNull
  public static FragmentSmsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so inflate returns the layout's own root
    // for bind instead of the parent; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_sms_dialog, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds data from layout {@code R.layout.fragment_sms_dialog} to the passed in view
   * @return The newly created {@link FragmentSmsDialogBinding}
   */
  @SuppressLint("ResourceType")
  @NonNull
  public static FragmentSmsDialogBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup; idRes records the failing id only at the moment of the
    // break.
    int id;
    int idRes;

    // Success returns from inside this block and every failure breaks out of it, so the code after
    // it runs only for a missing view.
    noId: {
      // Lookups run in alphabetical order of field name, and the first missing id stops the rest;
      // with both cancel_btn and timer_tv absent, only cancel_btn is reported.
      id = R.id.buttons;
      LinearLayout buttons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        idRes = id;
        break noId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        idRes = id;
        break noId;
      }

      id = R.id.comment_et;
      EditText commentEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (commentEt == null) {
        idRes = id;
        break noId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        idRes = id;
        break noId;
      }

      id = R.id.help_message_tv;
      TextView helpMessageTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helpMessageTv == null) {
        idRes = id;
        break noId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        idRes = id;
        break noId;
      }

      id = R.id.progress_message_tv;
      TextView progressMessageTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressMessageTv == null) {
        idRes = id;
        break noId;
      }

      id = R.id.sms_input_et;
      EditText smsInputEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (smsInputEt == null) {
        idRes = id;
        break noId;
      }

      id = R.id.timer_tv;
      TextView timerTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timerTv == null) {
        idRes = id;
        break noId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        idRes = id;
        break noId;
      }

      // Reached only when all ten lookups found a view; the root cast here is the last step that
      // can still fail.
      return new FragmentSmsDialogBinding((LinearLayout) rootView, buttons, cancelBtn, commentEt,
          confirmBtn, helpMessageTv, progressBar, progressMessageTv, smsInputEt, timerTv, titleTv);
    }
    // Resolves the numeric id to its resource name so the exception names the missing entry
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(idRes);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
