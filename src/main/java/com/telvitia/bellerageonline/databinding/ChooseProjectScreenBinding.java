/*
 * Binds the choose_project_screen layout, whose ConstraintLayout root contains a background, a
 * card, a title, a project list and a search field. inflate builds the tree and passes it to bind,
 * which resolves each child by id and throws naming the first one absent. The root is exposed
 * twice, as rootView through getRoot and as the public chooseProjectScreen field, and both are the
 * same object.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ChooseProjectScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout chooseProjectBg;

  @NonNull
  public final CardView chooseProjectCard;

  /**
   * Set from a cast of the root rather than an id lookup, so it always refers to the same view
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout chooseProjectScreen;

  @NonNull
  public final TextView chooseProjectTitle;

  @NonNull
  public final RecyclerView projectsRecycler;

  @NonNull
  public final EditText searchEt;

  private ChooseProjectScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout chooseProjectBg, @NonNull CardView chooseProjectCard,
      @NonNull ConstraintLayout chooseProjectScreen, @NonNull TextView chooseProjectTitle,
      @NonNull RecyclerView projectsRecycler, @NonNull EditText searchEt) {
    this.rootView = rootView;
    this.chooseProjectBg = chooseProjectBg;
    this.chooseProjectCard = chooseProjectCard;
    this.chooseProjectScreen = chooseProjectScreen;
    this.chooseProjectTitle = chooseProjectTitle;
    this.projectsRecycler = projectsRecycler;
    this.searchEt = searchEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseProjectScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseProjectScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build root layout params suited to it; attaching happens
    // only through addView below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.choose_project_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseProjectScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the lookup in progress so that a break leaves it naming the missing view; lookups
    // run choose_project_bg, choose_project_card, choose_project_title, projects_recycler,
    // search_et.
    missingId: {
      id = R.id.choose_project_bg;
      FrameLayout chooseProjectBg = ViewBindings.findChildViewById(rootView, id);
      if (chooseProjectBg == null) {
        break missingId;
      }

      id = R.id.choose_project_card;
      CardView chooseProjectCard = ViewBindings.findChildViewById(rootView, id);
      if (chooseProjectCard == null) {
        break missingId;
      }

      // No id is assigned for this field because the root is used directly; a root that is not a
      // ConstraintLayout throws ClassCastException here, after the background and card lookups
      // have already succeeded.
      ConstraintLayout chooseProjectScreen = (ConstraintLayout) rootView;

      id = R.id.choose_project_title;
      TextView chooseProjectTitle = ViewBindings.findChildViewById(rootView, id);
      if (chooseProjectTitle == null) {
        break missingId;
      }

      id = R.id.projects_recycler;
      RecyclerView projectsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (projectsRecycler == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      return new ChooseProjectScreenBinding((ConstraintLayout) rootView, chooseProjectBg,
          chooseProjectCard, chooseProjectScreen, chooseProjectTitle, projectsRecycler, searchEt);
    }
    // getResourceName turns the last assigned id into its resource name, so the message points at
    // the missing child rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
