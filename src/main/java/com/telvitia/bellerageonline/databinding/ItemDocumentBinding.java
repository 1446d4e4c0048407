/*
 * Binds the item_document layout, rooted at a RelativeLayout, to eight typed child references: two
 * LinearLayouts, a nested RelativeLayout and five TextViews. Callers either inflate, which creates
 * the view tree and may add it to a parent, or call bind on a tree they already have, and both
 * paths end in the same lookups. The root and the children sit in final fields, so one instance
 * always reflects one inflated tree.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ItemDocumentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout border;

  @NonNull
  public final TextView currencyTv;

  @NonNull
  public final LinearLayout dividerLl;

  @NonNull
  public final RelativeLayout documentWrapperRl;

  @NonNull
  public final TextView emptyMessageTv;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView sumTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Reached only from bind, after every child was found, which is why every field can be declared
   * NonNull.
   */
  private ItemDocumentBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout border,
      @NonNull TextView currencyTv, @NonNull LinearLayout dividerLl,
      @NonNull RelativeLayout documentWrapperRl, @NonNull TextView emptyMessageTv,
      @NonNull TextView subtitleTv, @NonNull TextView sumTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.border = border;
    this.currencyTv = currencyTv;
    this.dividerLl = dividerLl;
    this.documentWrapperRl = documentWrapperRl;
    this.emptyMessageTv = emptyMessageTv;
    this.subtitleTv = subtitleTv;
    this.sumTv = sumTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach even when attachToParent is true, because adding happens by
    // hand next. With attachToParent true and a null parent, the addView call throws.
    View root = inflater.inflate(R.layout.item_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run in a fixed order, border first and title_tv last, and only the first missing
      // view is reported. If border and sum_tv were both absent, the message names border.
      id = R.id.border;
      LinearLayout border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.currency_tv;
      TextView currencyTv = ViewBindings.findChildViewById(rootView, id);
      if (currencyTv == null) {
        break missingId;
      }

      id = R.id.divider_ll;
      LinearLayout dividerLl = ViewBindings.findChildViewById(rootView, id);
      if (dividerLl == null) {
        break missingId;
      }

      id = R.id.document_wrapper_rl;
      RelativeLayout documentWrapperRl = ViewBindings.findChildViewById(rootView, id);
      if (documentWrapperRl == null) {
        break missingId;
      }

      id = R.id.empty_message_tv;
      TextView emptyMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageTv == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.sum_tv;
      TextView sumTv = ViewBindings.findChildViewById(rootView, id);
      if (sumTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemDocumentBinding((RelativeLayout) rootView, border, currencyTv, dividerLl,
          documentWrapperRl, emptyMessageTv, subtitleTv, sumTv, titleTv);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
