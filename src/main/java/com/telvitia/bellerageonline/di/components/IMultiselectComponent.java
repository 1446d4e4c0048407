/*
 * Declares an activity-scoped subcomponent of the app component that fills the multiselect
 * activity's @Inject members from MultiselectModule and app bindings.
 */
package com.telvitia.bellerageonline.di.components;

import com.telvitia.bellerageonline.di.modules.MultiselectModule;
import com.telvitia.bellerageonline.screens.multiselect.MultiselelectActivity;
import com.telvitia.bellerageonline.utils.annotations.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = MultiselectModule.class)
public interface IMultiselectComponent {
    void inject(MultiselelectActivity multiselelectActivity);
}
