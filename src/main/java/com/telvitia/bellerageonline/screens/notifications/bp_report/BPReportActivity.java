/*
 * Shows the business-process report for the notification id passed in the start intent. onCreate
 * applies the stored locale, inflates the layout, then wires the recycler, the back button and the
 * data request. The view model's Single delivers either a response or an error. A response hides
 * the loader and fades in the sections; an error shows a tappable error view that repeats the
 * request. Resuming while the app is locked hands control to the PIN screen.
 */
package com.telvitia.bellerageonline.screens.notifications.bp_report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.notifications_history.BPReportResponse;
import com.telvitia.bellerageonline.screens.business_processes.BusinessProcessesActivity;
import com.telvitia.bellerageonline.screens.pin_new.PinActivity;
import com.telvitia.bellerageonline.utils.RXUtils;
import com.telvitia.bellerageonline.utils.locale.LocaleHelper;

public class BPReportActivity extends AppCompatActivity {

    /**
     * Intent extra key for the notification id, read each time the request is made.
     */
    public static final String NOTIFICATION_ID_TAG = "notification_id_tag";
    /**
     * Created with this activity during construction. It only reaches the application when a
     * request is made, which happens after onCreate.
     */
    private final IBPReportViewModel viewModel = new BPReportViewModel(this);
    private final BPReportSectionAdapter bpReportSectionsAdapter = new BPReportSectionAdapter();

    public static Intent createStartIntent(Context context, String notificationId) {
        Intent intent = new Intent(context, BPReportActivity.class);
        intent.putExtra(NOTIFICATION_ID_TAG, notificationId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stored locale is applied before setContentView, so the layout inflates after it is
        // set.
        LocaleHelper.setLocale(this, ((App) getApplication()).getAppComponent().getPrefs().getLocale());
        setContentView(R.layout.activity_bp_report);

        initialize();
    }

    private void initialize() {
        initializeRecycler();
        initializeToolbar();
        initializeSubscribers();
    }

    private void initializeRecycler() {
        RecyclerView tasksRecycler = findViewById(R.id.bp_report_sections_rv);
        tasksRecycler.setLayoutManager(new LinearLayoutManager(this));
        tasksRecycler.setAdapter(bpReportSectionsAdapter);
    }

    private void initializeToolbar() {
        final View backBtn = findViewById(R.id.back_iv);
        backBtn.setOnClickListener(view -> onBackPressed());
    }

    private void initializeSubscribers() {
        // Each call issues a new request for the id in the intent extras. The view model delivers
        // success and failure callbacks on the main thread.
        viewModel.getBPReportSubject(getIntent().getStringExtra(NOTIFICATION_ID_TAG))
                .subscribe(RXUtils.createSingleDisposable(
                        this::handleBPReportResponse,
                        this::handleError
                ));
    }

    private void handleError(Throwable throwable) {
        final View loader = findViewById(R.id.loader);
        final View loadingErrorView = findViewById(R.id.loading_error_view);

        loader.setVisibility(View.GONE);
        loadingErrorView.setVisibility(View.VISIBLE);
        // Tapping the error view retries the request.
        loadingErrorView.setOnClickListener(this::reloadData);
    }

    /**
     * The clicked view is unused. The loader replaces the error view before the request is
     * repeated.
     */
    private void reloadData(View view) {
        final View loadingErrorView = findViewById(R.id.loading_error_view);
        final View loader = findViewById(R.id.loader);

        loadingErrorView.setVisibility(View.GONE);
        loader.setVisibility(View.VISIBLE);

        // reinitialize subscribers
        initializeSubscribers();
    }

    private void handleBPReportResponse(BPReportResponse bpReportResponse) {
        final TextView title = findViewById(R.id.title_tv);
        final View loader = findViewById(R.id.loader);
        final RecyclerView bpReportRecycler = findViewById(R.id.bp_report_sections_rv);

        title.setText(bpReportResponse.getTitle());

        loader.setVisibility(View.GONE);
        // Fades the list in from fully transparent over 1000 ms.
        bpReportRecycler.setAlpha(0);
        bpReportRecycler.animate().alpha(1).setDuration(1_000);

        // Sections are appended to the adapter's list.
        bpReportSectionsAdapter.setupSections(bpReportResponse.getSections());
    }

    @Override
    public void onBackPressed() {
        // Back always opens the business processes screen with a flag marking arrival from this
        // report, then lets the default handling finish this activity.
        final Intent intent = new Intent(this, BusinessProcessesActivity.class);
        intent.putExtra("from_push_bp_report", true);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Drops the view model's activity reference before teardown.
        viewModel.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the app is locked, the PIN screen receives this class and the original extras,
        // including the notification id, and this instance closes.
        if (((App) getApplication()).lockController.getAppLocked()){
            PinActivity.start(this, getClass(), getIntent().getExtras());
            finish();
        }
    }
}
