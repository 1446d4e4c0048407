/*
 * Wraps the chat_menu_invited_card layout, whose root element is itself the invited-person
 * selector, so the binding exposes that one view under two names.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.selectors.chip.group.invited.InvitedPersonSelectorView;

public final class ChatMenuInvitedCardBinding implements ViewBinding {
  @NonNull
  private final InvitedPersonSelectorView rootView;

  @NonNull
  public final InvitedPersonSelectorView chipGroupView;

  private ChatMenuInvitedCardBinding(@NonNull InvitedPersonSelectorView rootView,
      @NonNull InvitedPersonSelectorView chipGroupView) {
    this.rootView = rootView;
    this.chipGroupView = chipGroupView;
  }

  @Override
  @NonNull
  public InvitedPersonSelectorView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMenuInvitedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMenuInvitedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params from it, while attaching is
    // left to the explicit addView below; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.chat_menu_invited_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMenuInvitedCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the selector, so chipGroupView and rootView
    // are the same object; a root of any other type fails this cast with ClassCastException.
    InvitedPersonSelectorView chipGroupView = (InvitedPersonSelectorView) rootView;

    return new ChatMenuInvitedCardBinding((InvitedPersonSelectorView) rootView, chipGroupView);
  }
}
