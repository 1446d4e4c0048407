/*
 * Holds the five required views of the fragment_daily_settings layout, whose root is a
 * LinearLayout. inflate creates the tree and passes it to bind. bind finds each view under the
 * root by id and either builds the binding or throws a NullPointerException naming the first
 * absent id. Field names are the camel-case forms of snake-case ids, for example period_value_et
 * becomes periodValueEt.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class FragmentDailySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView periodValueErrorTv;

  @NonNull
  public final EditText periodValueEt;

  @NonNull
  public final ConstraintLayout periodValueEtWrapperCl;

  @NonNull
  public final TextView periodValueSuffixTv;

  @NonNull
  public final TextView periodValueTitleTv;

  /**
   * Only bind calls this. The four TextView parameters are interchangeable by type, so the
   * argument order at the call in bind must stay aligned with this parameter order.
   */
  private FragmentDailySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView periodValueErrorTv, @NonNull EditText periodValueEt,
      @NonNull ConstraintLayout periodValueEtWrapperCl, @NonNull TextView periodValueSuffixTv,
      @NonNull TextView periodValueTitleTv) {
    this.rootView = rootView;
    this.periodValueErrorTv = periodValueErrorTv;
    this.periodValueEt = periodValueEt;
    this.periodValueEtWrapperCl = periodValueEtWrapperCl;
    this.periodValueSuffixTv = periodValueSuffixTv;
    this.periodValueTitleTv = periodValueTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast the root to.
    return rootView;
  }

  @NonNull
  public static FragmentDailySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_daily_settings, parent, false);
    // Attaching needs a non-null parent. Because attachment comes before bind, a failed bind
    // leaves the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order and id always holds the id being tried, so a break reports
    // exactly the first view that could not be found.
    missingId: {
      id = R.id.period_value_error_tv;
      TextView periodValueErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (periodValueErrorTv == null) {
        break missingId;
      }

      id = R.id.period_value_et;
      // A view with this id that is not an EditText makes the assignment throw a
      // ClassCastException rather than break out of the block.
      EditText periodValueEt = ViewBindings.findChildViewById(rootView, id);
      if (periodValueEt == null) {
        break missingId;
      }

      id = R.id.period_value_et_wrapper_cl;
      ConstraintLayout periodValueEtWrapperCl = ViewBindings.findChildViewById(rootView, id);
      if (periodValueEtWrapperCl == null) {
        break missingId;
      }

      id = R.id.period_value_suffix_tv;
      TextView periodValueSuffixTv = ViewBindings.findChildViewById(rootView, id);
      if (periodValueSuffixTv == null) {
        break missingId;
      }

      id = R.id.period_value_title_tv;
      TextView periodValueTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (periodValueTitleTv == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root element of fragment_daily_settings is not
      // a LinearLayout.
      return new FragmentDailySettingsBinding((LinearLayout) rootView, periodValueErrorTv,
          periodValueEt, periodValueEtWrapperCl, periodValueSuffixTv, periodValueTitleTv);
    }
    // This converts the numeric id into a readable package:id/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
