/*
 * Declares the activity-scoped subcomponent for creating a request. It injects the request and
 * schedule-settings activities and opens an unscoped child for the schedule fragments.
 */
package com.telvitia.bellerageonline.di.components;

import com.telvitia.bellerageonline.di.modules.NewRequestModule;
import com.telvitia.bellerageonline.screens.newrequest.NewRequestActivity;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.ScheduleSettingsActivity;
import com.telvitia.bellerageonline.utils.annotations.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = NewRequestModule.class)
public interface INewRequestComponent {
    IScheduleSettingsFragmentComponent createScheduleSettingsFragmentComponent();

    void inject(NewRequestActivity newRequestActivity);
    void inject(ScheduleSettingsActivity scheduleSettingsActivity);
}
