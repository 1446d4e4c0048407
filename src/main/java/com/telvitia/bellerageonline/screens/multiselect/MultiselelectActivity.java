/*
 * Lets the user pick participants or filter options from a list passed in the starting intent, and
 * returns the whole list with its selection flags as the result. onCreate inflates the binding,
 * injects the presenter and then runs init. init reads the mode and items, fills the presenter and
 * builds the adapter on the presenter's list. Each change of search text is filtered by the
 * presenter, diffed against the adapter's current data and dispatched to it. The select-all row is
 * brought in step after every change. Adding checks selections in filter mode before finishing,
 * while back and cancel finish with RESULT_CANCELED.
 */
package com.telvitia.bellerageonline.screens.multiselect;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvitia.bellerageonline.BaseActivity;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.utils.common.MultiselectItem;
import com.telvitia.bellerageonline.databinding.ActivityMultiselelectBinding;
import com.telvitia.bellerageonline.utils.InputMethodManagerUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class MultiselelectActivity extends BaseActivity implements IMultiselectContract.View, IMultiselectContract.Callback {

    /**
     * These mode values are also read by the adapter and the diff callback. Mode 0 is the default
     * when the intent has no mode.
     */
    public static final int MODE_PARTICIPANTS           = 0;
    public static final int MODE_MULTISELECT_FILTER     = 1;

    public static final String MODE_KEY                     = "MODE_KEY";
    public static final String INVITED_PARTICIPANTS_KEY     = "INVITED_PARTICIPANTS_KEY";
    public static final String PARTICIPANTS_KEY             = "PARTICIPANTS_KEY";
    public static final String FILTER_FIELD_NAME_KEY        = "FILTER_FIELD_NAME_KEY";
    public static final String FILTER_OPTIONS_KEY           = "FILTER_OPTIONS_KEY";
    public static final String SELECTABLE_KEY               = "SELECTABLE_KEY";

    /**
     * Set only in filter mode. It is sent back with the result and compared with "tags" during
     * validation.
     */
    private String filterFieldName;
    private int currentMode;
    private MultiselectItemsAdapter multiselectItemsAdapter;
    private ActivityMultiselelectBinding viewBinding;

    @Inject
    MultiselectPresenter presenter;

    @Override
    protected void init(Bundle savedInstanceState, boolean fromBlock) {
        presenter.start(this);
        viewBinding.include.searchView.setOnSearchTextChangedCallback(this::handleSearchTextChanged);
        viewBinding.include.searchView.setOnStopCallback(this::handleSearchingStop);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        viewBinding.participantsRv.setLayoutManager(layoutManager);

        // items are passed in the starting intent
        Intent intent = getIntent();
        // Any other mode value leaves both lists empty.
        currentMode = intent.getIntExtra(MODE_KEY, 0);
        List<MultiselectItem> participantsTmp = Collections.emptyList();
        List<MultiselectItem> invitedPersonsTmp = Collections.emptyList();

        switch (currentMode) {
            case MODE_PARTICIPANTS:
                // getParcelableArrayListExtra returns null when a key is missing. The presenter
                // accepts a null invited list but not a null main list.
                participantsTmp = intent.getParcelableArrayListExtra(PARTICIPANTS_KEY);
                invitedPersonsTmp = intent.getParcelableArrayListExtra(INVITED_PARTICIPANTS_KEY);
                break;
            case MODE_MULTISELECT_FILTER:
                filterFieldName = intent.getStringExtra(FILTER_FIELD_NAME_KEY);
                participantsTmp = intent.getParcelableArrayListExtra(FILTER_OPTIONS_KEY);
                break;
        }

        // Must run before the adapter is built, because the adapter takes presenter.getItems() as
        // its first list.
        presenter.initMultiselectItems(participantsTmp, invitedPersonsTmp);

        // Defaults to true. When false, the adapter gets a null callback and rows ignore taps.
        boolean selectable = intent.getBooleanExtra(SELECTABLE_KEY, true);

        multiselectItemsAdapter = new MultiselectItemsAdapter(this, currentMode, presenter.getItems(), selectable ? this : null);
        // Ids come from name or guid hashes, so RecyclerView can keep rows in place across diffs
        // and full notifies.
        multiselectItemsAdapter.setHasStableIds(true);
        viewBinding.participantsRv.setAdapter(multiselectItemsAdapter);

        // Sets the select-all row to match the items just loaded.
        refreshAllSelectedItem();
    }

    private void handleSearchingStop() {
        InputMethodManagerUtils.hideKeyboard(this);
    }

    private void handleSearchTextChanged(String newSearchString) {
        // Each text change filters the full presenter list, waits 200 ms on the main thread, and
        // then calculates the diff on that thread against what the adapter shows at that moment.
        // Passing null as the old search makes every kept row count as changed, so all rows rebind
        // with the new highlighting.
        presenter
                .filterItems(newSearchString)
                .delay(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .flatMap(items -> Single.fromObservable(Observable
                        .just(Pair.create(items,
                                DiffUtil.calculateDiff(
                                        new MultiselectDiffUtilCallback(
                                                multiselectItemsAdapter.getData(),
                                                items,
                                                currentMode,
                                                null,
                                                newSearchString)
                                )))))
                .subscribe(new DisposableSingleObserver<Pair<List<MultiselectItem>, DiffUtil.DiffResult>>() {
                    @Override
                    public void onSuccess(Pair<List<MultiselectItem>, DiffUtil.DiffResult> pair) {
                        // The data must be swapped before dispatching, because the binds that
                        // dispatch triggers read the adapter's list and search string.
                        multiselectItemsAdapter.setData(pair.first, newSearchString);
                        pair.second.dispatchUpdatesTo(multiselectItemsAdapter);

                        viewBinding.participantsRv.scrollToPosition(0);
                        // The select-all state now reflects only the filtered rows shown in the
                        // adapter.
                        refreshAllSelectedItem();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ActivityMultiselelectBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        // Injection must come before init, which uses the presenter.
        appComponent.createMultiselectComponent().inject(this);
        init(savedInstanceState, false);

        viewBinding.include.backIv.setOnClickListener(v -> onBackPressed());
        viewBinding.include.searchIb.setOnClickListener(v -> onSearchClick());
        viewBinding.addBtn.setOnClickListener(v -> returnSelectedPersons());
        viewBinding.cancelBtn.setOnClickListener(v -> onCancelClick());
        viewBinding.selectAllItem.setOnClickListener(v-> toggleSelectAll());
    }

    @Override
    public void onClickListItemView(MultiselectItem item) {
        // Passes the list shown now, which may be filtered. The flag changes synchronously, so the
        // select-all row can be refreshed right after.
        presenter.changeState(multiselectItemsAdapter.getData(), item, currentMode);
        refreshAllSelectedItem();
    }

    /** Free resourses            */
    @Override
    protected void onDestroy() {
        presenter.finish();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // if search view is active don't close current activity, just exit from search mode
        if (viewBinding.include.searchView.onBackPressed()) return;
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Notify adapter that items changed
     * @param newItems - new data from presenter
     */
    @Override
    public void updateAdapter(List<MultiselectItem> newItems) {
        // The argument is not used: the adapter already shares the changed item objects, so a full
        // redraw is enough.
        multiselectItemsAdapter.notifyDataSetChanged();
    }

    /**
     * Uses for opening search view
     */
    void onSearchClick() {
        viewBinding.include.searchView.startSearching();
    }

    /**
     * Returns the items to the calling activity as result
     */
    @Override
    public void returnSelectedPersons() {
        Intent intent = new Intent();
        switch (currentMode) {
            case MODE_MULTISELECT_FILTER:
                // Returns the presenter's full list, not only the filtered or selected rows, and
                // the caller reads each item's selected flag. The cast needs the presenter's list
                // to be an ArrayList.
                intent.putParcelableArrayListExtra(FILTER_OPTIONS_KEY, (ArrayList) presenter.getItems());
                intent.putExtra(FILTER_FIELD_NAME_KEY, filterFieldName);
                break;
            case MODE_PARTICIPANTS:
                intent.putParcelableArrayListExtra(PARTICIPANTS_KEY, (ArrayList) presenter.getItems());
                break;
        }

        // In filter mode, for any field other than "tags", at least one option must be selected.
        // Otherwise a toast is shown and the screen stays open.
        if (MODE_MULTISELECT_FILTER == currentMode && !"tags".equals(filterFieldName) && isAllNotSelected()) {
            Toast.makeText(this, R.string.error_validation_multiselect_selected, Toast.LENGTH_SHORT).show();
        } else {
            setResult(RESULT_OK, intent);
            InputMethodManagerUtils.hideKeyboard(this);
            // Calls the superclass back handling directly, so this class's onBackPressed, with its
            // search check and RESULT_CANCELED, is skipped and RESULT_OK stands.
            super.onBackPressed();
        }
    }

    void onCancelClick(){
        setResult(RESULT_CANCELED);
        InputMethodManagerUtils.hideKeyboard(this);
        // Also skips this class's onBackPressed, so an open search view does not keep the screen
        // open.
        super.onBackPressed();
    }

    /**
     * Determines whether all items are selected (invited items count as selected)
     */
    boolean isAllSelected() {
        // Checks only the rows the adapter shows, so with a filter active it answers for that
        // subset. An empty list counts as all selected.
        for (MultiselectItem item : multiselectItemsAdapter.getData()) {
            if (!item.isSelected() && !item.isInvited()) return false;
        }

        return true;
    }

    boolean isAllNotSelected() {
        // Checks the full presenter list, ignoring the filter. Invited items count here only
        // through their selected flag.
        for (MultiselectItem item : presenter.getItems()) {
            if (item.isSelected()) return false;
        }

        return true;
    }

    /**
     * Refreshes clickability, background and checkbox state of the select-all item
     */
    void refreshAllSelectedItem() {
        // With no selectable rows the select-all row is neither clickable nor highlighted, though
        // its checkbox can still show checked, for example when every row is invited.
        viewBinding.selectAllItem.setClickable(haveItemsForSelect());
        viewBinding.selectAllItem.setBackgroundResource(
                ((isAllSelected() && haveItemsForSelect())) ? R.drawable.bg_item_selected : R.color.white);

        AppCompatCheckBox checkedCb =  viewBinding.selectAllItem.findViewById(R.id.checked_cb);
        checkedCb.setChecked(isAllSelected());
        checkedCb.setEnabled(haveItemsForSelect());
    }

    void setAllSelected(boolean state) {
        for (MultiselectItem item : multiselectItemsAdapter.getData()) {
            // Invited items keep their state. Only the rows shown are changed, so rows hidden by a
            // filter stay as they were.
            if (!item.isInvited()) item.setSelected(state);
        }

        multiselectItemsAdapter.notifyDataSetChanged();
    }

    /**
     * Return true if we have items for selection/deselection, or false otherwise
     * @return true if we have items for selection/deselection, or false otherwise
     */
    boolean haveItemsForSelect() {
        for (MultiselectItem item : multiselectItemsAdapter.getData()) {
            if (!item.isInvited()) return true;
        }
        return false;
    }

    void toggleSelectAll() {
        // If any shown selectable row is unselected, all shown rows get selected. Otherwise all of
        // them are cleared.
        setAllSelected(!isAllSelected());
        refreshAllSelectedItem();
    }
}
