/*
 * Declares an activity-scoped subcomponent of the app component that fills the report preview
 * activity's @Inject members from ReportsPreviewModule and app bindings.
 */
package com.telvitia.bellerageonline.di.components;

import com.telvitia.bellerageonline.di.modules.ReportsPreviewModule;
import com.telvitia.bellerageonline.screens.reportpreview.ReportPreviewActivity;
import com.telvitia.bellerageonline.utils.annotations.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = ReportsPreviewModule.class)
public interface IReportPreviewComponent {
    void inject(ReportPreviewActivity reportPreviewActivity);
}
