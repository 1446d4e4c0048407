/*
 * Tells Dagger how to build the four schedule-setting presenters: daily, weekly, monthly and
 * quarterly. Every provider method takes no arguments and calls the presenter's no-argument
 * constructor. None of them is scoped, so each injection request gets a new presenter.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.daily.DailySettingsFragmentPresenter;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.monthly.MonthlySettingsFragmentPresenter;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.quarterly.QuarterlySettingsFragmentPresenter;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.weekly.WeeklySettingsFragmentPresenter;

import dagger.Provides;

@dagger.Module
public class ScheduleSettingsFragmentModule {
    @Provides
    DailySettingsFragmentPresenter provideDailySettingsFragmentPresenter() {
        return new DailySettingsFragmentPresenter();
    }

    @Provides
    WeeklySettingsFragmentPresenter provideWeeklySettingsFragmentPresenter() {
        return new WeeklySettingsFragmentPresenter();
    }

    @Provides
    MonthlySettingsFragmentPresenter provideMonthlySettingsFragmentPresenter() {
        return new MonthlySettingsFragmentPresenter();
    }

    @Provides
    QuarterlySettingsFragmentPresenter provideQuarterlySettingsFragmentPresenter() {
        return new QuarterlySettingsFragmentPresenter();
    }
}
