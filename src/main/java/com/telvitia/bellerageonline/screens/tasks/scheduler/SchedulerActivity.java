/*
 * Shows the list of scheduled tasks and a slide-down filter panel, and hands all data work to the
 * injected SchedulerPresenter. onCreate looks up the views and wires the filter buttons, injects
 * dependencies, then asks the presenter for the first page. Tapping a row opens the
 * NewRequestActivity editor for that schedule. The swipe menu deletes the schedule through the
 * presenter, and the copyId context action opens the editor in copy mode. The filter panel and the
 * app bar switch together: opening the panel collapses the toolbar to zero height, and closing it
 * restores the toolbar and drops filter values that were not applied.
 */
package com.telvitia.bellerageonline.screens.tasks.scheduler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.tasks.TaskItem;
import com.telvitia.bellerageonline.screens.newrequest.NewRequestActivity;
import com.telvitia.bellerageonline.screens.tasks.TasksBaseActivity;
import com.telvitia.bellerageonline.utils.filters.FiltersObject;
import com.telvitia.bellerageonline.utils.swipe.ScrollViewSwipeController;
import com.telvitia.bellerageonline.utils.swipe.ScrollViewSwipeControllerCallback;
import com.telvitia.bellerageonline.utils.views.recycler.IRecyclerItemClickListener;

public class SchedulerActivity extends TasksBaseActivity<SchedulerPresenter> implements ISchedulerContract.View {
    /**
     * Full-screen filter overlay. showFilters checks for its GONE state, so a second tap while the
     * panel is open does nothing.
     */
    View filterScreen;
    /**
     * App bar whose layout height hideToolbar and showToolbar switch between 0 and WRAP_CONTENT.
     */
    View appbar;
    /**
     * Scrolling card container that slides in when the filters open and carries the swipe gesture
     * that closes them.
     */
    ScrollView filterCardsWrapper;
    /**
     * Receives the filter views that initFilters takes from the FiltersObject.
     */
    LinearLayout filtersWrapper;
    @Override
    public int getLayoutId() {
        return R.layout.activity_scheduler;
    }


    @Override
    protected void init(Bundle savedInstanceState, boolean afterNetworkDropped) {


        // Loads only the first page and ignores savedInstanceState and afterNetworkDropped, so
        // every call starts a fresh list.
        presenter.fetchSchedulerSectionInitial();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // findViewById finds nothing until a content view is set, so these lookups must follow
        // super.onCreate.
        filterScreen = findViewById(R.id.filter_screen);
        appbar = findViewById(R.id.appbar);
        filterCardsWrapper = (ScrollView) findViewById(R.id.filter_cards_wrapper);
        filtersWrapper = findViewById(R.id.filters_wrapper);

        findViewById(R.id.filters_ib).setOnClickListener(v -> showFilters());
        findViewById(R.id.close_filter_fab).setOnClickListener(v -> hideFilters());
        findViewById(R.id.apply_filter_btn).setOnClickListener(v -> applyFilters());
        findViewById(R.id.clear_filter_btn).setOnClickListener(v -> clearFilters());

        // Injection sets the presenter field, as the members injector shows, so it must come
        // before init, whose only step is a presenter call.
        tasksComponent.inject(this);
        init(savedInstanceState, false);
    }


    @Override
    public IRecyclerItemClickListener<TaskItem> getOnItemClickListener() {
        return new IRecyclerItemClickListener<TaskItem>() {
            @Override
            public void onClick(Object view) {
            }

            @Override
            public void onItemClick(TaskItem item) {
                // Opens the editor for the tapped schedule and passes it both the recurring-task
                // guid and the row's own guid.
                openSchedule(item.getRecurringTaskGuid(), item.getGuid());
            }

            @Override
            public void onSwipeMenuClick(TaskItem item, int index) {
                // The swipe menu passes the clicked menu view id as index, and only the
                // delete_schedule entry is handled.
                if (index == R.id.delete_schedule) {
                    presenter.deleteSchedule(item);
                }
            }

            @Override
            public void onChildClick(TaskItem item, Object view) {
            }

            @Override
            public void onContextMenuItemClick(TaskItem item, String tag) {
                // Only the copyId tag does anything; any other tag falls through with no effect.
                switch (tag) {
                    case "copyId":
                        openNewRequestActivityForCopy(item);
                        break;
                }
            }

            @Override
            public void onCustomViewClick() {
            }
        };
    }

    /**
     * Launches NewRequestActivity in EDIT_SCHEDULE mode. The mode travels as the enum ordinal, so
     * reordering the MODE constants would change which mode the editor reads.
     */
    private void openSchedule(String recurringTaskGuid, String itemGuid) {
        Bundle bundle = new Bundle();
        bundle.putInt("MODE", NewRequestActivity.MODE.EDIT_SCHEDULE.ordinal());
        bundle.putString("RECURRING_TASK_GUID", recurringTaskGuid);
        bundle.putString("GUID", itemGuid);
        NewRequestActivity.start(SchedulerActivity.this, bundle);
    }


    /**
     * Uses the same bundle keys as openSchedule, but in RECURRING_TASK_COPY mode, so the editor
     * opens a copy of this schedule.
     */
    private void openNewRequestActivityForCopy(TaskItem item) {
        Bundle bundle = new Bundle();
        bundle.putInt("MODE", NewRequestActivity.MODE.RECURRING_TASK_COPY.ordinal());
        bundle.putString("GUID", item.getGuid());
        bundle.putString("RECURRING_TASK_GUID", item.getRecurringTaskGuid());
        NewRequestActivity.start(this, bundle);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, SchedulerActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void callActivityRefresh() {

    }

    @Override
    public void initFilters(FiltersObject filtersObject) {
        // Appends each view from the FiltersObject, in the order the object returns them.
        for (View v : filtersObject.getFilterViews()) {
            filtersWrapper.addView(v);
        }
        // A swipe on the filter cards closes the panel through hideFilters, the same path the
        // close button takes.
        ScrollViewSwipeControllerCallback callback = this::hideFilters;
        ScrollViewSwipeController filtersSwipeController = new ScrollViewSwipeController(filterCardsWrapper, callback);
        filtersSwipeController.start();
    }

    @Override
    public void showFilters() {

        // Opens only when the presenter has a FiltersObject and the panel is currently hidden.
        if(presenter.getFiltersObject() != null && filterScreen.getVisibility() == View.GONE) {
            // Loads the object's current values into the filter views before they are shown.
            presenter.getFiltersObject().setInputValuesToViews();
            // Resets the scroll so that each opening starts at the top of the card list.
            filterCardsWrapper.scrollTo(0,filterCardsWrapper.getTop());
            filterScreen.setVisibility(View.VISIBLE);

            //TRANSLATE
            hideToolbar();
            closeSortMenu();
            // Starts the cards 2000 px above their resting place and animates them back to 0, so
            // the panel slides down. setListener(null) drops any listener left on this view's
            // animator.
            filterCardsWrapper.setTranslationY(-2000);
            filterCardsWrapper.animate()
                    .setListener(null)
                    .translationY(0);
        }
    }

    @Override
    public void showToolbar() {
        ViewGroup.LayoutParams params = appbar.getLayoutParams();
        // A height of 0 marks the collapsed state set by hideToolbar. Any other height is left
        // alone, so calling this while the bar is shown changes nothing.
        if(params.height == 0) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            appbar.setLayoutParams(params);
        }
    }

    @Override
    public void setSortBy(int sortBy) {

    }

    @Override
    public void setSortDirection(int sortDirection) {

    }

    @Override
    public void emptyClick() {

    }
    @Override
    public void updateItem(TaskItem item) {
        // Updates the row in place; if the adapter does not exist yet, the update is dropped.
        if(tasksRecyclerAdapter != null) {
            tasksRecyclerAdapter.updateItem(item);
        }
    }

    @Override
    public void hideToolbar() {
        // Collapses the app bar instead of hiding it: it stays in the layout at zero height, which
        // lets showToolbar detect the state and undo it.
        ViewGroup.LayoutParams params = appbar.getLayoutParams();
        params.height = 0;
        appbar.setLayoutParams(params);
    }

    @Override
    public void hideFilters() {
        //CLOSE KEYBOARD
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is closed against the focused view's window token, so with no focused view
        // this step is skipped.
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        filterScreen.setVisibility(View.GONE);
        showToolbar();
        // Discards filter edits that were not applied, so they are not kept for the next opening.
        presenter.getFiltersObject().clearAllNewValues(this);
    }

    @Override
    public void applyFilters() {
        // The presenter commits the new filter values before hideFilters runs, because hideFilters
        // clears every uncommitted value; swapping these two lines would lose the user's edits.
        presenter.applyFilters();
        hideFilters();
    }

    @Override
    public void clearFilters() {
        // Same order as applyFilters: the presenter resets the filters and reloads first, then the
        // panel closes.
        presenter.clearFilters();
        hideFilters();
    }
}
