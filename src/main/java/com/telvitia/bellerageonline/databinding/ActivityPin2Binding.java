/*
 * Holds typed references to the eighteen views of the activity_pin2 layout, among them ten
 * TextViews with ids num0 through num9, so screen code can reach each one without its own lookups.
 * inflate builds the tree and hands its root to bind. bind checks the ids one at a time in a fixed
 * order. Only when every id is found does it pass the views, in that same order, to the private
 * constructor. The first absent id aborts binding with a NullPointerException that names it, so a
 * partly bound object never exists.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView;

public final class ActivityPin2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnContainer;

  @NonNull
  public final LinearLayoutCompat circlesContainer;

  /**
   * endBtnFaIcon and leftBottomBtn are both FontAwesomeTextView and are told apart only by the id
   * each was found under.
   */
  @NonNull
  public final FontAwesomeTextView endBtnFaIcon;

  /**
   * imageView2 and imageView4 share the ImageView type and differ only by their ids.
   */
  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final FontAwesomeTextView leftBottomBtn;

  /**
   * Each digit is a separate TextView field found by its own id. The ten are not kept in an array,
   * so code that treats them as a group has to list them itself.
   */
  @NonNull
  public final TextView num0;

  @NonNull
  public final TextView num1;

  @NonNull
  public final TextView num2;

  @NonNull
  public final TextView num3;

  @NonNull
  public final TextView num4;

  @NonNull
  public final TextView num5;

  @NonNull
  public final TextView num6;

  @NonNull
  public final TextView num7;

  @NonNull
  public final TextView num8;

  @NonNull
  public final TextView num9;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Nineteen positional arguments, twelve of them TextView. Swapping any two same-typed arguments,
   * such as num1 and num2, compiles and silently puts each view in the other's field.
   */
  private ActivityPin2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnContainer, @NonNull LinearLayoutCompat circlesContainer,
      @NonNull FontAwesomeTextView endBtnFaIcon, @NonNull ImageView imageView2,
      @NonNull ImageView imageView4, @NonNull FontAwesomeTextView leftBottomBtn,
      @NonNull TextView num0, @NonNull TextView num1, @NonNull TextView num2,
      @NonNull TextView num3, @NonNull TextView num4, @NonNull TextView num5,
      @NonNull TextView num6, @NonNull TextView num7, @NonNull TextView num8, @NonNull TextView num9,
      @NonNull TextView subtitleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.circlesContainer = circlesContainer;
    this.endBtnFaIcon = endBtnFaIcon;
    this.imageView2 = imageView2;
    this.imageView4 = imageView4;
    this.leftBottomBtn = leftBottomBtn;
    this.num0 = num0;
    this.num1 = num1;
    this.num2 = num2;
    this.num3 = num3;
    this.num4 = num4;
    this.num5 = num5;
    this.num6 = num6;
    this.num7 = num7;
    this.num8 = num8;
    this.num9 = num9;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPin2Binding inflate(@NonNull LayoutInflater inflater) {
    // Builds a tree with no parent, so it is neither given parent layout params nor attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does that only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_pin2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPin2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed check breaks out past the return, and the error path reads id to name the view.
    missingId: {
      id = R.id.btn_container;
      // The generic lookup is cast to ConstraintLayout at this assignment. A view with this id but
      // another class throws ClassCastException instead of reaching the null check.
      ConstraintLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.circles_container;
      LinearLayoutCompat circlesContainer = ViewBindings.findChildViewById(rootView, id);
      if (circlesContainer == null) {
        break missingId;
      }

      id = R.id.end_btn_fa_icon;
      FontAwesomeTextView endBtnFaIcon = ViewBindings.findChildViewById(rootView, id);
      if (endBtnFaIcon == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.left_bottom_btn;
      FontAwesomeTextView leftBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBottomBtn == null) {
        break missingId;
      }

      // Digits are looked up from num0 to num9. If several are missing, only the lowest-numbered
      // one is reported, because the first failure leaves the block.
      id = R.id.num0;
      TextView num0 = ViewBindings.findChildViewById(rootView, id);
      if (num0 == null) {
        break missingId;
      }

      id = R.id.num1;
      TextView num1 = ViewBindings.findChildViewById(rootView, id);
      if (num1 == null) {
        break missingId;
      }

      id = R.id.num2;
      TextView num2 = ViewBindings.findChildViewById(rootView, id);
      if (num2 == null) {
        break missingId;
      }

      id = R.id.num3;
      TextView num3 = ViewBindings.findChildViewById(rootView, id);
      if (num3 == null) {
        break missingId;
      }

      id = R.id.num4;
      TextView num4 = ViewBindings.findChildViewById(rootView, id);
      if (num4 == null) {
        break missingId;
      }

      id = R.id.num5;
      TextView num5 = ViewBindings.findChildViewById(rootView, id);
      if (num5 == null) {
        break missingId;
      }

      id = R.id.num6;
      TextView num6 = ViewBindings.findChildViewById(rootView, id);
      if (num6 == null) {
        break missingId;
      }

      id = R.id.num7;
      TextView num7 = ViewBindings.findChildViewById(rootView, id);
      if (num7 == null) {
        break missingId;
      }

      id = R.id.num8;
      TextView num8 = ViewBindings.findChildViewById(rootView, id);
      if (num8 == null) {
        break missingId;
      }

      id = R.id.num9;
      TextView num9 = ViewBindings.findChildViewById(rootView, id);
      if (num9 == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast on the root runs only after all eighteen lookups pass. A root of
      // any other type fails here with ClassCastException.
      return new ActivityPin2Binding((ConstraintLayout) rootView, btnContainer, circlesContainer,
          endBtnFaIcon, imageView2, imageView4, leftBottomBtn, num0, num1, num2, num3, num4, num5,
          num6, num7, num8, num9, subtitleTv, titleTv);
    }
    // Example: if num7 is absent, the thirteen lookups before it have succeeded and id holds
    // R.id.num7. The message then ends with ":id/num7".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
