/*
 * Binds the item_assign_to layout into an object with typed fields for an avatar, a group icon, a
 * name text, a divider and a group selection button, plus the root RelativeLayout. Callers create
 * it through inflate, which builds the view tree and delegates to bind, or call bind on a tree
 * they already have. bind requires every listed child to be present and otherwise throws a
 * NullPointerException naming the first absent id.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.custom_aiv.CustomAvatarImageView;

public final class ItemAssignToBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;

   /**
    * Same object as rootView: bind assigns both from the one cast root, so this container is the
    * root itself, not a child.
    */
   @NonNull
   public final RelativeLayout assignToContainer;

   @NonNull
   public final CustomAvatarImageView avatarAiv;

   @NonNull
   public final LinearLayout divider;

   @NonNull
   public final ImageView groupIv;

   @NonNull
   public final TextView nameTv;

   @NonNull
   public final ImageButton selectGroupIb;

   private ItemAssignToBinding(@NonNull RelativeLayout rootView,
       @NonNull RelativeLayout assignToContainer, @NonNull CustomAvatarImageView avatarAiv,
       @NonNull LinearLayout divider, @NonNull ImageView groupIv, @NonNull TextView nameTv,
       @NonNull ImageButton selectGroupIb) {
     this.rootView = rootView;
     this.assignToContainer = assignToContainer;
     this.avatarAiv = avatarAiv;
     this.divider = divider;
     this.groupIv = groupIv;
     this.nameTv = nameTv;
     this.selectGroupIb = selectGroupIb;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ItemAssignToBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemAssignToBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     View root = inflater.inflate(R.layout.item_assign_to, parent, false);
     // Attachment happens here rather than through inflate's third argument, so the root is added
     // to parent only on request; a null parent with attachToParent true throws
     // NullPointerException at this call.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ItemAssignToBinding bind(@NonNull View rootView) {
     // The container is taken from the root before any lookup because it is not searched for by
     // id; this cast throws ClassCastException first if the root is not a RelativeLayout.
     RelativeLayout assignToContainer = (RelativeLayout) rootView;
     int id;
     missingId: {
       id = R.id.avatar_aiv;
       CustomAvatarImageView avatarAiv = ViewBindings.findChildViewById(rootView, id);
       if (avatarAiv == null) {
         break missingId;
       }

       id = R.id.divider;
       LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
       if (divider == null) {
         break missingId;
       }

       id = R.id.group_iv;
       ImageView groupIv = ViewBindings.findChildViewById(rootView, id);
       if (groupIv == null) {
         break missingId;
       }

       id = R.id.name_tv;
       TextView nameTv = ViewBindings.findChildViewById(rootView, id);
       if (nameTv == null) {
         break missingId;
       }

       id = R.id.select_group_ib;
       ImageButton selectGroupIb = ViewBindings.findChildViewById(rootView, id);
       if (selectGroupIb == null) {
         break missingId;
       }

       return new ItemAssignToBinding((RelativeLayout) rootView, assignToContainer, avatarAiv,
           divider, groupIv, nameTv, selectGroupIb);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
