/*
 * Base screen for task lists. It binds a toolbar with back, sort and search controls, a paged
 * recycler of tasks, a filter badge and tag chips, and forwards user actions to the injected
 * presenter, which calls back through the view contract methods here. Injection starts the
 * presenter, builds the two sort spinners and installs a RecyclerFragment, whose adapter the
 * presenter later fills with initial or interval page lists. Sort choices are held as temporary
 * state in the presenter until the apply button commits them. A shared application tick stream
 * drives a counter that triggers refreshContent at the configured refresh time; it is subscribed
 * in onResume and disposed in onPause.
 */
package com.telvitia.bellerageonline.screens.tasks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.paging.PagedList;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.BaseActivity;
import com.telvitia.bellerageonline.BuildConfig;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.newrequest.RequestTag;
import com.telvitia.bellerageonline.data.api.models.tasks.TaskItem;
import com.telvitia.bellerageonline.data.api.models.utils.common.SortProps;
import com.telvitia.bellerageonline.di.components.ITasksComponent;
import com.telvitia.bellerageonline.screens.newrequest.NewRequestActivity;
import com.telvitia.bellerageonline.utils.adapters.ISpinAdapterCallback;
import com.telvitia.bellerageonline.utils.adapters.SpinAdapter;
import com.telvitia.bellerageonline.utils.locale.LocaleHelper;
import com.telvitia.bellerageonline.utils.views.fields.chipField.chips.TagChip;
import com.telvitia.bellerageonline.utils.views.recycler.IRecyclerItemClickListener;
import com.telvitia.bellerageonline.utils.views.recycler.RecyclerAdapter;
import com.telvitia.bellerageonline.utils.views.recycler.RecyclerFragment;
import com.telvitia.bellerageonline.utils.views.searching.ToolbarSearchView;
import com.telvitia.bellerageonline.utils.views.selectors.chip.group.tags.TagsChipGroupView;
import com.telvitia.bellerageonline.utils.views.states.sort.SectionsWithSort;
import com.telvitia.bellerageonline.utils.views.states.sort.SortBy;
import com.telvitia.bellerageonline.utils.views.states.sort.SortByState;
import com.telvitia.bellerageonline.utils.views.states.sort.SortDirection;
import com.telvitia.bellerageonline.utils.views.states.sort.SortDirectionState;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Generic over the presenter type so each subclass works with its own presenter; subclasses supply
 * the layout through getLayoutId and row clicks through getOnItemClickListener.
 */
public abstract class TasksBaseActivity<P extends TasksBasePresenter> extends BaseActivity implements ITasksBaseContract.View {

    /**
     * Set by the members injector before initializeBaseActivity runs, so it is non-null there.
     */
    @Inject
    protected P presenter;

    protected ITasksComponent tasksComponent;
    protected RecyclerFragment tasksRecyclerFragment;
    protected RecyclerAdapter<TaskItem> tasksRecyclerAdapter;

    protected Spinner sortBySpinner;
    protected Spinner sortDirectionSpinner;

    /** Tick counter for the refresh timer */
    private int timerSecondsCounter = 0;

    /** Whether the content recycler is currently shown */
    protected boolean isRecyclerShown = true;

    /**
     * Separates the first onResume after creation, which leaves the counter alone, from later
     * resumes, which push the counter towards a refresh.
     */
    private boolean isInitialResume = true;

    /**
     * Runs as an injected method after the presenter and database fields are filled. It uses the
     * spinners and fab looked up in onCreate, so injection has to happen after those findViewById
     * calls, or setAdapter and setFAB would act on null.
     */
    @Inject
    public void initializeBaseActivity() {
        presenter.start(this);
        initializeSortPropsMenu();
        initializeRecyclerFragment();
    }

    protected ToolbarSearchView searchView;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reapplies the locale through LocaleHelper each time the activity restarts from the
        // stopped state.
        LocaleHelper.setLocale(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass layout must contain back_ib, sort_ib, apply_sort_fab and sort_menu_bg,
        // because listeners are set on them directly; a null from other lookups is tolerated by
        // getSearchQuery and updExcludeTv.
        setContentView(getLayoutId());

        loaderFL = findViewById(R.id.loader);
        progressTV = findViewById(R.id.progress_tv);
        sortMenuFL = findViewById(R.id.sort_menu_fl);
        sortBySpinner = findViewById(R.id.sort_by_spinner);
        sortDirectionSpinner = findViewById(R.id.sort_direction_spinner);
        fab = findViewById(R.id.new_task_fab);
        filtersBadgeView = findViewById(R.id.filters_badge);
        searchAutofill = findViewById(R.id.search_autofill);
        searchAutofillLoader = findViewById(R.id.search_autofill_loader);
        tagsAutofill = findViewById(R.id.tags_view_autofill);
        notFoundAutofill = findViewById(R.id.not_found_autofill);
        tagsContainer = findViewById(R.id.tags_container);
        tagsView = findViewById(R.id.tags_view);
        excludeTv = findViewById(R.id.extend_filter_tv);
        searchView = findViewById(R.id.search_view);

        // back button
        findViewById(R.id.back_ib).setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());

        // sort button / view
        findViewById(R.id.sort_ib).setOnClickListener(view -> {
            // A second tap on the sort button closes the menu through closeSortMenu, which also
            // discards unapplied choices.
            if (sortMenuFL.getVisibility() == View.VISIBLE) {
                closeSortMenu();
            } else {
                sortMenuFL.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.apply_sort_fab).setOnClickListener(v -> {
            // Commits the temporary sort chosen in the spinners. Hiding the menu directly, rather
            // than through closeSortMenu, keeps the spinners on the applied values instead of
            // resetting them.
            presenter.applySort();
            sortMenuFL.setVisibility(View.GONE);
        });
        findViewById(R.id.sort_menu_bg).setOnClickListener(v -> closeSortMenu());

        fab.setOnClickListener(v -> startNewRequestActivity());

        tasksComponent = appComponent.createTasksComponent();
    }

    @Override
    public void onPause() {
        // Stops tick counting while paused without resetting the counter; onResume subscribes
        // again, so without this every resume would add another subscription.
        tactGeneratorDisposable.dispose();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume after the first, setTimerForRefresh moves the counter to 59, so the
        // refresh comes after one tick when REFRESH_TIME_SEC is 60.
        if (isInitialResume) {
            isInitialResume = false;
        } else {
            setTimerForRefresh();
        }
        initializeTimerForRefresh();
    }

    @Override
    protected void onDestroy() {
        // Finishes the presenter before the base class tears the activity down.
        presenter.finish();
        super.onDestroy();
    }

    private void initializeRecyclerFragment() {
        tasksRecyclerFragment = new RecyclerFragment();
        // The adapter gets the item diff callback for list updates, the injected db, the view
        // holder class and row layout, the subclass click listener and the application's query
        // listener.
        tasksRecyclerAdapter = new RecyclerAdapter<>(
                TaskItem.ITEM_DIFF_CALLBACK,
                db,
                TaskViewHolder.class,
                R.layout.item_task,
                getOnItemClickListener(),
                ((App) getApplication()).getQueryListener()
        );
        tasksRecyclerFragment.setAdapter(tasksRecyclerAdapter);
        tasksRecyclerFragment.setHasParentFragment(false);
        tasksRecyclerFragment.setFAB(fab);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace rather than add keeps a single fragment in recycler_wrapper.
        fragmentTransaction.replace(R.id.recycler_wrapper, tasksRecyclerFragment);
        fragmentTransaction.commit();
    }

    private Disposable tactGeneratorDisposable;

    private void initializeTimerForRefresh() {
        if (getApplication() instanceof App) {
            // Subscribes only when the application is an App. Each tick increments the counter,
            // and when it equals BuildConfig.REFRESH_TIME_SEC the content refreshes and counting
            // restarts from 0; with a threshold of 30, for example, ticks 1 to 29 only count and
            // tick 30 refreshes.
            tactGeneratorDisposable = ((App) getApplication()).getTactGenerator().getTactSubject()
                    .subscribe(tick -> {
                        timerSecondsCounter++;
                        if (timerSecondsCounter == BuildConfig.REFRESH_TIME_SEC) {
                            refreshContent();
                            timerSecondsCounter = 0;
                        }
                    });
        }
    }

    private void initializeSortPropsMenu() {
        initializeSortBySpinner();
        initializeSortDirectionSpinner();
    }

    private void initializeSortBySpinner() {
        // Entries come from SortByState for the tasks section. Touching an entry only sets the
        // presenter's temporary sort field, which the apply button later commits.
        List<SortBy> sortByStates = new SortByState(this, SectionsWithSort.tasks).getSortByFields();
        SpinAdapter<SortBy> spinAdapter = new SpinAdapter<SortBy>(
                this,
                R.layout.item_custom_spinner,
                R.layout.item_custom_spinner_dropdown,
                sortByStates,
                new ISpinAdapterCallback<SortBy>() {
                    @Override
                    public void initListItemView(View view, SortBy item) {
                        TextView labelTV = view.findViewById(R.id.label_tv);
                        labelTV.setText(item.getName());
                    }

                    @Override
                    public void initDropDownListItemView(View view, SortBy item) {
                        TextView labelTV = view.findViewById(R.id.label_tv);
                        labelTV.setText(item.getName());
                    }

                    @Override
                    public void onTouchListItemView(SortBy item, int position) {
                        presenter.setTempSortBy(item.getValue());
                    }
                }
        );
        sortBySpinner.setAdapter(spinAdapter);
    }

    private void initializeSortDirectionSpinner() {
        // Touching a direction stores only whether it is descending, as temporary presenter state.
        List<SortDirection> sortDirectionStates = new SortDirectionState(this).getSortDirectionFields();
        SpinAdapter<SortDirection> spinAdapter = new SpinAdapter<SortDirection>(
                this,
                R.layout.item_custom_spinner,
                R.layout.item_custom_spinner_dropdown,
                sortDirectionStates,
                new ISpinAdapterCallback<SortDirection>() {
                    @Override
                    public void initListItemView(View view, SortDirection item) {
                        TextView labelTV = view.findViewById(R.id.label_tv);
                        labelTV.setText(item.getName());
                    }

                    @Override
                    public void initDropDownListItemView(View view, SortDirection item) {
                        TextView labelTV = view.findViewById(R.id.label_tv);
                        labelTV.setText(item.getName());
                    }

                    @Override
                    public void onTouchListItemView(SortDirection track, int position) {
                        presenter.setTempSortDirection(track.isDesc());
                    }
                }
        );
        sortDirectionSpinner.setAdapter(spinAdapter);
    }

    /**
     * Restores both spinners to the presenter's saved sort. The field's index is found in
     * R.array.tasks_sort_by_values and applied to sortBySpinner, so that array must be in the same
     * order as the spinner entries; if the saved field equals the third value, index 2 is
     * selected. With no match, the spinner keeps its current selection.
     */
    private void setSortSpinnerSelectionsByLastState() {
        SortProps sortProps = presenter.getTasksSortProps();
        String[] sortByValues = getResources().getStringArray(
                R.array.tasks_sort_by_values
        );
        for (int i = 0; i < sortByValues.length; i++) {
            if (sortByValues[i].equals(sortProps.getSortBy())) {
                sortBySpinner.setSelection(i);
                break;
            }
        }
        // Position 1 means descending and 0 means ascending, so the SortDirectionState list must
        // come in that order.
        if (sortProps.isDesc()) {
            sortDirectionSpinner.setSelection(1);
        } else {
            sortDirectionSpinner.setSelection(0);
        }
    }

    /**
     * Discards unapplied sort choices: the spinners go back to the saved sort, then the
     * presenter's temporary values are cleared.
     */
    private void cleanUpSortMess() {
        setSortSpinnerSelectionsByLastState();
        presenter.clearTempSortState();
    }


    ///////////////////////////ITasksBaseContract.View functions

    FrameLayout loaderFL;
    TextView progressTV;

    @Override
    public void showOverlappingLoader(String text) {
        // The text is updated on every call, but visibility is set only when the loader is not
        // already shown.
        progressTV.setText(text);
        if (loaderFL.getVisibility() != View.VISIBLE) {
            loaderFL.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideOverlappingLoader() {
        loaderFL.setVisibility(View.GONE);
    }

    @Override
    public void addRecyclerViewContent(PagedList<TaskItem> items) {
        // initialSubmit is used for a first page list and submitList for interval updates; both
        // are skipped while the adapter does not exist yet.
        if (tasksRecyclerAdapter != null) {
            tasksRecyclerAdapter.initialSubmit(items);
        }
    }

    @Override
    public void intervalContentUpdate(PagedList<TaskItem> items) {
        if (tasksRecyclerAdapter != null) {
            tasksRecyclerAdapter.submitList(items);
        }
    }


    @Override
    public void refreshContent() {
        // Passes the adapter's current item count to the presenter; the refresh timer calls this
        // too.
        presenter.refreshContent(tasksRecyclerAdapter.getItemCount());
    }

    @Override
    public void showContentRecycler() {
        tasksRecyclerFragment.showContentRecycler();
        isRecyclerShown = true;
    }

    @Override
    public void hideContentRecycler() {
        tasksRecyclerFragment.hideContentRecycler();
        isRecyclerShown = false;
    }

    @Override
    public void showCenterLoader() {
        tasksRecyclerFragment.showCenterLoader();
    }

    @Override
    public void hideCenterLoader() {
        tasksRecyclerFragment.hideCenterLoader();
    }

    @Override
    public void showBottomLoader() {
        tasksRecyclerFragment.showBottomLoader();
    }

    @Override
    public void hideBottomLoader() {
        tasksRecyclerFragment.hideBottomLoader();
    }

    @Override
    public void setIsLoadingData(boolean isLoading) {
        tasksRecyclerFragment.setIsLoadingData(isLoading);
    }

    @Override
    public void setTimerForRefresh() {
        // Puts the counter just below a threshold: the next tick makes it 60, which triggers
        // refreshContent only if that equals BuildConfig.REFRESH_TIME_SEC.
        timerSecondsCounter = 59;
    }

    @Override
    public void clearTimerSecondsCounter() {
        // Restarts the full refresh interval from zero.
        timerSecondsCounter = 0;
    }

    ///////////////////////////other functions

    protected FrameLayout sortMenuFL;
    FloatingActionButton fab;

    /**
     * Called once, when the recycler adapter is built during injection.
     */
    public abstract IRecyclerItemClickListener<TaskItem> getOnItemClickListener();

    public abstract int getLayoutId();



    public void closeSortMenu() {
        cleanUpSortMess();
        sortMenuFL.setVisibility(View.GONE);
    }

    public void startNewRequestActivity() {
        Bundle bundle = new Bundle();
        // The mode is sent as the ordinal of NEW_TASK under the "MODE" key, so the enum's order is
        // part of this contract.
        bundle.putInt("MODE", NewRequestActivity.MODE.NEW_TASK.ordinal());
        NewRequestActivity.start(this, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only successful results that carry data, and only request code 1121. The
        // returned option list is stored in a one-entry map keyed by the returned filter field
        // name and handed to the presenter's filters object.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case 1121:
                        HashMap<String, Object> newValues = new LinkedHashMap<>();
                        String filterName = data.getStringExtra("FILTER_FIELD_NAME_KEY");
                        newValues.put(filterName, data.getParcelableArrayListExtra("FILTER_OPTIONS_KEY"));
                        presenter.getFiltersObject().setNewValues(newValues);
                        break;
                }
            }
        }
    }

    View filtersBadgeView;

    @Override
    public void setupFiltersBadge(int filtersCount) {
        // Any non-zero count shows the badge with the number as its text, so 3 shows "3"; zero
        // hides it.
        if (filtersCount != 0) {
            filtersBadgeView.setVisibility(View.VISIBLE);
            TextView badgeTV = filtersBadgeView.findViewById(R.id.badge_tv);
            badgeTV.setText(String.valueOf(filtersCount));
        } else {
            filtersBadgeView.setVisibility(View.GONE);
        }
    }

    View searchAutofill;

    @Override
    public void showAutofillSearch(boolean isTagsMode) {
        // Visibility changes only when it differs from the wanted state: shown in tags mode, gone
        // otherwise.
        if (isTagsMode && searchAutofill.getVisibility() != View.VISIBLE) {
            searchAutofill.setVisibility(View.VISIBLE);
        } else if (!isTagsMode && searchAutofill.getVisibility() != View.GONE){
            searchAutofill.setVisibility(View.GONE);
        }
    }

    @Override
    public void drawAutofillTags(List<RequestTag> tags) {}

    @Override
    public String getSearchQuery() {
        // Returns an empty string when the layout has no search view.
        return searchView != null ? searchView.getSearchString() : "";
    }

    LinearLayout tagsContainer;
    View tagsView;

    @Override
    public void drawTags(List<RequestTag> tags) {
        // The tags row is hidden for an empty list, and the container is emptied before each
        // redraw so chips never pile up across calls.
        tagsView.setVisibility(tags.size() > 0 ? View.VISIBLE : View.GONE);
        tagsContainer.removeAllViews();
        for (RequestTag tag : tags) {
            TagChip tagChip = new TagChip(this, tag);
            // Each chip's remove listener captures its own tag and asks the presenter to drop that
            // guid from the filters.
            tagChip.setOnRemoveListener(() -> {
                presenter.removeTagFromFilters(tag.getGuid());
            });
            tagsContainer.addView(tagChip);
        }
    }

    View notFoundAutofill;
    TagsChipGroupView tagsAutofill;

    @Override
    public void updExcludeTv(Object tagsFilterMode) {
        // excludeTv is null when the layout lacks extend_filter_tv, and then nothing is updated.
        if (excludeTv != null) {
            // A null tagsFilterMode means include, and any non-null value means exclude.
            excludeTv.setText(
                    tagsFilterMode == null ? R.string.include : R.string.exclude
            );
        }
    }

    TextView excludeTv;
    View searchAutofillLoader;
}
