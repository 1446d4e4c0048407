/*
 * Extends the avatar image view so that a tap opens a contact card for a given name and guid. On
 * each tap the user record is loaded from the user-info repository and compared with the avatar:
 * the result chooses between a card with extra info and a card without it. When the view is
 * showing an image, that image is passed to the card.
 */
package com.telvitia.bellerageonline.utils.views.custom_aiv;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.app.AppCompatActivity;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.data.api.models.login.UserInfo;
import com.telvitia.bellerageonline.data.api.models.utils.common.Avatar;
import com.telvitia.bellerageonline.data.repositories.Repository;
import com.telvitia.bellerageonline.utils.ContactCardUtils;
import com.github.abdularis.civ.AvatarImageView;

public class CustomAvatarImageView extends AvatarImageView {

    public CustomAvatarImageView(Context context) {
        super(context);
    }

    public CustomAvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only installs the click listener; nothing is loaded until a tap. The context must be an
     * AppCompatActivity whose application is App, or the casts throw.
     */
    public void initContactCardCaller(Context context, String name, String guid, final Avatar avatar) {
        App app = (App) ((AppCompatActivity) context).getApplication();
        setOnClickListener(v -> {
            app.getAppComponent().geUserInfoRepo().load(new Repository.RepositoryLoadCallback<UserInfo>() {
                @Override
                public void onLoad(UserInfo result) {
                    boolean userisclient = result.isClient();
                    boolean avatarisclient = avatar.isClient();
                    // False only when both the loaded user and the avatar are clients. Client with
                    // client gives false, client with non-client gives true, and non-client with
                    // anything gives true.
                    boolean other = !(userisclient && avatarisclient);
                    Drawable drawable = null;
                    // state 2: the view is showing an image
                    if (getState() == 2)
                        drawable = getDrawable();
                    // The card with info also receives the app component. The card without it
                    // takes only the drawable, guid and name.
                    if (other)
                        ContactCardUtils.showContactCardWithInfo(context, drawable, app.getAppComponent(), guid, name);
                    else
                        ContactCardUtils.showContactCardWithoutInfo(context, drawable, guid, name);
                }

                // On a load error no card is shown.
                @Override
                public void onError(Throwable e) {

                }
            });
        });
    }
}
