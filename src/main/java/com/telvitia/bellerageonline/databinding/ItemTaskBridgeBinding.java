/*
 * Binds the views of item_task_bridge, a layout that is inflated straight into a caller-supplied
 * parent, so the parent itself becomes the binding's root. inflate checks the parent, inflates the
 * layout into it and passes the parent to bind. bind finds each of 15 required children by ID in a
 * fixed order. The first missing ID is named in a NullPointerException; otherwise every field is
 * non-null. Because lookups search the whole parent, views with the same IDs already in that
 * parent can be matched instead of the newly added ones.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView;
import com.telvitia.bellerageonline.utils.views.custom_aiv.CustomAvatarImageView;
import com.google.android.material.chip.ChipGroup;

public final class ItemTaskBridgeBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view bind received; it is typed as plain View
   * since no cast is applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView assignedTv;

  @NonNull
  public final CustomAvatarImageView avatarCiv;

  @NonNull
  public final FrameLayout border;

  @NonNull
  public final FontAwesomeTextView bpIcon;

  @NonNull
  public final FontAwesomeTextView commentIcon;

  @NonNull
  public final AppCompatTextView dateTv;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final AppCompatTextView numberTv;

  @NonNull
  public final AppCompatTextView projectTv;

  @NonNull
  public final FontAwesomeTextView recurringIcon;

  @NonNull
  public final AppCompatTextView subjectTv;

  @NonNull
  public final ChipGroup tagsView;

  @NonNull
  public final ConstraintLayout textConstraint;

  @NonNull
  public final ImageView typeIv;

  @NonNull
  public final FontAwesomeTextView urgentIcon;

  private ItemTaskBridgeBinding(@NonNull View rootView, @NonNull AppCompatTextView assignedTv,
      @NonNull CustomAvatarImageView avatarCiv, @NonNull FrameLayout border,
      @NonNull FontAwesomeTextView bpIcon, @NonNull FontAwesomeTextView commentIcon,
      @NonNull AppCompatTextView dateTv, @NonNull FrameLayout divider,
      @NonNull AppCompatTextView numberTv, @NonNull AppCompatTextView projectTv,
      @NonNull FontAwesomeTextView recurringIcon, @NonNull AppCompatTextView subjectTv,
      @NonNull ChipGroup tagsView, @NonNull ConstraintLayout textConstraint,
      @NonNull ImageView typeIv, @NonNull FontAwesomeTextView urgentIcon) {
    this.rootView = rootView;
    this.assignedTv = assignedTv;
    this.avatarCiv = avatarCiv;
    this.border = border;
    this.bpIcon = bpIcon;
    this.commentIcon = commentIcon;
    this.dateTv = dateTv;
    this.divider = divider;
    this.numberTv = numberTv;
    this.projectTv = projectTv;
    this.recurringIcon = recurringIcon;
    this.subjectTv = subjectTv;
    this.tagsView = tagsView;
    this.textConstraint = textConstraint;
    this.typeIv = typeIv;
    this.urgentIcon = urgentIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent: the layout's views need a container to be added to, and
   * bind and getRoot then use that container.
   */
  @NonNull
  public static ItemTaskBridgeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so this explicit test makes a null
    // parent fail at once with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the new views to parent; its return
    // value is the parent, which is already in hand, so it is not kept.
    inflater.inflate(R.layout.item_task_bridge, parent);
    // bind searches from parent, not from a new child, so the returned binding's getRoot() is the
    // caller's own ViewGroup.
    return bind(parent);
  }

  /**
   * Can also be called on any view that already contains these children; no cast is applied to
   * rootView, so any View type is accepted.
   */
  @NonNull
  public static ItemTaskBridgeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing ID, which id still holds after the break; later views in
    // the sequence are not searched.
    missingId: {
      id = R.id.assigned_tv;
      // Each result is cast to the declared field type on assignment, so a view found with the
      // right ID but a different class throws ClassCastException.
      AppCompatTextView assignedTv = ViewBindings.findChildViewById(rootView, id);
      if (assignedTv == null) {
        break missingId;
      }

      id = R.id.avatar_civ;
      CustomAvatarImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.border;
      FrameLayout border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.bp_icon;
      FontAwesomeTextView bpIcon = ViewBindings.findChildViewById(rootView, id);
      if (bpIcon == null) {
        break missingId;
      }

      id = R.id.comment_icon;
      FontAwesomeTextView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.date_tv;
      AppCompatTextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.divider;
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.number_tv;
      AppCompatTextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.project_tv;
      AppCompatTextView projectTv = ViewBindings.findChildViewById(rootView, id);
      if (projectTv == null) {
        break missingId;
      }

      id = R.id.recurring_icon;
      FontAwesomeTextView recurringIcon = ViewBindings.findChildViewById(rootView, id);
      if (recurringIcon == null) {
        break missingId;
      }

      id = R.id.subject_tv;
      AppCompatTextView subjectTv = ViewBindings.findChildViewById(rootView, id);
      if (subjectTv == null) {
        break missingId;
      }

      id = R.id.tags_view;
      ChipGroup tagsView = ViewBindings.findChildViewById(rootView, id);
      if (tagsView == null) {
        break missingId;
      }

      id = R.id.text_constraint;
      ConstraintLayout textConstraint = ViewBindings.findChildViewById(rootView, id);
      if (textConstraint == null) {
        break missingId;
      }

      id = R.id.type_iv;
      ImageView typeIv = ViewBindings.findChildViewById(rootView, id);
      if (typeIv == null) {
        break missingId;
      }

      id = R.id.urgent_icon;
      FontAwesomeTextView urgentIcon = ViewBindings.findChildViewById(rootView, id);
      if (urgentIcon == null) {
        break missingId;
      }

      // Reached only when all 15 lookups returned a view.
      return new ItemTaskBridgeBinding(rootView, assignedTv, avatarCiv, border, bpIcon, commentIcon,
          dateTv, divider, numberTv, projectTv, recurringIcon, subjectTv, tagsView, textConstraint,
          typeIv, urgentIcon);
    }
    // The numeric ID is turned into its package:type/entry resource name so the message names the
    // view, for example one ending in id/urgent_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
