/*
 * Binds a small layout with a FrameLayout root that holds a list and a text for the empty state.
 * inflate builds the tree before calling bind. bind resolves the two children by id,
 * content_recycler first, and either returns the holder or throws, naming the first id it could
 * not find.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class FragmentReportsSubfragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView contentRecycler;

  @NonNull
  public final TextView emptyMessageTv;

  private FragmentReportsSubfragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView contentRecycler, @NonNull TextView emptyMessageTv) {
    this.rootView = rootView;
    this.contentRecycler = contentRecycler;
    this.emptyMessageTv = emptyMessageTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsSubfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the root is created without parent-derived layout
    // params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsSubfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reports_subfragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsSubfragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // break leaves the labeled block with id still set to the id that was just searched for. If
    // content_recycler is missing, empty_message_tv is never looked up.
    missingId: {
      id = R.id.content_recycler;
      RecyclerView contentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (contentRecycler == null) {
        break missingId;
      }

      id = R.id.empty_message_tv;
      TextView emptyMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageTv == null) {
        break missingId;
      }

      // Reached only when both lookups returned views. The cast assumes the root is a FrameLayout
      // and throws ClassCastException otherwise.
      return new FragmentReportsSubfragmentBinding((FrameLayout) rootView, contentRecycler,
          emptyMessageTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
