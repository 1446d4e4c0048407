/*
 * Contract the report screen uses: fetch the report for a notification id, and release references
 * on destroy.
 */
package com.telvitia.bellerageonline.screens.notifications.bp_report;

import com.telvitia.bellerageonline.data.api.models.notifications_history.BPReportResponse;

import io.reactivex.Single;

interface IBPReportViewModel {

    Single<BPReportResponse> getBPReportSubject(String notificationsId);

    void onDestroy();
}
