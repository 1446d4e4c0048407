/*
 * Binds the views of the fragment_weekly_settings layout into one object with typed, non-null
 * fields for the period value input, its title, suffix and error texts, its container and the week
 * day selector. Either inflate overload creates the view tree and hands it to bind. Callers that
 * already have an inflated tree call bind directly. bind looks up each required child by id and
 * builds the object only after all six are found.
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
import com.telvitia.bellerageonline.utils.views.selectors.days.week.WeekDaysView;

public final class FragmentWeeklySettingsBinding implements ViewBinding {
   /**
    * Top-level view of the inflated tree; every public field is a descendant of it found by bind.
    */
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final TextView periodValueErrorTv;

   @NonNull
   public final EditText periodValueEt;

   @NonNull
   public final ConstraintLayout periodValueEtContainerCl;

   @NonNull
   public final TextView periodValueSuffixTv;

   @NonNull
   public final TextView periodValueTitleTv;

   @NonNull
   public final WeekDaysView weekDaysView;

   private FragmentWeeklySettingsBinding(@NonNull LinearLayout rootView,
       @NonNull TextView periodValueErrorTv, @NonNull EditText periodValueEt,
       @NonNull ConstraintLayout periodValueEtContainerCl, @NonNull TextView periodValueSuffixTv,
       @NonNull TextView periodValueTitleTv, @NonNull WeekDaysView weekDaysView) {
     this.rootView = rootView;
     this.periodValueErrorTv = periodValueErrorTv;
     this.periodValueEt = periodValueEt;
     this.periodValueEtContainerCl = periodValueEtContainerCl;
     this.periodValueSuffixTv = periodValueSuffixTv;
     this.periodValueTitleTv = periodValueTitleTv;
     this.weekDaysView = weekDaysView;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static FragmentWeeklySettingsBinding inflate(@NonNull LayoutInflater inflater) {
     // Convenience form with no parent: the inflater gets no container to build layout parameters
     // from, and nothing is attached.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentWeeklySettingsBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passes the parent so the root's layout parameters come from it, but always false for
     // attaching, so only the explicit addView below attaches, and only when asked; with
     // attachToParent true and a null parent that call throws NullPointerException.
     View root = inflater.inflate(R.layout.fragment_weekly_settings, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static FragmentWeeklySettingsBinding bind(@NonNull View rootView) {
     // Set before each lookup, so when a lookup fails and the block is left the variable still
     // names the missing view; for example, if period_value_et is absent, id holds
     // R.id.period_value_et and the message ends with its resource name.
     int id;
     missingId: {
       id = R.id.period_value_error_tv;
       TextView periodValueErrorTv = ViewBindings.findChildViewById(rootView, id);
       if (periodValueErrorTv == null) {
         break missingId;
       }

       id = R.id.period_value_et;
       EditText periodValueEt = ViewBindings.findChildViewById(rootView, id);
       if (periodValueEt == null) {
         break missingId;
       }

       id = R.id.period_value_et_container_cl;
       ConstraintLayout periodValueEtContainerCl = ViewBindings.findChildViewById(rootView, id);
       if (periodValueEtContainerCl == null) {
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

       id = R.id.week_days_view;
       WeekDaysView weekDaysView = ViewBindings.findChildViewById(rootView, id);
       if (weekDaysView == null) {
         break missingId;
       }

       // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
       // tree's root is not a LinearLayout.
       return new FragmentWeeklySettingsBinding((LinearLayout) rootView, periodValueErrorTv,
           periodValueEt, periodValueEtContainerCl, periodValueSuffixTv, periodValueTitleTv,
           weekDaysView);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
