/*
 * Declares what the push report screen must do for its presenter: show or hide a titled loader,
 * show a load error and display the fetched notification groups.
 */
package com.telvitia.bellerageonline.screens.notifications.push_report;

import com.telvitia.bellerageonline.IBaseContract;
import com.telvitia.bellerageonline.data.api.models.notifications_history.NotificationsHistoryRequest;

import java.util.List;

public interface IPushReportContract {
    interface View extends IBaseContract.View {
        void showOverlappingLoader(int titleRes);

        void hideOverlappingLoader();

        void showLoadingError();

        void showPushReport(List<NotificationsHistoryRequest> data);
    }

    interface Presenter {

    }
}
