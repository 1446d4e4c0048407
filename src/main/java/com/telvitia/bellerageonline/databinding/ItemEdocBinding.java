/*
 * Binds the item_edoc layout, whose root is a SwipeRevealLayout from the swipereveallayout
 * library, to fifteen typed child views. These are TextViews, a direction ImageView, an
 * AppCompatCheckBox and several LinearLayout containers. inflate creates the tree and hands it to
 * bind. bind resolves each id in turn and either returns a fully populated binding or throws. The
 * fields are final and public, so callers read views straight from the binding instead of
 * searching the tree themselves.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.chauthai.swipereveallayout.SwipeRevealLayout;

public final class ItemEdocBinding implements ViewBinding {
  /**
   * Typed as SwipeRevealLayout, so getRoot returns it without a cast at call sites.
   */
  @NonNull
  private final com.chauthai.swipereveallayout.SwipeRevealLayout rootView;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final LinearLayout contentWrapper;

  @NonNull
  public final TextView counterpartTv;

  @NonNull
  public final TextView currencyTv;

  @NonNull
  public final ImageView directionIv;

  @NonNull
  public final TextView emptyMessageTv;

  @NonNull
  public final AppCompatCheckBox itemCb;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout removeDocument;

  @NonNull
  public final LinearLayout showComment;

  @NonNull
  public final LinearLayout signDocument;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView sumTv;

  @NonNull
  public final LinearLayout swipeBtnsContainer;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances come only from bind, which has already checked that none of the sixteen
   * arguments is null.
   */
  private ItemEdocBinding(
      @NonNull com.chauthai.swipereveallayout.SwipeRevealLayout rootView,
      @NonNull TextView commentTv, @NonNull LinearLayout contentWrapper,
      @NonNull TextView counterpartTv, @NonNull TextView currencyTv, @NonNull ImageView directionIv,
      @NonNull TextView emptyMessageTv, @NonNull AppCompatCheckBox itemCb,
      @NonNull LinearLayout mainLayout, @NonNull LinearLayout removeDocument,
      @NonNull LinearLayout showComment, @NonNull LinearLayout signDocument,
      @NonNull TextView statusTv, @NonNull TextView sumTv,
      @NonNull LinearLayout swipeBtnsContainer, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.commentTv = commentTv;
    this.contentWrapper = contentWrapper;
    this.counterpartTv = counterpartTv;
    this.currencyTv = currencyTv;
    this.directionIv = directionIv;
    this.emptyMessageTv = emptyMessageTv;
    this.itemCb = itemCb;
    this.mainLayout = mainLayout;
    this.removeDocument = removeDocument;
    this.showComment = showComment;
    this.signDocument = signDocument;
    this.statusTv = statusTv;
    this.sumTv = sumTv;
    this.swipeBtnsContainer = swipeBtnsContainer;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public com.chauthai.swipereveallayout.SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEdocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEdocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand when attachToParent is true. That
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_edoc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEdocBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Fifteen lookups run in the order below, and the first null breaks out. For example, if the
    // layout lacked status_tv, the first eleven succeed, id is left at R.id.status_tv, and the
    // exception names that view.
    missingId: {
      id = R.id.comment_tv;
      TextView commentTv = ViewBindings.findChildViewById(rootView, id);
      if (commentTv == null) {
        break missingId;
      }

      id = R.id.content_wrapper;
      LinearLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.counterpart_tv;
      TextView counterpartTv = ViewBindings.findChildViewById(rootView, id);
      if (counterpartTv == null) {
        break missingId;
      }

      id = R.id.currency_tv;
      TextView currencyTv = ViewBindings.findChildViewById(rootView, id);
      if (currencyTv == null) {
        break missingId;
      }

      id = R.id.direction_iv;
      ImageView directionIv = ViewBindings.findChildViewById(rootView, id);
      if (directionIv == null) {
        break missingId;
      }

      id = R.id.empty_message_tv;
      TextView emptyMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageTv == null) {
        break missingId;
      }

      id = R.id.item_cb;
      // findChildViewById is generic, so a view with this id that is not an AppCompatCheckBox
      // fails here with ClassCastException, not with the missing-view exception.
      AppCompatCheckBox itemCb = ViewBindings.findChildViewById(rootView, id);
      if (itemCb == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.remove_document;
      LinearLayout removeDocument = ViewBindings.findChildViewById(rootView, id);
      if (removeDocument == null) {
        break missingId;
      }

      id = R.id.show_comment;
      LinearLayout showComment = ViewBindings.findChildViewById(rootView, id);
      if (showComment == null) {
        break missingId;
      }

      id = R.id.sign_document;
      LinearLayout signDocument = ViewBindings.findChildViewById(rootView, id);
      if (signDocument == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.sum_tv;
      TextView sumTv = ViewBindings.findChildViewById(rootView, id);
      if (sumTv == null) {
        break missingId;
      }

      id = R.id.swipe_btns_container;
      LinearLayout swipeBtnsContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeBtnsContainer == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast needs the bound root to be a SwipeRevealLayout or a subclass. Any other root type
      // throws ClassCastException here, after all fifteen lookups have passed.
      return new ItemEdocBinding((SwipeRevealLayout) rootView, commentTv, contentWrapper,
          counterpartTv, currencyTv, directionIv, emptyMessageTv, itemCb, mainLayout,
          removeDocument, showComment, signDocument, statusTv, sumTv, swipeBtnsContainer, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This path never returns normally. In the status_tv case above, the message ends with the
    // resource name id/status_tv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
