/*
 * Hosts the notification settings screen. On creation it inflates the layout, wires the toolbar
 * buttons, injects the presenter and asks it to load channels. It then renders the result either
 * as a scrolling list of channel views or, when the first channel has more than three projects, as
 * tabbed pages of channel fragments. The toolbar selection buttons and tab changes switch bulk
 * selection on and off in the current fragment. Applying, or confirming on exit, hands the
 * settings to the presenter; a success callback closes the screen and a failure callback shows a
 * toast.
 */
package com.telvitia.bellerageonline.screens.setup_notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.telvitia.bellerageonline.BaseActivity;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.settings.setup_notifications.SetupNotificationsChannel;
import com.telvitia.bellerageonline.data.api.models.settings.setup_notifications.SetupNotificationsPeriod;
import com.telvitia.bellerageonline.databinding.ActivitySetupNotificationsBinding;
import com.telvitia.bellerageonline.utils.views.dialogs.CustomDialogFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class SetupNotificationsActivity extends BaseActivity implements ISetupNotificationsContract.View, TabLayout.OnTabSelectedListener {

    /**
     * Alias of the activity, used as the Toast context in the failure callback.
     */
    private final Context context = this;
    private ActivitySetupNotificationsBinding viewBinding;
    /**
     * Assigned only in tabbed mode. The selection buttons and tab listener that read it are
     * visible or registered only in that mode.
     */
    private SetupNotificationsChannelsPagesAdapter pagesAdapter;
    /**
     * Filled later by a posted runnable in initTabLayoutHeight, once the tab bar has been laid
     * out.
     */
    private int tabLayoutHeight = 0;

    /**
     * Set during onCreate through the screen's component, before init runs, because init calls the
     * presenter straight away.
     */
    @Inject
    SetupNotificationsPresenter presenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SetupNotificationsActivity.class));
    }

    /**
     * onCreate passes false. When the flag is true, the presenter is only attached to this view
     * again, without resetting the title or reloading channels.
     */
    @Override
    protected void init(Bundle savedInstanceState, boolean isAfterNetworkDropped) {
        // initialize presenter
        presenter.start(this);
        if (!isAfterNetworkDropped) {
            viewBinding.toolbar.appbarTitleTv.setText(getString(R.string.notific_settings));
            presenter.initialLoadChannels();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the binding must exist before listeners are attached, and injection must
        // come before init because init uses the presenter.
        viewBinding = ActivitySetupNotificationsBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        initButtonsListeners();
        appComponent.createSetupNotificationsComponent().inject(this);
        init(savedInstanceState, false);
    }

    @Override
    public void showOverlappingLoader(int messageId) {
        // The text is replaced even when the loader is already visible, so repeated calls just
        // swap the message.
        viewBinding.loaderFragment.progressTv.setText(messageId);
        if (viewBinding.loaderFragment.loader.getVisibility() != View.VISIBLE) {
            viewBinding.loaderFragment.loader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideOverlappingLoader() {
        viewBinding.loaderFragment.loader.setVisibility(View.GONE);
    }

    private void showButtons() {
        viewBinding.toolbar.applyBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void handleInitialLoadingSuccess(HashMap<String, SetupNotificationsChannel> channelsMap, List<SetupNotificationsPeriod> periods) {
        hideOverlappingLoader();
        // The apply button appears only after channels have loaded, so nothing can be sent before
        // there are settings to edit.
        showButtons();
        initChannels(channelsMap, periods);
    }

    @Override
    public void handleInitialLoadingFailure() {
        // The screen stays empty and the apply button stays hidden; no retry is offered here.
        hideOverlappingLoader();
        Toast.makeText(this, getString(R.string.loading_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void handleChangeSettingsSuccess() {
        // The loader is not hidden because the activity closes.
        finish();
    }

    @Override
    public void handleChangeSettingsFailure() {
        hideOverlappingLoader();
        Toast.makeText(context, R.string.edit_settings_error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called by the apply button; sending is left entirely to the presenter.
     */
    void applySettings() {
        presenter.sendNewSettings();
    }

    @Override
    protected void onDestroy() {
        presenter.finish();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When presenter.isDifferentSettings() is true, leaving is intercepted with a confirmation
        // dialog; otherwise back behaves as usual. The toolbar back button also routes here.
        if (presenter.isDifferentSettings()) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * "Yes" sends the settings without finishing, so the screen closes only through
     * handleChangeSettingsSuccess. "No" closes without sending.
     */
    private void showExitDialog() {
        new CustomDialogFragment()
                .setMessage(getString(R.string.exit_setup_notifications_confirmation_message))
                .setPositiveTitle(getString(R.string.yes))
                .setOnPositiveClickListener((dialog, which) -> {
                    presenter.sendNewSettings();
                })
                .setNegativeTitle(getString(R.string.no))
                .setOnNegativeClickListener((dialog, which) -> finish())
                .showIt(getSupportFragmentManager(), "ExitDialogFragment");
    }

    /**
     * The start and stop selection buttons swap visibility with each other, so only one shows at a
     * time.
     */
    private void initButtonsListeners() {
        viewBinding.toolbar.applyBtn.setOnClickListener(v -> applySettings());
        viewBinding.toolbar.backIb.setOnClickListener(v -> onBackPressed());
        viewBinding.toolbar.startSelectionIb.setOnClickListener(v -> startCurrentFragmentSelection());
        viewBinding.toolbar.stopSelectionIb.setOnClickListener(v -> stopCurrentFragmentSelection());
    }

    /**
     * Switches the toolbar to the stop button and puts the fragment on the current page into
     * selection mode. It relies on pagesAdapter, which is set because the start button is visible
     * only in tabbed mode.
     */
    void startCurrentFragmentSelection() {
        viewBinding.toolbar.startSelectionIb.setVisibility(View.GONE);
        viewBinding.toolbar.stopSelectionIb.setVisibility(View.VISIBLE);
        final int currentItemIndex = viewBinding.channelsViewPager.getCurrentItem();
        // The cast relies on the adapter holding only the fragments built in initChannelsWithTabs.
        final SetupNotificationsChannelFragment channelListItemFragment = (SetupNotificationsChannelFragment) pagesAdapter.getItem(currentItemIndex);
        channelListItemFragment.startSelection();
    }

    void stopCurrentFragmentSelection() {
        viewBinding.toolbar.startSelectionIb.setVisibility(View.VISIBLE);
        viewBinding.toolbar.stopSelectionIb.setVisibility(View.GONE);
        final int currentItemIndex = viewBinding.channelsViewPager.getCurrentItem();
        final SetupNotificationsChannelFragment channelListItemFragment = (SetupNotificationsChannelFragment) pagesAdapter.getItem(currentItemIndex);
        channelListItemFragment.stopSelection();
    }

    /**
     * The layout depends only on whichever key HashMap iteration yields first. For example, 4
     * projects in that channel selects tabs, while 3 or fewer selects the plain list. An empty
     * map, a null first channel or a null project list renders nothing.
     */
    public void initChannels(HashMap<String, SetupNotificationsChannel> channelHashMap, List<SetupNotificationsPeriod> periods) {
        Object[] keys = channelHashMap.keySet().toArray();
        if (keys.length > 0) {
            final SetupNotificationsChannel channelItem = channelHashMap.get((String) keys[0]);
            if (channelItem != null && channelItem.getProjects() != null) {
                final int projectsCount = channelItem.getProjects().size();
                if (projectsCount > 3) {
                    initChannelsWithTabs(channelHashMap, periods);
                } else {
                    initChannelsWithList(channelHashMap, periods);
                }
            }
        }
    }

    private void initChannelsWithList(HashMap<String, SetupNotificationsChannel> channelHashMap, List<SetupNotificationsPeriod> periods) {
        viewBinding.channelsTabLayout.setVisibility(View.GONE);
        viewBinding.channelsViewPager.setVisibility(View.GONE);
        viewBinding.toolbar.startSelectionIb.setVisibility(View.GONE);
        viewBinding.channelsListSV.setVisibility(View.VISIBLE);
        initChannelsList(channelHashMap, periods);
    }

    /**
     * Adds one list item view per non-null channel, in HashMap iteration order, each given the
     * same periods list.
     */
    private void initChannelsList(HashMap<String, SetupNotificationsChannel> channelHashMap, List<SetupNotificationsPeriod> periods) {
        for (String key : channelHashMap.keySet()) {
            if (channelHashMap.get(key) != null) {
                viewBinding.channelsListContainer.addView(new SetupNotificationsChannelListItemView(this, Objects.requireNonNull(channelHashMap.get(key)), periods));
            }
        }
    }

    /**
     * Fragments are created without arguments and receive their channel and periods through
     * setters before the adapter is attached. This matters because each fragment reads both when
     * its view is created.
     */
    private void initChannelsWithTabs(HashMap<String, SetupNotificationsChannel> channelHashMap, List<SetupNotificationsPeriod> periods) {
        viewBinding.channelsTabLayout.setVisibility(View.VISIBLE);
        viewBinding.channelsViewPager.setVisibility(View.VISIBLE);
        viewBinding.toolbar.startSelectionIb.setVisibility(View.VISIBLE);
        viewBinding.channelsListSV.setVisibility(View.GONE);
        initTabLayoutHeight();
        final List<SetupNotificationsChannelFragment> fragments = new ArrayList<>();
        for (String key : channelHashMap.keySet()) {
            final SetupNotificationsChannel channel = channelHashMap.get(key);
            if (channel != null) {
                SetupNotificationsChannelFragment channelListItemFragment = new SetupNotificationsChannelFragment();
                channelListItemFragment.setChannel(channel);
                channelListItemFragment.setPeriods(periods);
                fragments.add(channelListItemFragment);
            }
        }
        // With no non-null channels, no adapter is attached and pagesAdapter stays unset.
        if (fragments.size() > 0) {
            pagesAdapter = new SetupNotificationsChannelsPagesAdapter(getSupportFragmentManager(), fragments);
            viewBinding.channelsViewPager.setAdapter(pagesAdapter);
            viewBinding.channelsTabLayout.setupWithViewPager(viewBinding.channelsViewPager);
            // Only unselect events do work; they reset the page being left.
            viewBinding.channelsTabLayout.addOnTabSelectedListener(this);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        viewBinding.toolbar.startSelectionIb.setVisibility(View.VISIBLE);
        viewBinding.toolbar.stopSelectionIb.setVisibility(View.GONE);
        final SetupNotificationsChannelFragment fragment = (SetupNotificationsChannelFragment) pagesAdapter.getItem(tab.getPosition());
        fragment.stopSelection();
        fragment.clearSearch();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * The height is read in a posted runnable because the tab bar has just been made visible and
     * has not been measured yet.
     */
    private void initTabLayoutHeight() {
        viewBinding.channelsTabLayout.post(() -> tabLayoutHeight = viewBinding.channelsTabLayout.getHeight());
    }

}
