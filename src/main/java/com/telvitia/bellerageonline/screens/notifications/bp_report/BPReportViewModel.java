/*
 * Fetches the report through the API reached from the activity's application. The call runs on the
 * IO scheduler and results arrive on the main thread, so subscribers can touch views. The activity
 * reference is cleared in onDestroy, so requests must be made before then.
 */
package com.telvitia.bellerageonline.screens.notifications.bp_report;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.data.api.models.notifications_history.BPReportResponse;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

class BPReportViewModel implements IBPReportViewModel {
    private BPReportActivity bpReportActivity;

    public BPReportViewModel(BPReportActivity bpReportActivity) {
        this.bpReportActivity = bpReportActivity;
    }

    @Override
    public Single<BPReportResponse> getBPReportSubject(String notificationsId) {
        return ((App) bpReportActivity.getApplication())
                .getAppComponent()
                .getApi()
                .getBPReport(notificationsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onDestroy() {
        this.bpReportActivity = null;
    }
}
