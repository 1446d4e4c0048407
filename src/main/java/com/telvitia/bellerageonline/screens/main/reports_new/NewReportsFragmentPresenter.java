/*
 * Loads the data for the reports screen and hands it to the fragment. loadInitialContent first
 * fetches the main info for the current project. It then requests the reports list and the
 * available BI dashboards and zips the two results into a pair, which is delivered on the main
 * thread. Each request turns its own errors into a fallback value, either an empty ReportsContent
 * or an AvailableDashboards that carries only an error message, so one failing source does not
 * hide the other. The pair decides between an empty message and one or two tabs. Loading skeletons
 * appear before the requests and are removed when a result or error reaches a view that is still
 * present.
 */
package com.telvitia.bellerageonline.screens.main.reports_new;

import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.telvitia.bellerageonline.data.api.models.main.MainInfo;
import com.telvitia.bellerageonline.data.api.models.main.reports.ReportsContent;
import com.telvitia.bellerageonline.data.api.models.main.reports.ReportsQuery;
import com.telvitia.bellerageonline.data.repositories.Repository;
import com.telvitia.bellerageonline.screens.main.MainFragment;
import com.telvitia.bellerageonline.screens.main.MainFragmentPresenter;
import com.telvitia.bellerageonline.screens.main.reports_new.reports_subfragments.dynamic_reports.AvailableDashboards;
import com.telvitia.bellerageonline.screens.main.reports_new.reports_subfragments.dynamic_reports.DashboardInfo;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Locale;

public class NewReportsFragmentPresenter extends MainFragmentPresenter {
    @Override
    public void start(MainFragment newView) {
        super.start(newView);
    }

    public void loadInitialContent() {
        // Every dependency comes from MainFragmentPresenter; if any of them is missing or the
        // fragment is not attached, the call returns without showing skeletons or loading
        // anything.
        if (app != null && view != null && view.isAdded() && mainInfoRepository != null && api != null && apiBI != null) {

            // The cast relies on the started view implementing IReportsFragment, as
            // NewReportsFragment does.
            IReportsFragment reportsView = (IReportsFragment) this.view;

            reportsView.setUpSkeletons(true);

            // Dashboards are requested in the device language while the fragment has a context,
            // and in en otherwise; for example, a device set to German sends de.
            String finalLocale = this.view.getContext() != null ? Locale.getDefault().getLanguage() : "en";

            mainInfoRepository.load(new Repository.RepositoryLoadCallback<MainInfo>() {
                @Override
                public void onLoad(MainInfo mainData) {
                    if (apiBI != null) {

                        // On success the list is wrapped with an empty error string, which
                        // onSuccess treats as the sign of a good dashboards response. On failure
                        // the result is an AvailableDashboards with no list and the error message,
                        // or an empty string when the error has no message.
                        final Single<AvailableDashboards> availableDashboardsSingle = apiBI.getAvailableDashboards(finalLocale, mainData.getCurrentProject())
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .map(dashboardsList -> new AvailableDashboards(dashboardsList, "")).subscribeOn(Schedulers.io()).onErrorReturn(error -> {
                                    String message = error.getMessage() != null ? error.getMessage() : "";
                                    return new AvailableDashboards(null, message);
                                });


                        if (api != null) {

                            // Reports are fetched for the current project's section whose name id
                            // is Reports. An error is logged and replaced by an empty
                            // ReportsContent, so the zip still completes with the dashboards
                            // result.
                            api.getReportsContent(mainData.getCurrentProject(), mainData.getSectionGuidByNameId("Reports"),
                                    new ReportsQuery(true))
                                    .subscribeOn(Schedulers.io())
                                    .onErrorReturn(error -> {
                                        String message = error.getMessage();
                                        if (message != null) {
                                            Log.d("[ERROR]: fetchReports", message);
                                        }
                                        return new ReportsContent();
                                    })
                                    .zipWith(availableDashboardsSingle, Pair::new)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new DisposableSingleObserver<Pair<ReportsContent, AvailableDashboards>>() {
                                        @Override
                                        public void onSuccess(@NonNull Pair<ReportsContent, AvailableDashboards> responses) {
                                            if (view != null) {
                                                ReportsContent reportsContent = responses.first;
                                                String error = responses.second.getError();
                                                ArrayList<DashboardInfo> dashboardsInfo = responses.second.getDashboardsInfo();

                                                // The empty message shows only when both sources
                                                // yielded nothing; for example, 0 reports and 3
                                                // dashboards still builds the dynamic tab.
                                                boolean isEmptyMessageNeeded = reportsContent.getContent().isEmpty() && dashboardsInfo.isEmpty();

                                                reportsView.setUpSkeletons(false);

                                                if (isEmptyMessageNeeded) {
                                                    reportsView.showEmptyMessage();
                                                } else {
                                                    // Dashboards count as present only when their
                                                    // request succeeded, which the empty error string
                                                    // marks, and returned at least one entry.
                                                    boolean isAvailableDashboardsPresent = "".equals(error) && !dashboardsInfo.isEmpty();
                                                    if (isAvailableDashboardsPresent) {
                                                        // The dynamic tab is added before the static one, so
                                                        // it comes first in the adapter's add order when
                                                        // both exist.
                                                        reportsView.initDynamicReports(dashboardsInfo);
                                                    }
                                                    if (reportsContent.getContent() != null && reportsContent.getContent().size() > 0) {
                                                        reportsView.initStaticReportsFragment(reportsContent.getContent());
                                                        // The tab strip is made visible only when both tabs
                                                        // are added; with a single tab this code leaves its
                                                        // visibility unchanged.
                                                        if (isAvailableDashboardsPresent)
                                                            reportsView.setTabLayoutVisible();
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(@NonNull Throwable e) {
                                            // The UI is updated on this error path only while the
                                            // fragment is still attached.
                                            if (view != null && view.isAdded()) {
                                                reportsView.setUpSkeletons(false);
                                                ((NewReportsFragment) view).showEmptyMessage();
                                                if (e.getMessage() != null) {
                                                    Log.i("[ERROR]: fetchReports", e.getMessage());
                                                }
                                            }
                                        }
                                    });
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable error) {
                    // The main info failed, so neither request is made, and the skeletons give way
                    // to the empty message.
                    if (view != null && view.isAdded()) {
                        reportsView.setUpSkeletons(false);
                        reportsView.showEmptyMessage();
                        if (error.getMessage() != null) {
                            Log.i("[ERROR]: loadMainInfo", error.getMessage());
                        }
                    }
                }
            });
        }
    }
}
