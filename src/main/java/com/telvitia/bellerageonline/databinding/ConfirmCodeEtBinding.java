/*
 * Gives typed access to the confirm_code_et layout: an AppCompatEditText and a ShimmerFrameLayout
 * beneath a LinearLayoutCompat root. The inflate methods hand the inflated root to bind, which
 * looks up both children by ID and throws if either is absent. The private constructor just stores
 * them.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ConfirmCodeEtBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText confirmationEt;

  @NonNull
  public final ShimmerFrameLayout shimmerEt;

  private ConfirmCodeEtBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText confirmationEt, @NonNull ShimmerFrameLayout shimmerEt) {
    this.rootView = rootView;
    this.confirmationEt = confirmationEt;
    this.shimmerEt = shimmerEt;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmCodeEtBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmCodeEtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root, which bind needs. Attaching happens below
    // only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.confirm_code_et, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmCodeEtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a break, id holds the missing view's ID, which the code after this block turns into a
    // resource name for the error.
    missingId: {
      id = R.id.confirmation_et;
      AppCompatEditText confirmationEt = ViewBindings.findChildViewById(rootView, id);
      if (confirmationEt == null) {
        break missingId;
      }

      id = R.id.shimmer_et;
      ShimmerFrameLayout shimmerEt = ViewBindings.findChildViewById(rootView, id);
      if (shimmerEt == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ConfirmCodeEtBinding((LinearLayoutCompat) rootView, confirmationEt, shimmerEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
