/*
 * Wraps the report section layout, whose root must be a LinearLayout holding a RecyclerView of
 * tasks and a title text. inflate creates the layout detached, optionally adds it to a parent, and
 * then calls bind. bind checks both ids and casts the root.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ViewBpReportSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView sectionTasksRv;

  @NonNull
  public final TextView sectionTitle;

  private ViewBpReportSectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView sectionTasksRv, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionTasksRv = sectionTasksRv;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params are not resolved
   * against any parent.
   */
  @NonNull
  public static ViewBpReportSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBpReportSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps the new root as the view that gets bound,
    // while parent still supplies layout params. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.view_bp_report_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBpReportSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.section_tasks_rv;
      RecyclerView sectionTasksRv = ViewBindings.findChildViewById(rootView, id);
      if (sectionTasksRv == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a LinearLayout,
      // even after both children were found.
      return new ViewBpReportSectionBinding((LinearLayout) rootView, sectionTasksRv, sectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
