/*
 * Gives typed access to the views of the activity_crop_avatar layout: an app bar, a CropImageView,
 * four image buttons, a title and an included loader layout. The inflate overloads build the
 * layout, and bind looks up each id in turn, throwing a NullPointerException that names the first
 * missing one. Only when all are found does the private constructor store them, with the root
 * typed as FrameLayout and the loader held as its own FragmentLoaderBinding.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.google.android.material.appbar.AppBarLayout;
import com.isseiaoki.simplecropview.CropImageView;

public final class ActivityCropAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CropImageView avatarCiv;

  @NonNull
  public final ImageButton backIb;

  @NonNull
  public final ImageButton doneIb;

  /**
   * A nested binding for the included loader layout, not a single view. It is built by
   * FragmentLoaderBinding.bind during this class's bind.
   */
  @NonNull
  public final FragmentLoaderBinding loaderFragment;

  @NonNull
  public final ImageButton rotate90Ib;

  @NonNull
  public final ImageButton rotateM90Ib;

  @NonNull
  public final TextView titleTv;

  /**
   * Four parameters share the ImageButton type (backIb, doneIb, rotate90Ib, rotateM90Ib). The call
   * in bind must keep this order, or the buttons land in the wrong fields without a compile error.
   */
  private ActivityCropAvatarBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CropImageView avatarCiv, @NonNull ImageButton backIb, @NonNull ImageButton doneIb,
      @NonNull FragmentLoaderBinding loaderFragment, @NonNull ImageButton rotate90Ib,
      @NonNull ImageButton rotateM90Ib, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.avatarCiv = avatarCiv;
    this.backIb = backIb;
    this.doneIb = doneIb;
    this.loaderFragment = loaderFragment;
    this.rotate90Ib = rotate90Ib;
    this.rotateM90Ib = rotateM90Ib;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent only for layout params. Attaching, when requested, is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_crop_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout. The cast in the return happens only after every lookup has
   * passed, so a wrong root type fails with ClassCastException.
   */
  @NonNull
  @SuppressWarnings("ResourceType")
  public static ActivityCropAvatarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.avatar_civ;
      CropImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.back_ib;
      ImageButton backIb = ViewBindings.findChildViewById(rootView, id);
      if (backIb == null) {
        break missingId;
      }

      id = R.id.done_ib;
      ImageButton doneIb = ViewBindings.findChildViewById(rootView, id);
      if (doneIb == null) {
        break missingId;
      }

      id = R.id.loader_fragment;
      View loaderFragment = ViewBindings.findChildViewById(rootView, id);
      if (loaderFragment == null) {
        break missingId;
      }
      // Any exception thrown by FragmentLoaderBinding.bind propagates out of this method before
      // rotate_90_ib and the later ids are checked.
      FragmentLoaderBinding binding_loaderFragment = FragmentLoaderBinding.bind(loaderFragment);

      id = R.id.rotate_90_ib;
      ImageButton rotate90Ib = ViewBindings.findChildViewById(rootView, id);
      if (rotate90Ib == null) {
        break missingId;
      }

      id = R.id.rotate_m90_ib;
      ImageButton rotateM90Ib = ViewBindings.findChildViewById(rootView, id);
      if (rotateM90Ib == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ActivityCropAvatarBinding((FrameLayout) rootView, appbar, avatarCiv, backIb,
          doneIb, binding_loaderFragment, rotate90Ib, rotateM90Ib, titleTv);
    }
    // For example, if rotate_m90_ib is the first missing id, the lookups from appbar through
    // rotate_90_ib passed, id holds R.id.rotate_m90_ib, and the message ends with the name
    // "id/rotate_m90_ib".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
