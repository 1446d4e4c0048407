/*
 * Hosts the main screen: a bottom navigator whose menu ids each map to one fragment class and tab
 * position, a presenter that loads project sections and badges, and a periodic refresh. onCreate
 * sets the locale, inflates the binding, injects the presenter and then calls init, which starts
 * the presenter, restores the tagged fragment, wires item selection to changeTabNavigation and
 * asks the presenter to load data from the intent extras. Selecting a tab swaps in a new fragment
 * only when its class differs from the shown one. A shared tick stream drives a seconds counter
 * that triggers refreshContent, and a CHANGE_NAV broadcast selects a tab by id.
 */
package com.telvitia.bellerageonline.screens.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.BaseActivity;
import com.telvitia.bellerageonline.BuildConfig;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.main.Section;
import com.telvitia.bellerageonline.databinding.ActivityMainBinding;
import com.telvitia.bellerageonline.screens.main.documents.DocumentsFragment;
import com.telvitia.bellerageonline.screens.main.edocs.EdocsFragment;
import com.telvitia.bellerageonline.screens.main.menu.RootFragment;
import com.telvitia.bellerageonline.screens.main.reports_new.NewReportsFragment;
import com.telvitia.bellerageonline.screens.main.requests.RequestsFragment;
import com.telvitia.bellerageonline.utils.TelvitiaCompat;
import com.telvitia.bellerageonline.utils.TransactionUtils;
import com.telvitia.bellerageonline.utils.locale.LocaleHelper;
import com.telvitia.bellerageonline.utils.views.dialogs.CustomDialogFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;
import javax.inject.Inject;

public class MainActivity extends BaseActivity implements IMainContract.View {

    /**
     * Intent extra keys read back in init; createMainStartSectionIntent writes all three.
     */
    public static final String PROJECT_GUID_KEY = "PROJECT_GUID_KEY";
    public static final String SECTION_NAME_KEY = "SECTION_NAME_KEY";
    public static final String SECTION_GUID_KEY = "SECTION_GUID_KEY";
    /**
     * Tag the shown fragment is added under, so it can be found again after recreation or a
     * dropped network.
     */
    public static final String CURRENT_FRAGMENT_TAG = "current_fragment";
    private static final String TAG = "MainActivity";

    /**
     * Maps each navigator menu id to the fragment class it opens and the tab position handed to
     * refreshProjectInfo; an id not in the map makes both lookup helpers throw
     * NullPointerException.
     */
    private static final HashMap<Integer, MainFragmentClassPositionObj> NAV_ID_MAIN_FRAGMENT_POSITION_MAP =
            new HashMap<Integer, MainFragmentClassPositionObj>() {{
                put(R.id.nav_requests, new MainFragmentClassPositionObj(RequestsFragment.class, 0));
                put(R.id.nav_documents, new MainFragmentClassPositionObj(DocumentsFragment.class, 1));
                put(R.id.nav_reports, new MainFragmentClassPositionObj(NewReportsFragment.class, 2));
                put(R.id.nav_edoc, new MainFragmentClassPositionObj(EdocsFragment.class, 3));
                put(R.id.nav_menu, new MainFragmentClassPositionObj(RootFragment.class, 4));
            }};

    private ActivityMainBinding viewBinding;
    @Inject
    MainPresenter presenter;
    private MainFragment currentFragment;
    /**
     * Seconds counted since the last refresh or tab change; null until the first onResume.
     */
    private Integer seconds;
    /**
     * Lets other components switch tabs by sending a CHANGE_NAV broadcast with an int NAV_ID
     * extra; a missing extra yields -1, which clickNavBtn ignores.
     */
    private final BroadcastReceiver navigationBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int navId = intent.getIntExtra("NAV_ID", -1);
            clickNavBtn(navId);
        }
    };

    /**
     * Set by onNewIntent so the next onResume restarts the refresh count from zero.
     */
    private boolean isNewIntent = false;
    /**
     * Each timer subscription captures the value it set here; raising this field ends older
     * subscriptions at their next tick. Volatile so the tick filter sees the latest write from any
     * thread.
     */
    private volatile int timerGeneration = 0;

    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
    }

    public static Intent createMainStartIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    public static Intent createMainStartSectionIntent(Context context,
                                                      @Nullable String projectGuid,
                                                      @Nullable String sectionName,
                                                      @Nullable String sectionGuid) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(PROJECT_GUID_KEY, projectGuid);
        intent.putExtra(SECTION_NAME_KEY, sectionName);
        intent.putExtra(SECTION_GUID_KEY, sectionGuid);
        return intent;
    }

    /**
     * requireNonNull throws NullPointerException when navId has no entry, such as -1.
     */
    private static Class<? extends MainFragment> getMainFragmentClassByNavId(int navId) {
       return Objects.requireNonNull(NAV_ID_MAIN_FRAGMENT_POSITION_MAP.get(navId)).getMainFragmentClass();
    }

    private static int getMainFragmentPositionByNavId(int navId) {
        return Objects.requireNonNull(NAV_ID_MAIN_FRAGMENT_POSITION_MAP.get(navId)).getPosition();
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy: ");
        // Stops the presenter, ends the running timer subscription through the generation bump,
        // and unregisters the receiver that onCreate registered.
        presenter.finish();
        timerGeneration++;
        unregisterReceiver(navigationBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Dropping the fragment reference makes the next tab selection always create a fresh
        // fragment; init then runs again against the new intent, and the flag makes onResume
        // restart the count at 0.
        isNewIntent = true;
        currentFragment = null;
        setIntent(intent);
        init(null, false);
    }

    @Override
    public void onBackPressed() {
        // The menu root first tries its own upward navigation and returns when that handled the
        // press; other fragments run their own back handling.
        if (currentFragment instanceof RootFragment) {
            boolean isUp = ((RootFragment) currentFragment).navigateUp();
            if (isUp) return;
        } else if (currentFragment != null) {
            currentFragment.onBackPressed();
        } else {
            showExitDialog();
        }
        showExitDialog();
    }

    @Override
    protected void init(Bundle savedInstanceState, boolean isAfterNetworkDropped) {

        // Attaches this view to the presenter before any load request below.
        presenter.start(this);

        // Only after recreation: take back the fragment the system restored under the tag, so
        // reselecting its tab keeps it rather than replacing it.
        if (savedInstanceState != null) {
            currentFragment = (MainFragment) getSupportFragmentManager()
                    .findFragmentByTag(CURRENT_FRAGMENT_TAG);
        }

        String projectGuid = getIntent().getStringExtra(PROJECT_GUID_KEY);
        String sectionName = getIntent().getStringExtra(SECTION_NAME_KEY);
        String sectionGuid = getIntent().getStringExtra(SECTION_GUID_KEY);

        // The listener returns true even when creating the fragment fails, so the item still shows
        // as selected; reflection errors are only printed.
        viewBinding.mainNavigator
                .setOnNavigationItemSelectedListener(menuItem -> {
                    try {
                        changeTabNavigation(menuItem.getItemId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                });

        presenter.loadMainInfo(projectGuid, sectionName, sectionGuid, isAfterNetworkDropped);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.setLocale(
                this,
                ((App) getApplication()).getAppComponent().getPrefs().getLocale()
        );
        // The binding must exist and the presenter be injected before init, which sets the
        // navigator listener and calls the presenter.
        viewBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        appComponent.
                createMainComponent().
                inject(this);
        init(savedInstanceState, false);
        TelvitiaCompat.registerReceiver(
                this,
                navigationBroadcastReceiver,
                new IntentFilter("CHANGE_NAV")
        );
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // First resume, or one after onNewIntent, counts from 0; any other resume presets 59, so
        // with a REFRESH_TIME_SEC of 60 the very first tick would refresh.
        if (seconds == null || isNewIntent) {
            isNewIntent = false;
            seconds = 0;
        } else
            seconds = 59;
        initTimerForRefresh();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LocaleHelper.setLocale(this);
    }

    @Override
    public void replaceFragment(Fragment fragment) {
        // Puts the fragment into the main_fragment container under CURRENT_FRAGMENT_TAG, the tag
        // init and initFragmentAfterNetworkDropped look it up by.
        TransactionUtils.replaceFragment(
                this,
                fragment,
                R.id.main_fragment,
                CURRENT_FRAGMENT_TAG
        );
    }

    @Override
    public void hideBottomNavigation() {
        viewBinding.mainNavigator.hideNavigation();
    }

    @Override
    public void showBottomNavigation() {
        viewBinding.mainNavigator.showNavigation();
    }

    @Override
    public void enableTabNavigation(int position) {
        viewBinding.mainNavigator.enableTab(position);
    }

    @Override
    public void changeTabNavigation(int navId)
            throws InstantiationException, IllegalAccessException {
        // Any tab change, even to the tab already shown, restarts the refresh count.
        seconds = 0;
        Class<? extends MainFragment> fragmentClass = getMainFragmentClassByNavId(navId);
        // Only a different fragment class replaces the content, so reselecting the shown tab keeps
        // the existing instance and its state. newInstance needs an accessible no-argument
        // constructor on each mapped class.
        if (currentFragment == null ||
                currentFragment.getClass() != getMainFragmentClassByNavId(navId)) {
            MainFragment fragment = fragmentClass.newInstance();
            currentFragment = fragment;
            replaceFragment(fragment);
        }
    }

    @Override
    public void setBadgeOnBottomNavTab(int tabPosition, int eventsCount) {
        viewBinding.mainNavigator.setTabBadge(tabPosition, eventsCount);
    }

    @Override
    public void rebuildNavigation(List<Section> sections, int currentSection) {
        // Clears the navigator, lets the presenter add each section back in list order, then marks
        // currentSection with the blue badge.
        viewBinding.mainNavigator.clearNavigation();
        for (Section section : sections) {
            presenter.initSection(this, section);
        }
        viewBinding.mainNavigator.initBlueBadge(currentSection);
    }

    @Override
    public void clickNavBtn(int navId) {
        // -1 is the no-tab value from the broadcast receiver and is ignored.
        if (navId != -1)
            viewBinding.mainNavigator.setSelectedItemId(navId);
    }

    @Override
    public void initBlueBadge(int navId) {
        if(navId != -1)
        viewBinding.mainNavigator.initBlueBadge(navId);
    }

    @Override
    public void initFragmentAfterNetworkDropped() {
        // Reads the tagged fragment again from the manager: if one exists it reinitialises itself;
        // otherwise the requests tab is selected and badge 0 marked.
        currentFragment = (MainFragment) getSupportFragmentManager().findFragmentByTag(CURRENT_FRAGMENT_TAG);
        if (currentFragment != null)
            currentFragment.initAfterNetworkDropped();
        else {
            clickNavBtn(R.id.nav_requests);
            initBlueBadge(0);
        }

    }

    @Override
    public void showExitDialog() {
        // Positive choice opens the home screen through ACTION_MAIN with CATEGORY_HOME without
        // finishing this activity; negative only dismisses the dialog.
        CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.setMessage(getString(R.string.exit_confirmation_message))
                .setPositiveTitle(getString(R.string.exit_label))
                .setOnPositiveClickListener((di, i) -> {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                })
                .setNegativeTitle(getString(R.string.negative_button))
                .setOnNegativeClickListener((di, i) -> di.dismiss())
                .showIt(getSupportFragmentManager(), "ExitAppDialogFragment");
    }

    @Override
    public boolean isMenuOpened() {
        // True whenever the menu tab's root fragment is shown, whatever its inner navigation
        // state.
        return currentFragment instanceof RootFragment;
    }

    @Override
    public void onProjectInfoRefreshed() {
    }

    /**
     * Subscribes on every resume; an earlier subscription ends at its next tick once a newer one
     * exists or the activity is destroyed.
     */
    private void initTimerForRefresh() {
        if (getApplication() != null) {
            final int generation = ++timerGeneration;
            ((App) getApplication())
                    .getTactGenerator()
                    .getTactSubject()
                    .takeWhile(tact -> generation == timerGeneration)
                    .subscribe(tact -> {
                        // Each tick adds one; a refresh fires only when the count equals
                        // REFRESH_TIME_SEC, then counting restarts at 0. The position comes from
                        // the navigator's selected id through the map.
                        seconds++;
                        if (seconds == BuildConfig.REFRESH_TIME_SEC) {
                            refreshContent(getMainFragmentPositionByNavId(viewBinding.mainNavigator.getSelectedItemId()));
                            seconds = 0;
                        }
                    }, Throwable::printStackTrace);
        }
    }

    /**
     * The presenter refreshes project info for that tab position; the shown fragment, if any,
     * refreshes its own content.
     */
    public void refreshContent(int position) {
        presenter.refreshProjectInfo(position);
        if (currentFragment != null)
            currentFragment.refreshContent();
    }

    /**
     * Immutable pair of a fragment class and its tab position, used as the map's values.
     */
    static class MainFragmentClassPositionObj{

        private final Class<? extends MainFragment> mainFragmentClass;
        private final int position;

        MainFragmentClassPositionObj(Class<? extends MainFragment> klass, int pos){
            mainFragmentClass = klass;
            position = pos;
        }

        public int getPosition() {
            return position;
        }

        Class<? extends MainFragment> getMainFragmentClass(){
            return mainFragmentClass;
        }

    }

}
