/*
 * Binds the week-days layout: title and error text views plus two rows of day items. inflate adds
 * the layout's views to the caller's parent and binds against that parent, so getRoot returns the
 * parent. bind resolves each child by ID in order and either returns a binding with every field
 * set or throws, naming the first ID it could not find.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ViewWeekDaysBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView weekDaysErrorTv;

  @NonNull
  public final LinearLayout weekDaysRow1Ll;

  @NonNull
  public final LinearLayout weekDaysRow2Ll;

  @NonNull
  public final TextView weekDaysTitleTv;

  private ViewWeekDaysBinding(@NonNull View rootView, @NonNull TextView weekDaysErrorTv,
      @NonNull LinearLayout weekDaysRow1Ll, @NonNull LinearLayout weekDaysRow2Ll,
      @NonNull TextView weekDaysTitleTv) {
    this.rootView = rootView;
    this.weekDaysErrorTv = weekDaysErrorTv;
    this.weekDaysRow1Ll = weekDaysRow1Ll;
    this.weekDaysRow2Ll = weekDaysRow2Ll;
    this.weekDaysTitleTv = weekDaysTitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeekDaysBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a message naming the argument. Without a root, the inflated
    // views would not be attached, and bind(parent) would have nothing to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_week_days, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewWeekDaysBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each search, a break leaves it on the view that failed. If row
    // 2 is missing, the error and row 1 checks pass, and the exception names week_days_row_2_ll.
    missingId: {
      id = R.id.week_days_error_tv;
      TextView weekDaysErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (weekDaysErrorTv == null) {
        break missingId;
      }

      id = R.id.week_days_row_1_ll;
      LinearLayout weekDaysRow1Ll = ViewBindings.findChildViewById(rootView, id);
      if (weekDaysRow1Ll == null) {
        break missingId;
      }

      id = R.id.week_days_row_2_ll;
      LinearLayout weekDaysRow2Ll = ViewBindings.findChildViewById(rootView, id);
      if (weekDaysRow2Ll == null) {
        break missingId;
      }

      id = R.id.week_days_title_tv;
      TextView weekDaysTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (weekDaysTitleTv == null) {
        break missingId;
      }

      // Only reached once both rows and both text views were found.
      return new ViewWeekDaysBinding(rootView, weekDaysErrorTv, weekDaysRow1Ll, weekDaysRow2Ll,
          weekDaysTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
