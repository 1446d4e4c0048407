/*
 * Declares an activity-scoped subcomponent over FilePickerFragmentModule whose only job is to open
 * the crop-avatar child.
 */
package com.telvitia.bellerageonline.di.components;

import com.telvitia.bellerageonline.di.modules.FilePickerFragmentModule;
import com.telvitia.bellerageonline.utils.annotations.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = FilePickerFragmentModule.class)
public interface IFilePickerFragmentComponent {
    ICropAvatarComponent createCropAvatarComponent();
}
