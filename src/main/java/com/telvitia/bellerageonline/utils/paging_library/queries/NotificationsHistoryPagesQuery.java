/*
 * Fetches notification history through the API's getNotifications and lets
 * NotificationsHistoryPresenter turn each response into request items and report loading states.
 * The request body pages by date, not by page number: each processed response stores
 * lastFetchedDate, and loadAfter sends it as dateFrom. loadInitial therefore has to finish before
 * loadAfter asks for more. The body is derived from the shared query params, whose fetch mode and
 * filters this class also changes, so later requests built from the same params see those changes.
 */
package com.telvitia.bellerageonline.utils.paging_library.queries;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import com.telvitia.bellerageonline.data.api.IApi;
import com.telvitia.bellerageonline.data.api.models.notifications_history.NotificationsHistoryBody;
import com.telvitia.bellerageonline.data.api.models.notifications_history.NotificationsHistoryQueryParams;
import com.telvitia.bellerageonline.data.api.models.notifications_history.NotificationsHistoryRequest;
import com.telvitia.bellerageonline.data.api.models.notifications_history.NotificationsHistoryResponse;
import com.telvitia.bellerageonline.data.api.models.notifications_history.NotificationsObject;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.screens.notifications.notifications_history.NotificationsHistoryPresenter;
import com.telvitia.bellerageonline.utils.paging_library.PagedDataSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class NotificationsHistoryPagesQuery implements IPagesQuery<NotificationsHistoryRequest> {

    /**
     * Date cursor shared by both loads; it stays null until a response has been processed.
     */
    private String lastFetchedDate = null;

    @Override
    public void loadInitial(@NonNull PageKeyedDataSource.LoadInitialCallback callback, int page, @NonNull PagedDataSource<NotificationsHistoryRequest> source) {
        IApi api = source.getApi();
        NotificationsHistoryPresenter presenter = (NotificationsHistoryPresenter) source.getPresenter();
        NotificationsHistoryQueryParams params = (NotificationsHistoryQueryParams) source.getQueryParams();
        // The body is built before any params change, so it reflects the params' current mode and
        // any project guid from a report.
        NotificationsHistoryBody body = getBodyByParams(params);


        presenter.handleInitialLoadingStart();

        DisposableSingleObserver<NotificationsHistoryResponse> observer = new DisposableSingleObserver<NotificationsHistoryResponse>() {
            @Override
            public void onSuccess(NotificationsHistoryResponse notificationsHistoryResponse) {
                List<FilterField> filterFields = notificationsHistoryResponse.getFilterFields();
                NotificationsObject notificationsObject = notificationsHistoryResponse.getNotifications();
                NotificationsHistoryPresenter.ProcessedNotifications processedNotifications = null;
                try {
                    processedNotifications = presenter.processNotifications(notificationsObject);
                    List<NotificationsHistoryRequest> requestsList = processedNotifications.requestsList;
                    lastFetchedDate = processedNotifications.lastFetchedDate;

                    // Only INITIAL mode builds the filter controls; it then copies the presenter's
                    // filter map into params and clears the report guid, so later bodies take
                    // their projects from the filters.
                    switch (params.getFetchMode()) {
                        case INITIAL: {
                            presenter.initFilters(filterFields, params.getProjectGuidFromReport());
                            params.setFilters(presenter.getFiltersObject().getFiltersHashMap());
                            params.setProjectGuidFromReport(null);
                            break;
                        }
                        default:
                            break;
                    }

                    // Sends the selected projects and the date of the first notification of the
                    // first request to markAsRead; an empty list or a missing filter map throws
                    // here and is caught, so the result is still delivered.
                    try {
                        presenter.markAsRead((List<String>) params.getFiltersHashMap().get("projects"), requestsList.get(0).getNotifications().get(0).getDate());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A null previous key stops backward paging; page + 1 is the next key, though
                    // later bodies are driven by lastFetchedDate, not by this key.
                    callback.onResult(requestsList, 0, requestsList.size(), null, page + 1);

                    // The presenter is told only after the callback, and it gets the empty-list
                    // state when no requests came back.
                    if (requestsList.size() == 0) {
                        presenter.handleInitialLoadingResultEmptyList();
                    } else {
                        presenter.handleInitialLoadingResult();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    presenter.handleInitialFetchFailure();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                presenter.handleInitialFetchFailure();
            }
        };

        api.getNotifications(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    @Override
    public void loadAfter(@NonNull PageKeyedDataSource.LoadCallback callback, int page, @NonNull PagedDataSource<NotificationsHistoryRequest> source) {
        IApi api = source.getApi();
        NotificationsHistoryPresenter presenter = (NotificationsHistoryPresenter) source.getPresenter();
        NotificationsHistoryQueryParams params = (NotificationsHistoryQueryParams) source.getQueryParams();
        // Switching the shared params to NEXT_PAGE before building the body keeps getBodyByParams
        // from marking the body initial or adding the report guid.
        params.setMode(NotificationsHistoryPresenter.FETCH_MODE.NEXT_PAGE);

        NotificationsHistoryBody body = getBodyByParams(params);
        // Overrides any date the body holds with the cursor from the previous response.
        body.setDateFrom(lastFetchedDate);

        presenter.handleNextPageLoadingStart();

        DisposableSingleObserver<NotificationsHistoryResponse> observer = new DisposableSingleObserver<NotificationsHistoryResponse>() {
            @Override
            public void onSuccess(NotificationsHistoryResponse notificationsHistoryResponse) {
                NotificationsObject notificationsObject = notificationsHistoryResponse.getNotifications();

                try {
                    NotificationsHistoryPresenter.ProcessedNotifications processedNotifications = presenter.processNotifications(notificationsObject);
                    List<NotificationsHistoryRequest> requestsList = processedNotifications.requestsList;
                    // The cursor is advanced before delivery, so the next loadAfter sends this
                    // response's lastFetchedDate.
                    lastFetchedDate = processedNotifications.lastFetchedDate;
                    callback.onResult(requestsList, page + 1);
                    presenter.handleNextPageLoadingResult();
                } catch (Exception e) {
                    presenter.handleNextPageLoadingError();
                }
            }

            @Override
            public void onError(Throwable e) {
                presenter.handleNextPageLoadingError();
            }
        };

        api.getNotifications(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);


    }

    /**
     * INITIAL mode marks the body initial and narrows projects to the report guid if one is set; a
     * non-null filter map then replaces projects with its projects entry, which may be null. For
     * example, INITIAL mode with guid g and filters present sends the filters' projects, not g.
     */
    private NotificationsHistoryBody getBodyByParams(NotificationsHistoryQueryParams params) {
        NotificationsHistoryPresenter.FETCH_MODE mode = params.getFetchMode();
        HashMap<String, Object> filtersHashMap = params.getFiltersHashMap();
        String projectGuidFromReport = params.getProjectGuidFromReport();

        NotificationsHistoryBody body = new NotificationsHistoryBody();

        if (mode == NotificationsHistoryPresenter.FETCH_MODE.INITIAL) {
            body.setInitial();

            if (projectGuidFromReport != null) {
                body.setProjects(Collections.singletonList(projectGuidFromReport));
            }
        }

        if (filtersHashMap != null) {
            body.setProjects((List<String>) filtersHashMap.get("projects"));
        }

        return body;
    }
}
