/*
 * Base screen activity that gets its layout, presenter and per-widget settings from a
 * subclass-supplied IViewSettingsFactory, then binds whichever standard widgets the layout
 * actually contains. onCreate fixes the order: locale, content view, settings and presenter, view
 * lookups, then widget setup. Every widget is optional, and each helper skips it when it is null.
 * The sort screen, filter screen and modal card act as overlays that hideAllOverlappingViews and
 * the back button close one at a time. The presenter follows the lifecycle: initialLoading on
 * resume unless the app is locked, stopRefreshingContent on pause, and onDestroy on destroy.
 */
package com.telvitia.bellerageonline.screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.newrequest.RequestTag;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.data.api.models.utils.common.SortProps;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.screens.pin_new.PinActivity;
import com.telvitia.bellerageonline.utils.filters.concrete_filter_fields.MultipleFilterField;
import com.telvitia.bellerageonline.utils.locale.LocaleHelper;
import com.telvitia.bellerageonline.utils.tact_generator.ITactGenerator;
import com.telvitia.bellerageonline.utils.views.fab.FABSettings;
import com.telvitia.bellerageonline.utils.views.fab.IFAB;
import com.telvitia.bellerageonline.utils.views.fields.linearTagsField.ILinearTagsField;
import com.telvitia.bellerageonline.utils.views.filter_screen.FilterScreenSettings;
import com.telvitia.bellerageonline.utils.views.filter_screen.IFilterScreen;
import com.telvitia.bellerageonline.utils.views.filter_screen.IFilterScreenWithTags;
import com.telvitia.bellerageonline.utils.views.loader.IOverlappingLoader;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.IRecycler;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.RecyclerSettings;
import com.telvitia.bellerageonline.utils.views.sort_screen.ISortScreen;
import com.telvitia.bellerageonline.utils.views.sort_screen.SortScreenSettings;
import com.telvitia.bellerageonline.utils.views.tab_layout.ITabLayout;
import com.telvitia.bellerageonline.utils.views.tab_layout.TabLayoutSettings;
import com.telvitia.bellerageonline.utils.views.toolbar.IToolbar;
import com.telvitia.bellerageonline.utils.views.toolbar.settings.ToolbarSettings;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class BaseActivityNew<T extends IBaseActivityNew> extends AppCompatActivity implements IBaseActivityNew {

    protected IAppComponent appComponent;
    public IFAB fab;

    public ITabLayout tabLayout;
    public IToolbar toolbar;
    public IRecycler recycler;

    protected TabLayoutSettings tabLayoutSettings;
    protected ToolbarSettings toolbarSettings;
    protected RecyclerSettings recyclerSettings;
    protected FABSettings fabSettings;
    protected SortScreenSettings sortScreenSettings;
    protected FilterScreenSettings filterScreenSettings;

    protected BasePresenterNew<T> presenter;

    protected boolean isInitialized = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // appComponent must be stored before initializeSettings, which hands it to the factory to
        // build the presenter.
        appComponent = ((App) getApplication()).getAppComponent();

        // The locale is applied before setContentView, so it is already in place when the layout
        // is inflated.
        LocaleHelper.setLocale(this, ((App) getApplication()).getAppComponent().getPrefs().getLocale());

        IViewSettingsFactory<T> settingsFactory = getSettingsFactory();

        // The layout must be set before any findViewById call below, or every lookup would find
        // nothing.
        setContentView(settingsFactory.getContentViewId());

        // Settings and the presenter have to exist before the init helpers read them.
        // initializeLinearTagsField also calls presenter.loadTags, so this step cannot move below
        // them.
        initializeSettings(settingsFactory);

        // findViewById returns null for any id the layout lacks. All helpers and show/hide methods
        // treat a null widget as absent and do nothing.
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabs);
        recycler = findViewById(R.id.recycler);
        fab = findViewById(R.id.fab_btn);
        recyclerCenterLoader = findViewById(R.id.recycler_center_loader);
        overlappingLoader = findViewById(R.id.overlapping_loader);
        emptyContentView = findViewById(R.id.empty_content_view);
        sortScreen = findViewById(R.id.sort_screen);
        filterScreen = findViewById(R.id.filter_screen);
        linearTagsField = findViewById(R.id.linear_tags_field);
        modalCardView = findViewById(R.id.modal_card_view);

        // Tabs, sort screen and filter screen are not set up here. initializeTabs,
        // initializeSortScreen and initializeFilterScreen are protected for a subclass to call,
        // the last two with the sort props or filter fields they need.
        initializeFAB();
        initializeToolbar();
        initializeRecycler();
        initializeModalCard();
        initializeLinearTagsField();
    }

    @Override
    public void showOverlappingLoader(String description) {
        if (overlappingLoader != null) {
            overlappingLoader.setDescription(description);
            overlappingLoader.setVisible(true);
        }
    }

    @Override
    public void hideOverlappingLoader() {
        if (overlappingLoader != null)
            overlappingLoader.setVisible(false);
    }

    @Override
    public void showSortScreen() {
        if (sortScreen != null) {
            // Passing sortScreen as fromView keeps it from hiding itself. At most one other open
            // overlay is closed before this one appears.
            hideAllOverlappingViews(sortScreen);
            sortScreen.setVisible(true);
        }
    }

    @Override
    public void hideSortScreen() {
        if (sortScreen != null) {
            sortScreen.setVisible(false);
        }
    }

    @Override
    public void showFilterScreen() {
        if (filterScreen != null) {
            // Passing filterScreen as fromView keeps it from hiding itself. At most one other open
            // overlay is closed before this one appears.
            hideAllOverlappingViews(filterScreen);
            filterScreen.setVisible(true);
        }
    }

    @Override
    public void hideFilterScreen() {
        if (filterScreen != null) {
            filterScreen.setVisible(false);
        }
    }

    /**
     * The presenter is built first, then each settings object is read once. A null settings object
     * leaves its widget uninitialized. finish is called only after all of these getters, and the
     * factory is not kept afterwards.
     */
    private void initializeSettings(IViewSettingsFactory<T> settingsFactory) {

        presenter = settingsFactory.getPresenter(appComponent);

        fabSettings = settingsFactory.getFABSettings();
        toolbarSettings = settingsFactory.getToolbarSettings();
        recyclerSettings = settingsFactory.getRecyclerSettings();
        tabLayoutSettings = settingsFactory.getTabLayoutSettings();
        sortScreenSettings = settingsFactory.getSortScreenSettings();
        filterScreenSettings = settingsFactory.getFilterScreenSettings();

        settingsFactory.finish();
    }

    protected abstract IViewSettingsFactory<T> getSettingsFactory();

    private void initializeFAB() {
        if (fab != null && fabSettings != null)
            fab.init(fabSettings);
    }

    void initializeToolbar() {
        if (toolbar != null && toolbarSettings != null)
            toolbar.init(toolbarSettings);
    }

    /**
     * Pushes the current toolbarSettings into an existing toolbar through refresh, where
     * initializeToolbar uses init.
     */
    protected void refreshToolbar() {
        if (toolbar != null && toolbarSettings != null)
            toolbar.refresh(toolbarSettings);
    }

    protected void initializeTabs() {
        if (tabLayout != null && tabLayoutSettings != null)
            tabLayout.init(tabLayoutSettings);
    }

    private void initializeRecycler() {
        if (recycler != null && recyclerSettings != null)
            recycler.init(recyclerSettings);
    }

    View recyclerCenterLoader;

    View emptyContentView;

    IOverlappingLoader overlappingLoader;

    ISortScreen sortScreen;

    protected void initializeSortScreen(SortProps sortProps) {
        // setSortProps's result is what init receives, so the sort props are stored on the
        // settings before the screen is built.
        if (sortScreen != null && sortScreenSettings != null)
            sortScreen.init(sortScreenSettings.setSortProps(sortProps));
    }

    @Override
    public SortProps getCurrentSortProps() {
        // Null when the layout has no sort screen, so callers must handle null.
        return sortScreen != null ? sortScreen.getCurrentSortProps() : null;
    }

    IFilterScreen filterScreen;

    ILinearTagsField linearTagsField;

    View modalCardView;

    /**
     * Relies on presenter being non-null, which holds because onCreate runs initializeSettings
     * first. filterScreen may be null here. Tags are requested only when the layout has a tags
     * field, and they come back through setTags.
     */
    private void initializeLinearTagsField() {
        if (linearTagsField != null) {
            linearTagsField.setupWithFiltersScreen(filterScreen);
            presenter.loadTags();
        }
    }

    @Override
    public void setTags(List<RequestTag> tags) {
        if (linearTagsField != null) {
            linearTagsField.setTags(tags);
        }
    }

    /**
     * Only a filter screen implementing IFilterScreenWithTags accepts a tag. With any other filter
     * screen, or none, the click is ignored.
     */
    public void onTagClicked(Object value) {
        if (filterScreen instanceof IFilterScreenWithTags)
            ((IFilterScreenWithTags) filterScreen).addTag(value);
    }

    /**
     * Returns the default props the sort screen resets to, or null when there is no sort screen.
     */
    protected SortProps clearSort() {
        if (sortScreen != null)
            return sortScreen.clearSortToDefault();
        return null;
    }

    protected void initializeFilterScreen(List<FilterField> filterFields) {
        if (filterScreen != null && filterScreenSettings != null)
            filterScreen.init(filterScreenSettings.setFilterFields(filterFields));
    }

    @Override
    public HashMap<String, Object> getCurrentFilters() {
        // Null when the layout has no filter screen.
        return filterScreen != null ? filterScreen.getCurrentFilters() : null;
    }

    @Override
    protected void onDestroy() {
        // The presenter clears its references to this activity and the app component before the
        // activity itself is torn down.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    public IAppComponent getAppComponent() {
        return appComponent;
    }

    protected void setVisibleRecyclerCenterLoader(boolean isVisible) {
        // GONE, rather than INVISIBLE, also frees the loader's space in the layout.
        if (recyclerCenterLoader != null)
            recyclerCenterLoader.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    protected void setVisibleEmptyContentView(boolean isVisible) {
        if (emptyContentView != null)
            emptyContentView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public ITactGenerator getTactGenerator() {
        // BasePresenterNew's constructor calls this through the view. That is safe because the
        // presenter is created in onCreate, after super.onCreate.
        return ((App) getApplication()).getTactGenerator();
    }

    public BasePresenterNew<T> getPresenter() {
        return presenter;
    }

    /**
     * Checks the sort screen, then the filter screen, then the modal card, and hides only the
     * first visible one that is not fromView. It returns true when it hid something. Example: with
     * sort and filter both visible, a call with null hides only sort and returns true, and the
     * next call hides filter. Closing the modal card also empties its container, so the next
     * showModalCard starts from an empty container.
     */
    boolean hideAllOverlappingViews(Object fromView) {

        if (sortScreen != null && !sortScreen.equals(fromView)) {
            if (sortScreen.getVisibility() == View.VISIBLE) {
                hideSortScreen();
                return true;
            }
        }

        if (filterScreen != null && !filterScreen.equals(fromView)) {
            if (filterScreen.getVisibility() == View.VISIBLE) {
                hideFilterScreen();
                return true;
            }
        }

        if (modalCardView != null && !modalCardView.equals(fromView)) {
            if (modalCardView.getVisibility() == View.VISIBLE) {
                modalCardView.setVisibility(View.GONE);
                View container = modalCardView.findViewById(R.id.container);
                if (container instanceof ViewGroup) {
                    ((ViewGroup) container).removeAllViews();
                }
                return true;
            }
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled, and any request code other than
        // MULTIPLE_SELECT_REQUEST is ignored.
        if (resultCode == RESULT_OK && data != null)
            switch (requestCode) {
                case MultipleFilterField.MULTIPLE_SELECT_REQUEST:
                    // Builds a one-entry map from the filter field name to the selected options
                    // list, then passes it to the filter screen as its new values.
                    HashMap<String, Object> filterValues = new LinkedHashMap<>();
                    filterValues.put(data.getStringExtra("FILTER_FIELD_NAME_KEY"),
                            data.getParcelableArrayListExtra("FILTER_OPTIONS_KEY"));
                    if (filterScreen != null)
                        filterScreen.setNewValues(filterValues);
                    break;
            }
    }

    @Override
    public void onBackPressed() {
        // Back first closes one open overlay. The activity handles back normally only when nothing
        // was open.
        if (hideAllOverlappingViews(null))
            return;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Refreshing stops before the activity pauses, and onResume starts loading again.
        presenter.stopRefreshingContent();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the app is locked, this activity's class and extras go to PinActivity.start, and
        // this activity finishes without loading. Otherwise initialLoading runs on every resume,
        // not only the first one.
        if (((App) getApplication()).lockController.getAppLocked()) {
            PinActivity.start(this, this.getClass(), this.getIntent().getExtras());
            finish();
        } else
            presenter.initialLoading();
    }

    private void initializeModalCard() {
        if (modalCardView != null) {
            // One listener serves both the close icon and the card itself, so a click on either
            // hides the card and removes its content views.
            View.OnClickListener listener = v -> {
                modalCardView.setVisibility(View.GONE);
                View container = modalCardView.findViewById(R.id.container);
                if (container instanceof ViewGroup) {
                    ((ViewGroup) container).removeAllViews();
                }
            };
            View closeIB = modalCardView.findViewById(R.id.close_iv);
            if (closeIB != null)
                closeIB.setOnClickListener(listener);
            modalCardView.setOnClickListener(listener);
        }
    }

    /**
     * The view is added to the container without clearing it first, so calling this again while
     * the card is open stacks views. Per Android's addView rules, the view must not already have a
     * parent. The card is shown only if a ViewGroup container exists, and a null title falls back
     * to the literal placeholder.
     */
    protected void showModalCard(View view, String title) {
        if (modalCardView != null && view != null) {
            View container = modalCardView.findViewById(R.id.container);
            if (container instanceof ViewGroup) {
                ((ViewGroup) container).addView(view);
                modalCardView.setVisibility(View.VISIBLE);
            }
            TextView titleTV = modalCardView.findViewById(R.id.title_tv);
            if (titleTV != null) {
                titleTV.setText(title != null ? title : "BlankTitle");
            }
        }
    }
}
