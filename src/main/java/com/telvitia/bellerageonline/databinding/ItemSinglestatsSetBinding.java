/*
 * Binds the item_singlestats_set layout, whose only required child is the singlestats container.
 * inflate inflates the layout and passes it to bind, which looks up the container and throws
 * naming its id if it is absent.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ItemSinglestatsSetBinding implements ViewBinding {
  /**
   * Kept as a plain View because bind never casts it, so a root of any view type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout singlestatsContainer;

  private ItemSinglestatsSetBinding(@NonNull View rootView,
      @NonNull LinearLayout singlestatsContainer) {
    this.rootView = rootView;
    this.singlestatsContainer = singlestatsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSinglestatsSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSinglestatsSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_singlestats_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSinglestatsSetBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the throw below, reporting its id.
    int id;
    missingId: {
      id = R.id.singlestats_container;
      LinearLayout singlestatsContainer = ViewBindings.findChildViewById(rootView, id);
      if (singlestatsContainer == null) {
        break missingId;
      }

      return new ItemSinglestatsSetBinding(rootView, singlestatsContainer);
    }
    // Turns the numeric id into its resource name so the message shows a readable name rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
