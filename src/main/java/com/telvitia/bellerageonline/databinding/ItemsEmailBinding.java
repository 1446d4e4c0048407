/*
 * Binds the items_email layout, a LinearLayoutCompat row holding eleven views: an edit field and
 * text views for an email, a checkbox, two nested layouts, and several FontAwesomeTextView
 * controls. Callers get the row either through inflate, which inflates and then delegates to bind,
 * or by passing an already inflated row to bind directly. bind looks up each view in a fixed order
 * and fails on the first one absent, so a constructed binding always has all fields non-null.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView;

/**
 * A view binding class for the layout resource `R.layout.items_email`.
 */
public final class ItemsEmailBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final FontAwesomeTextView acceptEmailChanges;

  public final FontAwesomeTextView copyEmail;

  public final FontAwesomeTextView declineEmailChanges;

  public final AppCompatTextView deleteEmailBtn;

  public final LinearLayoutCompat deleteLl;

  public final FontAwesomeTextView editEmailBtn;

  public final AppCompatEditText emailEt;

  public final AppCompatTextView emailTv;

  public final LinearLayoutCompat ll;

  public final FontAwesomeTextView mainMailFa;

  public final AppCompatCheckBox makeMain;

  /**
   * Private, so instances come only from bind, which passes views already checked for null.
   */
  private ItemsEmailBinding(LinearLayoutCompat rootView, FontAwesomeTextView acceptEmailChanges,
      FontAwesomeTextView copyEmail, FontAwesomeTextView declineEmailChanges,
      AppCompatTextView deleteEmailBtn, LinearLayoutCompat deleteLl,
      FontAwesomeTextView editEmailBtn, AppCompatEditText emailEt, AppCompatTextView emailTv,
      LinearLayoutCompat ll, FontAwesomeTextView mainMailFa, AppCompatCheckBox makeMain) {
    this.rootView = rootView;
    this.acceptEmailChanges = acceptEmailChanges;
    this.copyEmail = copyEmail;
    this.declineEmailChanges = declineEmailChanges;
    this.deleteEmailBtn = deleteEmailBtn;
    this.deleteLl = deleteLl;
    this.editEmailBtn = editEmailBtn;
    this.emailEt = emailEt;
    this.emailTv = emailTv;
    this.ll = ll;
    this.mainMailFa = mainMailFa;
    this.makeMain = makeMain;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent is used only for layout parameters. The
    // explicit addView below attaches when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.items_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsEmailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves the block, id names the
    // first missing view. For example, if accept_email_changes is found but copy_email is not, the
    // block stops at the second step with id set to copy_email's id, and the remaining nine
    // lookups are skipped.
    missingId: {
      id = R.id.accept_email_changes;
      FontAwesomeTextView acceptEmailChanges = ViewBindings.findChildViewById(rootView, id);
      if (acceptEmailChanges == null) {
        break missingId;
      }

      id = R.id.copy_email;
      FontAwesomeTextView copyEmail = ViewBindings.findChildViewById(rootView, id);
      if (copyEmail == null) {
        break missingId;
      }

      id = R.id.decline_email_changes;
      FontAwesomeTextView declineEmailChanges = ViewBindings.findChildViewById(rootView, id);
      if (declineEmailChanges == null) {
        break missingId;
      }

      id = R.id.delete_email_btn;
      AppCompatTextView deleteEmailBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteEmailBtn == null) {
        break missingId;
      }

      id = R.id.delete_ll;
      LinearLayoutCompat deleteLl = ViewBindings.findChildViewById(rootView, id);
      if (deleteLl == null) {
        break missingId;
      }

      id = R.id.edit_email_btn;
      FontAwesomeTextView editEmailBtn = ViewBindings.findChildViewById(rootView, id);
      if (editEmailBtn == null) {
        break missingId;
      }

      id = R.id.email_et;
      AppCompatEditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.email_tv;
      AppCompatTextView emailTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayoutCompat ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.main_mail_fa;
      FontAwesomeTextView mainMailFa = ViewBindings.findChildViewById(rootView, id);
      if (mainMailFa == null) {
        break missingId;
      }

      id = R.id.make_main;
      AppCompatCheckBox makeMain = ViewBindings.findChildViewById(rootView, id);
      if (makeMain == null) {
        break missingId;
      }

      // The root is cast here, after all lookups succeed, so a root that is not a
      // LinearLayoutCompat throws ClassCastException only once every child has been found.
      return new ItemsEmailBinding((LinearLayoutCompat) rootView, acceptEmailChanges, copyEmail,
          declineEmailChanges, deleteEmailBtn, deleteLl, editEmailBtn, emailEt, emailTv, ll,
          mainMailFa, makeMain);
    }
    // getResourceName gives the full package-qualified name of the missing id, and the
    // NullPointerException carries it in its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
