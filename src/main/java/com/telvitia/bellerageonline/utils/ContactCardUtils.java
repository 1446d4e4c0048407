/*
 * Shows a contact card dialog for a phone number and display name. Both entry points build the
 * card with getDialogView and wrap it in getDialog. showContactCardWithInfo also shows a loader
 * and asks the app component's contact info source for details by phone number. Its callback
 * either fills the card through updateDialogView or only hides the loader. The card view is the
 * shared state: the callbacks find their widgets in it by id after the dialog is already on
 * screen.
 */
package com.telvitia.bellerageonline.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.chat.ContactInfo;
import com.telvitia.bellerageonline.data.api.models.chat.Email;
import com.telvitia.bellerageonline.data.repositories.Repository;
import com.telvitia.bellerageonline.di.components.IAppComponent;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ContactCardUtils {

    public static void showContactCardWithInfo (Context context, Drawable drawable,
                                IAppComponent appComponent, String phoneNumber, String displayName) {
        View view = getDialogView(context, drawable, displayName, phoneNumber, true);
        // The dialog is shown before the load starts, so the name and avatar appear at once and
        // details are added when the callback arrives.
        getDialog(view).show();
        if (appComponent.getContactInfo() != null) {
            appComponent.getContactInfo().load(phoneNumber, new Repository.RepositoryLoadCallback<ContactInfo>() {
                @Override
                public void onLoad(ContactInfo result) {
                    updateDialogView(view, result);
                }

                @Override
                public void onError(Throwable exception) {
                    onLoadInfoError(view);
                }
            });
        }
    }

    public static void showContactCardWithoutInfo (Context context, Drawable drawable,
                                                String phoneNumber, String displayName) {
        View view = getDialogView(context, drawable, displayName, phoneNumber, false);
        getDialog(view).show();
    }

    @SuppressLint("InflateParams")
    private static View getDialogView (Context context, Drawable drawable, String displayName, String phoneNumber, boolean startLoad) {
        // Inflated without a parent because the view is handed to AlertDialog.Builder.setView;
        // that is why the InflateParams lint warning is suppressed.
        View view = LayoutInflater.from(context).inflate(R.layout.contact_card, null);
        TextView nameTv = view.findViewById(R.id.name_tv);
        ImageView avatarIv = view.findViewById(R.id.avatar_iv);
        ProgressBar loader = view.findViewById(R.id.loader);
        nameTv.setText(displayName);
        // Without a drawable the avatar becomes a plain color that ImageUtils.getBackgroundColor
        // derives from the phone number.
        avatarIv.setImageDrawable(drawable == null ? new ColorDrawable(ImageUtils.getBackgroundColor(phoneNumber)) : drawable);
        if (startLoad) {
            loader.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private static AlertDialog getDialog (View dialogView) {
        AlertDialog alertDialog = new android.app.AlertDialog.Builder(dialogView.getContext())
                .setView(dialogView).create();
        ImageView closeBtnIv = dialogView.findViewById(R.id.close_iv);
        closeBtnIv.setOnClickListener(view -> alertDialog.cancel());
        return alertDialog;
    }

    private static void onLoadInfoError (View dialogView) {
        View loaderView = dialogView.findViewById(R.id.loader);
        // updateDialogView is not called on error, so the contact info section is not made visible
        // and the action buttons get no listeners.
        loaderView.setVisibility(View.GONE);
    }

    private static void updateDialogView(View dialogView, ContactInfo contactInfo) {
        TextView phoneNumberTv = dialogView.findViewById(R.id.phone_number_tv);
        TextView emailTv = dialogView.findViewById(R.id.email_tv);
        View loaderView = dialogView.findViewById(R.id.loader);
        View contactInfoView = dialogView.findViewById(R.id.contact_info);
        ImageView makeCallBtn = dialogView.findViewById(R.id.make_call_iv);
        ImageView addContactBtn = dialogView.findViewById(R.id.add_contact_iv);
        ImageView sendMailBtn = dialogView.findViewById(R.id.send_mail_iv);
        ImageView avatarIv = dialogView.findViewById(R.id.avatar_iv);
        phoneNumberTv.setText(contactInfo.getPhoneNumber());
        // Only the first email address is used here and in the mail and add-contact actions; an
        // empty list leaves email_tv as inflated.
        if (!contactInfo.getEmailAddress().isEmpty()) {
            emailTv.setText(contactInfo.getEmailAddress().get(0).getValue());
        }
        if (contactInfo.getGrade() != null) {
            TextView gradeTv = dialogView.findViewById(R.id.description_tv);
            gradeTv.setVisibility(View.VISIBLE);
            gradeTv.setText(contactInfo.getGrade());
        }
        sendMailBtn.setOnClickListener(view -> {
            // With no address the tap does nothing; ACTION_SENDTO with a mailto URI is answered
            // only by apps that handle email.
            if (contactInfo.getEmailAddress().isEmpty()) {
                return;
            }
            Context context = dialogView.getContext();
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:" + contactInfo.getEmailAddress().get(0).getValue()));
            context.startActivity(emailIntent);
        });

        makeCallBtn.setOnClickListener(view -> {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call,
            // so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:"+contactInfo.getPhoneNumber()));
            Context context = dialogView.getContext();
            context.startActivity(intent);
        });

        addContactBtn.setOnClickListener(view -> {
            Context context = dialogView.getContext();
            Intent intent = new Intent(Intent.ACTION_INSERT);
            intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
            // The avatar's drawing cache becomes the contact photo as WEBP at quality 25; if the
            // cache is null, an empty byte array is still sent in the photo row.
            Bitmap bitmap = avatarIv.getDrawingCache();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            if(bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.WEBP, 25, stream);
            }
            ArrayList<ContentValues> data = new ArrayList<>();
            ContentValues row = new ContentValues();
            row.put(ContactsContract.Contacts.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
            row.put(ContactsContract.CommonDataKinds.Photo.PHOTO , stream.toByteArray());
            data.add(row);

            // The photo goes in as a data row under Insert.DATA, while name, phone and the
            // optional email use the plain Insert extras; the name is first and last name joined
            // by one space.
            intent.putExtra(ContactsContract.Intents.Insert.DATA, data)
                    .putExtra(ContactsContract.Intents.Insert.NAME, contactInfo.getFirstName() + " " + contactInfo.getLastName())
                    .putExtra(ContactsContract.Intents.Insert.PHONE, contactInfo.getPhoneNumber());
            if (!contactInfo.getEmailAddress().isEmpty()) {
                intent.putExtra(ContactsContract.Intents.Insert.EMAIL, contactInfo.getEmailAddress().get(0).getValue());
            }
            context.startActivity(intent);
        });
        // Phone-number matches in the text become tel: links through the standard phone match and
        // transform filters.
        Linkify.addLinks(phoneNumberTv, Patterns.PHONE, "tel:", Linkify.sPhoneNumberMatchFilter, Linkify.sPhoneNumberTransformFilter);
        // The loader is swapped for the info section and add-contact button only after every
        // listener above is set.
        loaderView.setVisibility(View.GONE);
        contactInfoView.setVisibility(View.VISIBLE);
        addContactBtn.setVisibility(View.VISIBLE);
    }
}
