/*
 * Shows one BI dashboard as a list of widgets, with a slide-in filter screen, saved filter
 * presets, a table view, Excel download and a config mode for reordering widgets by drag. The
 * activity draws views and handles user input, while DashboardActivityPresenter loads data, holds
 * filter and preset state and calls back through IDashboardActivity. Widget taps reach the
 * activity through the adapter's IOnWidgetClickCallback, which stores the widget's actions and id,
 * then routes an action id through processClickByActionId to filtering, details, table or config
 * mode. Full screen state is kept as one map in the App's shared data under DASHBOARD_DATA, so a
 * recreated activity can rebuild itself without reloading. That snapshot is removed only when the
 * user backs out of the screen.
 */
package com.telvitia.bellerageonline.screens.bi;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.InputType;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.ApplicationActivity;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.IApiBI;
import com.telvitia.bellerageonline.data.api.models.dashboard.Preset;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterFieldOption;
import com.telvitia.bellerageonline.databinding.ActivityDashboardBinding;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.screens.bi.models.Widget;
import com.telvitia.bellerageonline.screens.main.menu.holders.ConfirmETView;
import com.telvitia.bellerageonline.screens.pin_new.PinActivity;
import com.telvitia.bellerageonline.utils.DimensionsUtils;
import com.telvitia.bellerageonline.utils.HashMapUtils;
import com.telvitia.bellerageonline.utils.InputMethodManagerUtils;
import com.telvitia.bellerageonline.utils.filters.FiltersObject;
import com.telvitia.bellerageonline.utils.locale.LocaleHelper;
import com.telvitia.bellerageonline.utils.network.ErrorHandler;
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView;
import com.telvitia.bellerageonline.screens.bi.table.TableActivity.DataObject;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.internal.LinkedTreeMap;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

@SuppressWarnings({"unchecked", "rawtypes"})
public class DashboardActivity extends AppCompatActivity implements IDashboardActivity {

    // Keys of the single map that onSaveInstanceState stores in App shared data under
    // DASHBOARD_DATA and onCreate reads back; they only need to match each other. TABLE_DATA and
    // TABLE_DATA_KEY share a string but live in different maps, so they do not clash.
    private static final String SAVE_PRESET_LIST = "SAVE_PRESET_LIST";
    private static final String DEFAULT_PARAMS = "default_params";
    private static final String DEFAULT_PARAMS_VALUES = "default_params_values";
    private static final String FILTERS = "list_filters";
    private static final String FILTERS_OPEN = "filters_open";
    private static final String FILTERS_OBJECT = "filtersObject";
    private static final String WIDGETS = "list_widgets";
    private static final String MAP_WIDGET_TO_PARAM = "map_widget_to_param";
    private static final String CUSTOM_PARAMS_VALUES = "custom_params_values";
    private static final String TABLE_DATA = "table_data";
    private static final String PERIOD = "period";
    private static final String CONFIG_MODE = "configMode";
    // Key in the App's shared data under which the one-element list holding the state map is
    // stored; onBackPressed removes it.
    public static final String DASHBOARD_DATA = "dashboard_data";
    private static final String TABLE_DATA_KEY = "table_data";
    private static final String TABLE_FRAGMENT_DASHBOARD_NAME_KEY = "dashboardName";

    View appbar;
    TextView appbarSubtitleTV;
    View filterScreen;
    ScrollView filterCardsWrapper;
    LinearLayout filtersWrapper;
    TextView toolbarTitleTV;
    ImageView filterBtn;
    FontAwesomeTextView importExcelBtn;
    RecyclerView recycler;
    TextView applyFilterButtonTV;
    TextView clearFiltersButtonTV;
    FloatingActionButton closeFilterFAB;
    ImageView tableButton;
    LinearLayout configActionsLL;
    LinearLayout startActionMenu;
    TextView emptyMessageTV;
    Button saveOrderButton;
    Button resetOrderButton;
    Button restoreOrderButton;

    // True while widgets can be dragged; also saved in the snapshot so a recreated activity
    // re-enters config mode.
    private boolean configModeEnabled = false;
    private DashboardActivityAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    private Vibrator vibrator;
    private String dashboardName;
    // Actions and id of the widget last tapped or long-pressed, set by the adapter callback and
    // read later by filterByValue, createParameterValuesOnActions and the context-menu path.
    private List<LinkedTreeMap<String, String>> currentActions;
    private String currentWidgetId;
    // Counts preset spinner selection callbacks; createParameters resets it to 0 so the callback
    // fired by the initial setSelection is ignored.
    private int check = 0;

    private DashboardActivityPresenter presenter;

    // Registered as a field initializer because registerForActivityResult must run before the
    // activity starts; the Excel download runs only when the permission is granted.
    private final ActivityResultLauncher<String> permissionResult = registerForActivityResult(new ActivityResultContracts.RequestPermission(), result -> {
        if (result) {
            presenter.downloadExcel();
        }
    });
    // Whether the filter screen is showing; set by showFilters and hideFilters and saved so the
    // screen can reopen after recreation.
    private boolean filtersCardOpen;
    private ActivityDashboardBinding binding;

    // The setup order matters: the adapter must exist before the presenter is built, and the touch
    // helper before any restored config mode attaches it. If a complete snapshot is in shared
    // data, the dashboard is rebuilt from it. Otherwise the presenter loads from the network with
    // no preset (-1).
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDashboardBinding.inflate(getLayoutInflater());
        // Applies the locale stored in preferences before the content view is attached.
        LocaleHelper.setLocale(this, ((App) getApplication()).getAppComponent().getPrefs().getLocale());
        setContentView(binding.getRoot());
        initializeViews();
        setUpAppbar();
        setUpRecycler();
        initPresenter();
        initTouchHelper();
        initSlider();
        boolean reload = true;
        App app = (App) getApplication();
        if (app != null && app.getSharedData() != null && app.getSharedData().get(DASHBOARD_DATA) != null) {
            try {
                // The snapshot is a one-element list of maps; the casts mirror the types written
                // in onSaveInstanceState, and any mismatch or missing boolean lands in the catch
                // below.
                HashMap data = Objects.requireNonNull((List<HashMap>) app.getSharedData().get(DASHBOARD_DATA)).get(0);
                List<Widget> widgets = (List<Widget>) data.get(WIDGETS);
                List<FilterField> filters = (List<FilterField>) data.get(FILTERS);
                HashMap<String, Object> filtersObject = (HashMap) data.get(FILTERS_OBJECT);
                String period = (String) data.get(PERIOD);
                boolean filtersCardOpen = (boolean) data.get(FILTERS_OPEN);
                List<FilterField> defaultParamsValues = (List<FilterField>) data.get(DEFAULT_PARAMS);
                boolean configMode = (boolean) data.get(CONFIG_MODE);
                DataObject tableData = (DataObject) data.get(TABLE_DATA);
                HashMap<String, String> mapWidgetToParam = (HashMap<String, String>) data.get(MAP_WIDGET_TO_PARAM);
                HashMap<String, Object> defaultParamsValuesMap = (HashMap<String, Object>) data.get(DEFAULT_PARAMS_VALUES);
                HashMap<String, Object> customParamsValuesMap = (HashMap<String, Object>) data.get(CUSTOM_PARAMS_VALUES);
                List<Preset> presets = (List<Preset>) data.get(SAVE_PRESET_LIST);
                // Presets are handed over first so createParameters can build the preset spinner
                // from them.
                presenter.setPresets(presets);

                // A restore happens only when all five core parts are present; otherwise reload
                // stays true and data is fetched again, though config mode may still be
                // re-entered.
                if (widgets != null && filters != null && filtersObject != null && defaultParamsValuesMap != null && customParamsValuesMap != null) {
                    setEmptyMessageVisibility(false);
                    setUpErrorMessage(false);
                    setupFiltersRecycler(filters);
                    if (appbarSubtitleTV != null) appbarSubtitleTV.setText(period == null ? "-" : period);
                    if (tableData != null) {
                        presenter.setTableData(tableData);
                        setUpTableButton(true);
                    }
                    presenter.setPeriodValue(period);
                    presenter.setDefaultParamsValuesMap(defaultParamsValuesMap);
                    presenter.setCustomParamsValuesMap(customParamsValuesMap);
                    presenter.setFilterFields(filters);
                    presenter.setDefaultParamValues(defaultParamsValues);
                    // createParameters installs a new FiltersObject in the presenter, so the saved
                    // field values are passed only after it.
                    createParameters(filters);
                    presenter.setFilterFieldsValues(filtersObject);
                    setUpFiltersBadge();
                    if (mapWidgetToParam != null) {
                        adapter.setFilteredByWidgets(mapWidgetToParam);
                    }
                    adapter.setWidgets(widgets);
                    binding.filtersWithBtnGroup.setVisibility(View.VISIBLE);
                    if (filtersCardOpen) {
                        showFilters();
                    }
                    // Set only after every restore step succeeded; an exception thrown earlier
                    // leaves reload true and falls back to a network load after the toast.
                    reload = false;
                }
                if (configMode) {
                    enableConfigMode();
                }
            } catch (Exception e) {
                ErrorHandler.Companion.handleError(e);
                showNetworkErrorToast();
            }
        }
        if (reload) {
            presenter.loadDashboardData(false, -1);
        }
    }

    // Caches the view-binding children in fields so the other methods can null-check and use them
    // directly.
    private void initializeViews() {
        filterScreen = binding.filterScreen.filterScreen;
        filterCardsWrapper = binding.filterScreen.filterCardsWrapper;
        filtersWrapper = binding.filterScreen.filtersWrapper;
        filterBtn = binding.appbarMain.filterButton;
        importExcelBtn = binding.appbarMain.importExcelButton;
        tableButton = binding.appbarMain.tableButton;
        recycler = binding.recycler;
        appbarSubtitleTV = binding.appbarMain.toolbarSubtitle;
        appbar = binding.appbarMain.appbar;
        applyFilterButtonTV = binding.filterScreen.applyFilterBtn;
        clearFiltersButtonTV = binding.filterScreen.clearFilterBtn;
        closeFilterFAB = binding.filterScreen.closeFilterFab;
        toolbarTitleTV = binding.appbarMain.toolbarTitle2Tv;
        startActionMenu = binding.appbarMain.startActionsMenuLl;
        emptyMessageTV = binding.emptyMessageTv;
        restoreOrderButton = binding.restoreOrderButton;
        configActionsLL = binding.actionsLayout;
        saveOrderButton = binding.saveOrderButton;
        resetOrderButton = binding.resetOrderButton;
    }

    // Lets the presenter release its work before the activity is torn down.
    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    // Saves state into the App's shared data, not into outState, because widgets, filter fields
    // and table data are kept as objects. Nothing is stored unless widgets, filter fields, their
    // values and table data are all non-null, so a dashboard without table data is reloaded after
    // recreation. Lists are copied into new ArrayLists so later changes to the adapter's list
    // don't alter the snapshot.
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            List<Widget> widgets = adapter.getWidgets();
            List<FilterField> filterFields = presenter.getParametersFields();

            HashMap<String, Object> filterFieldsValues = presenter.getFilterFieldsValues();

            String currentPeriod = presenter.getPeriod();
            List<FilterField> defaultParamsValues = presenter.getDefaultParamsValues();
            DataObject tableData = presenter.getTableData();
            HashMap<String, String> mapWidgetToParam = adapter.getFilteredByWidgets();
            HashMap<String, Object> customParamsValues = presenter.getCustomParamsValuesMap();
            HashMap<String, Object> defaultParamsValues1 = presenter.getDefaultParamsValuesMap();
            boolean filtersOpen = filtersCardOpen;
            App app = (App) getApplication();
            if (widgets != null && filterFields != null && filterFieldsValues != null && tableData != null && app != null) {
                List<HashMap> data = new ArrayList<>();
                HashMap<String, Object> dataObject = new HashMap<>();
                dataObject.put(DEFAULT_PARAMS, new ArrayList<>(defaultParamsValues));
                dataObject.put(FILTERS, new ArrayList<>(filterFields));
                dataObject.put(FILTERS_OPEN, filtersOpen);
                dataObject.put(WIDGETS, new ArrayList<>(widgets));
                dataObject.put(MAP_WIDGET_TO_PARAM, mapWidgetToParam);
                dataObject.put(CONFIG_MODE, configModeEnabled);
                dataObject.put(FILTERS_OBJECT, filterFieldsValues);
                dataObject.put(TABLE_DATA, tableData);
                dataObject.put(PERIOD, currentPeriod);
                dataObject.put(CUSTOM_PARAMS_VALUES, customParamsValues);
                dataObject.put(DEFAULT_PARAMS_VALUES, defaultParamsValues1);
                dataObject.put(SAVE_PRESET_LIST, presenter.getPresets());
                data.add(dataObject);
                app.addSharedData(DASHBOARD_DATA, data);
            }
        } catch (Exception e) {
            ErrorHandler.Companion.handleError(e);
        }

    }

    // Handles the result of a multi-select filter picker. Only the options marked selected are
    // kept. For example, options A (selected), B and C (selected) for field "region" give
    // {region=[A, C]}, which is passed to the presenter as the new value of that one field.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.getExtras() != null) {
            HashMap<String, Object> fromFilters = new HashMap<>();
            Bundle bundle = data.getExtras();
            ArrayList<FilterFieldOption> options = (ArrayList<FilterFieldOption>) bundle.get("FILTER_OPTIONS_KEY");
            String fieldName = (String) bundle.get("FILTER_FIELD_NAME_KEY");
            if (options != null) {
                List<String> values = new ArrayList<>();
                for (int i = 0; i < options.size(); i++) {
                    FilterFieldOption option = options.get(i);
                    if (option.isSelected()) {
                        values.add(option.getValue());
                    }
                }
                fromFilters.put(fieldName, values);
                presenter.setFilterFieldsValues(fromFilters);
            }
        }
    }

    // Menu item ids are treated as the same action ids that processClickByActionId switches on.
    @Override
    public boolean onContextItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        processClickByActionId(id);
        return super.onContextItemSelected(item);
    }

    // Rebuilds the filter screen from scratch: clears the wrapper, creates a FiltersObject for the
    // fields and gives it to the presenter. If presets exist, a preset picker row goes first,
    // followed by one view per field. Nothing happens when the wrapper isn't bound.
    @Override
    public void createParameters(List<FilterField> fields) {
        if (filtersWrapper != null) {
            filtersWrapper.removeAllViews();
            // Resets the selection counter so the new spinner's first callback is skipped.
            check = 0;
            FiltersObject filtersObject = new FiltersObject(fields, this, false, false);
            presenter.setFiltersObject(filtersObject);
            List<View> fieldsViews = filtersObject.getFilterViews();

            if (presenter.getPresetsNames() != null && presenter.getPresetsNames().size() != 0) {
                // With a root and no attach flag, inflate attaches the row and returns the root,
                // so the findViewById calls below search the whole wrapper.
                View view = LayoutInflater.from(this).inflate(R.layout.filter_field_select, filtersWrapper);

                ArrayAdapter<String> presetsAdapter = new ArrayAdapter<>(this, R.layout.item_spinner_14sp, presenter.getPresetsNames());
                FontAwesomeTextView savePreset = view.findViewById(R.id.save_preset_btn);
                savePreset.setVisibility(View.VISIBLE);
                savePreset.setOnClickListener(v -> showSavePresetDialog());
                presetsAdapter.setDropDownViewResource(R.layout.item_custom_spinner_dropdown_tv);
                AppCompatSpinner spinner = view.findViewById(R.id.spinner);
                TextView titleTV = view.findViewById(R.id.title_tv);
                spinner.setAdapter(presetsAdapter);
                titleTV.setText(R.string.set_of_settings);
                spinner.setSelection(presenter.getSelectedPosition());
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // the first call comes from the initial setSelection, not from the user
                        if (check != 0) {
                            if (presenter.getPresets() != null && presenter.getPresets().size() != 0) {
                                // Loads the dashboard with the chosen preset position and closes
                                // the filter screen.
                                presenter.loadDashboardData(true, position);
                                hideFilters();
                            }
                        }
                        check++;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // The delete button is shown only when a preset other than the one at position 0
                // is selected.
                if (presenter.getSelectedPosition() != 0) {
                    FontAwesomeTextView deletePreset = view.findViewById(R.id.delete_preset_btn);
                    deletePreset.setVisibility(View.VISIBLE);
                    deletePreset.setOnClickListener(v -> {
                        deletePreset(presenter.getPresets().get(spinner.getSelectedItemPosition()).getValue());
                    });
                    // Asks for confirmation, then deletes the preset at the spinner's current
                    // position; if the preset list is null, an error toast is shown instead.
                    deletePreset.setOnClickListener(v -> {
                        final List<Preset> presets = presenter.getPresets();
                        if (presets != null) {
                            deletePreset(presets.get(spinner.getSelectedItemPosition()).getValue());
                        } else {
                            Toast.makeText(this, R.string.error_smth_went_wrong_1, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
            // The filter buttons are wired only when the FiltersObject produced field views.
            if (fieldsViews != null) {
                for (View view : fieldsViews) {
                    filtersWrapper.addView(view);
                }
                setUpFiltersBadge();
            }
        }
    }

    // Shows a confirmation dialog; deletion and closing the filter screen happen only on the
    // positive button.
    private void deletePreset(String value) {
        new AlertDialog.Builder(this).setMessage(R.string.delete_preset).setPositiveButton(R.string.positive_button, (dialog, which) -> {
            presenter.deletePreset(value);
            hideFilters();
        }).setNegativeButton(R.string.negative_button, null).create().show();
    }

    // Asks for a preset name in a ConfirmETView dialog. The positive button is overridden in the
    // show listener so an empty name keeps the dialog open instead of dismissing it.
    private void showSavePresetDialog() {
        ConfirmETView view = new ConfirmETView(this);
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(getString(R.string.preset_name)).setView(view).setNegativeButton(R.string.negative_button, null).setPositiveButton(R.string.positive_button, null).create();
        dialog.setOnShowListener(dialogInterface -> {
            // The view starts with a shimmer placeholder; it is hidden so the text field can be
            // edited.
            final ShimmerFrameLayout shimmerFrameLayout = dialog.findViewById(R.id.shimmer_et);
            if (shimmerFrameLayout != null) {
                shimmerFrameLayout.setVisibility(View.GONE);
                shimmerFrameLayout.stopShimmer();
            }
            final AppCompatEditText editText = dialog.findViewById(R.id.confirmation_et);
            if (editText != null) {
                editText.setVisibility(View.VISIBLE);
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                    if (editText.getText() == null || editText.getText().toString().isEmpty()) {
                        return;
                    }
                    editText.setVisibility(View.GONE);
                    // Swaps back to the shimmer while the presenter creates the preset.
                    shimmerFrameLayout.setVisibility(View.VISIBLE);
                    shimmerFrameLayout.startShimmer();
                    presenter.createNewPreset(editText.getText().toString());
                    hideFilters();
                    dialog.dismiss();
                });
            }
        });
        dialog.show();
    }

    @Override
    public int getWidgetsCount() {
        return adapter.getItemCount();
    }

    @Override
    public List<Widget> getAdapterItems() {
        return adapter.getWidgets();
    }

    // Sets the item view cache size to the widget count so RecyclerView can keep every widget's
    // view instead of rebinding it on scroll.
    @Override
    public void setAdapterItems(List<Widget> widgets) {
        if (recycler != null && adapter != null) {
            recycler.setItemViewCacheSize(widgets.size());
            adapter.setWidgets(widgets);
            binding.filtersWithBtnGroup.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAppbarSubtitleText(String text) {
        if (appbarSubtitleTV != null) {
            appbarSubtitleTV.setText(text);
        }
    }

    @Override
    public void setEmptyMessageVisibility(boolean isVisible) {
        if (emptyMessageTV != null) {
            if (isVisible) {
                emptyMessageTV.setVisibility(View.VISIBLE);
            } else {
                emptyMessageTV.setVisibility(View.GONE);
            }
        }
    }

    // Reuses the empty-message view as a tap-to-retry error. Hiding it also removes the click
    // listener, so a hidden message can't trigger a reload.
    @Override
    public void setUpErrorMessage(boolean isVisible) {
        if (emptyMessageTV != null) {
            if (isVisible) {
                emptyMessageTV.setText(getString(R.string.error_loading_dashboard));
                emptyMessageTV.setVisibility(View.VISIBLE);
                emptyMessageTV.setOnClickListener(v -> {
                    presenter.loadDashboardData(false, -1);
                });
            } else {
                emptyMessageTV.setVisibility(View.GONE);
                emptyMessageTV.setOnClickListener(null);
            }
        }
    }

    // While loading, the list holds one placeholder Widget built from "skeleton" and the filter
    // chip group is hidden. Turning it off shows the group again and empties the list until real
    // widgets arrive.
    @Override
    public void setUpSkeletonLayout(boolean value) {
        if (value) {
            List<Widget> skeletonItems = new ArrayList<>();
            skeletonItems.add(new Widget("skeleton"));
            adapter.setWidgets(skeletonItems);
            binding.filtersWithBtnGroup.setVisibility(View.GONE);
        } else {
            binding.filtersWithBtnGroup.setVisibility(View.VISIBLE);
            adapter.setWidgets(new ArrayList<>());
        }
    }

    @Override
    public void showNetworkErrorToast() {
        Toast.makeText(this, getString(R.string.error_network), Toast.LENGTH_SHORT).show();
    }

    // For dashboards with formulas, shows the table button and moves both it and the Excel button
    // into place. Otherwise only the table button is hidden.
    @Override
    public void setUpTableButton(boolean isFormulas) {
        if (tableButton != null) {
            if (isFormulas) {
                setUpImportExcelBtn();
                tableButton.setVisibility(View.VISIBLE);
                tableButton.setOnClickListener(v -> {
                    vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(45);
                    openTable();
                });
            } else {
                tableButton.setVisibility(View.GONE);
            }

        }
    }

    // Hands the table data to the table screen through App shared data under TABLE_DATA_KEY as a
    // one-element list, passes the dashboard name in the bundle and opens the table fragment in
    // ApplicationActivity. Nothing opens if the data is null.
    @Override
    public void openTable(DataObject tableData) {
        App app = (App) getApplication();
        if (tableData != null && app != null) {
            List<DataObject> data = new ArrayList<>();
            data.add(tableData);
            app.addSharedData(TABLE_DATA_KEY, data);
            Bundle bundle = new Bundle();
            bundle.putString(TABLE_FRAGMENT_DASHBOARD_NAME_KEY, dashboardName);
            ApplicationActivity.Companion.start(this, R.id.bi_table_view_fragment, bundle);
        }
    }

    // Does the same as the public overload but uses the table data held by the presenter.
    private void openTable() {
        DataObject tableData = presenter.getTableData();
        App app = (App) getApplication();
        if (tableData != null && app != null) {
            List<DataObject> data = new ArrayList<>();
            data.add(tableData);
            app.addSharedData(TABLE_DATA_KEY, data);
            Bundle bundle = new Bundle();
            bundle.putString(TABLE_FRAGMENT_DASHBOARD_NAME_KEY, dashboardName);
            ApplicationActivity.Companion.start(this, R.id.bi_table_view_fragment, bundle);
        }
    }

    // Used below API 29: downloads at once if write access is already granted, or else asks for it
    // through permissionResult.
    @Override
    public void checkWritePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            presenter.downloadExcel();
        } else {
            permissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void setupFiltersRecycler(List<FilterField> fields) {
        binding.filtersWithBtnGroup.onNewFilters(fields);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getDashboardName() {
        // Falls back to the literal "Name" when no name came in the intent.
        return dashboardName != null ? dashboardName : "Name";
    }

    public void applyFilters() {
        presenter.applyFilters();
        hideFilters();
    }

    // Clears the presenter's filter values and the adapter's widget-to-parameter records, then
    // closes the filter screen.
    public void clearFilters() {
        presenter.clearFilters();
        adapter.deleteFromFilteredByWidgets("", true);
        hideFilters();
    }

    // Closes the filter screen, hides the keyboard and shows the app bar again. It also calls
    // clearAllNewValues on the presenter's FiltersObject, which must already exist by this point.
    public void hideFilters() {
        if (filterScreen != null && appbar != null) {
            filtersCardOpen = false;
            InputMethodManagerUtils.hideKeyboard(this);
            filterScreen.setVisibility(View.GONE);
            appbar.setVisibility(View.VISIBLE);
            FiltersObject filtersObject = presenter.getFiltersObject();
            filtersObject.clearAllNewValues(this);
        }
    }

    // Builds the parameters for a details request from the SHOW_DETAILS action of the current
    // widget. The loop doesn't break, so the last matching action wins. The current custom values
    // are copied and the action's parameter is overwritten. For example, name "region", value
    // "North" and valueType "array" give region=["North"]; any other valueType gives
    // region="North". Returns null if there is no such action, or it lacks a name or value.
    public HashMap<String, Object> createParameterValuesOnActions() {
        LinkedTreeMap<String, String> requiredAction = null;
        for (LinkedTreeMap<String, String> action : currentActions) {
            if ("SHOW_DETAILS".equals(action.get("type"))) {
                requiredAction = action;
            }
        }

        if (requiredAction == null || requiredAction.get("parameterValue") == null || requiredAction.get("parameterName") == null) {
            return null;
        }

        final String valueType = requiredAction.get("valueType");
        final String parameterValue = requiredAction.get("parameterValue");
        final String parameterName = requiredAction.get("parameterName");

        HashMap<String, Object> map = new HashMap<>();
        final HashMap<String, Object> customParamsValuesMap = presenter.getCustomParamsValuesMap();
        for (String key : customParamsValuesMap.keySet()) {
            map.put(key, customParamsValuesMap.get(key));
        }

        if (valueType != null && valueType.equals("array")) {
            List<String> values = new ArrayList<>();
            values.add(parameterValue);
            map.put(parameterName, values);
        } else {
            map.put(parameterName, parameterValue);
        }
        return map;
    }

    // Leaves config mode: stops dragging, hides the order buttons and turns the app bar button
    // back into a settings icon that opens the filter screen.
    private void disableConfigMode() {
        configModeEnabled = false;
        setUpWidgetsDragNDrop(false);

        if (configActionsLL != null) configActionsLL.setVisibility(View.GONE);

        if (filterBtn != null) {
            filterBtn.setImageResource(R.drawable.ic_settings);
            // Opaque white tint for the settings icon.
            filterBtn.setColorFilter(Color.argb(255, 255, 255, 255));
            filterBtn.setOnClickListener(v -> {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(80);
                showFilters();
            });
        }
    }

    // Enters config mode: drag enabled, order buttons shown and wired, and the app bar button
    // turned into a close icon that leaves config mode without saving.
    private void enableConfigMode() {
        configModeEnabled = true;
        setUpWidgetsDragNDrop(true);

        if (configActionsLL != null) {
            configActionsLL.setVisibility(View.VISIBLE);
            // Raises the action bar's elevation so it draws above the widget list.
            configActionsLL.setZ(1f);
            saveOrderButton.setOnClickListener(v -> saveWidgetsOrder());
            resetOrderButton.setOnClickListener(v -> resetWidgetsOrder());
            restoreOrderButton.setOnClickListener(v -> restoreWidgetsOrder());
        }
        if (filterBtn != null) {
            filterBtn.setImageResource(R.drawable.ic_close);
            filterBtn.setOnClickListener(v -> disableConfigMode());
        }
    }

    // Applies a widget's FILTER action: the last FILTER action wins, its parameter is merged into
    // a copy of the current custom values as in createParameterValuesOnActions, and the filter is
    // applied only if HashMapUtils.equal reports the map differs from the current one. The widget
    // is then recorded against the parameter so onReset can undo it, and currentWidgetId is
    // cleared. Errors, including a null action list, are handled in the catch.
    private void filterByValue() {
        try {
            LinkedTreeMap<String, String> requiredAction = null;
            for (LinkedTreeMap<String, String> action : currentActions) {
                if ("FILTER".equals(action.get("type"))) {
                    requiredAction = action;
                }
            }
            if (requiredAction == null || requiredAction.get("parameterValue") == null || requiredAction.get("parameterName") == null) {
                return;
            }

            final String valueType = requiredAction.get("valueType");
            final String parameterValue = requiredAction.get("parameterValue");
            final String parameterName = requiredAction.get("parameterName");

            HashMap<String, Object> map = new HashMap<>();
            final HashMap<String, Object> customParamsValuesMap = presenter.getCustomParamsValuesMap();
            for (String key : customParamsValuesMap.keySet()) {
                map.put(key, customParamsValuesMap.get(key));
            }

            if (valueType != null && valueType.equals("array")) {
                List<String> values = new ArrayList<>();
                values.add(parameterValue);
                map.put(parameterName, values);
            } else {
                map.put(parameterName, parameterValue);
            }

            if (!HashMapUtils.equal(map, customParamsValuesMap)) {
                presenter.setFilterFieldsValues(map);
                presenter.applyFilters();
                if (currentWidgetId != null) {
                    adapter.addToFilteredByWidgets(currentWidgetId, parameterName);
                    currentWidgetId = null;
                }
            }
        } catch (Exception e) {
            ErrorHandler.Companion.handleError(e);
        }
    }

    // Menu labels keyed by action type; SHOW_DETAILS and DETAILS_REDIRECT share one label.
    private HashMap<String, String> getLabelsMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("SHOW_DETAILS", getString(R.string.show_details));
        map.put("FILTER", getString(R.string.filter_items));
        map.put("DETAILS_REDIRECT", getString(R.string.show_details));
        return map;
    }

    // Back works in stages: it first closes an open filter screen without resetting its inputs. In
    // config mode it reverts unsaved reordering and leaves that mode. Only otherwise does it drop
    // the saved snapshot and leave the screen, so a later visit loads fresh data.
    @Override
    public void onBackPressed() {
        if (filterScreen.getVisibility() == View.VISIBLE) {
            filterScreen.setVisibility(View.GONE);
            appbar.setVisibility(View.VISIBLE);
        } else if (configModeEnabled) {
            resetWidgetsOrder();
        } else {
            App app = (App) getApplication();
            if (app != null) {
                app.removeSharedData(DASHBOARD_DATA);
            }
            super.onBackPressed();
        }
    }

    // The adapter's callback. Actions and widget id are stored on every click, long clicks
    // included, so a context menu opened by a long press can act on them. Only a short click
    // outside config mode acts, using the first action's type mapped by DashboardUtils.getTypeId.
    private IOnWidgetClickCallback handleOnClick() {
        return new IOnWidgetClickCallback() {
            @Override
            public void onClick(List<LinkedTreeMap<String, String>> actions, boolean longClick, String widgetId) {
                currentActions = actions;
                currentWidgetId = widgetId;
                if (actions.size() > 0 && !longClick) {
                    if (!configModeEnabled) {
                        String typeId = actions.get(0).get("type");
                        if (typeId != null) {
                            int i = DashboardUtils.getTypeId(typeId);
                            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            vibrator.vibrate(45);
                            processClickByActionId(i);
                        }
                    }
                }
            }

            @Override
            public void onReset(String widgetId) {
                final HashMap<String, String> mapWidgetToParam = adapter.getFilteredByWidgets();
                if (mapWidgetToParam != null && mapWidgetToParam.get(widgetId) != null) {
                    String param = mapWidgetToParam.get(widgetId);
                    final HashMap<String, Object> currentValues = presenter.getCustomParamsValuesMap();
                    final HashMap<String, Object> defaultValues = presenter.getDefaultParamsValuesMap();
                    HashMap<String, Object> map = new HashMap<>();
                    for (String key : currentValues.keySet()) {
                        map.put(key, currentValues.get(key));
                    }
                    map.put(param, defaultValues.get(param));
                    presenter.setFilterFieldsValues(map);
                    presenter.applyFilters();
                    adapter.deleteFromFilteredByWidgets(widgetId, false);
                }
            }
        };
    }

    // Builds the presenter from the app component's API and fragment manager, with the dashboard
    // id and locale read from the intent extras.
    private void initPresenter() {
        IAppComponent appComponent = ((App) getApplication()).getAppComponent();
        IApiBI apiBI = appComponent.getApiBI();
        FragmentManager fragmentManager = getSupportFragmentManager();
        String dashboardId = getIntent().getStringExtra("dashboardId");
        String locale = getIntent().getStringExtra("locale");
        presenter = new DashboardActivityPresenter(this, apiBI, appComponent, locale, dashboardId, this, fragmentManager);
    }

    // Attaches Slidr's swipe-to-close gesture, limited to the screen edge with edge size 0.65 and
    // a transparent secondary color.
    private void initSlider() {
        SlidrConfig config = new SlidrConfig.Builder().secondaryColor(getColor(R.color.transparent)).edge(true).edgeSize(.65f).build();
        Slidr.attach(this, config);
    }

    // Builds the drag helper used only in config mode. Moves go up or down and are forwarded to
    // the adapter by position. Swipe is allowed in the same directions, but onSwiped does nothing.
    private void initTouchHelper() {
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.UP | ItemTouchHelper.DOWN) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        };
        itemTouchHelper = new ItemTouchHelper(simpleCallback);
    }

    // Dispatches an action id: 4 enters config mode, 2 opens the table, 1 loads details for the
    // current widget, 0 filters by its value and -1 shows the network error toast. Any other id is
    // ignored. The keys of createDrawablesMapForContextMenu use the same numbers.
    private void processClickByActionId(int i) {
        switch (i) {
            case 4:
                enableConfigMode();
                break;
            case 2:
                openTable();
                break;
            case 1:
                try {
                    HashMap<String, Object> params = createParameterValuesOnActions();
                    if (params != null) {
                        presenter.loadTableDetails(params, currentWidgetId);
                    }
                } catch (Exception e) {
                    ErrorHandler.Companion.handleError(e);
                }
                break;
            case 0:
                filterByValue();
                break;
            case -1:
                showNetworkErrorToast();
                break;
        }
    }

    // Discards unsaved drags by re-applying the custom order map from the presenter to the
    // adapter's list, then leaves config mode. If either is null, only config mode is left.
    private void resetWidgetsOrder() {
        HashMap<String, String> customWidgetsOrderMap = presenter.getCustomWidgetsOrderMap();
        List<Widget> widgets = adapter.getWidgets();
        try {
            if (customWidgetsOrderMap != null && widgets != null) {
                DashboardUtils.changeWidgetsOrder(customWidgetsOrderMap, widgets);
                adapter.notifyDataSetChanged();
            }
            disableConfigMode();
        } catch (Exception e) {
            ErrorHandler.Companion.handleError(e);
        }
    }

    // Re-applies the default order, stores it as the new order through the presenter, then leaves
    // config mode.
    private void restoreWidgetsOrder() {
        try {
            HashMap<String, String> defaultWidgetsOrderMap = presenter.getDefaultWidgetsOrderMap();
            List<Widget> widgets = adapter.getWidgets();
            if (defaultWidgetsOrderMap != null && widgets != null) {
                DashboardUtils.changeWidgetsOrder(defaultWidgetsOrderMap, widgets);
                presenter.handleWidgetsReorder(defaultWidgetsOrderMap);
                adapter.notifyDataSetChanged();
            }
            disableConfigMode();
        } catch (Exception e) {
            ErrorHandler.Companion.handleError(e);
        }
    }

    // Stores the adapter's current order through the presenter, then leaves config mode and
    // redraws.
    private void saveWidgetsOrder() {
        try {
            presenter.handleWidgetsReorder(adapter.getWidgetsOrderMap());
            disableConfigMode();
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            ErrorHandler.Companion.handleError(e);
        }
    }

    // Reads the dashboard name from the intent and adds a back item to the start of the app bar
    // that acts like the system back button.
    private void setUpAppbar() {
        Intent intent = getIntent();
        dashboardName = intent.getStringExtra("dashboardName");
        View menuItem = LayoutInflater.from(this).inflate(R.layout.item_appbar_action_menu_start, startActionMenu, false);
        ImageView imageView = menuItem.findViewById(R.id.icon);
        imageView.setImageResource(R.drawable.ic_back);
        menuItem.setOnClickListener(v -> onBackPressed());
        startActionMenu.addView(menuItem);
        toolbarTitleTV.setText(dashboardName);
    }

    private void setUpImportExcelBtn() {
        // size is 4 dp in pixels; at density 2.0 that is 8 px, giving 64 px square buttons, an 86
        // px end margin for the Excel button and 160 px for the table button, which places the
        // table button to the left of it.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size * 8, size * 8);
        params.setMarginEnd(size * 11 - 2);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        importExcelBtn.setPadding(size, size, size, size);
        importExcelBtn.setLayoutParams(params);
        // 4 is View.TEXT_ALIGNMENT_CENTER.
        importExcelBtn.setTextAlignment(4);
        importExcelBtn.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(size * 8, size * 8);
        params2.setMarginEnd(size * 20);
        params2.addRule(RelativeLayout.ALIGN_PARENT_END);
        params2.addRule(RelativeLayout.CENTER_VERTICAL);
        tableButton.setLayoutParams(params2);
        tableButton.setPadding(size, size, size, size);
        importExcelBtn.setOnClickListener(v -> {
            // vibrator is null until setUpFiltersBadge or a table tap assigns it, so this check
            // skips the vibration in that case.
            if (vibrator != null) {
                vibrator.vibrate(45);
            }
            // below API 29 writing to shared storage needs the runtime permission
            if (Build.VERSION.SDK_INT < 29) {
                checkWritePermission();
            } else {
                presenter.downloadExcel();
            }
        });
    }

    // Wires the apply, clear and close buttons of the filter screen, places the Excel button and
    // shows the filter button with a short vibration. It also assigns the vibrator field that the
    // Excel button's listener uses.
    private void setUpFiltersBadge() {
        applyFilterButtonTV.setOnClickListener(v -> applyFilters());

        clearFiltersButtonTV.setOnClickListener(v -> clearFilters());

        closeFilterFAB.setOnClickListener(v -> hideFilters());

        setUpImportExcelBtn();
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        filterBtn.setVisibility(View.VISIBLE);
        filterBtn.setOnClickListener(v -> {
            vibrator.vibrate(45);
            showFilters();
        });
    }

    // Creates the adapter with the click callback, labels and icons before the presenter exists;
    // presenter calls only run later, from user actions.
    private void setUpRecycler() {
        adapter = new DashboardActivityAdapter();
        adapter.setActivityCallback(handleOnClick());
        adapter.setLabelsMap(getLabelsMap());
        adapter.setDrawablesMap(createDrawablesMapForContextMenu());
        recycler.setVisibility(View.VISIBLE);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setHasFixedSize(true);
        recycler.setAdapter(adapter);
    }

    private HashMap<Integer, Object> createDrawablesMapForContextMenu() {
        HashMap<Integer, Object> map = new HashMap<>();
        map.put(1, ContextCompat.getDrawable(this, R.drawable.ic_table));
        map.put(0, ContextCompat.getDrawable(this, R.drawable.ic_filter));
        map.put(2, ContextCompat.getDrawable(this, R.drawable.ic_table));
        map.put(4, ContextCompat.getDrawable(this, R.drawable.ic_settings));
        return map;
    }

    // Switches dragging on or off. The adapter reads the configModeEnabled field, so callers set
    // it before calling this. Turning it on attaches the touch helper, sets the shake layout
    // animation, replays it on every scroll and adds 60 dp of top padding. Turning it off detaches
    // the helper and removes padding and scroll listeners; the catch covers a list that never had
    // a layout animation, since getLayoutAnimation then returns null. In both cases the list
    // scrolls to the top and redraws.
    private void setUpWidgetsDragNDrop(boolean value) {
        if (recycler != null) {
            adapter.setConfigModeEnabled(configModeEnabled);
            recycler.clearOnScrollListeners();
            if (value) {
                itemTouchHelper.attachToRecyclerView(recycler);
                LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.animation_layout_shake);
                recycler.setLayoutAnimation(controller);
                int paddingTop = (int) DimensionsUtils.convertDpToPx(this, 60.0f);
                recycler.setPadding(0, paddingTop, 0, 0);
                recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        recycler.scheduleLayoutAnimation();
                    }
                });
            } else {
                try {
                    itemTouchHelper.attachToRecyclerView(null);
                    recycler.getLayoutAnimation().getAnimation().setAnimationListener(null);
                    recycler.clearOnScrollListeners();
                    recycler.setPadding(0, 0, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            recycler.scrollToPosition(0);
            adapter.notifyDataSetChanged();
        }
    }

    // Opens the filter screen only when it is hidden and its views are bound. It loads the stored
    // input values into the filter views, hides the app bar and slides the cards down from 2000 px
    // above their place.
    private void showFilters() {
        if (appbar != null && filterCardsWrapper != null && filterScreen != null && filterScreen.getVisibility() == View.GONE) {
            appbar.setVisibility(View.GONE);
            FiltersObject object = presenter.getFiltersObject();
            object.setInputValuesToViews();
            filterScreen.setVisibility(View.VISIBLE);
            filterCardsWrapper.setTranslationY(-2000f);
            filterCardsWrapper.animate().setListener(null).translationY(0f);
            filtersCardOpen = true;
        }
    }

    // If the app is locked, the PIN screen opens with this class and the current extras so it can
    // come back here, and this instance finishes.
    @Override
    protected void onResume() {
        super.onResume();
        App app = (App) getApplication();
        if (app.lockController.getAppLocked()) {
            PinActivity.start(this, getClass(), getIntent().getExtras());
            finish();
        }
    }
}
