/*
 * Holds typed references to the views of the choose_tags_screen layout, so callers reach them as
 * fields instead of searching by ID. Both inflate methods end in bind, which also accepts a root
 * inflated elsewhere. bind finds every required child, and the private constructor only stores
 * what it found. chooseProjectScreen is not looked up: it is the root itself, so it and getRoot
 * return the same FrameLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.fields.chipField.ChipField;

public final class ChooseTagsScreenBinding implements ViewBinding {
  /**
   * Root of the layout. Every other field is a view found beneath it, except chooseProjectScreen,
   * which is this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView applySelectionBtn;

  @NonNull
  public final FrameLayout chooseProjectScreen;

  @NonNull
  public final CardView containerCard;

  @NonNull
  public final EditText searchSelectionEt;

  @NonNull
  public final ChipField tagsViewSelection;

  @NonNull
  public final TextView title;

  private ChooseTagsScreenBinding(@NonNull FrameLayout rootView,
      @NonNull TextView applySelectionBtn, @NonNull FrameLayout chooseProjectScreen,
      @NonNull CardView containerCard, @NonNull EditText searchSelectionEt,
      @NonNull ChipField tagsViewSelection, @NonNull TextView title) {
    this.rootView = rootView;
    this.applySelectionBtn = applySelectionBtn;
    this.chooseProjectScreen = chooseProjectScreen;
    this.containerCard = containerCard;
    this.searchSelectionEt = searchSelectionEt;
    this.tagsViewSelection = tagsViewSelection;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseTagsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and the layout params in its XML are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseTagsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params are built for it. false keeps inflate returning the
    // layout's own root rather than parent, and attaching is then done by hand, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.choose_tags_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseTagsScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it still names the first missing view. For
    // example, with no container_card the message ends in that ID's full resource name.
    missingId: {
      id = R.id.apply_selection_btn;
      TextView applySelectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (applySelectionBtn == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      FrameLayout chooseProjectScreen = (FrameLayout) rootView;

      id = R.id.container_card;
      CardView containerCard = ViewBindings.findChildViewById(rootView, id);
      if (containerCard == null) {
        break missingId;
      }

      id = R.id.search_selection_et;
      EditText searchSelectionEt = ViewBindings.findChildViewById(rootView, id);
      if (searchSelectionEt == null) {
        break missingId;
      }

      id = R.id.tags_view_selection;
      ChipField tagsViewSelection = ViewBindings.findChildViewById(rootView, id);
      if (tagsViewSelection == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ChooseTagsScreenBinding((FrameLayout) rootView, applySelectionBtn,
          chooseProjectScreen, containerCard, searchSelectionEt, tagsViewSelection, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
