/*
 * Shows one channel's projects in a searchable list where each row has a period spinner, or a
 * checkbox in selection mode. The host must call setChannel and setPeriods before the view is
 * created, because onViewCreated builds the adapter from the channel's projects. Typing in the
 * search field filters the channel's projects by case-insensitive name match and replaces the
 * adapter data. In selection mode, a top "all items" row counts the selected visible projects,
 * toggles them together, and carries a spinner that writes one period into each selected visible
 * project. Period choices are written straight into the project objects.
 */
package com.telvitia.bellerageonline.screens.setup_notifications;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.settings.setup_notifications.SetupNotificationsChannel;
import com.telvitia.bellerageonline.data.api.models.settings.setup_notifications.SetupNotificationsPeriod;
import com.telvitia.bellerageonline.data.api.models.settings.setup_notifications.SetupNotificationsProject;
import com.telvitia.bellerageonline.databinding.FragmentSetupNotificationsChannelBinding;
import com.telvitia.bellerageonline.utils.AnimationUtils;
import com.telvitia.bellerageonline.utils.DimensionsUtils;
import com.telvitia.bellerageonline.utils.TextUtils;
import com.telvitia.bellerageonline.utils.adapters.ISimpleListAdapterCallback;
import com.telvitia.bellerageonline.utils.adapters.ISpinAdapterCallback;
import com.telvitia.bellerageonline.utils.adapters.SimpleListAdapter;
import com.telvitia.bellerageonline.utils.adapters.SpinAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SetupNotificationsChannelFragment extends Fragment {

    /**
     * Its data is the currently shown, search-filtered projects, which is not always the channel's
     * full list.
     */
    private SimpleListAdapter<SetupNotificationsProject> projectsAdapter;

    private FragmentSetupNotificationsChannelBinding viewBinding;
    private List<SetupNotificationsPeriod> periods;
    /**
     * Empty means no filter, and rows then show plain names instead of highlighted matches.
     */
    private String searchQuery = "";
    /**
     * Read when each row binds and by the spinner callbacks, to choose between per-project and
     * bulk behaviour.
     */
    private boolean isSelection = false;
    /**
     * Replaced by a fresh ArrayList on every startSelection, so selections never survive a stop
     * and restart. Membership uses contains and remove, so project equality decides it.
     */
    private List<SetupNotificationsProject> selectedItems = Collections.emptyList();
    private SetupNotificationsChannel channel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewBinding = FragmentSetupNotificationsChannelBinding.inflate(inflater, container, false);
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The recycler is set up before the search watcher because the watcher's callback uses
        // projectsAdapter.
        initProjectsRecycler();
        initSearchET();
    }

    private void initSearchET() {
        viewBinding.searchEt.addTextChangedListener(getSearchTextWatcher());
    }

    private void initProjectsRecycler() {
        this.projectsAdapter = getProjectsAdapter();
        viewBinding.channelProjectsRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        viewBinding.channelProjectsRecycler.setAdapter(projectsAdapter);
    }

    private void initAllItemsActionItem() {
        final TextView allItemsTV = viewBinding.selectionAllItem.projectNameTv;
        final AppCompatSpinner allItemsSpinner = viewBinding.selectionAllItem.projectSpinner;
        final AppCompatCheckBox allItemsCB = viewBinding.selectionAllItem.projectSelectionCb;
        // Also gives the spinner a new adapter whose callback captures the list
        // projectsAdapter.getData() returns at this moment. This is why it is rerun after each
        // search change.
        updateCBAndTV(allItemsCB, allItemsTV);
        allItemsSpinner.setAdapter(getSpinnerAdapterForAllItems());
        viewBinding.selectionAllItem.getRoot().setOnClickListener(getAllItemsActionClickListener());
    }

    private void updateAllItemsActionItem() {
        final TextView allItemsTV = viewBinding.selectionAllItem.projectNameTv;
        final AppCompatCheckBox allItemsCB = viewBinding.selectionAllItem.projectSelectionCb;
        updateCBAndTV(allItemsCB, allItemsTV);
    }

    /**
     * The box is checked when every shown project is selected. With 5 shown, 5 selected checks it
     * and 4 leaves it unchecked. With nothing shown, 0 == 0 also checks it.
     */
    private void updateCBAndTV(AppCompatCheckBox allItemsCB, TextView allItemsTV) {
        int selectedItemsCount = calculateSelectedItemsInAdapter();
        allItemsCB.setChecked(projectsAdapter.getData().size() == selectedItemsCount);
        allItemsTV.setText(requireContext().getString(R.string.selected_projects) + " (" + selectedItemsCount + ")");
    }

    public void setChannel(SetupNotificationsChannel channel) {
        this.channel = channel;
    }

    public void setPeriods(List<SetupNotificationsPeriod> periods) {
        this.periods = periods;
    }

    /**
     * Setting the text fires the search watcher, which restores the full project list.
     */
    public void clearSearch() {
        viewBinding.searchEt.setText("");
    }

    public void startSelection() {
        // The flag is set before notifyDataSetChanged so rebound rows show checkboxes, and the
        // list is reset before the all-items row counts it.
        this.isSelection = true;
        showAllItemsActionItemContainer();
        selectedItems = new ArrayList<>();
        projectsAdapter.notifyDataSetChanged();
        initAllItemsActionItem();
    }

    public void stopSelection() {
        // selectedItems is left as is; rows rebind with spinners and the all-items checkbox is
        // cleared.
        this.isSelection = false;
        hideAllItemsActionItemContainer();
        projectsAdapter.notifyDataSetChanged();
        viewBinding.selectionAllItem.projectSelectionCb.setChecked(false);
    }

    public CharSequence getChannelName() {
        return channel.getName();
    }

    private SimpleListAdapter<SetupNotificationsProject> getProjectsAdapter() {
        return new SimpleListAdapter<>(requireContext(), R.layout.item_notification_project, channel.getProjects(), getProjectListCallback());
    }

    private ISimpleListAdapterCallback<SetupNotificationsProject> getProjectListCallback() {
        return new ISimpleListAdapterCallback<SetupNotificationsProject>() {
            @Override
            public void initListItemView(View listItemView, SetupNotificationsProject item, int position) {
                final TextView projectNameTV = listItemView.findViewById(R.id.project_name_tv);
                final AppCompatCheckBox selectionCB = listItemView.findViewById(R.id.project_selection_cb);
                final View spinnerContainer = listItemView.findViewById(R.id.project_spinner_container);
                // Rows are recycled, so both visibility states are set on every bind.
                spinnerContainer.setVisibility(isSelection ? View.GONE : View.VISIBLE);
                selectionCB.setVisibility(isSelection ? View.VISIBLE : View.GONE);

                if (isSelection) {
                    selectionCB.setChecked(selectedItems.contains(item));
                } else {
                    final AppCompatSpinner projectSpinner = listItemView.findViewById(R.id.project_spinner);
                    projectSpinner.setAdapter(getSpinnerAdapter(item));
                    final String periodValue = item.getPeriodValue();
                    // A stored value that matches no period falls back to position 0, the first
                    // period.
                    projectSpinner.setSelection(findPeriodPositionByValue(periodValue));
                }
                if ("".equals(searchQuery)) {
                    projectNameTV.setText(item.getProjectName());
                } else {
                    TextUtils.setHighLightedText(projectNameTV, item.getProjectName(), searchQuery);
                }
            }

            @Override
            public void onClickListItemView(SetupNotificationsProject item, int position, SimpleListAdapter<SetupNotificationsProject> adapter) {
                // Taps toggle membership only in selection mode; outside it, the row's spinner
                // handles input.
                if (isSelection) {
                    if (selectedItems.contains(item)) {
                        selectedItems.remove(item);
                    } else {
                        selectedItems.add(item);
                    }
                    // Rebinds just this row, then refreshes the count and the all-checked box.
                    projectsAdapter.notifyItemChanged(position);
                    updateAllItemsActionItem();
                }
            }
        };
    }

    private SpinAdapter<SetupNotificationsPeriod> getSpinnerAdapter(SetupNotificationsProject itemProject) {
        // The single-item list is what getSpinnerCallback reads as a per-project spinner.
        return new SpinAdapter<>(requireContext(), R.layout.item_spinner_12sp, R.layout.item_spinner_drop, periods, getSpinnerCallback(Collections.singletonList(itemProject)));
    }

    /**
     * Puts a "not selected" entry with an empty value first, so the bulk spinner can rest without
     * applying any period.
     */
    private SpinAdapter<SetupNotificationsPeriod> getSpinnerAdapterForAllItems() {
        final List<SetupNotificationsPeriod> allItemsPeriods = new ArrayList<>();
        allItemsPeriods.add(new SetupNotificationsPeriod()
                .setName(requireContext().getString(R.string.not_selected))
                .setValue(""));
        allItemsPeriods.addAll(periods);
        return new SpinAdapter<>(requireContext(), R.layout.item_spinner_12sp, R.layout.item_spinner_drop, allItemsPeriods, getSpinnerCallback(projectsAdapter.getData()));
    }

    private ISpinAdapterCallback<SetupNotificationsPeriod> getSpinnerCallback(List<SetupNotificationsProject> projectItems) {
        return new ISpinAdapterCallback<SetupNotificationsPeriod>() {
            @Override
            public void initListItemView(View v, SetupNotificationsPeriod item) {
                ((TextView) v.findViewById(R.id.text)).setText(item.getName());
            }

            @Override
            public void initDropDownListItemView(View v, SetupNotificationsPeriod item) {
                ((TextView) v.findViewById(R.id.text)).setText(item.getName());
            }

            @Override
            public void onTouchListItemView(SetupNotificationsPeriod item, int position) {
                // Size 1 outside selection mode means a single-project spinner; the bulk spinner
                // is only shown in selection mode and always takes the selected-projects path.
                if (!isSelection && projectItems.size() == 1) {
                    projectItems.get(0).setPeriodValue(item.getValue());
                } else {
                    // Bulk path: only projects that are in the captured list and currently
                    // selected get the value, and the empty "not selected" value changes nothing.
                    // For example, with 3 shown projects and 2 selected, choosing a period updates
                    // those 2.
                    for (SetupNotificationsProject projectItem : projectItems) {
                        if (!"".equals(item.getValue()) && selectedItems.contains(projectItem)) {
                            projectItem.setPeriodValue(item.getValue());
                        }
                    }
                }
            }
        };
    }

    private TextWatcher getSearchTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters from the channel's full project list, not the previous
                // result, so deleting characters widens the list again. The all-items row is
                // rebuilt so it counts against the new list.
                searchQuery = s.toString();
                projectsAdapter.setData(getFilteredProjectsBySearch());
                initAllItemsActionItem();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    private View.OnClickListener getAllItemsActionClickListener() {
        return view -> toggleSelectAllItems();
    }

    /**
     * Works only on shown projects. If none are selected, all are selected; if some are, the rest
     * are added; if all are, they are removed. For example, 2 of 4 selected becomes 4, and a
     * second tap makes it 0. Selections hidden by the search stay untouched.
     */
    private void toggleSelectAllItems() {
        if(hasSelectedItems()) {
            if(isAllItemsSelected()) {
                removeAllItems();
            } else {
                addAllNotSelectedItems();
            }
        } else {
            addAllItems();
        }
        projectsAdapter.notifyDataSetChanged();
        updateAllItemsActionItem();
    }

    private boolean isAllItemsSelected() {
        for (SetupNotificationsProject project : projectsAdapter.getData()) {
            if(!selectedItems.contains(project)) {
                return false;
            }
        }
        return true;
    }

    private boolean hasSelectedItems() {
        for (SetupNotificationsProject project : projectsAdapter.getData()) {
            if(selectedItems.contains(project)) {
                return true;
            }
        }
        return false;
    }

    private void addAllNotSelectedItems() {
        for (SetupNotificationsProject project : projectsAdapter.getData()) {
            if(!selectedItems.contains(project)) {
                selectedItems.add(project);
            }
        }
    }

    /**
     * Reached only when no shown project is selected, so this adds no duplicates.
     */
    private void addAllItems() {
        final List<SetupNotificationsProject> allItems = projectsAdapter.getData();
        selectedItems.addAll(allItems);
    }

    private void removeAllItems() {
        for (SetupNotificationsProject project : projectsAdapter.getData()) {
            selectedItems.remove(project);
        }
    }

    private List<SetupNotificationsProject> getFilteredProjectsBySearch() {
        final List<SetupNotificationsProject> filteredProjects = new ArrayList<>();
        for (SetupNotificationsProject project : channel.getProjects()) {
            // Case-insensitive substring match; an empty query matches every project.
            if (project.getProjectName().toLowerCase().contains(searchQuery.toLowerCase())) {
                filteredProjects.add(project);
            }
        }
        return filteredProjects;
    }

    private int findPeriodPositionByValue(String currentPeriodValue) {
        for (int i = 0; i < periods.size(); i++) {
            if (periods.get(i).getValue().equals(currentPeriodValue)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Counts only selected projects still in the shown list, so a search that hides selected rows
     * lowers the count.
     */
    private int calculateSelectedItemsInAdapter() {
        int count = 0;
        for (SetupNotificationsProject project : selectedItems) {
            if(projectsAdapter.getData().contains(project)) {
                count++;
            }
        }
        return count;
    }

    private void showAllItemsActionItemContainer() {
        // Expands the all-items container to 49 dp converted to pixels; hiding animates the same
        // container back to zero height.
        AnimationUtils.animateHeightTo(viewBinding.selectAllItemContainer, (int) DimensionsUtils.convertDpToPx(requireContext(), 49.0F), 300);
    }

    private void hideAllItemsActionItemContainer() {
        AnimationUtils.animateHeightTo(viewBinding.selectAllItemContainer, (int) DimensionsUtils.convertDpToPx(requireContext(), 0.0F), 300);
    }

}
