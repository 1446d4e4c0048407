/*
 * Binds the loader layout, whose root FrameLayout also serves as the loader field, plus one
 * progress text view. bind performs a single child lookup and throws a NullPointerException naming
 * that id if it is absent.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class FragmentLoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind assigns the cast root to both fields.
   */
  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final TextView progressTv;

  private FragmentLoaderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loader,
      @NonNull TextView progressTv) {
    this.rootView = rootView;
    this.loader = loader;
    this.progressTv = progressTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for LayoutParams without attaching; attaching happens below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoaderBinding bind(@NonNull View rootView) {
    // A root that is not a FrameLayout throws ClassCastException here, before any child lookup.
    FrameLayout loader = (FrameLayout) rootView;

    int id = R.id.progress_tv;
    // This is the only required child, so a missing view throws at once with its resource name.
    // The labeled block is not needed because there is just one lookup.
    TextView progressTv = ViewBindings.findChildViewById(rootView, id);
    if (progressTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentLoaderBinding((FrameLayout) rootView, loader, progressTv);
  }
}
