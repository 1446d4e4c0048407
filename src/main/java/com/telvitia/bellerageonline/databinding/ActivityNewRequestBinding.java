/*
 * Holds typed references to the views of the new-request activity layout and builds them all in
 * one pass. The static inflate methods create the view tree from R.layout.activity_new_request and
 * hand its root to bind. Bind looks up every required descendant by ID, wraps the four included
 * sub-layouts in their own binding objects, and passes everything to the private constructor.
 * Every reference is fixed at construction, so code holding an instance can read any field without
 * further lookups or null checks. If a required view is absent, bind throws instead of returning a
 * partly filled object.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.fields.chipField.ChipField;
import com.telvitia.bellerageonline.utils.views.selectors.chip.group.invited.InvitedPersonSelectorView;

/**
 * Implements ViewBinding so callers can reach the tree generically through getRoot. Instances come
 * only from bind, because the constructor is private.
 */
public final class ActivityNewRequestBinding implements ViewBinding {
  /**
   * The top of the bound tree. Bind casts the view it receives to RelativeLayout and stores it
   * here, so this is the object passed to bind and the same object as mainView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout assignToContainer;

  @NonNull
  public final LinearLayout assignToErrorContainer;

  @NonNull
  public final TextView assignToErrorTv;

  @NonNull
  public final ImageButton assignToIb;

  @NonNull
  public final TextView assignToTitleTv;

  @NonNull
  public final TextView assignToTv;

  @NonNull
  public final FrameLayout assignToWrapper;

  @NonNull
  public final TextView attachedFilesCounterTv;

  @NonNull
  public final TextView attachedFilesTitleTv;

  @NonNull
  public final AppCompatImageButton attachmentIb;

  @NonNull
  public final RecyclerView attachmentRv;

  /**
   * A binding for the included attachments sub-layout rather than a plain view. Its own fields
   * hold that sub-layout's children, which AttachmentsScreenBinding.bind finds during this class's
   * bind.
   */
  @NonNull
  public final AttachmentsScreenBinding attachmentsScreen;

  @NonNull
  public final ImageView bpButton;

  @NonNull
  public final InvitedPersonSelectorView chipGroupView;

  @NonNull
  public final LinearLayout defaultParameterLl;

  @NonNull
  public final LinearLayout dueDateContainer;

  @NonNull
  public final LinearLayout dueDateErrorContainer;

  @NonNull
  public final TextView dueDateErrorTv;

  @NonNull
  public final ImageButton dueDateIb;

  @NonNull
  public final TextView dueDateTitleTv;

  @NonNull
  public final TextView dueDateTv;

  @NonNull
  public final FrameLayout dueDateWrapper;

  /**
   * Same pattern as attachmentsScreen: a binding wrapper over the included loader sub-layout,
   * built with FragmentLoaderBinding.bind.
   */
  @NonNull
  public final FragmentLoaderBinding loaderFragment;

  /**
   * Not looked up by ID. Bind fills it with the root itself, so changes made through mainView and
   * through getRoot() affect the same view.
   */
  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final EditText messageEt;

  @NonNull
  public final LinearLayout notifyErrorContainer;

  @NonNull
  public final TextView notifyErrorTv;

  @NonNull
  public final EditText notifyNumberEt;

  @NonNull
  public final TextView notifyTitleTv;

  @NonNull
  public final Spinner notifyTypeSpinner;

  @NonNull
  public final LinearLayout notifyWrapperLl;

  @NonNull
  public final TextView projectErrorTv;

  @NonNull
  public final EditText projectEt;

  @NonNull
  public final TextView projectTitleTv;

  @NonNull
  public final Spinner projectsSpinner;

  @NonNull
  public final Spinner requestTypeSpinner;

  @NonNull
  public final AppCompatImageButton scheduleIb;

  @NonNull
  public final ScrollView scrollView;

  /**
   * A binding for the included tag-selection sub-layout, built by ChooseTagsScreenBinding.bind
   * from the view found under select_tags_screen.
   */
  @NonNull
  public final ChooseTagsScreenBinding selectTagsScreen;

  @NonNull
  public final AppCompatButton sendBtn;

  @NonNull
  public final TextView subjectErrorTv;

  @NonNull
  public final EditText subjectEt;

  @NonNull
  public final TextView subjectTv;

  @NonNull
  public final FrameLayout subjectWrapper;

  @NonNull
  public final ChipField tagsView;

  @NonNull
  public final LinearLayout tagsViewContainer;

  @NonNull
  public final LinearLayout taskNotifyContainer;

  /**
   * Held as an AppbarNoActionsBinding, so the views inside it are reached through this object
   * rather than as direct fields of this class.
   */
  @NonNull
  public final AppbarNoActionsBinding toolbar;

  @NonNull
  public final ImageButton urgentlyIv;

  @NonNull
  public final TextView urgentlyTv;

  /**
   * Only stores references and performs no checks of its own; it relies on bind to have rejected
   * every null lookup before calling it. Parameters follow the same alphabetical order as the
   * lookups in bind. Any added view must go at the matching position in the field list, this
   * signature, the assignments and the final call in bind.
   */
  private ActivityNewRequestBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout assignToContainer, @NonNull LinearLayout assignToErrorContainer,
      @NonNull TextView assignToErrorTv, @NonNull ImageButton assignToIb,
      @NonNull TextView assignToTitleTv, @NonNull TextView assignToTv,
      @NonNull FrameLayout assignToWrapper, @NonNull TextView attachedFilesCounterTv,
      @NonNull TextView attachedFilesTitleTv, @NonNull AppCompatImageButton attachmentIb,
      @NonNull RecyclerView attachmentRv, @NonNull AttachmentsScreenBinding attachmentsScreen,
      @NonNull ImageView bpButton, @NonNull InvitedPersonSelectorView chipGroupView,
      @NonNull LinearLayout defaultParameterLl, @NonNull LinearLayout dueDateContainer,
      @NonNull LinearLayout dueDateErrorContainer, @NonNull TextView dueDateErrorTv,
      @NonNull ImageButton dueDateIb, @NonNull TextView dueDateTitleTv, @NonNull TextView dueDateTv,
      @NonNull FrameLayout dueDateWrapper, @NonNull FragmentLoaderBinding loaderFragment,
      @NonNull RelativeLayout mainView, @NonNull EditText messageEt,
      @NonNull LinearLayout notifyErrorContainer, @NonNull TextView notifyErrorTv,
      @NonNull EditText notifyNumberEt, @NonNull TextView notifyTitleTv,
      @NonNull Spinner notifyTypeSpinner, @NonNull LinearLayout notifyWrapperLl,
      @NonNull TextView projectErrorTv, @NonNull EditText projectEt,
      @NonNull TextView projectTitleTv, @NonNull Spinner projectsSpinner,
      @NonNull Spinner requestTypeSpinner, @NonNull AppCompatImageButton scheduleIb,
      @NonNull ScrollView scrollView, @NonNull ChooseTagsScreenBinding selectTagsScreen,
      @NonNull AppCompatButton sendBtn, @NonNull TextView subjectErrorTv,
      @NonNull EditText subjectEt, @NonNull TextView subjectTv,
      @NonNull FrameLayout subjectWrapper, @NonNull ChipField tagsView,
      @NonNull LinearLayout tagsViewContainer, @NonNull LinearLayout taskNotifyContainer,
      @NonNull AppbarNoActionsBinding toolbar, @NonNull ImageButton urgentlyIv,
      @NonNull TextView urgentlyTv) {
    // Each line fills one final field, and these are the only writes to the fields. The instance
    // therefore never changes after construction.
    this.rootView = rootView;
    this.assignToContainer = assignToContainer;
    this.assignToErrorContainer = assignToErrorContainer;
    this.assignToErrorTv = assignToErrorTv;
    this.assignToIb = assignToIb;
    this.assignToTitleTv = assignToTitleTv;
    this.assignToTv = assignToTv;
    this.assignToWrapper = assignToWrapper;
    this.attachedFilesCounterTv = attachedFilesCounterTv;
    this.attachedFilesTitleTv = attachedFilesTitleTv;
    this.attachmentIb = attachmentIb;
    this.attachmentRv = attachmentRv;
    this.attachmentsScreen = attachmentsScreen;
    this.bpButton = bpButton;
    this.chipGroupView = chipGroupView;
    this.defaultParameterLl = defaultParameterLl;
    this.dueDateContainer = dueDateContainer;
    this.dueDateErrorContainer = dueDateErrorContainer;
    this.dueDateErrorTv = dueDateErrorTv;
    this.dueDateIb = dueDateIb;
    this.dueDateTitleTv = dueDateTitleTv;
    this.dueDateTv = dueDateTv;
    this.dueDateWrapper = dueDateWrapper;
    this.loaderFragment = loaderFragment;
    this.mainView = mainView;
    this.messageEt = messageEt;
    this.notifyErrorContainer = notifyErrorContainer;
    this.notifyErrorTv = notifyErrorTv;
    this.notifyNumberEt = notifyNumberEt;
    this.notifyTitleTv = notifyTitleTv;
    this.notifyTypeSpinner = notifyTypeSpinner;
    this.notifyWrapperLl = notifyWrapperLl;
    this.projectErrorTv = projectErrorTv;
    this.projectEt = projectEt;
    this.projectTitleTv = projectTitleTv;
    this.projectsSpinner = projectsSpinner;
    this.requestTypeSpinner = requestTypeSpinner;
    this.scheduleIb = scheduleIb;
    this.scrollView = scrollView;
    this.selectTagsScreen = selectTagsScreen;
    this.sendBtn = sendBtn;
    this.subjectErrorTv = subjectErrorTv;
    this.subjectEt = subjectEt;
    this.subjectTv = subjectTv;
    this.subjectWrapper = subjectWrapper;
    this.tagsView = tagsView;
    this.tagsViewContainer = tagsViewContainer;
    this.taskNotifyContainer = taskNotifyContainer;
    this.toolbar = toolbar;
    this.urgentlyIv = urgentlyIv;
    this.urgentlyTv = urgentlyTv;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout through a covariant override.
   * It returns the stored root with no lookup.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment. Without a parent the inflater has no
   * container from which to build layout parameters for the root. As a result, layout_ attributes
   * on the root element of the XML are not applied.
   */
  @NonNull
  public static ActivityNewRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null. Parent.addView is called
   * on it directly, so a null parent with attachToParent true throws NullPointerException.
   */
  @NonNull
  public static ActivityNewRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so inflate returns the layout's own root rather
    // than the parent. That root is what bind must receive, since bind casts it to RelativeLayout.
    // A non-null parent is still passed so the inflater can create layout parameters that suit
    // that container.
    View root = inflater.inflate(R.layout.activity_new_request, parent, false);
    // Attaching by hand after inflation gives the same placement as attachToRoot true. Unlike that
    // option, it keeps root pointing at the inflated view rather than at the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment. Adding root to a parent does not change the descendants
    // that bind searches.
    return bind(root);
  }

  /**
   * Never returns null. It throws NullPointerException when a required view is missing. It throws
   * ClassCastException when a view has the expected ID but a different type, or when rootView is
   * not a RelativeLayout.
   */
  @NonNull
  public static ActivityNewRequestBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed. That ID is then turned into a resource name for the error message.
    int id;
    // Each lookup sets id first, then breaks out on null. Reaching the return at the end of the
    // block means every required view was found. Lookups run in alphabetical order of field name,
    // so when several views are missing only the first in that order is reported.
    missingId: {
      id = R.id.assign_to_container;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // ID. Its generic return type lets the result be assigned straight to LinearLayout, with the
      // cast checked at this assignment.
      LinearLayout assignToContainer = ViewBindings.findChildViewById(rootView, id);
      if (assignToContainer == null) {
        break missingId;
      }

      id = R.id.assign_to_error_container;
      LinearLayout assignToErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (assignToErrorContainer == null) {
        break missingId;
      }

      id = R.id.assign_to_error_tv;
      TextView assignToErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (assignToErrorTv == null) {
        break missingId;
      }

      id = R.id.assign_to_ib;
      ImageButton assignToIb = ViewBindings.findChildViewById(rootView, id);
      if (assignToIb == null) {
        break missingId;
      }

      id = R.id.assign_to_title_tv;
      TextView assignToTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (assignToTitleTv == null) {
        break missingId;
      }

      id = R.id.assign_to_tv;
      TextView assignToTv = ViewBindings.findChildViewById(rootView, id);
      if (assignToTv == null) {
        break missingId;
      }

      id = R.id.assign_to_wrapper;
      FrameLayout assignToWrapper = ViewBindings.findChildViewById(rootView, id);
      if (assignToWrapper == null) {
        break missingId;
      }

      id = R.id.attached_files_counter_tv;
      TextView attachedFilesCounterTv = ViewBindings.findChildViewById(rootView, id);
      if (attachedFilesCounterTv == null) {
        break missingId;
      }

      id = R.id.attached_files_title_tv;
      TextView attachedFilesTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (attachedFilesTitleTv == null) {
        break missingId;
      }

      id = R.id.attachment_ib;
      AppCompatImageButton attachmentIb = ViewBindings.findChildViewById(rootView, id);
      if (attachmentIb == null) {
        break missingId;
      }

      id = R.id.attachment_rv;
      RecyclerView attachmentRv = ViewBindings.findChildViewById(rootView, id);
      if (attachmentRv == null) {
        break missingId;
      }

      id = R.id.attachments_screen;
      // Included sub-layouts are first found as a plain View and null-checked like every other
      // lookup. Only then is their own binding built from that view.
      View attachmentsScreen = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsScreen == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks on this sub-tree and can throw before
      // the outer lookups finish. In that case the exception propagates from the nested call, and
      // this method's own error message is never built.
      AttachmentsScreenBinding binding_attachmentsScreen = AttachmentsScreenBinding.bind(attachmentsScreen);

      id = R.id.bp_button;
      ImageView bpButton = ViewBindings.findChildViewById(rootView, id);
      if (bpButton == null) {
        break missingId;
      }

      id = R.id.chip_group_view;
      InvitedPersonSelectorView chipGroupView = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupView == null) {
        break missingId;
      }

      id = R.id.default_parameter_ll;
      LinearLayout defaultParameterLl = ViewBindings.findChildViewById(rootView, id);
      if (defaultParameterLl == null) {
        break missingId;
      }

      id = R.id.due_date_container;
      LinearLayout dueDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dueDateContainer == null) {
        break missingId;
      }

      id = R.id.due_date_error_container;
      LinearLayout dueDateErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (dueDateErrorContainer == null) {
        break missingId;
      }

      id = R.id.due_date_error_tv;
      TextView dueDateErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (dueDateErrorTv == null) {
        break missingId;
      }

      id = R.id.due_date_ib;
      ImageButton dueDateIb = ViewBindings.findChildViewById(rootView, id);
      if (dueDateIb == null) {
        break missingId;
      }

      id = R.id.due_date_title_tv;
      TextView dueDateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dueDateTitleTv == null) {
        break missingId;
      }

      id = R.id.due_date_tv;
      TextView dueDateTv = ViewBindings.findChildViewById(rootView, id);
      if (dueDateTv == null) {
        break missingId;
      }

      id = R.id.due_date_wrapper;
      FrameLayout dueDateWrapper = ViewBindings.findChildViewById(rootView, id);
      if (dueDateWrapper == null) {
        break missingId;
      }

      id = R.id.loader_fragment;
      View loaderFragment = ViewBindings.findChildViewById(rootView, id);
      if (loaderFragment == null) {
        break missingId;
      }
      FragmentLoaderBinding binding_loaderFragment = FragmentLoaderBinding.bind(loaderFragment);

      // Fills mainView without a lookup or null check by reusing the root. The cast here and the
      // cast in the final constructor call refer to the same object.
      RelativeLayout mainView = (RelativeLayout) rootView;

      id = R.id.message_et;
      EditText messageEt = ViewBindings.findChildViewById(rootView, id);
      if (messageEt == null) {
        break missingId;
      }

      id = R.id.notify_error_container;
      LinearLayout notifyErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (notifyErrorContainer == null) {
        break missingId;
      }

      id = R.id.notify_error_tv;
      TextView notifyErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (notifyErrorTv == null) {
        break missingId;
      }

      id = R.id.notify_number_et;
      EditText notifyNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (notifyNumberEt == null) {
        break missingId;
      }

      id = R.id.notify_title_tv;
      TextView notifyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (notifyTitleTv == null) {
        break missingId;
      }

      id = R.id.notify_type_spinner;
      Spinner notifyTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (notifyTypeSpinner == null) {
        break missingId;
      }

      id = R.id.notify_wrapper_ll;
      LinearLayout notifyWrapperLl = ViewBindings.findChildViewById(rootView, id);
      if (notifyWrapperLl == null) {
        break missingId;
      }

      id = R.id.project_error_tv;
      TextView projectErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (projectErrorTv == null) {
        break missingId;
      }

      id = R.id.project_et;
      EditText projectEt = ViewBindings.findChildViewById(rootView, id);
      if (projectEt == null) {
        break missingId;
      }

      id = R.id.project_title_tv;
      TextView projectTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (projectTitleTv == null) {
        break missingId;
      }

      id = R.id.projects_spinner;
      Spinner projectsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (projectsSpinner == null) {
        break missingId;
      }

      id = R.id.request_type_spinner;
      Spinner requestTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (requestTypeSpinner == null) {
        break missingId;
      }

      id = R.id.schedule_ib;
      AppCompatImageButton scheduleIb = ViewBindings.findChildViewById(rootView, id);
      if (scheduleIb == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.select_tags_screen;
      View selectTagsScreen = ViewBindings.findChildViewById(rootView, id);
      if (selectTagsScreen == null) {
        break missingId;
      }
      ChooseTagsScreenBinding binding_selectTagsScreen = ChooseTagsScreenBinding.bind(selectTagsScreen);

      id = R.id.send_btn;
      AppCompatButton sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.subject_error_tv;
      TextView subjectErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (subjectErrorTv == null) {
        break missingId;
      }

      id = R.id.subject_et;
      EditText subjectEt = ViewBindings.findChildViewById(rootView, id);
      if (subjectEt == null) {
        break missingId;
      }

      id = R.id.subject_tv;
      TextView subjectTv = ViewBindings.findChildViewById(rootView, id);
      if (subjectTv == null) {
        break missingId;
      }

      id = R.id.subject_wrapper;
      FrameLayout subjectWrapper = ViewBindings.findChildViewById(rootView, id);
      if (subjectWrapper == null) {
        break missingId;
      }

      id = R.id.tags_view;
      ChipField tagsView = ViewBindings.findChildViewById(rootView, id);
      if (tagsView == null) {
        break missingId;
      }

      id = R.id.tags_view_container;
      LinearLayout tagsViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsViewContainer == null) {
        break missingId;
      }

      id = R.id.task_notify_container;
      LinearLayout taskNotifyContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskNotifyContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      AppbarNoActionsBinding binding_toolbar = AppbarNoActionsBinding.bind(toolbar);

      id = R.id.urgently_iv;
      ImageButton urgentlyIv = ViewBindings.findChildViewById(rootView, id);
      if (urgentlyIv == null) {
        break missingId;
      }

      id = R.id.urgently_tv;
      TextView urgentlyTv = ViewBindings.findChildViewById(rootView, id);
      if (urgentlyTv == null) {
        break missingId;
      }

      // Passes the four nested bindings in place of their raw views. The argument order must match
      // the constructor exactly. Several neighbouring parameters share a type (TextView,
      // LinearLayout, EditText), so a swap would still compile and silently bind the wrong views.
      return new ActivityNewRequestBinding((RelativeLayout) rootView, assignToContainer,
          assignToErrorContainer, assignToErrorTv, assignToIb, assignToTitleTv, assignToTv,
          assignToWrapper, attachedFilesCounterTv, attachedFilesTitleTv, attachmentIb, attachmentRv,
          binding_attachmentsScreen, bpButton, chipGroupView, defaultParameterLl, dueDateContainer,
          dueDateErrorContainer, dueDateErrorTv, dueDateIb, dueDateTitleTv, dueDateTv,
          dueDateWrapper, binding_loaderFragment, mainView, messageEt, notifyErrorContainer,
          notifyErrorTv, notifyNumberEt, notifyTitleTv, notifyTypeSpinner, notifyWrapperLl,
          projectErrorTv, projectEt, projectTitleTv, projectsSpinner, requestTypeSpinner, scheduleIb,
          scrollView, binding_selectTagsScreen, sendBtn, subjectErrorTv, subjectEt, subjectTv,
          subjectWrapper, tagsView, tagsViewContainer, taskNotifyContainer, binding_toolbar,
          urgentlyIv, urgentlyTv);
    }
    // getResourceName turns the numeric ID into a readable name in package:type/entry form.
    // Example: assign_to_container is found but assign_to_error_container is not. The break then
    // happens with id equal to R.id.assign_to_error_container, so the message ends with
    // ":id/assign_to_error_container".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, because the block's last statement returns.
    // NullPointerException matches the null lookup that caused the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
