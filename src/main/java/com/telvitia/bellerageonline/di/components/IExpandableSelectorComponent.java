/*
 * Declares an activity-scoped subcomponent of the app component that fills the expandable selector
 * activity's @Inject members. It uses ExpandableSelectorModule and every app-level binding.
 */
package com.telvitia.bellerageonline.di.components;

import com.telvitia.bellerageonline.di.modules.ExpandableSelectorModule;
import com.telvitia.bellerageonline.utils.annotations.PerActivity;
import com.telvitia.bellerageonline.utils.views.selectors.expandable.ExpandableSelectorActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = ExpandableSelectorModule.class)
public interface IExpandableSelectorComponent {
    void inject(ExpandableSelectorActivity expandableSelectorActivity);
}
