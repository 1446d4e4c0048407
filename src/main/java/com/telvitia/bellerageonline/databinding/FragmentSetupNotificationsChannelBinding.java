package com.telvitia.bellerageonline.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

/**
 * A view binding for layout {@code R.layout.fragment_setup_notifications_channel}
 */
@SuppressWarnings("ALL")
public final class FragmentSetupNotificationsChannelBinding implements ViewBinding {
  /**
   * The root is kept as a plain LinearLayout, so the layout's top-level tag must be exactly that
   * type or a subclass of it.
   */
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView channelProjectsRecycler;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final LinearLayout selectAllItemContainer;

  /**
   * This field wraps an included layout in its own binding, not in a raw view. Its child views are
   * reached through the nested binding's fields.
   */
  @NonNull
  public final ItemNotificationProjectBinding selectionAllItem;

  private FragmentSetupNotificationsChannelBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView channelProjectsRecycler, @NonNull EditText searchEt,
      @NonNull LinearLayout selectAllItemContainer,
      @NonNull ItemNotificationProjectBinding selectionAllItem) {
    this.rootView = rootView;
    this.channelProjectsRecycler = channelProjectsRecycler;
    this.searchEt = searchEt;
    this.selectAllItemContainer = selectAllItemContainer;
    this.selectionAllItem = selectionAllItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link FragmentSetupNotificationsChannelBinding} from {@code R.layout.fragment_setup_notifications_channel}
   * @param inflater The inflater used to inflate the layout
   * @return The newly created {@link FragmentSetupNotificationsChannelBinding}
   */
  @NonNull
  public static FragmentSetupNotificationsChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link FragmentSetupNotificationsChannelBinding} from {@code R.layout.fragment_setup_notifications_channel}
   * @param inflater The inflater used to inflate the layout
   * @param parent The parent to whom the layout should be attached
   * @param attachToParent Whether the inflated layout should be attached to the parent
   * @return The newly created {@link FragmentSetupNotificationsChannelBinding}
   */
  @NonNull
  public static FragmentSetupNotificationsChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so bind() works on the layout's
    // own root whatever the flag is.
    View root = inflater.inflate(R.layout.fragment_setup_notifications_channel, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds data from layout {@code R.layout.fragment_setup_notifications_channel} to the passed in view
   * @return The newly created {@link FragmentSetupNotificationsChannelBinding}
   */
  @SuppressLint("ResourceType")
  @NonNull
  public static FragmentSetupNotificationsChannelBinding bind(@NonNull View rootView) {
    int id;
    int idRes;

    // The checks run in field order. The first ID that cannot be found ends the block, and only
    // that ID is named in the error.
    noId: {
      id = R.id.channel_projects_recycler;
      RecyclerView channelProjectsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (channelProjectsRecycler == null) {
        idRes = id;
        break noId;
      }

      id = R.id.search_et;
      EditText searchEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        idRes = id;
        break noId;
      }

      id = R.id.select_all_item_container;
      LinearLayout selectAllItemContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectAllItemContainer == null) {
        idRes = id;
        break noId;
      }

      id = R.id.selection_all_item;
      // The included layout is first fetched as a plain View, because its type is whatever the
      // included file's root is.
      View selectAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectAllLayout == null) {
        idRes = id;
        break noId;
      }
      // Binding the included view can itself throw if that layout lacks one of its own required
      // views. The error then names the inner ID, not this one.
      ItemNotificationProjectBinding binding_selectAllItem = ItemNotificationProjectBinding.bind(selectAllLayout);

      return new FragmentSetupNotificationsChannelBinding((LinearLayout) rootView,
          channelProjectsRecycler, searchEt, selectAllItemContainer, binding_selectAllItem);
    }
    // The message carries the resource name of the first missing ID, for example a
    // package:id/search_et style name.
    String missingId = rootView.getResources().getResourceName(idRes);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
