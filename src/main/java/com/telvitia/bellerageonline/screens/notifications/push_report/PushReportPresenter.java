package com.telvitia.bellerageonline.screens.notifications.push_report;

import com.telvitia.bellerageonline.BasePresenter;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.main.MainInfo;
import com.telvitia.bellerageonline.data.api.models.notifications_history.NotificationItem;
import com.telvitia.bellerageonline.data.api.models.notifications_history.NotificationsHistoryBody;
import com.telvitia.bellerageonline.data.api.models.notifications_history.NotificationsHistoryRequest;
import com.telvitia.bellerageonline.data.api.models.notifications_history.NotificationsHistoryResponse;
import com.telvitia.bellerageonline.data.repositories.Repository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import retrofit2.Response;

/**
 * Fetches notification history for one project and passes the groups to the view. start stores the
 * project guid, the digits-only start date and the period, then makes the request right away. The
 * call runs on the IO scheduler and reports on the main thread. On success it tries to mark
 * notifications read from the date of the first one returned, then shows the list and hides the
 * loader. On failure it shows the error view instead. api, view and appComponent come from
 * BasePresenter and are null-checked before use.
 */
public class PushReportPresenter extends BasePresenter<IPushReportContract.View> implements IPushReportContract.Presenter {
    /**
     * Set in start. Read when building the request and by the activity through getProjectGuid.
     */
    private String projectGuid;
    private String dateFrom;
    private String period;

    public void start(PushReportActivity activity, String projectGuid, String dateFrom, String period) {
        super.start(activity);
        this.projectGuid = projectGuid;
        // Every non-digit character is removed. For example, "01.02.03" becomes "010203". A null
        // dateFrom would throw here.
        this.dateFrom = dateFrom.replaceAll("[^0-9]", "");
        this.period = period;

        loadPushReport();
    }

    private void loadPushReport() {
        // Without an api or a view the call returns before showing the loader, so the screen gets
        // no loader, list or error.
        if (api == null || view == null) {
            return;
        }

        view.showOverlappingLoader(R.string.notifications_loading);

        setupProjectInfo();
        NotificationsHistoryBody historyBody = new NotificationsHistoryBody()
                .setProjects(Collections.singletonList(projectGuid))
                .setDateFrom(dateFrom)
                .setPeriod(Integer.parseInt(period));

        DisposableSingleObserver<NotificationsHistoryResponse> observer = new DisposableSingleObserver<NotificationsHistoryResponse>() {
            @Override
            public void onSuccess(NotificationsHistoryResponse response) {
                List<NotificationsHistoryRequest> responseNotifications = response.getNotifications().getNewNotifications();
                // An empty group list, an empty first group or a null entry throws here. The catch
                // skips the read marking but still shows the report.
                try {
                    // Mark everything up to the newest notification as read
                    String dateFrom = Objects.requireNonNull(Objects.requireNonNull(responseNotifications.get(0))
                            .getNotifications().get(0)).getDate();
                    // The local dateFrom shadows the field and holds the notification's raw date,
                    // not the digit-stripped form.
                    markAsRead(dateFrom, projectGuid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The view can be gone by the time the response arrives, so both calls are skipped
                // then.
                if (view != null) {
                    view.showPushReport(response.getNotifications().getNewNotifications());
                    view.hideOverlappingLoader();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showLoadingError();
                    view.hideOverlappingLoader();
                }
            }
        };
        // With subscribeOn(io) and observeOn(main), the observer's view calls run on the UI
        // thread.
        api.getNotifications(historyBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void markAsRead(String dateFrom, String projectGuid) {
        if (api == null) {
            return;
        }

        // Uses the same body type as the history request but sets only the date and project, with
        // no period. The outcome is not reported to the view.
        api.readNotifications(new NotificationsHistoryBody().setDateFrom(dateFrom)
                .setProjects(Collections.singletonList(projectGuid)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<Response<Void>>() {
                    @Override
                    public void onSuccess(Response<Void> response) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void setupProjectInfo() {
        // Returns without loading project info when there is no component.
        if (appComponent == null) {
            return;
        }
        appComponent.getMainInfoRepo().load(projectGuid, new Repository.RepositoryLoadCallback<MainInfo>() {
            @Override
            public void onLoad(MainInfo result) {
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    /**
     * Used by the activity to pass this project to the full history screen.
     */
    String getProjectGuid() {
        return projectGuid;
    }
}
