/*
 * Screen that reads a project guid, start date, period and title from its launch intent and passes
 * the first three to the injected presenter, which loads the report and calls back into the view
 * methods here. The title goes into the toolbar. When the list arrives, a blank entry is appended
 * and the adapter draws it as the open-all-history row. Taps on a group or one of its messages
 * open the chat, and a tap on that row opens the full history screen for the same project and
 * closes this one.
 */
package com.telvitia.bellerageonline.screens.notifications.push_report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.BaseActivity;
import com.telvitia.bellerageonline.data.api.models.notifications_history.NotificationItem;
import com.telvitia.bellerageonline.data.api.models.notifications_history.NotificationsHistoryRequest;
import com.telvitia.bellerageonline.databinding.ActivityPushReportBinding;
import com.telvitia.bellerageonline.screens.chat_new.ChatActivity;
import com.telvitia.bellerageonline.screens.notifications.notifications_history.NotificationsHistoryActivity;
import com.telvitia.bellerageonline.utils.DimensionsUtils;
import com.telvitia.bellerageonline.utils.locale.LocaleHelper;
import com.telvitia.bellerageonline.utils.views.recycler.IRecyclerItemClickListener;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;
import javax.inject.Inject;

public class PushReportActivity extends BaseActivity implements IPushReportContract.View,
        IRecyclerItemClickListener<NotificationsHistoryRequest> {
    /**
     * Extra keys read by init; PROJECT_ID_KEY is also written into the intent for the full history
     * screen.
     */
    public static final String TITLE_KEY = "TITLE_KEY";
    public static final String PROJECT_ID_KEY = "PROJECT_ID_KEY";
    public static final String DATE_FROM_KEY = "DATE_FROM_KEY";
    public static final String PERIOD_KEY = "PERIOD_KEY";

    /**
     * Any argument may be null here, but init requires all four extras to be non-null, or it shows
     * the init failure toast instead of loading.
     */
    public static Intent createStartIntent(final Context context,
                                           @Nullable final String title,
                                           @Nullable final String projectGuid,
                                           @Nullable final String dateFrom,
                                           @Nullable final String period) {
        final Intent startIntent = new Intent(context, PushReportActivity.class);
        startIntent.putExtra(TITLE_KEY, title);
        startIntent.putExtra(PROJECT_ID_KEY, projectGuid);
        startIntent.putExtra(DATE_FROM_KEY, dateFrom);
        startIntent.putExtra(PERIOD_KEY, period);
        return startIntent;
    }

    private ActivityPushReportBinding viewBinding;
    /**
     * Set by the component in onCreate before init runs, since init calls into it.
     */
    @Inject
    PushReportPresenter presenter;

    @Override
    protected void init(Bundle savedInstanceState, boolean networkDropped) {
        final Intent incomingIntent = getIntent();
        // When networkDropped is true nothing is loaded or set up.
        if (!networkDropped) {
            try {
                // All four requireNonNull checks run before presenter.start, so a missing extra,
                // even just the title, means no request is made and the toast is shown instead.
                final String projectGuid = Objects.requireNonNull(incomingIntent.getStringExtra(PROJECT_ID_KEY));
                final String dateFrom = Objects.requireNonNull(incomingIntent.getStringExtra(DATE_FROM_KEY));
                final String period = Objects.requireNonNull(incomingIntent.getStringExtra(PERIOD_KEY));
                final String projectTitle = Objects.requireNonNull(incomingIntent.getStringExtra(TITLE_KEY));
                // Exceptions thrown synchronously from start, such as a period that is not an
                // integer, also land in the catch below.
                presenter.start(this, projectGuid, dateFrom, period);
                viewBinding.toolbar.appbarTittleTv.setText(projectTitle);
                viewBinding.toolbar.appbarTittleTv.setSelected(true);
                // Left padding of 8 dp converted to pixels for this device; the other sides stay
                // at zero.
                viewBinding.toolbar.appbarTittleTv.setPadding((int) DimensionsUtils.convertDpToPx(this, 8.0F),0,0,0);
            } catch (Exception e) {
                e.printStackTrace();
                showInitError("init failure");
            }
        }
    }

    private void showInitError(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.setLocale(this, ((App) getApplication()).getAppComponent().getPrefs().getLocale());
        viewBinding = ActivityPushReportBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        // Injection must come before init, which uses the presenter field.
        appComponent.createPushReportComponent().inject(this);
        init(null, false);
        // Retry hides the error and reruns init with the current intent's extras, which makes a
        // fresh request.
        viewBinding.loadingErrorView.setOnClickListener(v -> {
            hideLoadingError();
            init(null, false);
        });
        viewBinding.toolbar.backIb.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
    }

    @Override
    protected void onDestroy() {
        presenter.finish();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, init would read getIntent and reload with the extras of the first
        // launch.
        setIntent(intent);
        init(null, false);
    }

    @Override
    public void showOverlappingLoader(final int titleRes) {
        // The text is replaced on every call, while visibility is only changed when the loader is
        // not already visible.
        viewBinding.fragmentLoader.progressTv.setText(titleRes);
        if (viewBinding.fragmentLoader.loader.getVisibility() != View.VISIBLE) {
            viewBinding.fragmentLoader.loader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideOverlappingLoader() {
        viewBinding.fragmentLoader.loader.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingError() {
        viewBinding.loadingErrorView.setVisibility(View.VISIBLE);
    }

    void hideLoadingError() {
        viewBinding.loadingErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showPushReport(List<NotificationsHistoryRequest> data) {
        // Trailing item without a guid is shown as the "open all history" row
        NotificationsHistoryRequest openAllHistory = new NotificationsHistoryRequest();
        // The list passed in is modified, so it must support add. Each call also builds a new
        // adapter over that same list.
        data.add(openAllHistory);

        viewBinding.pushReportRv.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.pushReportRv.setAdapter(new PushReportAdapter(data, this));
    }

    @Override
    public void onItemClick(NotificationsHistoryRequest item) {
        // Opens the chat for the whole group, with no message guid.
        ChatActivity.start(this, item.getGuid(), null);
    }

    @Override
    public void onChildClick(NotificationsHistoryRequest parent, Object child) {
        // Only NotificationItem children open the chat, positioned at that message. Other child
        // types are ignored.
        if(child instanceof NotificationItem) {
            ChatActivity.start(this, parent.getGuid(), ((NotificationItem) child).getMessageGuid());
        }
    }

    @Override
    public void onCustomViewClick() {
        Intent intent = new Intent(this, NotificationsHistoryActivity.class);
        intent.putExtra(PROJECT_ID_KEY,
                presenter.getProjectGuid());
        startActivity(intent);
        // Finishing means back from the full history screen does not return here.
        finish();
    }

    @Override
    public void onClick(Object data) {

    }

    @Override
    public void onContextMenuItemClick(NotificationsHistoryRequest item, String actionTitle) {

    }

    @Override
    public void onSwipeMenuClick(NotificationsHistoryRequest notification, int menuId) {

    }
}
