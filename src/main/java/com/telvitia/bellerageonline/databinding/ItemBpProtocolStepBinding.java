/*
 * Binds the item_bp_protocol_step layout into an object with typed fields for seventeen views.
 * They are an avatar, name, date, message and status texts with a status icon, top and bottom line
 * frames with a line icon, an info card and an info angle image, two requisite layouts and a
 * status view, a progress bar, a users-by-role container and a RecyclerView. The inflate overloads
 * build the tree and hand it to bind. bind resolves every child by id in the order listed and
 * throws a NullPointerException naming the first one not found.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.custom_aiv.CustomAvatarImageView;

public final class ItemBpProtocolStepBinding implements ViewBinding {
   /**
    * Top-level LinearLayout; every other field is a descendant found by bind, and none is the root
    * itself.
    */
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final CustomAvatarImageView avatarCiv;

   @NonNull
   public final FrameLayout bottomLine;

   @NonNull
   public final LinearLayout bpActionStatusView;

   @NonNull
   public final LinearLayout bpRequisitesContainer;

   @NonNull
   public final LinearLayout bpRequisitesLl;

   @NonNull
   public final TextView dateTv;

   @NonNull
   public final ImageView infoAngle;

   @NonNull
   public final CardView infoCard;

   @NonNull
   public final ImageView lineIcon;

   @NonNull
   public final ProgressBar loader;

   @NonNull
   public final TextView messageTv;

   @NonNull
   public final TextView nameTv;

   @NonNull
   public final ImageView statusIconIv;

   @NonNull
   public final TextView statusNameTv;

   @NonNull
   public final FrameLayout topLine;

   @NonNull
   public final LinearLayout usersByRoleContainer;

   /**
    * This field only locates the list; no adapter or layout manager is set on it here.
    */
   @NonNull
   public final RecyclerView usersRv;

   /**
    * Takes the root and the seventeen children in the order bind resolved them; it is private, so
    * instances come only from bind after every lookup has succeeded.
    */
   private ItemBpProtocolStepBinding(@NonNull LinearLayout rootView,
       @NonNull CustomAvatarImageView avatarCiv, @NonNull FrameLayout bottomLine,
       @NonNull LinearLayout bpActionStatusView, @NonNull LinearLayout bpRequisitesContainer,
       @NonNull LinearLayout bpRequisitesLl, @NonNull TextView dateTv,
       @NonNull ImageView infoAngle, @NonNull CardView infoCard, @NonNull ImageView lineIcon,
       @NonNull ProgressBar loader, @NonNull TextView messageTv, @NonNull TextView nameTv,
       @NonNull ImageView statusIconIv, @NonNull TextView statusNameTv,
       @NonNull FrameLayout topLine, @NonNull LinearLayout usersByRoleContainer,
       @NonNull RecyclerView usersRv) {
     this.rootView = rootView;
     this.avatarCiv = avatarCiv;
     this.bottomLine = bottomLine;
     this.bpActionStatusView = bpActionStatusView;
     this.bpRequisitesContainer = bpRequisitesContainer;
     this.bpRequisitesLl = bpRequisitesLl;
     this.dateTv = dateTv;
     this.infoAngle = infoAngle;
     this.infoCard = infoCard;
     this.lineIcon = lineIcon;
     this.loader = loader;
     this.messageTv = messageTv;
     this.nameTv = nameTv;
     this.statusIconIv = statusIconIv;
     this.statusNameTv = statusNameTv;
     this.topLine = topLine;
     this.usersByRoleContainer = usersByRoleContainer;
     this.usersRv = usersRv;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ItemBpProtocolStepBinding inflate(@NonNull LayoutInflater inflater) {
     // Detached form: with no parent, the root is inflated without layout parameters from a
     // container and nothing is attached.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemBpProtocolStepBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflates with the parent for layout parameters but never attaches through the inflater. The
     // addView below attaches only when attachToParent is true, and it throws NullPointerException
     // if that flag is set with a null parent.
     View root = inflater.inflate(R.layout.item_bp_protocol_step, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ItemBpProtocolStepBinding bind(@NonNull View rootView) {
     // Assigned right before each lookup, so on failure it holds the id that broke the labeled
     // block; for example, if every view up to loader exists but message_tv does not, id is
     // R.id.message_tv and the later lookups never run.
     int id;
     missingId: {
       // findChildViewById returns null when no descendant has the id; that null is the only case
       // that leaves the block before the constructor call.
       id = R.id.avatar_civ;
       CustomAvatarImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
       if (avatarCiv == null) {
         break missingId;
       }

       id = R.id.bottom_line;
       FrameLayout bottomLine = ViewBindings.findChildViewById(rootView, id);
       if (bottomLine == null) {
         break missingId;
       }

       id = R.id.bp_action_status_view;
       LinearLayout bpActionStatusView = ViewBindings.findChildViewById(rootView, id);
       if (bpActionStatusView == null) {
         break missingId;
       }

       id = R.id.bp_requisites_container;
       LinearLayout bpRequisitesContainer = ViewBindings.findChildViewById(rootView, id);
       if (bpRequisitesContainer == null) {
         break missingId;
       }

       id = R.id.bp_requisites_ll;
       LinearLayout bpRequisitesLl = ViewBindings.findChildViewById(rootView, id);
       if (bpRequisitesLl == null) {
         break missingId;
       }

       id = R.id.date_tv;
       TextView dateTv = ViewBindings.findChildViewById(rootView, id);
       if (dateTv == null) {
         break missingId;
       }

       id = R.id.info_angle;
       ImageView infoAngle = ViewBindings.findChildViewById(rootView, id);
       if (infoAngle == null) {
         break missingId;
       }

       id = R.id.info_card;
       CardView infoCard = ViewBindings.findChildViewById(rootView, id);
       if (infoCard == null) {
         break missingId;
       }

       id = R.id.line_icon;
       ImageView lineIcon = ViewBindings.findChildViewById(rootView, id);
       if (lineIcon == null) {
         break missingId;
       }

       id = R.id.loader;
       ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
       if (loader == null) {
         break missingId;
       }

       id = R.id.message_tv;
       TextView messageTv = ViewBindings.findChildViewById(rootView, id);
       if (messageTv == null) {
         break missingId;
       }

       id = R.id.name_tv;
       TextView nameTv = ViewBindings.findChildViewById(rootView, id);
       if (nameTv == null) {
         break missingId;
       }

       id = R.id.status_icon_iv;
       ImageView statusIconIv = ViewBindings.findChildViewById(rootView, id);
       if (statusIconIv == null) {
         break missingId;
       }

       id = R.id.status_name_tv;
       TextView statusNameTv = ViewBindings.findChildViewById(rootView, id);
       if (statusNameTv == null) {
         break missingId;
       }

       id = R.id.top_line;
       FrameLayout topLine = ViewBindings.findChildViewById(rootView, id);
       if (topLine == null) {
         break missingId;
       }

       id = R.id.users_by_role_container;
       LinearLayout usersByRoleContainer = ViewBindings.findChildViewById(rootView, id);
       if (usersByRoleContainer == null) {
         break missingId;
       }

       id = R.id.users_rv;
       RecyclerView usersRv = ViewBindings.findChildViewById(rootView, id);
       if (usersRv == null) {
         break missingId;
       }

       // Reached only after all seventeen lookups found a view; the cast of rootView throws
       // ClassCastException if the tree's root is not a LinearLayout.
       return new ItemBpProtocolStepBinding((LinearLayout) rootView, avatarCiv, bottomLine,
           bpActionStatusView, bpRequisitesContainer, bpRequisitesLl, dateTv, infoAngle, infoCard,
           lineIcon, loader, messageTv, nameTv, statusIconIv, statusNameTv, topLine,
           usersByRoleContainer, usersRv);
     }
     // Converts the failing numeric id to its resource name, so the message reads Missing required
     // view with ID: followed by the package, type and entry, for example ending in id/message_tv.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
