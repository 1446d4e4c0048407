/*
 * Declares an unscoped subcomponent, opened from the new-request component, that fills the @Inject
 * members of the daily, weekly, monthly and quarterly schedule fragments. It uses
 * ScheduleSettingsFragmentModule plus all ancestor bindings.
 */
package com.telvitia.bellerageonline.di.components;

import com.telvitia.bellerageonline.di.modules.ScheduleSettingsFragmentModule;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.daily.DailySettingsFragment;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.monthly.MonthlySettingsFragment;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.quarterly.QuarterlySettingsFragment;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.weekly.WeeklySettingsFragment;

import dagger.Subcomponent;

@Subcomponent(modules = ScheduleSettingsFragmentModule.class)
public interface IScheduleSettingsFragmentComponent {
    void inject(WeeklySettingsFragment weeklySettingsFragment);
    void inject(DailySettingsFragment dailySettingsFragment);
    void inject(MonthlySettingsFragment monthlySettingsFragment);
    void inject(QuarterlySettingsFragment quarterlySettingsFragment);
}
