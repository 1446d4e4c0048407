/*
 * Binds the avatar-picker layout, rooted in a LinearLayoutCompat, to its two text views as typed
 * fields. Both inflate overloads end in bind, which looks up each required child in a fixed order
 * and builds the object only when all are found; getRoot then returns that same root for the
 * caller to display.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class FragmentAvatarPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView openCameraTv;

  @NonNull
  public final AppCompatTextView pickFileTv;

  private FragmentAvatarPickerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView openCameraTv, @NonNull AppCompatTextView pickFileTv) {
    this.rootView = rootView;
    this.openCameraTv = openCameraTv;
    this.pickFileTv = pickFileTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvatarPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without parent-derived layout parameters and is not
    // attached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view by hand lets the parent supply
    // layout parameters; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_avatar_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarPickerBinding bind(@NonNull View rootView) {
    // On a missing child view the block is left with its id still in 'id'.
    int id;
    missingId: {
      id = R.id.open_camera_tv;
      // open_camera_tv is checked first, so a layout missing both views reports open_camera_tv.
      AppCompatTextView openCameraTv = ViewBindings.findChildViewById(rootView, id);
      if (openCameraTv == null) {
        break missingId;
      }

      id = R.id.pick_file_tv;
      AppCompatTextView pickFileTv = ViewBindings.findChildViewById(rootView, id);
      if (pickFileTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new FragmentAvatarPickerBinding((LinearLayoutCompat) rootView, openCameraTv,
          pickFileTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
