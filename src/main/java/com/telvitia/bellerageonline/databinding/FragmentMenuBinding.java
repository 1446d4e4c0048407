/*
 * Binds the menu screen layout: a CoordinatorLayout root with an app bar, user and project display
 * views, two shimmer placeholders, page and section labels, and a sections list. Both inflate
 * overloads delegate to bind. bind resolves all eleven children in field order and stops at the
 * first one missing, so a returned binding has every reference filled. getRoot hands back the
 * coordinator root for the host to attach.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView;
import com.telvitia.bellerageonline.utils.views.custom_aiv.CustomAvatarImageView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CustomAvatarImageView avatarCiv;

  @NonNull
  public final AppCompatTextView currentProjectTv;

  @NonNull
  public final AppCompatTextView pageName;

  @NonNull
  public final FontAwesomeTextView projectChooseBtn;

  @NonNull
  public final LinearLayoutCompat projectLayout;

  @NonNull
  public final AppCompatTextView sectionName;

  @NonNull
  public final RecyclerView sectionsRecycler;

  /**
   * Only holds the shimmer container; starting or stopping its animation is left to the caller.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerProject;

  @NonNull
  public final ShimmerFrameLayout shimmerUserInfo;

  @NonNull
  public final AppCompatTextView userNameTv;

  /**
   * Private; bind is its sole caller, after every lookup has succeeded.
   */
  private FragmentMenuBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CustomAvatarImageView avatarCiv,
      @NonNull AppCompatTextView currentProjectTv, @NonNull AppCompatTextView pageName,
      @NonNull FontAwesomeTextView projectChooseBtn, @NonNull LinearLayoutCompat projectLayout,
      @NonNull AppCompatTextView sectionName, @NonNull RecyclerView sectionsRecycler,
      @NonNull ShimmerFrameLayout shimmerProject, @NonNull ShimmerFrameLayout shimmerUserInfo,
      @NonNull AppCompatTextView userNameTv) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.avatarCiv = avatarCiv;
    this.currentProjectTv = currentProjectTv;
    this.pageName = pageName;
    this.projectChooseBtn = projectChooseBtn;
    this.projectLayout = projectLayout;
    this.sectionName = sectionName;
    this.sectionsRecycler = sectionsRecycler;
    this.shimmerProject = shimmerProject;
    this.shimmerUserInfo = shimmerUserInfo;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attachToParent true with a null parent throws at the
    // addView call below.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.avatar_civ;
      // The generic lookup casts to CustomAvatarImageView on assignment. A view of another class
      // with this id therefore throws ClassCastException rather than reaching the missing-view
      // path.
      CustomAvatarImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.current_project_tv;
      AppCompatTextView currentProjectTv = ViewBindings.findChildViewById(rootView, id);
      if (currentProjectTv == null) {
        break missingId;
      }

      id = R.id.page_name;
      AppCompatTextView pageName = ViewBindings.findChildViewById(rootView, id);
      if (pageName == null) {
        break missingId;
      }

      id = R.id.project_choose_btn;
      // FontAwesomeTextView is a text view subtype here; no click handler is set in this class, so
      // wiring it is the caller's job.
      FontAwesomeTextView projectChooseBtn = ViewBindings.findChildViewById(rootView, id);
      if (projectChooseBtn == null) {
        break missingId;
      }

      id = R.id.project_layout;
      LinearLayoutCompat projectLayout = ViewBindings.findChildViewById(rootView, id);
      if (projectLayout == null) {
        break missingId;
      }

      id = R.id.section_name;
      AppCompatTextView sectionName = ViewBindings.findChildViewById(rootView, id);
      if (sectionName == null) {
        break missingId;
      }

      id = R.id.sections_recycler;
      // The recycler is only located; no adapter or layout manager is attached here.
      RecyclerView sectionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sectionsRecycler == null) {
        break missingId;
      }

      id = R.id.shimmer_project;
      // Both shimmer layouts are required, so a layout variant lacking either one fails binding
      // entirely.
      ShimmerFrameLayout shimmerProject = ViewBindings.findChildViewById(rootView, id);
      if (shimmerProject == null) {
        break missingId;
      }

      id = R.id.shimmer_user_info;
      ShimmerFrameLayout shimmerUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (shimmerUserInfo == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      AppCompatTextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, and any other root type throws ClassCastException.
      return new FragmentMenuBinding((CoordinatorLayout) rootView, appBarLayout, avatarCiv,
          currentProjectTv, pageName, projectChooseBtn, projectLayout, sectionName, sectionsRecycler,
          shimmerProject, shimmerUserInfo, userNameTv);
    }
    // Lookups run in field order, so a missing appBarLayout is reported even when later ids are
    // also absent. The message then reads like "com.telvitia.bellerageonline:id/appBarLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
