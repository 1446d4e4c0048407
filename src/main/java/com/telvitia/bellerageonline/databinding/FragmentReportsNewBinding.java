/*
 * Binds the reports screen: a LinearLayout root with an empty-list message, a skeleton placeholder
 * container, a tab strip, a view pager and an included app bar. bind finds each child by id in
 * turn. For the app bar, it finds the included root as a plain View and hands it to
 * AppbarMainBinding.bind, storing the nested binding rather than the view. The holder is built
 * only after every lookup, so callers get a complete set of references.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.telvitia.bellerageonline.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentReportsNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyMessageTv;

  @NonNull
  public final LinearLayout skeletonsWrapper;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A nested binding for the included toolbar layout; its views are reached through this object
   * rather than through fields of this class.
   */
  @NonNull
  public final AppbarMainBinding toolbar;

  @NonNull
  public final ViewPager viewPager;

  private FragmentReportsNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyMessageTv, @NonNull LinearLayout skeletonsWrapper,
      @NonNull TabLayout tabLayout, @NonNull AppbarMainBinding toolbar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.emptyMessageTv = emptyMessageTv;
    this.skeletonsWrapper = skeletonsWrapper;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reports_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.empty_message_tv;
      TextView emptyMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageTv == null) {
        break missingId;
      }

      id = R.id.skeletons_wrapper;
      LinearLayout skeletonsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (skeletonsWrapper == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as View because the included layout is wrapped below rather than used directly. The
      // null check here only covers the included root; anything missing inside it is left to
      // AppbarMainBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs before view_pager is looked up. If view_pager is missing, the nested binding
      // just made is dropped when the block is left, and the error names view_pager.
      AppbarMainBinding binding_toolbar = AppbarMainBinding.bind(toolbar);

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentReportsNewBinding((LinearLayout) rootView, emptyMessageTv,
          skeletonsWrapper, tabLayout, binding_toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
