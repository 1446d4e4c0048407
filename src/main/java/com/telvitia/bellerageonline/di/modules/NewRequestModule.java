/*
 * Declares how the graph builds the new-request presenter and the schedule-settings presenter,
 * both through no-argument constructors with no other dependencies.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.screens.newrequest.NewRequestPresenter;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.ScheduleSettingsPresenter;
import com.telvitia.bellerageonline.utils.annotations.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class NewRequestModule {

    /**
     * Needs no parameters, so nothing else in the graph must be bound for this presenter.
     */
    @Provides
    @PerActivity
    NewRequestPresenter provideNewRequestPresenter(){
        return new NewRequestPresenter();
    }

    @Provides
    @PerActivity
    ScheduleSettingsPresenter provideScheduleSettingsPresenter(){
        return new ScheduleSettingsPresenter();
    }
}
