/*
 * Wraps an inflated settings layout whose root is a LinearLayoutCompat and exposes 23 of its child
 * views as final public fields. The inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child by id in a fixed order. It either builds the binding
 * from all of them or throws on the first id it cannot find, so a constructed instance never holds
 * a missing child view. Callers get the views through the fields and the root through getRoot.
 */
package com.telvitia.bellerageonline.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView;
import com.telvitia.bellerageonline.utils.views.custom_aiv.CustomAvatarImageView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * A view binding for layout {@code R.layout.fragment_settings}
 */
@SuppressWarnings("ALL")
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Root of the bound tree, taken from the view passed to bind and cast there, so the layout's top
   * element must be a LinearLayoutCompat or bind fails with a ClassCastException.
   */
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FontAwesomeTextView acceptPhoneChanges;

  @NonNull
  public final LinearLayoutCompat addEmailBtn;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CustomAvatarImageView avatarCiv;

  @NonNull
  public final FontAwesomeTextView backBtn;

  @NonNull
  public final FontAwesomeTextView changeAvatarBtn;

  @NonNull
  public final FontAwesomeTextView declinePhoneChanges;

  @NonNull
  public final FontAwesomeTextView editPhoneBtn;

  /**
   * The two RecyclerView fields only reference the widgets; this binding sets no adapter or layout
   * manager on them.
   */
  @NonNull
  public final RecyclerView emailRecycler;

  @NonNull
  public final LinearLayoutCompat ll;

  @NonNull
  public final AppCompatTextView logOutBtn;

  @NonNull
  public final AppCompatTextView pageName;

  @NonNull
  public final AppCompatEditText phoneEt;

  @NonNull
  public final FontAwesomeTextView phoneFa;

  @NonNull
  public final AppCompatTextView phoneTv;

  @NonNull
  public final CustomAvatarImageView photoIcon;

  @NonNull
  public final RecyclerView settingsRecycler;

  /**
   * The four ShimmerFrameLayout fields are held like any other child; nothing here starts or stops
   * their animation.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerAvatar;

  @NonNull
  public final ShimmerFrameLayout shimmerMail;

  @NonNull
  public final ShimmerFrameLayout shimmerPhone;

  @NonNull
  public final ShimmerFrameLayout shimmerUser;

  @NonNull
  public final FontAwesomeTextView userFa;

  @NonNull
  public final AppCompatTextView userNameTv;

  /**
   * Private, so the only way to obtain an instance is through bind, directly or via inflate; that
   * keeps every argument a view already found under the root.
   */
  private FragmentSettingsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FontAwesomeTextView acceptPhoneChanges, @NonNull LinearLayoutCompat addEmailBtn,
      @NonNull AppBarLayout appBarLayout, @NonNull CustomAvatarImageView avatarCiv,
      @NonNull FontAwesomeTextView backBtn, @NonNull FontAwesomeTextView changeAvatarBtn,
      @NonNull FontAwesomeTextView declinePhoneChanges, @NonNull FontAwesomeTextView editPhoneBtn,
      @NonNull RecyclerView emailRecycler, @NonNull LinearLayoutCompat ll,
      @NonNull AppCompatTextView logOutBtn, @NonNull AppCompatTextView pageName,
      @NonNull AppCompatEditText phoneEt, @NonNull FontAwesomeTextView phoneFa,
      @NonNull AppCompatTextView phoneTv, @NonNull CustomAvatarImageView photoIcon,
      @NonNull RecyclerView settingsRecycler, @NonNull ShimmerFrameLayout shimmerAvatar,
      @NonNull ShimmerFrameLayout shimmerMail, @NonNull ShimmerFrameLayout shimmerPhone,
      @NonNull ShimmerFrameLayout shimmerUser, @NonNull FontAwesomeTextView userFa,
      @NonNull AppCompatTextView userNameTv) {
    this.rootView = rootView;
    this.acceptPhoneChanges = acceptPhoneChanges;
    this.addEmailBtn = addEmailBtn;
    this.appBarLayout = appBarLayout;
    this.avatarCiv = avatarCiv;
    this.backBtn = backBtn;
    this.changeAvatarBtn = changeAvatarBtn;
    this.declinePhoneChanges = declinePhoneChanges;
    this.editPhoneBtn = editPhoneBtn;
    this.emailRecycler = emailRecycler;
    this.ll = ll;
    this.logOutBtn = logOutBtn;
    this.pageName = pageName;
    this.phoneEt = phoneEt;
    this.phoneFa = phoneFa;
    this.phoneTv = phoneTv;
    this.photoIcon = photoIcon;
    this.settingsRecycler = settingsRecycler;
    this.shimmerAvatar = shimmerAvatar;
    this.shimmerMail = shimmerMail;
    this.shimmerPhone = shimmerPhone;
    this.shimmerUser = shimmerUser;
    this.userFa = userFa;
    this.userNameTv = userNameTv;
  }

  /**
   * Returns the same root instance bind received, so a caller attaching it to a container moves
   * this exact tree and the fields stay valid.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link FragmentSettingsBinding} from {@code R.layout.fragment_settings}
   * @param inflater The inflater used to inflate the layout
   * @return The newly created {@link FragmentSettingsBinding}
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is inflated without layout params
    // from any container and the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link FragmentSettingsBinding} from {@code R.layout.fragment_settings}
   * @param inflater The inflater used to inflate the layout
   * @param parent The parent to whom the layout should be attached
   * @param attachToParent Whether the inflated layout should be attached to the parent
   * @return The newly created {@link FragmentSettingsBinding}
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching is requested, because with true the
    // inflater returns the parent instead of the layout's root and bind would then search and cast
    // the wrong view; the parent is still used to generate layout params.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // A true attachToParent needs a non-null parent; with null the addView call below throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attaching, so the lookups run on the same tree whether or not it
    // now sits inside the parent.
    return bind(root);
  }

  /**
   * Binds data from layout {@code R.layout.fragment_settings} to the passed in view
   * @return The newly created {@link FragmentSettingsBinding}
   */
  @SuppressLint("ResourceType")
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; it is overwritten before every lookup, so on its own
    // it cannot say which lookup failed once the block is left.
    int id;
    // Set only right before each break, which lets the compiler see it as assigned on every path
    // that reaches the code after the labeled block.
    int idRes;

    // Leaving this block normally is impossible: success returns from inside it and every failure
    // breaks out, so the lines after it run only when a view is missing.
    noId: {
      // Lookups run in alphabetical order of field name, and the first missing id stops the rest;
      // if add_email_btn and ll were both absent, only add_email_btn would be reported.
      id = R.id.accept_phone_changes;
      // The cast fails with a ClassCastException if a view with this id exists but has a different
      // type, which is a separate failure from the missing-view exception below.
      FontAwesomeTextView acceptPhoneChanges = (FontAwesomeTextView) ViewBindings.findChildViewById(rootView, id);
      if (acceptPhoneChanges == null) {
        idRes = id;
        break noId;
      }

      id = R.id.add_email_btn;
      LinearLayoutCompat addEmailBtn = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (addEmailBtn == null) {
        idRes = id;
        break noId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        idRes = id;
        break noId;
      }

      id = R.id.avatar_civ;
      CustomAvatarImageView avatarCiv = (CustomAvatarImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        idRes = id;
        break noId;
      }

      id = R.id.back_btn;
      FontAwesomeTextView backBtn = (FontAwesomeTextView) ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        idRes = id;
        break noId;
      }

      id = R.id.change_avatar_btn;
      FontAwesomeTextView changeAvatarBtn = (FontAwesomeTextView) ViewBindings.findChildViewById(rootView, id);
      if (changeAvatarBtn == null) {
        idRes = id;
        break noId;
      }

      id = R.id.decline_phone_changes;
      FontAwesomeTextView declinePhoneChanges = (FontAwesomeTextView) ViewBindings.findChildViewById(rootView, id);
      if (declinePhoneChanges == null) {
        idRes = id;
        break noId;
      }

      id = R.id.edit_phone_btn;
      FontAwesomeTextView editPhoneBtn = (FontAwesomeTextView) ViewBindings.findChildViewById(rootView, id);
      if (editPhoneBtn == null) {
        idRes = id;
        break noId;
      }

      id = R.id.email_recycler;
      RecyclerView emailRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (emailRecycler == null) {
        idRes = id;
        break noId;
      }

      // The id is used exactly as named in the layout, and the field takes its name from it.
      id = R.id.ll;
      LinearLayoutCompat ll = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        idRes = id;
        break noId;
      }

      id = R.id.log_out_btn;
      AppCompatTextView logOutBtn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (logOutBtn == null) {
        idRes = id;
        break noId;
      }

      id = R.id.page_name;
      AppCompatTextView pageName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (pageName == null) {
        idRes = id;
        break noId;
      }

      // The phone number is held as an editable AppCompatEditText, next to phoneTv, which is a
      // plain text view.
      id = R.id.phone_et;
      AppCompatEditText phoneEt = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        idRes = id;
        break noId;
      }

      id = R.id.phone_fa;
      FontAwesomeTextView phoneFa = (FontAwesomeTextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneFa == null) {
        idRes = id;
        break noId;
      }

      id = R.id.phone_tv;
      AppCompatTextView phoneTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        idRes = id;
        break noId;
      }

      id = R.id.photo_icon;
      CustomAvatarImageView photoIcon = (CustomAvatarImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoIcon == null) {
        idRes = id;
        break noId;
      }

      id = R.id.settings_recycler;
      RecyclerView settingsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (settingsRecycler == null) {
        idRes = id;
        break noId;
      }

      id = R.id.shimmer_avatar;
      ShimmerFrameLayout shimmerAvatar = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerAvatar == null) {
        idRes = id;
        break noId;
      }

      id = R.id.shimmer_mail;
      ShimmerFrameLayout shimmerMail = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerMail == null) {
        idRes = id;
        break noId;
      }

      id = R.id.shimmer_phone;
      ShimmerFrameLayout shimmerPhone = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerPhone == null) {
        idRes = id;
        break noId;
      }

      id = R.id.shimmer_user;
      ShimmerFrameLayout shimmerUser = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerUser == null) {
        idRes = id;
        break noId;
      }

      id = R.id.user_fa;
      FontAwesomeTextView userFa = (FontAwesomeTextView) ViewBindings.findChildViewById(rootView, id);
      if (userFa == null) {
        idRes = id;
        break noId;
      }

      id = R.id.user_name_tv;
      AppCompatTextView userNameTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        idRes = id;
        break noId;
      }

      // Reached only when all 23 lookups returned a view; rootView is cast here, so a root of
      // another type fails at this point after all children were found.
      return new FragmentSettingsBinding((LinearLayoutCompat) rootView, acceptPhoneChanges,
          addEmailBtn, appBarLayout, avatarCiv, backBtn, changeAvatarBtn, declinePhoneChanges,
          editPhoneBtn, emailRecycler, ll, logOutBtn, pageName, phoneEt, phoneFa, phoneTv, photoIcon,
          settingsRecycler, shimmerAvatar, shimmerMail, shimmerPhone, shimmerUser, userFa,
          userNameTv);
    }
    // Turns the numeric id into its full resource name so the message names the missing entry
    // rather than an integer; this needs the id to exist in the app's resources.
    String missingId = rootView.getResources().getResourceName(idRes);
    // A NullPointerException is thrown deliberately so callers see one exception type for any
    // missing required view, with the resource name appended to a fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
