/*
 * Declares an unscoped subcomponent, opened from the file picker component, that builds the
 * crop-avatar presenter and fills the crop activity's injected members from CropAvatarModule plus
 * all ancestor bindings.
 */
package com.telvitia.bellerageonline.di.components;

import com.telvitia.bellerageonline.di.modules.CropAvatarModule;
import com.telvitia.bellerageonline.screens.cropavatar.CropAvatarActivity;
import com.telvitia.bellerageonline.screens.cropavatar.CropAvatarPresenter;

import dagger.Subcomponent;

@Subcomponent(modules = CropAvatarModule.class)
public interface ICropAvatarComponent {
    CropAvatarPresenter createCropAvatarPresenter();
    void inject(CropAvatarActivity cropAvatarActivity);
}
