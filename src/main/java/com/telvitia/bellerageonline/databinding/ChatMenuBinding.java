/*
 * Holds typed references to the chat menu's card views after inflating the chat_menu layout
 * straight into a container the caller supplies. inflate adds the layout's views to that parent,
 * then bind looks up each required card by id under the same parent and passes them all to the
 * private constructor, so the parent itself becomes the binding's root. bind stops at the first id
 * it cannot find and throws, so a binding exists only when every card was found.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_menu.views.BusinessProcessCardsView;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_menu.views.InvitedCard;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_menu.views.OnSideCard;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_menu.views.ProjectCard;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_menu.views.RequestTypeCard;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_menu.views.StatusCard;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_menu.views.task_card.TaskCard;

public final class ChatMenuBinding implements ViewBinding {
  /**
   * Is the container handed to inflate or bind, not a view this class creates; it is reachable
   * only through getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BusinessProcessCardsView bpCardsView;

  @NonNull
  public final InvitedCard invitedCardView;

  @NonNull
  public final FrameLayout menuBg;

  @NonNull
  public final OnSideCard onSideCardView;

  @NonNull
  public final ProjectCard projectCardView;

  @NonNull
  public final RequestTypeCard requestTypeCardView;

  @NonNull
  public final StatusCard statusCardView;

  @NonNull
  public final TaskCard taskCardView;

  private ChatMenuBinding(@NonNull View rootView, @NonNull BusinessProcessCardsView bpCardsView,
      @NonNull InvitedCard invitedCardView, @NonNull FrameLayout menuBg,
      @NonNull OnSideCard onSideCardView, @NonNull ProjectCard projectCardView,
      @NonNull RequestTypeCard requestTypeCardView, @NonNull StatusCard statusCardView,
      @NonNull TaskCard taskCardView) {
    this.rootView = rootView;
    this.bpCardsView = bpCardsView;
    this.invitedCardView = invitedCardView;
    this.menuBg = menuBg;
    this.onSideCardView = onSideCardView;
    this.projectCardView = projectCardView;
    this.requestTypeCardView = requestTypeCardView;
    this.statusCardView = statusCardView;
    this.taskCardView = taskCardView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no overload without a parent, because the inflated views have nowhere to go without
    // one; a null parent throws at once with the parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the views to a non-null root, so they are
    // already inside parent before the lookups run; binding parent rather than a separate inflated
    // view is what lets bind find them.
    inflater.inflate(R.layout.chat_menu, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and the block is
    // left early, id still names the absent view. Lookups run in field order, so if both
    // bp_cards_view and menu_bg are missing, only bp_cards_view is reported.
    missingId: {
      id = R.id.bp_cards_view;
      BusinessProcessCardsView bpCardsView = ViewBindings.findChildViewById(rootView, id);
      if (bpCardsView == null) {
        break missingId;
      }

      id = R.id.invited_card_view;
      InvitedCard invitedCardView = ViewBindings.findChildViewById(rootView, id);
      if (invitedCardView == null) {
        break missingId;
      }

      id = R.id.menu_bg;
      FrameLayout menuBg = ViewBindings.findChildViewById(rootView, id);
      if (menuBg == null) {
        break missingId;
      }

      id = R.id.on_side_card_view;
      OnSideCard onSideCardView = ViewBindings.findChildViewById(rootView, id);
      if (onSideCardView == null) {
        break missingId;
      }

      id = R.id.project_card_view;
      ProjectCard projectCardView = ViewBindings.findChildViewById(rootView, id);
      if (projectCardView == null) {
        break missingId;
      }

      id = R.id.request_type_card_view;
      RequestTypeCard requestTypeCardView = ViewBindings.findChildViewById(rootView, id);
      if (requestTypeCardView == null) {
        break missingId;
      }

      id = R.id.status_card_view;
      StatusCard statusCardView = ViewBindings.findChildViewById(rootView, id);
      if (statusCardView == null) {
        break missingId;
      }

      id = R.id.task_card_view;
      TaskCard taskCardView = ViewBindings.findChildViewById(rootView, id);
      if (taskCardView == null) {
        break missingId;
      }

      return new ChatMenuBinding(rootView, bpCardsView, invitedCardView, menuBg, onSideCardView,
          projectCardView, requestTypeCardView, statusCardView, taskCardView);
    }
    // getResourceName turns the numeric id into its resource name, so the error names the layout
    // entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
