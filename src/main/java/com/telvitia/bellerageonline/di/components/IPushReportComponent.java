/*
 * Declares an activity-scoped subcomponent of the app component that fills the push report
 * activity's @Inject members from PushReportModule and app bindings.
 */
package com.telvitia.bellerageonline.di.components;

import com.telvitia.bellerageonline.di.modules.PushReportModule;
import com.telvitia.bellerageonline.screens.notifications.push_report.PushReportActivity;
import com.telvitia.bellerageonline.utils.annotations.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = PushReportModule.class)
public interface IPushReportComponent {
    void inject(PushReportActivity pushReportActivity);
}
