/*
 * Binds CropAvatarPresenter without a scope annotation, so each injection request gets a new
 * presenter instance.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.screens.cropavatar.CropAvatarPresenter;

import dagger.Provides;

@dagger.Module
public class CropAvatarModule {

    @Provides
    CropAvatarPresenter provideCropAvatarPresenter() {
        return new CropAvatarPresenter();
    }
}
