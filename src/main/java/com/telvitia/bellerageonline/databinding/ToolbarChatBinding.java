/*
 * Adds the toolbar_chat layout's views into a required parent and binds that parent as the root.
 * It exposes the back and share buttons, the arrow image, a title container with title and
 * subtitle texts, and a loading indicator. bind checks all seven children in a fixed order and
 * throws naming the first that is missing, so a returned binding never holds a null view.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class ToolbarChatBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final ImageButton backIb;

  @NonNull
  public final ImageButton shareIb;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final SpinKitView toolbarLoader;

  private ToolbarChatBinding(@NonNull View rootView, @NonNull ImageView arrowIv,
      @NonNull ImageButton backIb, @NonNull ImageButton shareIb, @NonNull TextView subtitleTv,
      @NonNull LinearLayout titleContainer, @NonNull TextView titleTv,
      @NonNull SpinKitView toolbarLoader) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.backIb = backIb;
    this.shareIb = shareIb;
    this.subtitleTv = subtitleTv;
    this.titleContainer = titleContainer;
    this.titleTv = titleTv;
    this.toolbarLoader = toolbarLoader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarChatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation gives no run-time guarantee, so a null parent is rejected here with
    // the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate call attaches the toolbar's views to parent and returns
    // parent. bind is therefore applied to parent, not to a fresh view.
    inflater.inflate(R.layout.toolbar_chat, parent);
    // Because parent becomes the root, lookups also see any children parent held before this call
    // that share one of these ids.
    return bind(parent);
  }

  @NonNull
  public static ToolbarChatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The seven lookups stop at the first null. With arrow_iv present but back_ib and share_ib
    // absent, id is left at back_ib, and only that name appears in the message.
    missingId: {
      id = R.id.arrow_iv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.back_ib;
      ImageButton backIb = ViewBindings.findChildViewById(rootView, id);
      if (backIb == null) {
        break missingId;
      }

      id = R.id.share_ib;
      ImageButton shareIb = ViewBindings.findChildViewById(rootView, id);
      if (shareIb == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar_loader;
      // The loader is typed as SpinKitView, so the view with id toolbar_loader must be of that
      // type or the assignment throws ClassCastException.
      SpinKitView toolbarLoader = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLoader == null) {
        break missingId;
      }

      // rootView is passed as a plain View, because it is the caller's container rather than a
      // known layout root type.
      return new ToolbarChatBinding(rootView, arrowIv, backIb, shareIb, subtitleTv, titleContainer,
          titleTv, toolbarLoader);
    }
    // getResourceName maps the last id tried to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
