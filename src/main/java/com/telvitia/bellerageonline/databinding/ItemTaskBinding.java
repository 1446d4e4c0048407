/*
 * Holds direct references to every named view of the item_task layout, whose root is a
 * SwipeRevealLayout, so callers avoid repeated findViewById calls. Both inflate overloads build
 * the view tree from R.layout.item_task and hand its root to bind. bind looks up each required
 * child by ID in a fixed order and stores them through the private constructor. The first ID that
 * cannot be found stops the lookup and is reported by resource name in a NullPointerException, so
 * a returned binding never holds a null view. Instances keep no state beyond these final
 * references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.custom_aiv.CustomAvatarImageView;
import com.telvitia.bellerageonline.utils.views.fields.chipField.ChipField;
import com.chauthai.swipereveallayout.SwipeRevealLayout;

public final class ItemTaskBinding implements ViewBinding {
  /**
   * The inflated root; bind stores the same cast object here and in taskItem, so getRoot() and
   * taskItem are the same view.
   */
  @NonNull
  private final com.chauthai.swipereveallayout.SwipeRevealLayout rootView;

  @NonNull
  public final TextView assignBtnTv;

  @NonNull
  public final ProgressBar assignLoader;

  @NonNull
  public final FrameLayout assignTask;

  @NonNull
  public final TextView assignedToTv;

  @NonNull
  public final CustomAvatarImageView avatarCiv;

  @NonNull
  public final LinearLayout border;

  @NonNull
  public final ImageView bpIcon;

  @NonNull
  public final FrameLayout closeTask;

  @NonNull
  public final ProgressBar closingLoader;

  @NonNull
  public final ImageView commentIv;

  @NonNull
  public final LinearLayout contentRl;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final FrameLayout deleteSchedule;

  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView notFoundMessageTv;

  @NonNull
  public final TextView projectTv;

  @NonNull
  public final ImageView recurringIv;

  @NonNull
  public final TextView subjectTv;

  @NonNull
  public final LinearLayout swipeMenu;

  @NonNull
  public final ChipField tagsView;

  /**
   * Not searched for like the other fields: bind fills it by casting the root itself, because
   * findChildViewById only looks among the root's descendants.
   */
  @NonNull
  public final com.chauthai.swipereveallayout.SwipeRevealLayout taskItem;

  @NonNull
  public final TextView taskNumberTv;

  @NonNull
  public final LinearLayout taskPropsImages;

  @NonNull
  public final ImageView typeIv;

  @NonNull
  public final ImageView urgentIv;

  /**
   * Private so that bind is the only way to build an instance, and bind passes each argument only
   * after checking it is non-null.
   */
  private ItemTaskBinding(@NonNull com.chauthai.swipereveallayout.SwipeRevealLayout rootView,
      @NonNull TextView assignBtnTv, @NonNull ProgressBar assignLoader,
      @NonNull FrameLayout assignTask, @NonNull TextView assignedToTv,
      @NonNull CustomAvatarImageView avatarCiv, @NonNull LinearLayout border,
      @NonNull ImageView bpIcon, @NonNull FrameLayout closeTask, @NonNull ProgressBar closingLoader,
      @NonNull ImageView commentIv, @NonNull LinearLayout contentRl, @NonNull TextView dateTv,
      @NonNull FrameLayout deleteSchedule, @NonNull LinearLayout divider,
      @NonNull RelativeLayout mainLayout, @NonNull TextView notFoundMessageTv,
      @NonNull TextView projectTv, @NonNull ImageView recurringIv, @NonNull TextView subjectTv,
      @NonNull LinearLayout swipeMenu, @NonNull ChipField tagsView,
      @NonNull com.chauthai.swipereveallayout.SwipeRevealLayout taskItem,
      @NonNull TextView taskNumberTv, @NonNull LinearLayout taskPropsImages,
      @NonNull ImageView typeIv, @NonNull ImageView urgentIv) {
    this.rootView = rootView;
    this.assignBtnTv = assignBtnTv;
    this.assignLoader = assignLoader;
    this.assignTask = assignTask;
    this.assignedToTv = assignedToTv;
    this.avatarCiv = avatarCiv;
    this.border = border;
    this.bpIcon = bpIcon;
    this.closeTask = closeTask;
    this.closingLoader = closingLoader;
    this.commentIv = commentIv;
    this.contentRl = contentRl;
    this.dateTv = dateTv;
    this.deleteSchedule = deleteSchedule;
    this.divider = divider;
    this.mainLayout = mainLayout;
    this.notFoundMessageTv = notFoundMessageTv;
    this.projectTv = projectTv;
    this.recurringIv = recurringIv;
    this.subjectTv = subjectTv;
    this.swipeMenu = swipeMenu;
    this.tagsView = tagsView;
    this.taskItem = taskItem;
    this.taskNumberTv = taskNumberTv;
    this.taskPropsImages = taskPropsImages;
    this.typeIv = typeIv;
    this.urgentIv = urgentIv;
  }

  /**
   * Typed as SwipeRevealLayout rather than View, so callers can use the swipe container without a
   * cast.
   */
  @Override
  @NonNull
  public com.chauthai.swipereveallayout.SwipeRevealLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent, so the root's layout attributes get no parent to supply
   * LayoutParams, and the caller must add the root somewhere to show it.
   */
  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a given parent only supplies LayoutParams for the root,
    // and attaching is done separately below so that the returned root is the inflated view and
    // not the parent.
    View root = inflater.inflate(R.layout.item_task, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root in both cases, so attaching does not change which views are
    // found.
    return bind(root);
  }

  /**
   * rootView must be a SwipeRevealLayout: it is cast partway through the lookups, so a wrong root
   * type throws ClassCastException once the views before that point have been found.
   */
  @NonNull
  public static ItemTaskBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Every failed lookup breaks out of this labeled block; breaking out is the only way to reach
    // the throw below, and completing the block always returns.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so when several views are
      // absent only the earliest in this sequence is reported.
      id = R.id.assign_btn_tv;
      // The generic result is cast to the declared type on assignment, so a view with the right ID
      // but another class fails with ClassCastException here.
      TextView assignBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (assignBtnTv == null) {
        break missingId;
      }

      id = R.id.assign_loader;
      ProgressBar assignLoader = ViewBindings.findChildViewById(rootView, id);
      if (assignLoader == null) {
        break missingId;
      }

      id = R.id.assign_task;
      FrameLayout assignTask = ViewBindings.findChildViewById(rootView, id);
      if (assignTask == null) {
        break missingId;
      }

      id = R.id.assigned_to_tv;
      TextView assignedToTv = ViewBindings.findChildViewById(rootView, id);
      if (assignedToTv == null) {
        break missingId;
      }

      id = R.id.avatar_civ;
      CustomAvatarImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.border;
      LinearLayout border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.bp_icon;
      ImageView bpIcon = ViewBindings.findChildViewById(rootView, id);
      if (bpIcon == null) {
        break missingId;
      }

      id = R.id.close_task;
      FrameLayout closeTask = ViewBindings.findChildViewById(rootView, id);
      if (closeTask == null) {
        break missingId;
      }

      id = R.id.closing_loader;
      ProgressBar closingLoader = ViewBindings.findChildViewById(rootView, id);
      if (closingLoader == null) {
        break missingId;
      }

      id = R.id.comment_iv;
      ImageView commentIv = ViewBindings.findChildViewById(rootView, id);
      if (commentIv == null) {
        break missingId;
      }

      id = R.id.content_rl;
      LinearLayout contentRl = ViewBindings.findChildViewById(rootView, id);
      if (contentRl == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.delete_schedule;
      FrameLayout deleteSchedule = ViewBindings.findChildViewById(rootView, id);
      if (deleteSchedule == null) {
        break missingId;
      }

      id = R.id.divider;
      LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.not_found_message_tv;
      TextView notFoundMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (notFoundMessageTv == null) {
        break missingId;
      }

      id = R.id.project_tv;
      TextView projectTv = ViewBindings.findChildViewById(rootView, id);
      if (projectTv == null) {
        break missingId;
      }

      id = R.id.recurring_iv;
      ImageView recurringIv = ViewBindings.findChildViewById(rootView, id);
      if (recurringIv == null) {
        break missingId;
      }

      id = R.id.subject_tv;
      TextView subjectTv = ViewBindings.findChildViewById(rootView, id);
      if (subjectTv == null) {
        break missingId;
      }

      id = R.id.swipe_menu;
      LinearLayout swipeMenu = ViewBindings.findChildViewById(rootView, id);
      if (swipeMenu == null) {
        break missingId;
      }

      id = R.id.tags_view;
      ChipField tagsView = ViewBindings.findChildViewById(rootView, id);
      if (tagsView == null) {
        break missingId;
      }

      // The root plays the role of task_item, so it is taken directly instead of searched; the
      // cast throws ClassCastException if the root is not a SwipeRevealLayout.
      com.chauthai.swipereveallayout.SwipeRevealLayout taskItem = (com.chauthai.swipereveallayout.SwipeRevealLayout) rootView;

      id = R.id.task_number_tv;
      TextView taskNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (taskNumberTv == null) {
        break missingId;
      }

      id = R.id.task_props_images;
      LinearLayout taskPropsImages = ViewBindings.findChildViewById(rootView, id);
      if (taskPropsImages == null) {
        break missingId;
      }

      id = R.id.type_iv;
      ImageView typeIv = ViewBindings.findChildViewById(rootView, id);
      if (typeIv == null) {
        break missingId;
      }

      id = R.id.urgent_iv;
      ImageView urgentIv = ViewBindings.findChildViewById(rootView, id);
      if (urgentIv == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeed; the root is passed twice, once as rootView and
      // once as taskItem.
      return new ItemTaskBinding((com.chauthai.swipereveallayout.SwipeRevealLayout) rootView,
          assignBtnTv, assignLoader, assignTask, assignedToTv, avatarCiv, border, bpIcon, closeTask,
          closingLoader, commentIv, contentRl, dateTv, deleteSchedule, divider, mainLayout,
          notFoundMessageTv, projectTv, recurringIv, subjectTv, swipeMenu, tagsView, taskItem,
          taskNumberTv, taskPropsImages, typeIv, urgentIv);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form; for example, a
    // missing avatar_civ leaves id at R.id.avatar_civ and yields a name ending in id/avatar_civ.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
