/*
 * Binds the item_business_process layout, whose root is a LinearLayout, to thirteen typed child
 * fields: text views, image views, frame and linear containers, an avatar view and a ChipField.
 * inflate creates the view tree and hands its root to bind, and bind also accepts a root that was
 * inflated elsewhere. bind resolves each child by id in a fixed order and builds the binding only
 * if all thirteen are present, so callers can use every field without null checks. The references
 * are final and set once in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.custom_aiv.CustomAvatarImageView;
import com.telvitia.bellerageonline.utils.views.fields.chipField.ChipField;

public final class ItemBusinessProcessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView additionalTv;

  @NonNull
  public final TextView authorTv;

  @NonNull
  public final CustomAvatarImageView avatarCiv;

  @NonNull
  public final FrameLayout border;

  @NonNull
  public final TextView bpTypeTv;

  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final FrameLayout mainView;

  @NonNull
  public final ImageView onSideIv;

  @NonNull
  public final TextView projectTv;

  @NonNull
  public final TextView subjectTv;

  @NonNull
  public final ChipField tagsView;

  @NonNull
  public final ImageView typeIv;

  @NonNull
  public final ImageView urgentIv;

  /**
   * Private so that only bind, after checking every lookup, can create an instance. The arguments
   * follow the same order as the lookups in bind.
   */
  private ItemBusinessProcessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView additionalTv, @NonNull TextView authorTv,
      @NonNull CustomAvatarImageView avatarCiv, @NonNull FrameLayout border,
      @NonNull TextView bpTypeTv, @NonNull LinearLayout divider, @NonNull FrameLayout mainView,
      @NonNull ImageView onSideIv, @NonNull TextView projectTv, @NonNull TextView subjectTv,
      @NonNull ChipField tagsView, @NonNull ImageView typeIv, @NonNull ImageView urgentIv) {
    this.rootView = rootView;
    this.additionalTv = additionalTv;
    this.authorTv = authorTv;
    this.avatarCiv = avatarCiv;
    this.border = border;
    this.bpTypeTv = bpTypeTv;
    this.divider = divider;
    this.mainView = mainView;
    this.onSideIv = onSideIv;
    this.projectTv = projectTv;
    this.subjectTv = subjectTv;
    this.tagsView = tagsView;
    this.typeIv = typeIv;
    this.urgentIv = urgentIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusinessProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's layout parameters are not generated from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusinessProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent only supplies layout parameters,
    // and the explicit addView below does the attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_business_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusinessProcessBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single failure exit: every missing view breaks out to the same
    // exception code, and id holds the id assigned just before the failed lookup. Only the first
    // missing view of the thirteen is reported. For example, if divider and urgent_iv are both
    // absent, the message names divider.
    missingId: {
      id = R.id.additional_tv;
      TextView additionalTv = ViewBindings.findChildViewById(rootView, id);
      if (additionalTv == null) {
        break missingId;
      }

      id = R.id.author_tv;
      TextView authorTv = ViewBindings.findChildViewById(rootView, id);
      if (authorTv == null) {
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

      id = R.id.bp_type_tv;
      TextView bpTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (bpTypeTv == null) {
        break missingId;
      }

      id = R.id.divider;
      LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.main_view;
      FrameLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.on_side_iv;
      ImageView onSideIv = ViewBindings.findChildViewById(rootView, id);
      if (onSideIv == null) {
        break missingId;
      }

      id = R.id.project_tv;
      TextView projectTv = ViewBindings.findChildViewById(rootView, id);
      if (projectTv == null) {
        break missingId;
      }

      id = R.id.subject_tv;
      TextView subjectTv = ViewBindings.findChildViewById(rootView, id);
      if (subjectTv == null) {
        break missingId;
      }

      id = R.id.tags_view;
      ChipField tagsView = ViewBindings.findChildViewById(rootView, id);
      if (tagsView == null) {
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

      // Reached only after all thirteen lookups succeed. The cast throws ClassCastException when
      // the bound root is not a LinearLayout.
      return new ItemBusinessProcessBinding((LinearLayout) rootView, additionalTv, authorTv,
          avatarCiv, border, bpTypeTv, divider, mainView, onSideIv, projectTv, subjectTv, tagsView,
          typeIv, urgentIv);
    }
    // Converts the failing id to its resource name, so the message is readable instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
