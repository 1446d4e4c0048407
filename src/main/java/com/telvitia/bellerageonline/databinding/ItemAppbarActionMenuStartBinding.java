/*
 * Binds the item_appbar_action_menu_start layout, a FrameLayout root with a badge container, a
 * badge text and an icon, into an object with one final field per view. Callers inflate through
 * one of the inflate overloads, or pass an existing tree to bind, and read the fields afterwards.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ItemAppbarActionMenuStartBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final ConstraintLayout badge;

   @NonNull
   public final TextView badgeTv;

   @NonNull
   public final ImageView icon;

   private ItemAppbarActionMenuStartBinding(@NonNull FrameLayout rootView,
       @NonNull ConstraintLayout badge, @NonNull TextView badgeTv, @NonNull ImageView icon) {
     this.rootView = rootView;
     this.badge = badge;
     this.badgeTv = badgeTv;
     this.icon = icon;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ItemAppbarActionMenuStartBinding inflate(@NonNull LayoutInflater inflater) {
     // Without a parent the root gets no layout parameters from one and stays detached.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemAppbarActionMenuStartBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     View root = inflater.inflate(R.layout.item_appbar_action_menu_start, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ItemAppbarActionMenuStartBinding bind(@NonNull View rootView) {
     int id;
     // Lookups run badge, badge_tv, then icon; the first one not found ends the block, so if both
     // badge_tv and icon are missing the error names badge_tv only.
     missingId: {
       id = R.id.badge;
       ConstraintLayout badge = ViewBindings.findChildViewById(rootView, id);
       if (badge == null) {
         break missingId;
       }

       id = R.id.badge_tv;
       TextView badgeTv = ViewBindings.findChildViewById(rootView, id);
       if (badgeTv == null) {
         break missingId;
       }

       id = R.id.icon;
       ImageView icon = ViewBindings.findChildViewById(rootView, id);
       if (icon == null) {
         break missingId;
       }

       return new ItemAppbarActionMenuStartBinding((FrameLayout) rootView, badge, badgeTv, icon);
     }
     // Turns the numeric id back into its resource name so the exception message shows which
     // required view the layout lacked.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
