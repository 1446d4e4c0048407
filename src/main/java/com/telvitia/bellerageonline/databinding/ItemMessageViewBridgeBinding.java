/*
 * Binds the item_message_view_bridge layout, a chat message row built from app-specific message
 * views, a swipe-reveal container, a selection checkbox and text labels. inflate inflates the
 * layout and passes its root to bind. bind looks up sixteen children by id in a fixed order. It
 * returns a binding holding all of them only if every lookup succeeds; the first null lookup ends
 * the search and throws with that id's resource name. Callers get the whole row or an exception,
 * never a partly filled binding.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.chat_new.bridge.messageViews.MessageAttachmentsView;
import com.telvitia.bellerageonline.screens.chat_new.bridge.messageViews.MessageBusinessProcessRequisitesView;
import com.telvitia.bellerageonline.screens.chat_new.bridge.messageViews.MessageBusinessProcessStatusView;
import com.telvitia.bellerageonline.screens.chat_new.bridge.messageViews.MessageCustomAIV;
import com.telvitia.bellerageonline.screens.chat_new.bridge.messageViews.MessageReplyMessageView;
import com.telvitia.bellerageonline.screens.chat_new.bridge.messageViews.MessageSystemAttachmentsView;
import com.telvitia.bellerageonline.screens.chat_new.bridge.messageViews.TablesView;
import com.telvitia.bellerageonline.screens.chat_new.bridge.messageViews.messageView.MessageView;
import com.chauthai.swipereveallayout.SwipeRevealLayout;

public final class ItemMessageViewBridgeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the inflated layout's root, cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MessageAttachmentsView attachmentsView;

  /**
   * authorTv and dateTv share the TextView type, as do imagesLL and messageCloudContainer, so only
   * the argument order keeps each field on its own view.
   */
  @NonNull
  public final TextView authorTv;

  @NonNull
  public final MessageCustomAIV avatarMciv;

  @NonNull
  public final MessageBusinessProcessRequisitesView bpRequisitesView;

  @NonNull
  public final MessageBusinessProcessStatusView bpStatusView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final LinearLayoutCompat imagesLL;

  @NonNull
  public final LinearLayoutCompat messageCloudContainer;

  @NonNull
  public final ConstraintLayout messageContainer;

  @NonNull
  public final AppCompatCheckBox messageSelectorCb;

  @NonNull
  public final MessageView messageView;

  @NonNull
  public final MessageReplyMessageView replyMessageView;

  /**
   * The swipe container comes from the SwipeRevealLayout library; bind requires it like every
   * other field.
   */
  @NonNull
  public final SwipeRevealLayout swipeContainer;

  @NonNull
  public final MessageSystemAttachmentsView systemAttachmentsView;

  @NonNull
  public final TablesView tablesView;

  @NonNull
  public final AppCompatTextView timeTv;

  /**
   * Private, so instances exist only after bind has found all sixteen views. The parameters are
   * assigned one-to-one to the fields of the same name.
   */
  private ItemMessageViewBridgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MessageAttachmentsView attachmentsView, @NonNull TextView authorTv,
      @NonNull MessageCustomAIV avatarMciv,
      @NonNull MessageBusinessProcessRequisitesView bpRequisitesView,
      @NonNull MessageBusinessProcessStatusView bpStatusView, @NonNull TextView dateTv,
      @NonNull LinearLayoutCompat imagesLL, @NonNull LinearLayoutCompat messageCloudContainer,
      @NonNull ConstraintLayout messageContainer, @NonNull AppCompatCheckBox messageSelectorCb,
      @NonNull MessageView messageView, @NonNull MessageReplyMessageView replyMessageView,
      @NonNull SwipeRevealLayout swipeContainer,
      @NonNull MessageSystemAttachmentsView systemAttachmentsView, @NonNull TablesView tablesView,
      @NonNull AppCompatTextView timeTv) {
    this.rootView = rootView;
    this.attachmentsView = attachmentsView;
    this.authorTv = authorTv;
    this.avatarMciv = avatarMciv;
    this.bpRequisitesView = bpRequisitesView;
    this.bpStatusView = bpStatusView;
    this.dateTv = dateTv;
    this.imagesLL = imagesLL;
    this.messageCloudContainer = messageCloudContainer;
    this.messageContainer = messageContainer;
    this.messageSelectorCb = messageSelectorCb;
    this.messageView = messageView;
    this.replyMessageView = replyMessageView;
    this.swipeContainer = swipeContainer;
    this.systemAttachmentsView = systemAttachmentsView;
    this.tablesView = tablesView;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageViewBridgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, giving a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageViewBridgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. A non-null parent only supplies layout params, and the addView
    // below attaches the root when attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_view_bridge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageViewBridgeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in the order the fields are declared, and the first missing one breaks to the
    // throw. If both avatar_mciv and tables_view are absent, only avatar_mciv is reported.
    missingId: {
      id = R.id.attachments_view;
      MessageAttachmentsView attachmentsView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsView == null) {
        break missingId;
      }

      id = R.id.author_tv;
      TextView authorTv = ViewBindings.findChildViewById(rootView, id);
      if (authorTv == null) {
        break missingId;
      }

      id = R.id.avatar_mciv;
      MessageCustomAIV avatarMciv = ViewBindings.findChildViewById(rootView, id);
      if (avatarMciv == null) {
        break missingId;
      }

      id = R.id.bp_requisites_view;
      // The lookup's generic return type is inferred from the variable, so the declared view type
      // here decides the type of the returned reference.
      MessageBusinessProcessRequisitesView bpRequisitesView = ViewBindings.findChildViewById(rootView, id);
      if (bpRequisitesView == null) {
        break missingId;
      }

      id = R.id.bp_status_view;
      MessageBusinessProcessStatusView bpStatusView = ViewBindings.findChildViewById(rootView, id);
      if (bpStatusView == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      // The resource id is spelled imagesLL, unlike the snake_case ids around it, and the field
      // carries the same name.
      id = R.id.imagesLL;
      LinearLayoutCompat imagesLL = ViewBindings.findChildViewById(rootView, id);
      if (imagesLL == null) {
        break missingId;
      }

      id = R.id.message_cloud_container;
      LinearLayoutCompat messageCloudContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageCloudContainer == null) {
        break missingId;
      }

      id = R.id.message_container;
      ConstraintLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.message_selector_cb;
      AppCompatCheckBox messageSelectorCb = ViewBindings.findChildViewById(rootView, id);
      if (messageSelectorCb == null) {
        break missingId;
      }

      id = R.id.message_view;
      MessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.reply_message_view;
      MessageReplyMessageView replyMessageView = ViewBindings.findChildViewById(rootView, id);
      if (replyMessageView == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRevealLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.system_attachments_view;
      MessageSystemAttachmentsView systemAttachmentsView = ViewBindings.findChildViewById(rootView, id);
      if (systemAttachmentsView == null) {
        break missingId;
      }

      id = R.id.tables_view;
      TablesView tablesView = ViewBindings.findChildViewById(rootView, id);
      if (tablesView == null) {
        break missingId;
      }

      // timeTv is the one field typed as AppCompatTextView rather than TextView, and its id keeps
      // the camelCase spelling timeTv.
      id = R.id.timeTv;
      AppCompatTextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. Arguments follow the constructor's
      // parameter order; swapping two same-typed ones such as authorTv and dateTv would still
      // compile but bind the wrong views.
      return new ItemMessageViewBridgeBinding((ConstraintLayout) rootView, attachmentsView,
          authorTv, avatarMciv, bpRequisitesView, bpStatusView, dateTv, imagesLL,
          messageCloudContainer, messageContainer, messageSelectorCb, messageView, replyMessageView,
          swipeContainer, systemAttachmentsView, tablesView, timeTv);
    }
    // id holds the value set just before the failing lookup, so the message names exactly that
    // view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
