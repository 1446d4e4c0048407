/*
 * Exposes the eleven child views of the contact_card layout as final fields under a LinearLayout
 * root: image views, text views, a nested contact_info LinearLayout and a ProgressBar. inflate
 * builds the layout and passes its root to bind, which can also wrap a root inflated elsewhere.
 * Every lookup happens once in bind, so a returned binding has no null fields and reading one
 * costs no further search.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ContactCardBinding implements ViewBinding {
  /**
   * The view getRoot returns; the other eleven fields were found beneath it by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addContactIv;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LinearLayout contactInfo;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView emailTv;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ImageView makeCallIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView phoneNumberTv;

  @NonNull
  public final ImageView sendMailIv;

  private ContactCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView addContactIv,
      @NonNull ImageView avatarIv, @NonNull ImageView closeIv, @NonNull LinearLayout contactInfo,
      @NonNull TextView descriptionTv, @NonNull TextView emailTv, @NonNull ProgressBar loader,
      @NonNull ImageView makeCallIv, @NonNull TextView nameTv, @NonNull TextView phoneNumberTv,
      @NonNull ImageView sendMailIv) {
    this.rootView = rootView;
    this.addContactIv = addContactIv;
    this.avatarIv = avatarIv;
    this.closeIv = closeIv;
    this.contactInfo = contactInfo;
    this.descriptionTv = descriptionTv;
    this.emailTv = emailTv;
    this.loader = loader;
    this.makeCallIv = makeCallIv;
    this.nameTv = nameTv;
    this.phoneNumberTv = phoneNumberTv;
    this.sendMailIv = sendMailIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root, with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root instead of parent, which bind relies on.
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.contact_card, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each check breaks to the code after this block with id set to the view just looked up. The
    // error therefore names the first missing one in order from add_contact_iv to send_mail_iv,
    // and later views are not checked.
    missingId: {
      id = R.id.add_contact_iv;
      // findChildViewById searches beneath rootView but never matches rootView itself.
      ImageView addContactIv = ViewBindings.findChildViewById(rootView, id);
      if (addContactIv == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.contact_info;
      LinearLayout contactInfo = ViewBindings.findChildViewById(rootView, id);
      if (contactInfo == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.email_tv;
      TextView emailTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.make_call_iv;
      ImageView makeCallIv = ViewBindings.findChildViewById(rootView, id);
      if (makeCallIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.phone_number_tv;
      TextView phoneNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTv == null) {
        break missingId;
      }

      id = R.id.send_mail_iv;
      ImageView sendMailIv = ViewBindings.findChildViewById(rootView, id);
      if (sendMailIv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ContactCardBinding((LinearLayout) rootView, addContactIv, avatarIv, closeIv,
          contactInfo, descriptionTv, emailTv, loader, makeCallIv, nameTv, phoneNumberTv,
          sendMailIv);
    }
    // getResourceName gives a name of the form package:id/entry, so the message points at the
    // exact layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
