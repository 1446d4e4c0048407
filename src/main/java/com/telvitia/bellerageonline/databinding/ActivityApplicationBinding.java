/*
 * Binds the activity_application layout, whose root view is itself the fragment container, so bind
 * does no child lookup.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.telvitia.bellerageonline.R;

public final class ActivityApplicationBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentContainer;

  private ActivityApplicationBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView navHostFragmentContainer) {
    this.rootView = rootView;
    this.navHostFragmentContainer = navHostFragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand when requested; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplicationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and navHostFragmentContainer are the same view object. The cast throws
    // ClassCastException if the root is not a FragmentContainerView.
    FragmentContainerView navHostFragmentContainer = (FragmentContainerView) rootView;

    return new ActivityApplicationBinding((FragmentContainerView) rootView, navHostFragmentContainer
        );
  }
}
