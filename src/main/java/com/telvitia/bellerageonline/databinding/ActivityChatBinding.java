/*
 * Collects the views of the activity_chat layout into final fields, so chat screen code can reach
 * each one directly. The inflate overloads build the layout and pass its root to bind. bind looks
 * up each child id in a fixed order and, on the first miss, breaks out to throw a
 * NullPointerException naming that id. Two fields are not plain view lookups: mainView is the root
 * itself, and selectTagsScreen wraps an included layout in its own ChooseTagsScreenBinding. Only
 * bind calls the private constructor, so every instance has all of its views present.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.BpButtonsView;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.ChatBusinessProcessActionsView;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.ChatReplyMessageView;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.ChatTagsView;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.assign_bp.AssignBpView;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_attachments.ChatAttachmentsView;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_menu.ChatMenuView;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.message_attachments.ChatMessageAttachmentsView;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.request_files_selector.RequestFilesSelectorView;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.start_bp.ChatStartBusinessProcessView;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.step_bp_form.StepBpFormView;
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView;
import com.telvitia.bellerageonline.utils.views.fields.bpTypeSelector.BpTypeSelector;
import com.telvitia.bellerageonline.utils.views.fields.chatMessageInput.ChatMessageInput;
import com.telvitia.bellerageonline.utils.views.loader.OverlappingLoader;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.ConcreteRecycler;
import com.telvitia.bellerageonline.utils.views.toolbar.concrete_toolbars.ChatToolbar;

/**
 * Exposes twenty-nine public view fields alongside the private root. Twenty-eight of them come
 * from id lookups in bind and one is the root itself.
 */
public final class ActivityChatBinding implements ViewBinding {
  /**
   * Root typed as LinearLayout and returned by getRoot. bind passes the same object into mainView,
   * so both names refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AssignBpView assignBpView;

  @NonNull
  public final BpButtonsView bpButtons;

  @NonNull
  public final FrameLayout bpOverlapView;

  @NonNull
  public final ChatBusinessProcessActionsView businessProcessActionsView;

  @NonNull
  public final ChatAttachmentsView chatAttachmentsView;

  @NonNull
  public final BpTypeSelector chatBpTypeSelector;

  @NonNull
  public final ChatMenuView chatMenuView;

  @NonNull
  public final ChatReplyMessageView chatReplyMessageView;

  @NonNull
  public final ChatStartBusinessProcessView chatStartBpView;

  @NonNull
  public final ChatTagsView chatTagsView;

  @NonNull
  public final CardView chatViewsCard;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FontAwesomeTextView exitSelectModeBtn;

  /**
   * Not found by id. bind assigns the root view here, so a change made through mainView is the
   * same change seen through getRoot.
   */
  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final ChatMessageAttachmentsView messageAttachmentsView;

  @NonNull
  public final ChatMessageInput messageInput;

  @NonNull
  public final FrameLayout modalCardView;

  @NonNull
  public final OverlappingLoader overlappingLoader;

  @NonNull
  public final ConcreteRecycler recycler;

  @NonNull
  public final RequestFilesSelectorView requestFilesSelectorView;

  /**
   * A nested binding, not a single view. It gives access to the views inside the included
   * select_tags_screen layout, which are resolved by ChooseTagsScreenBinding.bind while this
   * class's bind runs.
   */
  @NonNull
  public final ChooseTagsScreenBinding selectTagsScreen;

  @NonNull
  public final Toolbar selectToolbar;

  @NonNull
  public final AppCompatTextView selectedNumberTv;

  @NonNull
  public final FontAwesomeTextView sendForward;

  @NonNull
  public final StepBpFormView stepBpFormView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ChatToolbar toolbar;

  /**
   * Stores the already checked views without checking them again. The argument order must match
   * the call in bind, because several parameters share a type: FrameLayout is used for
   * bpOverlapView, container, contentFrame and modalCardView, and FontAwesomeTextView for
   * exitSelectModeBtn and sendForward. Swapping two of these would still compile but would put the
   * wrong view in each field.
   */
  private ActivityChatBinding(@NonNull LinearLayout rootView, @NonNull AssignBpView assignBpView,
      @NonNull BpButtonsView bpButtons, @NonNull FrameLayout bpOverlapView,
      @NonNull ChatBusinessProcessActionsView businessProcessActionsView,
      @NonNull ChatAttachmentsView chatAttachmentsView, @NonNull BpTypeSelector chatBpTypeSelector,
      @NonNull ChatMenuView chatMenuView, @NonNull ChatReplyMessageView chatReplyMessageView,
      @NonNull ChatStartBusinessProcessView chatStartBpView, @NonNull ChatTagsView chatTagsView,
      @NonNull CardView chatViewsCard, @NonNull ImageView closeIv, @NonNull FrameLayout container,
      @NonNull FrameLayout contentFrame, @NonNull FontAwesomeTextView exitSelectModeBtn,
      @NonNull LinearLayout mainView, @NonNull ChatMessageAttachmentsView messageAttachmentsView,
      @NonNull ChatMessageInput messageInput, @NonNull FrameLayout modalCardView,
      @NonNull OverlappingLoader overlappingLoader, @NonNull ConcreteRecycler recycler,
      @NonNull RequestFilesSelectorView requestFilesSelectorView,
      @NonNull ChooseTagsScreenBinding selectTagsScreen, @NonNull Toolbar selectToolbar,
      @NonNull AppCompatTextView selectedNumberTv, @NonNull FontAwesomeTextView sendForward,
      @NonNull StepBpFormView stepBpFormView, @NonNull TextView titleTv,
      @NonNull ChatToolbar toolbar) {
    this.rootView = rootView;
    this.assignBpView = assignBpView;
    this.bpButtons = bpButtons;
    this.bpOverlapView = bpOverlapView;
    this.businessProcessActionsView = businessProcessActionsView;
    this.chatAttachmentsView = chatAttachmentsView;
    this.chatBpTypeSelector = chatBpTypeSelector;
    this.chatMenuView = chatMenuView;
    this.chatReplyMessageView = chatReplyMessageView;
    this.chatStartBpView = chatStartBpView;
    this.chatTagsView = chatTagsView;
    this.chatViewsCard = chatViewsCard;
    this.closeIv = closeIv;
    this.container = container;
    this.contentFrame = contentFrame;
    this.exitSelectModeBtn = exitSelectModeBtn;
    // Receives the same object as rootView, because bind passes the root for both arguments.
    this.mainView = mainView;
    this.messageAttachmentsView = messageAttachmentsView;
    this.messageInput = messageInput;
    this.modalCardView = modalCardView;
    this.overlappingLoader = overlappingLoader;
    this.recycler = recycler;
    this.requestFilesSelectorView = requestFilesSelectorView;
    this.selectTagsScreen = selectTagsScreen;
    this.selectToolbar = selectToolbar;
    this.selectedNumberTv = selectedNumberTv;
    this.sendForward = sendForward;
    this.stepBpFormView = stepBpFormView;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given a container's layout
   * params.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching is requested, so the parent only supplies layout params.
    // Attaching is done by the addView below, and bind then sees the same root in both cases.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout that holds every looked-up id beneath it, including the
   * included tags layout and whatever that layout's own binding requires.
   */
  @NonNull
  @SuppressWarnings("ResourceType")
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break inside this labeled block jumps past the return to the throw, with id left at the
    // lookup that just failed.
    missingId: {
      id = R.id.assign_bp_view;
      AssignBpView assignBpView = ViewBindings.findChildViewById(rootView, id);
      if (assignBpView == null) {
        break missingId;
      }

      id = R.id.bp_buttons;
      BpButtonsView bpButtons = ViewBindings.findChildViewById(rootView, id);
      if (bpButtons == null) {
        break missingId;
      }

      id = R.id.bp_overlap_view;
      FrameLayout bpOverlapView = ViewBindings.findChildViewById(rootView, id);
      if (bpOverlapView == null) {
        break missingId;
      }

      id = R.id.business_process_actions_view;
      ChatBusinessProcessActionsView businessProcessActionsView = ViewBindings.findChildViewById(rootView, id);
      if (businessProcessActionsView == null) {
        break missingId;
      }

      id = R.id.chat_attachments_view;
      ChatAttachmentsView chatAttachmentsView = ViewBindings.findChildViewById(rootView, id);
      if (chatAttachmentsView == null) {
        break missingId;
      }

      id = R.id.chat_bp_type_selector;
      BpTypeSelector chatBpTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (chatBpTypeSelector == null) {
        break missingId;
      }

      id = R.id.chat_menu_view;
      ChatMenuView chatMenuView = ViewBindings.findChildViewById(rootView, id);
      if (chatMenuView == null) {
        break missingId;
      }

      id = R.id.chat_reply_message_view;
      ChatReplyMessageView chatReplyMessageView = ViewBindings.findChildViewById(rootView, id);
      if (chatReplyMessageView == null) {
        break missingId;
      }

      id = R.id.chat_start_bp_view;
      ChatStartBusinessProcessView chatStartBpView = ViewBindings.findChildViewById(rootView, id);
      if (chatStartBpView == null) {
        break missingId;
      }

      id = R.id.chat_tags_view;
      ChatTagsView chatTagsView = ViewBindings.findChildViewById(rootView, id);
      if (chatTagsView == null) {
        break missingId;
      }

      id = R.id.chat_views_card;
      CardView chatViewsCard = ViewBindings.findChildViewById(rootView, id);
      if (chatViewsCard == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.exit_select_mode_btn;
      FontAwesomeTextView exitSelectModeBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitSelectModeBtn == null) {
        break missingId;
      }

      // A cast rather than a lookup, so id is not updated here. No break sits between this cast
      // and the next id assignment, so the name reported on failure stays correct. If the root is
      // not a LinearLayout, ClassCastException is thrown at this point, before any later id is
      // checked.
      LinearLayout mainView = (LinearLayout) rootView;

      id = R.id.message_attachments_view;
      ChatMessageAttachmentsView messageAttachmentsView = ViewBindings.findChildViewById(rootView, id);
      if (messageAttachmentsView == null) {
        break missingId;
      }

      id = R.id.message_input;
      ChatMessageInput messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.modal_card_view;
      FrameLayout modalCardView = ViewBindings.findChildViewById(rootView, id);
      if (modalCardView == null) {
        break missingId;
      }

      id = R.id.overlapping_loader;
      OverlappingLoader overlappingLoader = ViewBindings.findChildViewById(rootView, id);
      if (overlappingLoader == null) {
        break missingId;
      }

      id = R.id.recycler;
      ConcreteRecycler recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.request_files_selector_view;
      RequestFilesSelectorView requestFilesSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (requestFilesSelectorView == null) {
        break missingId;
      }

      id = R.id.select_tags_screen;
      // Fetched as a plain View because only the root of the included layout is needed here. Its
      // children are resolved by the nested bind on the next line.
      View selectTagsScreen = ViewBindings.findChildViewById(rootView, id);
      if (selectTagsScreen == null) {
        break missingId;
      }
      // Any exception thrown by ChooseTagsScreenBinding.bind leaves this method at once. It is
      // raised before select_toolbar and the later ids are checked, and it does not pass through
      // the throw at the end of this method.
      ChooseTagsScreenBinding binding_selectTagsScreen = ChooseTagsScreenBinding.bind(selectTagsScreen);

      id = R.id.select_toolbar;
      Toolbar selectToolbar = ViewBindings.findChildViewById(rootView, id);
      if (selectToolbar == null) {
        break missingId;
      }

      id = R.id.selected_number_tv;
      AppCompatTextView selectedNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedNumberTv == null) {
        break missingId;
      }

      id = R.id.send_forward;
      FontAwesomeTextView sendForward = ViewBindings.findChildViewById(rootView, id);
      if (sendForward == null) {
        break missingId;
      }

      id = R.id.step_bp_form_view;
      StepBpFormView stepBpFormView = ViewBindings.findChildViewById(rootView, id);
      if (stepBpFormView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ChatToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The nested binding, not the raw included view,
      // fills the selectTagsScreen slot, and the cast root fills the rootView slot.
      return new ActivityChatBinding((LinearLayout) rootView, assignBpView, bpButtons,
          bpOverlapView, businessProcessActionsView, chatAttachmentsView, chatBpTypeSelector,
          chatMenuView, chatReplyMessageView, chatStartBpView, chatTagsView, chatViewsCard, closeIv,
          container, contentFrame, exitSelectModeBtn, mainView, messageAttachmentsView, messageInput,
          modalCardView, overlappingLoader, recycler, requestFilesSelectorView,
          binding_selectTagsScreen, selectToolbar, selectedNumberTv, sendForward, stepBpFormView,
          titleTv, toolbar);
    }
    // For example, if message_input is the first missing id, every lookup from assign_bp_view
    // through message_attachments_view passed, id holds R.id.message_input, and the message ends
    // with the name "id/message_input".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
