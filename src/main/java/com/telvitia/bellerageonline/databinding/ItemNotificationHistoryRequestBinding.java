/*
 * Wraps the item_notification_history_request layout, rooted in a FrameLayout, and exposes its
 * card, three text views and nested RecyclerView as typed fields. Both inflate overloads end in
 * bind, which looks up each required child by id in a fixed order. It then either builds the
 * binding or throws, naming the first id it could not find.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

/**
 * Instances come only from bind, because the constructor is private, and every field is fixed at
 * that point.
 */
public final class ItemNotificationHistoryRequestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView itemHistoryCard;

  @NonNull
  public final TextView itemHistoryDateTv;

  @NonNull
  public final TextView itemHistoryProjectTv;

  @NonNull
  public final RecyclerView itemHistoryRequestRv;

  @NonNull
  public final TextView itemHistoryRequestTv;

  private ItemNotificationHistoryRequestBinding(@NonNull FrameLayout rootView,
      @NonNull CardView itemHistoryCard, @NonNull TextView itemHistoryDateTv,
      @NonNull TextView itemHistoryProjectTv, @NonNull RecyclerView itemHistoryRequestRv,
      @NonNull TextView itemHistoryRequestTv) {
    this.rootView = rootView;
    this.itemHistoryCard = itemHistoryCard;
    this.itemHistoryDateTv = itemHistoryDateTv;
    this.itemHistoryProjectTv = itemHistoryProjectTv;
    this.itemHistoryRequestRv = itemHistoryRequestRv;
    this.itemHistoryRequestTv = itemHistoryRequestTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationHistoryRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationHistoryRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is done separately below, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_notification_history_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationHistoryRequestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if the card is found but item_history_date_tv is not, id still holds
    // R.id.item_history_date_tv at the break. The exception names that entry, and the later ids
    // are never checked.
    missingId: {
      id = R.id.item_history_card;
      CardView itemHistoryCard = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryCard == null) {
        break missingId;
      }

      id = R.id.item_history_date_tv;
      TextView itemHistoryDateTv = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryDateTv == null) {
        break missingId;
      }

      id = R.id.item_history_project_tv;
      TextView itemHistoryProjectTv = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryProjectTv == null) {
        break missingId;
      }

      id = R.id.item_history_request_rv;
      RecyclerView itemHistoryRequestRv = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryRequestRv == null) {
        break missingId;
      }

      id = R.id.item_history_request_tv;
      TextView itemHistoryRequestTv = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryRequestTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type fails here with a
      // ClassCastException.
      return new ItemNotificationHistoryRequestBinding((FrameLayout) rootView, itemHistoryCard,
          itemHistoryDateTv, itemHistoryProjectTv, itemHistoryRequestRv, itemHistoryRequestTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
