/*
 * Binds ReportPreviewPresenter, built with its no-argument constructor and marked @PerActivity,
 * through a method named provideReportFragmentPresenter.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.screens.reportpreview.ReportPreviewPresenter;
import com.telvitia.bellerageonline.utils.annotations.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class ReportsPreviewModule {

    @Provides
    @PerActivity
    ReportPreviewPresenter provideReportFragmentPresenter(){
        return new ReportPreviewPresenter();
    }
}
