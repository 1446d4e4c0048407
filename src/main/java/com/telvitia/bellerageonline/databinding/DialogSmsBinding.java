/*
 * Binds the dialog_sms layout: nineteen views under a LinearLayout root. They include the buttons
 * and buttons_comment LinearLayouts, four Buttons (cancel and confirm, each with a _comment
 * variant), and a certificate group made of a container, an inner ConstraintLayout, an icon and
 * three MaterialTextViews. The rest are the SMS and comment EditTexts, a ProgressBar with its
 * message, and timer, help and title TextViews. Either inflate method feeds the root to bind,
 * which resolves every view before the private constructor stores them, so no field of a returned
 * binding is null.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView;
import com.google.android.material.textview.MaterialTextView;

public final class DialogSmsBinding implements ViewBinding {
  /**
   * Root returned by getRoot; all nineteen public fields are descendants found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final LinearLayout buttonsComment;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button cancelBtnComment;

  @NonNull
  public final FrameLayout certificateContainer;

  @NonNull
  public final MaterialTextView certificateErrorTv;

  @NonNull
  public final FontAwesomeTextView certificateIcon;

  @NonNull
  public final ConstraintLayout certificateInnerContainer;

  @NonNull
  public final MaterialTextView certificateMessageTv;

  @NonNull
  public final MaterialTextView certificateTitleTv;

  @NonNull
  public final EditText commentEt;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final Button confirmBtnComment;

  @NonNull
  public final TextView helpMessageTv;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressMessage;

  @NonNull
  public final EditText smsInputEt;

  @NonNull
  public final TextView timerTv;

  @NonNull
  public final TextView title;

  private DialogSmsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttons,
      @NonNull LinearLayout buttonsComment, @NonNull Button cancelBtn,
      @NonNull Button cancelBtnComment, @NonNull FrameLayout certificateContainer,
      @NonNull MaterialTextView certificateErrorTv, @NonNull FontAwesomeTextView certificateIcon,
      @NonNull ConstraintLayout certificateInnerContainer,
      @NonNull MaterialTextView certificateMessageTv, @NonNull MaterialTextView certificateTitleTv,
      @NonNull EditText commentEt, @NonNull Button confirmBtn, @NonNull Button confirmBtnComment,
      @NonNull TextView helpMessageTv, @NonNull ProgressBar progress,
      @NonNull TextView progressMessage, @NonNull EditText smsInputEt, @NonNull TextView timerTv,
      @NonNull TextView title) {
    // Arguments must arrive in the order bind passes them. Several share a type, so swapping
    // confirmBtn and cancelBtn, for instance, would still compile.
    this.rootView = rootView;
    this.buttons = buttons;
    this.buttonsComment = buttonsComment;
    this.cancelBtn = cancelBtn;
    this.cancelBtnComment = cancelBtnComment;
    this.certificateContainer = certificateContainer;
    this.certificateErrorTv = certificateErrorTv;
    this.certificateIcon = certificateIcon;
    this.certificateInnerContainer = certificateInnerContainer;
    this.certificateMessageTv = certificateMessageTv;
    this.certificateTitleTv = certificateTitleTv;
    this.commentEt = commentEt;
    this.confirmBtn = confirmBtn;
    this.confirmBtnComment = confirmBtnComment;
    this.helpMessageTv = helpMessageTv;
    this.progress = progress;
    this.progressMessage = progressMessage;
    this.smsInputEt = smsInputEt;
    this.timerTv = timerTv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets its layout params apply while keeping the returned view the
    // layout root that bind expects. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.dialog_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup stores its ID in id first, so a break leaves id on the first view not found and
    // skips the remaining lookups. The code after this block reports it.
    missingId: {
      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.buttons_comment;
      LinearLayout buttonsComment = ViewBindings.findChildViewById(rootView, id);
      if (buttonsComment == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn_comment;
      Button cancelBtnComment = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtnComment == null) {
        break missingId;
      }

      // These certificate IDs are camelCase in the layout, so their field names are the IDs
      // unchanged. Snake_case IDs such as cancel_btn_comment become cancelBtnComment.
      id = R.id.certificateContainer;
      FrameLayout certificateContainer = ViewBindings.findChildViewById(rootView, id);
      if (certificateContainer == null) {
        break missingId;
      }

      id = R.id.certificateErrorTv;
      MaterialTextView certificateErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (certificateErrorTv == null) {
        break missingId;
      }

      id = R.id.certificateIcon;
      FontAwesomeTextView certificateIcon = ViewBindings.findChildViewById(rootView, id);
      if (certificateIcon == null) {
        break missingId;
      }

      id = R.id.certificateInnerContainer;
      // Declared as ConstraintLayout, so the view with this ID must be one, or the assignment
      // fails with ClassCastException.
      ConstraintLayout certificateInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (certificateInnerContainer == null) {
        break missingId;
      }

      id = R.id.certificateMessageTv;
      MaterialTextView certificateMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (certificateMessageTv == null) {
        break missingId;
      }

      id = R.id.certificateTitleTv;
      MaterialTextView certificateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (certificateTitleTv == null) {
        break missingId;
      }

      id = R.id.comment_et;
      EditText commentEt = ViewBindings.findChildViewById(rootView, id);
      if (commentEt == null) {
        break missingId;
      }

      // confirm_btn and confirm_btn_comment are distinct IDs, so each needs its own view in the
      // layout; one Button cannot satisfy both.
      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn_comment;
      Button confirmBtnComment = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtnComment == null) {
        break missingId;
      }

      id = R.id.help_message_tv;
      TextView helpMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (helpMessageTv == null) {
        break missingId;
      }

      // A view hidden by its visibility is still found by ID, so progress and progress_message
      // must exist in the layout whatever their visibility.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_message;
      TextView progressMessage = ViewBindings.findChildViewById(rootView, id);
      if (progressMessage == null) {
        break missingId;
      }

      id = R.id.sms_input_et;
      EditText smsInputEt = ViewBindings.findChildViewById(rootView, id);
      if (smsInputEt == null) {
        break missingId;
      }

      id = R.id.timer_tv;
      TextView timerTv = ViewBindings.findChildViewById(rootView, id);
      if (timerTv == null) {
        break missingId;
      }

      // R.id.title also names a view in another layout here. Since the search stays beneath this
      // root, the match is this dialog's own title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogSmsBinding((LinearLayout) rootView, buttons, buttonsComment, cancelBtn,
          cancelBtnComment, certificateContainer, certificateErrorTv, certificateIcon,
          certificateInnerContainer, certificateMessageTv, certificateTitleTv, commentEt, confirmBtn,
          confirmBtnComment, helpMessageTv, progress, progressMessage, smsInputEt, timerTv, title);
    }
    // Resolves the ID left in id to the form package:id/entry for the message. An ID unknown to
    // these resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
