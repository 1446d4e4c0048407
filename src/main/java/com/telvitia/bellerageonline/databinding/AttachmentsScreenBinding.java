/*
 * Gives typed access to the views of the attachments screen: a card holding a title, a progress
 * bar, a RecyclerView and three image buttons inside an action wrapper. Both inflate overloads
 * inflate the layout and pass its root to bind. bind finds ten children by id in a fixed order,
 * takes the root itself as the attachmentsScreen view, and builds the instance through the private
 * constructor. Unlike the app bar bindings, the root is cast only partway through bind. The first
 * missing child ends binding with a NullPointerException that names its resource.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class AttachmentsScreenBinding implements ViewBinding {
  /**
   * getRoot returns this view. attachmentsScreen is the same object, since bind passes the one
   * root to both parameters.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout attachmentsActionsWrapper;

  @NonNull
  public final FrameLayout attachmentsBg;

  @NonNull
  public final CardView attachmentsCard;

  @NonNull
  public final ProgressBar attachmentsProgress;

  @NonNull
  public final RecyclerView attachmentsRecycler;

  /**
   * Not searched by id: bind assigns the root view itself here, so it is present whenever bind
   * returns.
   */
  @NonNull
  public final FrameLayout attachmentsScreen;

  @NonNull
  public final TextView attachmentsTitle;

  @NonNull
  public final LinearLayout cardviewChildLl;

  @NonNull
  public final ImageView downloadAllBtn;

  @NonNull
  public final ImageView shareDocumentBtn;

  @NonNull
  public final ImageView showInfoBtn;

  /**
   * Private, so instances come only from bind, which checks each view before calling it.
   */
  private AttachmentsScreenBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout attachmentsActionsWrapper, @NonNull FrameLayout attachmentsBg,
      @NonNull CardView attachmentsCard, @NonNull ProgressBar attachmentsProgress,
      @NonNull RecyclerView attachmentsRecycler, @NonNull FrameLayout attachmentsScreen,
      @NonNull TextView attachmentsTitle, @NonNull LinearLayout cardviewChildLl,
      @NonNull ImageView downloadAllBtn, @NonNull ImageView shareDocumentBtn,
      @NonNull ImageView showInfoBtn) {
    this.rootView = rootView;
    this.attachmentsActionsWrapper = attachmentsActionsWrapper;
    this.attachmentsBg = attachmentsBg;
    this.attachmentsCard = attachmentsCard;
    this.attachmentsProgress = attachmentsProgress;
    this.attachmentsRecycler = attachmentsRecycler;
    this.attachmentsScreen = attachmentsScreen;
    this.attachmentsTitle = attachmentsTitle;
    this.cardviewChildLl = cardviewChildLl;
    this.downloadAllBtn = downloadAllBtn;
    this.shareDocumentBtn = shareDocumentBtn;
    this.showInfoBtn = showInfoBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root has no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false keeps the root detached; it is added only when
    // attachToParent is true. In that case parent must not be null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.attachments_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentsScreenBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // Lookups run actions wrapper, background, card, progress, recycler, then the root cast, then
    // title, card child layout, download, share, info. The first null breaks out with id still set
    // to that lookup's id. For example, if both the progress bar and the share button are missing,
    // the message names attachments_progress.
    missingId: {
      id = R.id.attachments_actions_wrapper;
      RelativeLayout attachmentsActionsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsActionsWrapper == null) {
        break missingId;
      }

      id = R.id.attachments_bg;
      FrameLayout attachmentsBg = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsBg == null) {
        break missingId;
      }

      id = R.id.attachments_card;
      CardView attachmentsCard = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsCard == null) {
        break missingId;
      }

      id = R.id.attachments_progress;
      ProgressBar attachmentsProgress = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsProgress == null) {
        break missingId;
      }

      id = R.id.attachments_recycler;
      RecyclerView attachmentsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsRecycler == null) {
        break missingId;
      }

      // No lookup precedes this cast for the root, so a root that is not a FrameLayout passes the
      // first five lookups and then fails here with ClassCastException, not with the missing-view
      // error.
      FrameLayout attachmentsScreen = (FrameLayout) rootView;

      id = R.id.attachments_title;
      TextView attachmentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsTitle == null) {
        break missingId;
      }

      id = R.id.cardview_child_ll;
      LinearLayout cardviewChildLl = ViewBindings.findChildViewById(rootView, id);
      if (cardviewChildLl == null) {
        break missingId;
      }

      id = R.id.download_all_btn;
      ImageView downloadAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadAllBtn == null) {
        break missingId;
      }

      id = R.id.share_document_btn;
      ImageView shareDocumentBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareDocumentBtn == null) {
        break missingId;
      }

      id = R.id.show_info_btn;
      ImageView showInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (showInfoBtn == null) {
        break missingId;
      }

      // The root is cast once more for the constructor; it is the same object as
      // attachmentsScreen.
      return new AttachmentsScreenBinding((FrameLayout) rootView, attachmentsActionsWrapper,
          attachmentsBg, attachmentsCard, attachmentsProgress, attachmentsRecycler,
          attachmentsScreen, attachmentsTitle, cardviewChildLl, downloadAllBtn, shareDocumentBtn,
          showInfoBtn);
    }
    // Runs only after a break and resolves the failing id into a resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
