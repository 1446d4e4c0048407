package com.telvitia.bellerageonline.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

/**
 * A view binding for layout {@code R.layout.fragment_update_app}
 */
@SuppressWarnings("ALL")
public final class FragmentUpdateAppBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, unlike the LinearLayout roots of the other bindings, and bind()
   * casts to that type.
   */
  private final FrameLayout rootView;

  @NonNull
  public final Button goToBtn;

  @NonNull
  public final ImageView imageView2;

  /**
   * The constructor is private, so both views are checked by bind() before any instance exists.
   */
  private FragmentUpdateAppBinding(@NonNull FrameLayout rootView, @NonNull Button goToBtn,
      @NonNull ImageView imageView2) {
    this.rootView = rootView;
    this.goToBtn = goToBtn;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link FragmentUpdateAppBinding} from {@code R.layout.fragment_update_app}
   * @param inflater The inflater used to inflate the layout
   * @return The newly created {@link FragmentUpdateAppBinding}
   */
  @NonNull
  public static FragmentUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link FragmentUpdateAppBinding} from {@code R.layout.fragment_update_app}
   * @param inflater The inflater used to inflate the layout
   * @param parent The parent to whom the layout should be attached
   * @param attachToParent Whether the inflated layout should be attached to the parent
   * @return The newly created {@link FragmentUpdateAppBinding}
   */
  @NonNull
  public static FragmentUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind() gets the layout root. The parent is added
    // afterwards only when asked.
    View root = inflater.inflate(R.layout.fragment_update_app, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds data from layout {@code R.layout.fragment_update_app} to the passed in view
   * @return The newly created {@link FragmentUpdateAppBinding}
   */
  @SuppressLint("ResourceType")
  @NonNull
  public static FragmentUpdateAppBinding bind(@NonNull View rootView) {
    int id;
    int idRes;

    // goToBtn is checked before imageView2. Only the first absent ID ends up in the error message.
    noId: {
      id = R.id.goToBtn;
      Button goToBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (goToBtn == null) {
        idRes = id;
        break noId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        idRes = id;
        break noId;
      }

      return new FragmentUpdateAppBinding((FrameLayout) rootView, goToBtn, imageView2);
    }
    // Missing views surface as a NullPointerException that carries the resource name, not as a
    // null field left for later code.
    String missingId = rootView.getResources().getResourceName(idRes);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
