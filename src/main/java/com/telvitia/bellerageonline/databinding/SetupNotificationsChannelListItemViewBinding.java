/*
 * Inflates the setup_notifications_channel_list_item_view layout and gives typed access to its
 * CardView root, the channel name TextView and the projects RecyclerView. Both inflate overloads
 * end in bind. bind looks each child up once and throws if one is absent, so a binding that exists
 * always holds non-null views.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class SetupNotificationsChannelListItemViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView channelNameTv;

  @NonNull
  public final RecyclerView channelProjectsRecycler;

  private SetupNotificationsChannelListItemViewBinding(@NonNull CardView rootView,
      @NonNull TextView channelNameTv, @NonNull RecyclerView channelProjectsRecycler) {
    this.rootView = rootView;
    this.channelNameTv = channelNameTv;
    this.channelProjectsRecycler = channelProjectsRecycler;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupNotificationsChannelListItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflated root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupNotificationsChannelListItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent only supplies layout params,
    // and attaching happens below through addView.
    View root = inflater.inflate(R.layout.setup_notifications_channel_list_item_view, parent, false);
    // If attachToParent is true while parent is null, the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupNotificationsChannelListItemViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup sets id before it searches, so breaking out leaves id on the first view that is
    // missing. For example, if channel_name_tv is found but channel_projects_recycler is not, the
    // message ends in id/channel_projects_recycler.
    missingId: {
      id = R.id.channel_name_tv;
      TextView channelNameTv = ViewBindings.findChildViewById(rootView, id);
      if (channelNameTv == null) {
        break missingId;
      }

      id = R.id.channel_projects_recycler;
      RecyclerView channelProjectsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (channelProjectsRecycler == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView. Any other root type fails here with a
      // ClassCastException instead of the missing-view error.
      return new SetupNotificationsChannelListItemViewBinding((CardView) rootView, channelNameTv,
          channelProjectsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
