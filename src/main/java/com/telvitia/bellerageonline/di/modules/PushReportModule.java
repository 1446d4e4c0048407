/*
 * Binds the push-report presenter to a no-argument constructor call, marked @PerActivity, with no
 * other dependencies.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.screens.notifications.push_report.PushReportPresenter;
import com.telvitia.bellerageonline.utils.annotations.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class PushReportModule {
    @Provides
    @PerActivity
    PushReportPresenter providePushReportPresenter() {
        return new PushReportPresenter();
    }
}
