/*
 * Pairs the crop screen's view, which shows and hides a touch-blocking loader, with its
 * presenter's upload and window-id refresh.
 */
package com.telvitia.bellerageonline.screens.cropavatar;

import android.graphics.Bitmap;

import com.telvitia.bellerageonline.IBaseContract;

class ICropAvatarContract {

    interface View extends IBaseContract.View {
        void showOverlappingLoader(int textResId);
        void hideOverlappingLoader();
    }

    interface Presenter {
        void uploadAvatar(Bitmap bitmap, String croppedImageUri);
        void updateWindowId();
    }
}
