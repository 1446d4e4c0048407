package com.telvitia.bellerageonline.databinding;

import android.annotation.SuppressLint;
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

/**
 * A view binding for layout {@code R.layout.fragment_touch_id}
 */
@SuppressWarnings("ALL")
public final class FragmentTouchIdBinding implements ViewBinding {
  /**
   * The root must be a LinearLayoutCompat. bind() casts to this type after finding both text
   * views.
   */
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView disableTv;

  @NonNull
  public final AppCompatTextView enableTv;

  /**
   * The private constructor is reached only through bind(), so both fields are always non-null.
   */
  private FragmentTouchIdBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView disableTv, @NonNull AppCompatTextView enableTv) {
    this.rootView = rootView;
    this.disableTv = disableTv;
    this.enableTv = enableTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link FragmentTouchIdBinding} from {@code R.layout.fragment_touch_id}
   * @param inflater The inflater used to inflate the layout
   * @return The newly created {@link FragmentTouchIdBinding}
   */
  @NonNull
  public static FragmentTouchIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link FragmentTouchIdBinding} from {@code R.layout.fragment_touch_id}
   * @param inflater The inflater used to inflate the layout
   * @param parent The parent to whom the layout should be attached
   * @param attachToParent Whether the inflated layout should be attached to the parent
   * @return The newly created {@link FragmentTouchIdBinding}
   */
  @NonNull
  public static FragmentTouchIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that bind() works on its own root. Attaching to
    // the parent is done separately.
    View root = inflater.inflate(R.layout.fragment_touch_id, parent, false);
    // Passing true here needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds data from layout {@code R.layout.fragment_touch_id} to the passed in view
   * @return The newly created {@link FragmentTouchIdBinding}
   */
  @SuppressLint("ResourceType")
  @NonNull
  public static FragmentTouchIdBinding bind(@NonNull View rootView) {
    int id;
    int idRes;

    // disable_tv is looked up first. If both views are absent, the error names disable_tv only.
    noId: {
      id = R.id.disable_tv;
      AppCompatTextView disableTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (disableTv == null) {
        idRes = id;
        break noId;
      }

      id = R.id.enable_tv;
      AppCompatTextView enableTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (enableTv == null) {
        idRes = id;
        break noId;
      }

      // A root of any type other than LinearLayoutCompat throws ClassCastException at this cast.
      return new FragmentTouchIdBinding((LinearLayoutCompat) rootView, disableTv, enableTv);
    }
    // This line is reached only through a break, so idRes always names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(idRes);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
