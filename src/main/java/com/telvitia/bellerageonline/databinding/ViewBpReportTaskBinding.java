/*
 * Gives typed access to a task row in the report: a divider frame and four text views for action,
 * author, deadline and project subject, under a LinearLayout root. Instances are made either
 * detached by inflate or from an existing view by bind. In both cases bind verifies all five ids
 * before anything is returned.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ViewBpReportTaskBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so that getRoot can return it without a cast at call sites.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final TextView taskAction;

  @NonNull
  public final TextView taskAuthor;

  @NonNull
  public final TextView taskDeadline;

  @NonNull
  public final TextView taskProjectSubject;

  private ViewBpReportTaskBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout divider,
      @NonNull TextView taskAction, @NonNull TextView taskAuthor, @NonNull TextView taskDeadline,
      @NonNull TextView taskProjectSubject) {
    this.rootView = rootView;
    this.divider = divider;
    this.taskAction = taskAction;
    this.taskAuthor = taskAuthor;
    this.taskDeadline = taskDeadline;
    this.taskProjectSubject = taskProjectSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBpReportTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached; the caller adds it to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBpReportTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding by hand means the returned root is always the new row,
    // never the parent, whatever attachToParent is.
    View root = inflater.inflate(R.layout.view_bp_report_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBpReportTaskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so a row missing both the divider and a text view reports R.id.divider.
      id = R.id.divider;
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.task_action;
      TextView taskAction = ViewBindings.findChildViewById(rootView, id);
      if (taskAction == null) {
        break missingId;
      }

      id = R.id.task_author;
      TextView taskAuthor = ViewBindings.findChildViewById(rootView, id);
      if (taskAuthor == null) {
        break missingId;
      }

      id = R.id.task_deadline;
      TextView taskDeadline = ViewBindings.findChildViewById(rootView, id);
      if (taskDeadline == null) {
        break missingId;
      }

      id = R.id.task_project_subject;
      TextView taskProjectSubject = ViewBindings.findChildViewById(rootView, id);
      if (taskProjectSubject == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A wrong root type combined with a
      // missing child therefore reports the missing id, not a cast error.
      return new ViewBpReportTaskBinding((LinearLayout) rootView, divider, taskAction, taskAuthor,
          taskDeadline, taskProjectSubject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
