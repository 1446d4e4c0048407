/*
 * Wraps the activity_release layout so callers get typed references to its pager, tab dots,
 * buttons and inner constraint layout. Callers get an instance from inflate, which builds the view
 * tree and passes it to bind, or they call bind on a tree inflated elsewhere. bind finds each
 * required child by ID and either returns a filled binding or throws, naming the first ID it could
 * not find. Each view field is final and set once by the private constructor, so a binding does
 * not change after bind returns.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.telvitia.bellerageonline.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityReleaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView nextBtn;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView skipBtn;

  @NonNull
  public final TextView startBtn;

  @NonNull
  public final TabLayout tabDots;

  private ActivityReleaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView nextBtn,
      @NonNull ViewPager pager, @NonNull TextView skipBtn, @NonNull TextView startBtn,
      @NonNull TabLayout tabDots) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.nextBtn = nextBtn;
    this.pager = pager;
    this.skipBtn = skipBtn;
    this.startBtn = startBtn;
    this.tabDots = tabDots;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent here only supplies layout
    // parameters for the root. Attaching happens on the next line, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReleaseBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID for the error message.
    int id;
    missingId: {
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.next_btn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.skip_btn;
      TextView skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      id = R.id.start_btn;
      TextView startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.tabDots;
      TabLayout tabDots = ViewBindings.findChildViewById(rootView, id);
      if (tabDots == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after every child lookup has already succeeded.
      return new ActivityReleaseBinding((ConstraintLayout) rootView, constraintLayout2, nextBtn,
          pager, skipBtn, startBtn, tabDots);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
