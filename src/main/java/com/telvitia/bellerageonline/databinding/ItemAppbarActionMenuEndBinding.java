/*
 * Binds the item_appbar_action_menu_end layout, a FrameLayout with an icon, two badge containers
 * and two badge texts, into an object with typed fields for those five views. The inflate
 * overloads build the tree and pass it to bind. bind resolves the children in a fixed order and
 * fails with a NullPointerException naming the first id it cannot find.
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

public final class ItemAppbarActionMenuEndBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final ConstraintLayout badge;

   @NonNull
   public final ConstraintLayout badgeBottom;

   @NonNull
   public final TextView badgeTv;

   @NonNull
   public final TextView badgeTv1;

   @NonNull
   public final ImageView icon;

   private ItemAppbarActionMenuEndBinding(@NonNull FrameLayout rootView,
       @NonNull ConstraintLayout badge, @NonNull ConstraintLayout badgeBottom,
       @NonNull TextView badgeTv, @NonNull TextView badgeTv1, @NonNull ImageView icon) {
     this.rootView = rootView;
     this.badge = badge;
     this.badgeBottom = badgeBottom;
     this.badgeTv = badgeTv;
     this.badgeTv1 = badgeTv1;
     this.icon = icon;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ItemAppbarActionMenuEndBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemAppbarActionMenuEndBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflating against the parent without attaching keeps the parent's layout parameters on the
     // root; attaching is left to the addView call, so it happens only when attachToParent is
     // true.
     View root = inflater.inflate(R.layout.item_appbar_action_menu_end, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ItemAppbarActionMenuEndBinding bind(@NonNull View rootView) {
     int id;
     // The labeled block is the failure path: each missing view breaks out of it and skips the
     // constructor. Control then falls through to the throw below with id still set to that view.
     missingId: {
       id = R.id.badge;
       ConstraintLayout badge = ViewBindings.findChildViewById(rootView, id);
       if (badge == null) {
         break missingId;
       }

       id = R.id.badge_bottom;
       ConstraintLayout badgeBottom = ViewBindings.findChildViewById(rootView, id);
       if (badgeBottom == null) {
         break missingId;
       }

       id = R.id.badge_tv;
       TextView badgeTv = ViewBindings.findChildViewById(rootView, id);
       if (badgeTv == null) {
         break missingId;
       }

       id = R.id.badge_tv1;
       TextView badgeTv1 = ViewBindings.findChildViewById(rootView, id);
       if (badgeTv1 == null) {
         break missingId;
       }

       id = R.id.icon;
       ImageView icon = ViewBindings.findChildViewById(rootView, id);
       if (icon == null) {
         break missingId;
       }

       // All five lookups succeeded here; casting rootView to FrameLayout fails with
       // ClassCastException if bind is given a tree with another root type.
       return new ItemAppbarActionMenuEndBinding((FrameLayout) rootView, badge, badgeBottom,
           badgeTv, badgeTv1, icon);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
