/*
 * Binds the start-screen choice layout, a LinearLayoutCompat, to three text views with the ids
 * business_processes_tv, project_site_tv and tasks_tv. Each inflate overload produces the root
 * view and hands it to bind. bind resolves the children in that order and returns a binding
 * holding the root and all three views. It builds nothing partial, because the first missing child
 * ends the lookup and raises a NullPointerException with that child's resource name.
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

public final class FragmentChangeStartScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView businessProcessesTv;

  @NonNull
  public final AppCompatTextView projectSiteTv;

  @NonNull
  public final AppCompatTextView tasksTv;

  private FragmentChangeStartScreenBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView businessProcessesTv, @NonNull AppCompatTextView projectSiteTv,
      @NonNull AppCompatTextView tasksTv) {
    this.rootView = rootView;
    this.businessProcessesTv = businessProcessesTv;
    this.projectSiteTv = projectSiteTv;
    this.tasksTv = tasksTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeStartScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters come from a container and nothing is attached; the
    // caller adds getRoot() where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeStartScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so the parent only shapes layout parameters;
    // attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_change_start_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeStartScreenBinding bind(@NonNull View rootView) {
    // On a missing child view the block is left with its id still in 'id'.
    int id;
    missingId: {
      id = R.id.business_processes_tv;
      // Example: if business_processes_tv and project_site_tv exist but tasks_tv does not, the
      // first two checks pass, id becomes R.id.tasks_tv, and that third check breaks out.
      AppCompatTextView businessProcessesTv = ViewBindings.findChildViewById(rootView, id);
      if (businessProcessesTv == null) {
        break missingId;
      }

      id = R.id.project_site_tv;
      AppCompatTextView projectSiteTv = ViewBindings.findChildViewById(rootView, id);
      if (projectSiteTv == null) {
        break missingId;
      }

      id = R.id.tasks_tv;
      AppCompatTextView tasksTv = ViewBindings.findChildViewById(rootView, id);
      if (tasksTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat, otherwise
      // ClassCastException.
      return new FragmentChangeStartScreenBinding((LinearLayoutCompat) rootView,
          businessProcessesTv, projectSiteTv, tasksTv);
    }
    // For the example above, getResourceName returns the "package:id/tasks_tv" form and the
    // message ends in ":id/tasks_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
