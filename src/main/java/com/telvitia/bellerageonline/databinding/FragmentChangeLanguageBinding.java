/*
 * Binds the language-choice layout, a LinearLayoutCompat, to three text views with the ids en_tv,
 * ru_tv and zhTv. Both inflate overloads inflate the layout and pass it to bind, which finds the
 * three views in that order and constructs the binding only when all exist. If any one is missing,
 * it throws a NullPointerException naming the first absent id.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class FragmentChangeLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView enTv;

  @NonNull
  public final AppCompatTextView ruTv;

  /**
   * Its layout id is zhTv in camel case, unlike the snake_case en_tv and ru_tv, so the layout must
   * keep that exact spelling.
   */
  @NonNull
  public final AppCompatTextView zhTv;

  private FragmentChangeLanguageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView enTv, @NonNull AppCompatTextView ruTv,
      @NonNull AppCompatTextView zhTv) {
    this.rootView = rootView;
    this.enTv = enTv;
    this.ruTv = ruTv;
    this.zhTv = zhTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself; the addView below does that for
    // attachToParent true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_change_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeLanguageBinding bind(@NonNull View rootView) {
    // On a missing child view the block is left with its id still in 'id'.
    int id;
    missingId: {
      id = R.id.en_tv;
      // Order matters only for the error: with ru_tv and zhTv missing, the lookup stops here at
      // ru_tv and the message names ru_tv, not zhTv.
      AppCompatTextView enTv = ViewBindings.findChildViewById(rootView, id);
      if (enTv == null) {
        break missingId;
      }

      id = R.id.ru_tv;
      AppCompatTextView ruTv = ViewBindings.findChildViewById(rootView, id);
      if (ruTv == null) {
        break missingId;
      }

      id = R.id.zhTv;
      AppCompatTextView zhTv = ViewBindings.findChildViewById(rootView, id);
      if (zhTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat and throws ClassCastException
      // otherwise.
      return new FragmentChangeLanguageBinding((LinearLayoutCompat) rootView, enTv, ruTv, zhTv);
    }
    // id still holds the failing lookup's id, and getResourceName turns it into a
    // "package:id/entry" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
