/*
 * Binds the item_attachment layout, a CardView holding an attachment image and label, a close
 * container, a progress bar and a retry button, into an object with typed fields for them. The
 * inflate overloads produce the view tree and pass it to bind. bind checks the five children in
 * order and builds the object only when all of them exist.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ItemAttachmentBinding implements ViewBinding {
   @NonNull
   private final CardView rootView;

   @NonNull
   public final ImageView attachmentIv;

   @NonNull
   public final TextView attachmentTv;

   @NonNull
   public final LinearLayout closeLl;

   @NonNull
   public final ProgressBar loaderPb;

   @NonNull
   public final ImageButton retryIb;

   /**
    * Refers to the same CardView as rootView; bind fills both from the root, so it is never a
    * separate child view.
    */
   @NonNull
   public final CardView wrapperFl;

   private ItemAttachmentBinding(@NonNull CardView rootView, @NonNull ImageView attachmentIv,
       @NonNull TextView attachmentTv, @NonNull LinearLayout closeLl, @NonNull ProgressBar loaderPb,
       @NonNull ImageButton retryIb, @NonNull CardView wrapperFl) {
     this.rootView = rootView;
     this.attachmentIv = attachmentIv;
     this.attachmentTv = attachmentTv;
     this.closeLl = closeLl;
     this.loaderPb = loaderPb;
     this.retryIb = retryIb;
     this.wrapperFl = wrapperFl;
   }

   @Override
   @NonNull
   public CardView getRoot() {
     return rootView;
   }

   @NonNull
   public static ItemAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemAttachmentBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The parent, when given, supplies layout parameters for the CardView root; the false
     // argument keeps the inflater from attaching, leaving that to the branch below.
     View root = inflater.inflate(R.layout.item_attachment, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ItemAttachmentBinding bind(@NonNull View rootView) {
     // Holds the id being searched; because it is assigned before each lookup, a failed lookup
     // leaves the failing id here for the error message after the block.
     int id;
     missingId: {
       id = R.id.attachment_iv;
       ImageView attachmentIv = ViewBindings.findChildViewById(rootView, id);
       if (attachmentIv == null) {
         break missingId;
       }

       id = R.id.attachment_tv;
       TextView attachmentTv = ViewBindings.findChildViewById(rootView, id);
       if (attachmentTv == null) {
         break missingId;
       }

       id = R.id.close_ll;
       LinearLayout closeLl = ViewBindings.findChildViewById(rootView, id);
       if (closeLl == null) {
         break missingId;
       }

       id = R.id.loader_pb;
       ProgressBar loaderPb = ViewBindings.findChildViewById(rootView, id);
       if (loaderPb == null) {
         break missingId;
       }

       id = R.id.retry_ib;
       ImageButton retryIb = ViewBindings.findChildViewById(rootView, id);
       if (retryIb == null) {
         break missingId;
       }

       // Taken from the root after the child lookups rather than found by id, so wrapperFl and
       // getRoot return the same object.
       CardView wrapperFl = (CardView) rootView;

       return new ItemAttachmentBinding((CardView) rootView, attachmentIv, attachmentTv, closeLl,
           loaderPb, retryIb, wrapperFl);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
