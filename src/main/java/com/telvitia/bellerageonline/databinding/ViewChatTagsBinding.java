/*
 * Holds the label and the ChipField of the chat tags layout after it is merged into a parent.
 * inflate attaches the views to the parent and binds that parent. bind checks tags_label and then
 * tags_view, and throws if either is absent.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.fields.chipField.ChipField;

public final class ViewChatTagsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tagsLabel;

  @NonNull
  public final ChipField tagsView;

  private ViewChatTagsBinding(@NonNull View rootView, @NonNull TextView tagsLabel,
      @NonNull ChipField tagsView) {
    this.rootView = rootView;
    this.tagsLabel = tagsLabel;
    this.tagsView = tagsView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Attaches into parent and returns a holder rooted at parent. Calling it again on the same
   * parent adds a second set of views.
   */
  @NonNull
  public static ViewChatTagsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_chat_tags, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewChatTagsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tags_label;
      TextView tagsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tagsLabel == null) {
        break missingId;
      }

      id = R.id.tags_view;
      ChipField tagsView = ViewBindings.findChildViewById(rootView, id);
      if (tagsView == null) {
        break missingId;
      }

      return new ViewChatTagsBinding(rootView, tagsLabel, tagsView);
    }
    // Example: with tags_label present but tags_view absent, id is R.id.tags_view here, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
