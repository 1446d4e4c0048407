/*
 * Connects the dashboard screen (IDashboardActivity) to the BI API: it loads a dashboard, turns
 * its widgets and parameter values into screen state, and sends filter, preset, layout,
 * table-detail and Excel requests. Each network action first loads MainInfo from the repository to
 * get the current project, then builds a request body and calls IApiBI, mostly subscribing on an
 * io thread and observing on the main thread. A dashboard response goes through handleDashboard,
 * which stores params, presets and fields, rebuilds filter values in handleDashboardParameters,
 * and groups single-stat widgets before handing the list to the activity. The fields
 * filtersObject, customParamsValuesMap, presets and lastPickedId are shared by the filter and
 * preset flows, which reload the dashboard through loadDashboardData. applyFilters and
 * createNewPreset dereference filtersObject, so setFiltersObject must have been given a non-null
 * object before they run.
 */
package com.telvitia.bellerageonline.screens.bi;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.IApiBI;
import com.telvitia.bellerageonline.data.api.models.dashboard.Preset;
import com.telvitia.bellerageonline.data.api.models.main.MainInfo;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterFieldOption;
import com.telvitia.bellerageonline.data.repositories.Repository;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.screens.bi.models.Dashboard;
import com.telvitia.bellerageonline.screens.bi.models.DashboardRequestBody;
import com.telvitia.bellerageonline.screens.bi.models.ExcelTableRequestBody;
import com.telvitia.bellerageonline.screens.bi.models.LayoutRequestBody;
import com.telvitia.bellerageonline.screens.bi.models.TableDetailsRequestBody;
import com.telvitia.bellerageonline.screens.bi.models.Widget;
import com.telvitia.bellerageonline.utils.CommonUtils;
import com.telvitia.bellerageonline.utils.DateUtils;
import com.telvitia.bellerageonline.utils.filters.FiltersObject;
import com.telvitia.bellerageonline.utils.network.ErrorHandler;
import com.telvitia.bellerageonline.screens.bi.table.TableActivity.DataObject;
import com.philliphsu.bottomsheetpickers.date.DatePickerDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class DashboardActivityPresenter {
    private final String TAG = "DashboardActivityPres";
    private final IApiBI apiBI;
    private final IDashboardActivity activity;
    private final IAppComponent appComponent;
    /**
     * Filter fields shown in the filters list; updateParametersFieldsForRecycler removes entries
     * from it, and onDestroy sets it to null.
     */
    private List<FilterField> parametersFields;
    /**
     * Parameter values from the last dashboard response; downloadExcel does nothing until a
     * response has set it.
     */
    private HashMap<String, Object> params;
    @Nullable
    private HashMap<String, String> defaultWidgetsOrderMap;
    @Nullable
    private HashMap<String, String> customWidgetsOrderMap;
    @Nullable
    private List<FilterField> defaultParamsValues;
    @Nullable
    private List<Preset> presets;
    @Nullable
    private HashMap<String, Object> defaultParamsValuesMap;
    @Nullable
    private HashMap<String, Object> customParamsValuesMap;
    @Nullable
    private FiltersObject filtersObject;
    /**
     * Holds the latest table-details, Excel or dashboard subscription; since all three share it, a
     * new dashboard load disposes whichever of them is still pending.
     */
    private Disposable widgetsDisposable;
    private final String locale;
    private final String dashboardId;
    /**
     * Value of the preset last loaded by a preset click, or empty after a plain load;
     * getSelectedPosition matches against it.
     */
    private String lastPickedId = "";
    private final Context context;
    /**
     * Last period text built by updatePeriodValues, returned by getPeriod.
     */
    private String period;
    private final FragmentManager fragmentManager;

    @Nullable
    public HashMap<String, Object> getCustomParamsValuesMap() {
        return customParamsValuesMap;
    }

    public void setCustomParamsValuesMap(@Nullable HashMap<String, Object> customParamsValuesMap) {
        this.customParamsValuesMap = customParamsValuesMap;
    }

    public void setPresets(@Nullable List<Preset> presets) {
        this.presets = presets;
    }

    @Nullable
    public HashMap<String, Object> getDefaultParamsValuesMap() {
        return defaultParamsValuesMap;
    }

    public void setDefaultParamsValuesMap(@Nullable HashMap<String, Object> defaultParams) {
        this.defaultParamsValuesMap = defaultParams;
    }

    /**
     * Table returned with the last dashboard, kept so the table screen can be opened without
     * another request.
     */
    private DataObject tableData;

    /**
     * Only stores its collaborators; nothing loads until loadDashboardData is called.
     */
    public DashboardActivityPresenter(IDashboardActivity activity,
                                      IApiBI apiBI,
                                      IAppComponent appComponent,
                                      String locale,
                                      String dashboardId,
                                      Context context,
                                      FragmentManager fragmentManager) {
        this.activity = activity;
        this.apiBI = apiBI;
        this.appComponent = appComponent;
        this.locale = locale;
        this.dashboardId = dashboardId;
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Commits the pending filter values, keeps the committed map as the custom values and feeds it
     * back as the new values, then reloads without a preset; the index -1 is ignored because the
     * preset flag is false.
     */
    public void applyFilters() {
        filtersObject.applyAllNewValues();
        customParamsValuesMap = filtersObject.getFiltersHashMap();
        filtersObject.setNewValues(customParamsValuesMap);
        loadDashboardData(false, -1);
    }

    /**
     * Requests detail rows for one widget with the given parameters and hands the result to the
     * activity's table screen.
     */
    public void loadTableDetails(HashMap<String, Object> paramsForTableDetails, String widgetId) {
        appComponent.getMainInfoRepo().load(new Repository.RepositoryLoadCallback<MainInfo>() {
            @Override
            public void onLoad(MainInfo value) {
                TableDetailsRequestBody requestBody =
                        new TableDetailsRequestBody(value.getCurrentProject(), widgetId, paramsForTableDetails);

                // Stored in widgetsDisposable, so a later dashboard load cancels this request if
                // it is still running.
                widgetsDisposable = apiBI.getTableDetails(locale, requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                DashboardActivityPresenter.this::handleTableDetails,
                                DashboardActivityPresenter.this::handleTableDetailsError
                        );
            }

            @Override
            public void onError(Throwable throwable) {
                // Posted to the main looper so the toast is shown on the UI thread whatever thread
                // the repository calls back on.
                new Handler(Looper.getMainLooper()).post(activity::showNetworkErrorToast);
                ErrorHandler.Companion.handleError(throwable);
            }
        });
    }

    /**
     * Asks the server for the dashboard as an Excel file and saves it under Downloads; it needs
     * params from a loaded dashboard, and dashboardId must be a decimal integer string for
     * Integer.parseInt.
     */
    public void downloadExcel() {
        if (params == null) {
            return;
        }
        if (dashboardId == null) {
            return;
        }

        // The toast appears when the request starts, not when the file is written.
        activity.showToast(context.getString(R.string.download_file));

        appComponent.getMainInfoRepo().load(new Repository.RepositoryLoadCallback<MainInfo>() {
            @Override
            public void onLoad(MainInfo value) {
                ExcelTableRequestBody requestBody =
                        new ExcelTableRequestBody(value.getCurrentProject(), Integer.parseInt(dashboardId), params);
                widgetsDisposable = apiBI.getExcelTable(locale, requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                DashboardActivityPresenter.this::handleExcelTable,
                                DashboardActivityPresenter.this::handleExcelTableError
                        );
            }

            @Override
            public void onError(Throwable throwable) {
                new Handler(Looper.getMainLooper()).post(activity::showNetworkErrorToast);
                ErrorHandler.Companion.handleError(throwable);
            }
        });
    }

    private void handleExcelTableError(Throwable throwable) {
        ErrorHandler.Companion.handleError(throwable);
    }


    /**
     * Streams the response body into a new .xlsx file in the public Downloads directory, named
     * after the dashboard when the activity is present.
     */
    private void handleExcelTable(ResponseBody body) {
        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String name;
        String baseName;
        if (activity != null) {
            baseName = activity.getDashboardName();
            name = baseName + ".xlsx";
        } else {
            baseName = "";
            name = "Name.xlsx";
        }

        File file = new File(downloadDir, name);

        // Pick a file name that does not exist yet
        int counter = 1;
        // For example, with "Sales.xlsx" and "Sales(1).xlsx" already present, the loop tries
        // "Sales(1).xlsx", then settles on "Sales(2).xlsx".
        while (file.exists()) {
            String nameWithCounter = baseName + "(" + counter + ").xlsx";
            file = new File(downloadDir, nameWithCounter);
            counter++;
        }

        InputStream inputStream = null;
        FileOutputStream outputStream = null;

        try {
            // Copies in 4096-byte chunks; read returns -1 at the end of the stream, which ends the
            // loop.
            byte[] fileReader = new byte[4096];

            inputStream = body.byteStream();
            outputStream = new FileOutputStream(file, true);

            while (true) {
                int read = inputStream.read(fileReader);

                if (read == -1) {
                    break;
                }

                outputStream.write(fileReader, 0, read);
            }

        } catch (IOException e) {
            // A read or write failure is only printed; whatever bytes were written before it stay
            // in the file.
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try so a failing close of the input stream still
            // lets the output stream close.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void handleTableDetails(DataObject dataObject) {
        activity.openTable(dataObject);
    }

    private void handleTableDetailsError(Throwable throwable) {
        ErrorHandler.Companion.handleError(throwable);
    }

    /**
     * Resets the empty and error messages, shows the skeleton, then requests the dashboard with
     * the current filter values. When isAfterPresetClick is true and presets is set, presetIndex
     * must be a valid index into presets.
     */
    public void loadDashboardData(Boolean isAfterPresetClick, int presetIndex) {
        activity.setEmptyMessageVisibility(false);
        activity.setUpErrorMessage(false);
        activity.setUpSkeletonLayout(true);

        if (filtersObject != null) {
            Log.i(TAG, "loadDashboardData: " + filtersObject.getFiltersHashMap());
        }

        appComponent.getMainInfoRepo().load(new Repository.RepositoryLoadCallback<MainInfo>() {
            @Override
            public void onLoad(MainInfo value) {
                DashboardRequestBody requestBody =
                        new DashboardRequestBody(dashboardId, value.getCurrentProject(),
                                filtersObject != null ? filtersObject.getFiltersHashMap() : null);

                // Disposes any earlier request first, so a slower older response cannot overwrite
                // the new one.
                if (widgetsDisposable != null && !widgetsDisposable.isDisposed()) {
                    widgetsDisposable.dispose();
                }

                if (isAfterPresetClick) {
                    if (presets != null) {
                        // Recorded so getSelectedPosition can return this preset's index for the
                        // picker.
                        lastPickedId = presets.get(presetIndex).getValue();
                        requestBody.setPresetID(presets.get(presetIndex).getValue());
                        // The preset ID is sent and the filter parameters are cleared from the
                        // body.
                        requestBody.clearParameters();
                    }
                } else {
                    lastPickedId = "";
                }

                // The preset flag is passed on so handleDashboardParameters knows to rebuild the
                // default values and filter object.
                widgetsDisposable = apiBI.getDashboard(locale, requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                dashboard -> handleDashboard(dashboard, isAfterPresetClick),
                                DashboardActivityPresenter.this::handleDashboardError
                        );
            }

            @Override
            public void onError(Throwable throwable) {
                new Handler(Looper.getMainLooper()).post(activity::showNetworkErrorToast);
                ErrorHandler.Companion.handleError(throwable);
            }
        });
    }

    /**
     * Reads periodStart and periodEnd from the filters; if at least one is present it shows "start
     * - end" as the subtitle and stores it in period. If both are absent the subtitle is left as
     * it was; without a filter object it shows "-".
     */
    private void updatePeriodValues() {
        if (filtersObject != null) {
            HashMap<String, Object> currentValues = filtersObject.getFiltersHashMap();
            String periodStart = (String) currentValues.get("periodStart");
            String periodEnd = (String) currentValues.get("periodEnd");
            if (!(periodStart == null && periodEnd == null)) {
                String period = createPeriodValue(periodStart, periodEnd);
                activity.setAppbarSubtitleText(period);
                setPeriodValue(period);
            }
        } else {
            activity.setAppbarSubtitleText("-");
        }
    }

    /**
     * params and parametersFields must be set before handleDashboardParameters runs, because its
     * last step, updateParametersFieldsForRecycler, reads both.
     */
    private void handleDashboard(Dashboard dashboard, Boolean isAfterPresetClick) {
        params = dashboard.getParameters();
        presets = dashboard.getPresets();
        parametersFields = dashboard.getParameterFields();

        handleDashboardParameters(dashboard, isAfterPresetClick);

        List<Widget> widgetsToAdd = new ArrayList<>();
        List<Widget> singleStats = new ArrayList<>();
        int startPos = 0;
        List<Widget> widgetsList = dashboard.getWidgetsLists();

        tableData = dashboard.getTable();
        // The table button is enabled only when both data and header are non-empty; this method
        // only ever turns it on, while handleDashboardError turns it off.
        if (tableData != null) {
            if (tableData.getData() != null && !tableData.getData().isEmpty()
                    && tableData.getHeader() != null && !tableData.getHeader().isEmpty()) {
                activity.setUpTableButton(true);
            }
        }

        // Single stats are grouped into one widget placed where the first of them was
        for (int i = 0; i < widgetsList.size(); i++) {
            Widget currentWidget = widgetsList.get(i);
            String widgetType = currentWidget.getType();

            if ("singlestat".equals(widgetType)) {
                if (singleStats.isEmpty()) {
                    // startPos is the number of kept widgets before the first single stat, which
                    // is where the group will be inserted.
                    startPos = widgetsToAdd.size();
                }
                singleStats.add(currentWidget);
            } else if ("multistat".equals(widgetType)) {
                // Multistat widgets are logged and left out of the list entirely.
                Log.i(TAG, "handleDashboard: multistat");
            } else {
                widgetsToAdd.add(currentWidget);
            }
        }

        List<Widget> adapterItems = new ArrayList<>(widgetsToAdd);
        if (!singleStats.isEmpty()) {
            // The grouped single stats are inserted at the position the first single stat had
            // among the kept widgets; for example with widgets [chart, chart, single] startPos is
            // 2 and adapterItems has size 2, so the insert lands at the end.
            adapterItems.add(startPos, new Widget("singlestat", singleStats, String.valueOf(0)));
        }

        // With nothing to show, the skeleton is hidden and the empty message shown here; otherwise
        // the items go to the activity.
        if (adapterItems.isEmpty()) {
            activity.setEmptyMessageVisibility(true);
            activity.setUpSkeletonLayout(false);
            activity.setAppbarSubtitleText("-");
        } else {
            activity.setAdapterItems(adapterItems);
        }
    }

    /**
     * Hides the skeleton and table button; the error message appears only when the screen has no
     * widgets, so widgets already on screen stay visible.
     */
    private void handleDashboardError(Throwable throwable) {
        activity.setUpSkeletonLayout(false);
        activity.setAppbarSubtitleText("-");
        activity.setUpTableButton(false);
        if (activity.getWidgetsCount() == 0) {
            activity.setUpErrorMessage(true);
        }
        ErrorHandler.Companion.handleError(throwable);
    }

    /**
     * Formats each end with DateUtils; a null end becomes empty, so a missing end date gives the
     * start date followed by " - ".
     */
    private String createPeriodValue(String start, String end) {
        if (start == null) {
            start = "";
        } else {
            start = DateUtils.convertLongStringToDateString(start);
        }
        if (end == null) {
            end = "";
        } else {
            end = DateUtils.convertLongStringToDateString(end);
        }

        return start + " - " + end;
    }

    public void setPeriodValue(String periodValue) {
        this.period = periodValue;
    }

    /**
     * Rebuilds the stored parameter values on the first load or after a preset load, reapplies the
     * user's custom values to the filter views, then refreshes the subtitle and the filters list.
     */
    private void handleDashboardParameters(Dashboard dashboard, Boolean isAfterPresetClick) {
        List<FilterField> parametersFields = dashboard.getParameterFields();
        HashMap<String, Object> fieldsValues = dashboard.getParameters();

        // The default layout is captured only once per presenter, so later responses never change
        // it.
        if (defaultWidgetsOrderMap == null) {
            defaultWidgetsOrderMap = getWidgetsMapFromList(dashboard.getDefaultLayout());
        }

        customWidgetsOrderMap = getWidgetsMapFromList(dashboard.getLayout());

        // Clearing both forces the block below to rebuild from the preset's values.
        if (isAfterPresetClick) {
            defaultParamsValuesMap = null;
            filtersObject = null;
        }
        // Runs only when the response has fields and values and either the defaults or the filter
        // object is missing.
        if (parametersFields != null && fieldsValues != null && !parametersFields.isEmpty()
                && (defaultParamsValuesMap == null || filtersObject == null)) {
            HashMap<String, Object> fieldValuesMap = new HashMap<>();

            for (String key : fieldsValues.keySet()) {
                Object currParam = fieldsValues.get(key);

                if (currParam instanceof Double) {
                    // Doubles are rounded to an integer string, for example 3.6 becomes "4" and
                    // 12.0 becomes "12"; other values are kept as they are.
                    fieldValuesMap.put(key, String.valueOf((int) Math.round((Double) currParam)));
                } else {
                    fieldValuesMap.put(key, currParam);
                }

            }

            this.defaultParamsValues = parametersFields;
            this.defaultParamsValuesMap = fieldValuesMap;
            this.customParamsValuesMap = fieldValuesMap;
            this.parametersFields = parametersFields;

            // The activity builds the parameter views before the values are set;
            // setFilterFieldsValues does nothing while filtersObject is null.
            activity.createParameters(parametersFields);

            setFilterFieldsValues(fieldValuesMap);
        }

        // Pushes the user's values into the filter object and then into its views, so they survive
        // a reload.
        if (filtersObject != null && customParamsValuesMap != null) {
            setFilterFieldsValues(customParamsValuesMap);
            filtersObject.setInputValuesToViews();
        }

        updatePeriodValues();
        updateParametersFieldsForRecycler();
    }

    // Sets each field's displayed value from params; fields left without a value are removed
    private void updateParametersFieldsForRecycler() {

        // Iterates from the end so removing the current field does not shift fields that are still
        // unvisited; when handleDashboardParameters has just stored this list as
        // defaultParamsValues too, removals show there as well.
        for (int i = parametersFields.size() - 1; i > -1; i--) {
            FilterField currField = parametersFields.get(i);
            String currType = currField.getType();

            switch (currType) {
                case "select":
                case "radio_group":
                    String currParamName = (String) currField.getInputName();
                    // The stored value is matched against option values and the matching option's
                    // name is shown; with no match the field keeps its earlier current value.
                    String paramValue = (String) params.get(currParamName);
                    for (FilterFieldOption option : currField.getOptions()) {
                        if (paramValue != null && paramValue.equals(option.getValue())) {
                            currField.setCurrentValue(option.getName());
                            break;
                        }
                    }
                    break;
                case "multiple":
                    currParamName = (String) currField.getInputName();
                    Object paramsValue = params.get(currParamName);
                    if (paramsValue instanceof List) {
                        List<String> listValue = (List<String>) paramsValue;
                        int valuesSize = listValue.size();
                        int optionsSize = currField.getOptions().size();
                        // Shows selected count over option count, for example 2 chosen of 5
                        // options gives "2 / 5".
                        currField.setCurrentValue(String.valueOf(valuesSize) + " / " + optionsSize);
                    }
                    break;
                case "checkbox":
                    currParamName = (String) currField.getInputName();
                    paramsValue = params.get(currParamName);
                    if (paramsValue instanceof Boolean) {
                        boolean boolValue = (boolean) paramsValue;
                        if (boolValue) {
                            currField.setCurrentValue(context.getString(R.string.yes));
                        } else {
                            currField.setCurrentValue(context.getString(R.string.no));
                        }
                    }
                    break;
                case "period":
                    // For a period the input name is a list whose first two entries name the start
                    // and end parameters.
                    List<?> inputNames = (List<?>) currField.getInputName();
                    if (inputNames == null) {
                        break;
                    }
                    List<String> dateValues = CommonUtils.getCastedClass(inputNames, String.class);
                    if (dateValues.size() >= 2) {
                        // A pair whose first name is periodStart gets no value here; that period
                        // is shown in the app bar by updatePeriodValues instead.
                        if (!("periodStart".equals(dateValues.get(0)))) {
                            Object periodStart = params.get(dateValues.get(0));
                            Object periodEnd = params.get(dateValues.get(1));
                            String periodDate = "";
                            // For example start 10.0 and end 20.0 give "10-20" through
                            // createStringDoubleValue.
                            if (periodStart instanceof Double) {
                                periodDate += createStringDoubleValue((Double) periodStart);
                            } else {
                                periodDate += String.valueOf(periodStart);
                            }
                            periodDate += "-";
                            if (periodEnd instanceof Double) {
                                periodDate += createStringDoubleValue((Double) periodEnd);
                            } else {
                                periodDate += String.valueOf(periodEnd);
                            }
                            currField.setCurrentValue(periodDate);
                        }
                    }
                    break;
            }
            // Fields still without a value after the switch are dropped, so the filters list only
            // shows fields that have something to display.
            if (currField.getCurrentValue() == null) {
                parametersFields.remove(currField);
            }
        }

        activity.setupFiltersRecycler(parametersFields);
    }

    /**
     * A value whose remainder by 10 is positive keeps its decimal form, while other values drop
     * it: 20.0 gives "20", 15.0 gives "15.0", 2.5 gives "2.5".
     */
    private String createStringDoubleValue(Double paramDoubleVal) {
        double value;
        String intVal;
        value = (double) paramDoubleVal;
        if ((value % 10) > 0) {
            intVal = paramDoubleVal.toString();
        } else {
            intVal = String.valueOf(paramDoubleVal.intValue());
        }
        return intVal;
    }

    @Nullable
    private HashMap<String, String> getWidgetsMapFromList(@Nullable List<String> widgetOrder) {
        if (widgetOrder == null) {
            return null;
        } else {
            HashMap<String, String> orderMap = new HashMap<>();

            for (int i = 0; i < widgetOrder.size(); i++) {
                String currString = widgetOrder.get(i);
                orderMap.put(String.valueOf(i), currString);
            }

            return orderMap;
        }
    }

    /**
     * Stores the new order map, but the ids sent to the server are read from the activity's
     * current adapter items rather than from the map.
     */
    public void handleWidgetsReorder(HashMap<String, String> widgetsMap) {
        setCustomWidgetsOrderMap(widgetsMap);

        List<String> arrayOfIds = createArrayOfWidgetsIds();

        appComponent.getMainInfoRepo().load(new Repository.RepositoryLoadCallback<MainInfo>() {
            @Override
            public void onLoad(MainInfo value) {
                LayoutRequestBody requestBody =
                        new LayoutRequestBody(value.getCurrentProject(), dashboardId, arrayOfIds);

                // No disposable is kept for this request and a successful response is ignored.
                apiBI.sendLayout(requestBody)
                        .observeOn(Schedulers.io())
                        .subscribe(new DisposableSingleObserver<ResponseBody>() {
                            @Override
                            public void onSuccess(@NonNull ResponseBody responseBody) {
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                new Handler(Looper.getMainLooper()).post(activity::showNetworkErrorToast);
                                ErrorHandler.Companion.handleError(e);
                            }
                        });
            }

            @Override
            public void onError(Throwable throwable) {
                ErrorHandler.Companion.handleError(throwable);
            }
        });
    }

    @Nullable
    public List<Preset> getPresets() {
        return presets;
    }

    /**
     * Presets with a null name are skipped, so an index in this list can differ from the index of
     * the same preset in presets.
     */
    public List<String> getPresetsNames() {
        List<String> presetNames = new ArrayList<>();

        if (presets == null || presets.size() == 0) {
            return presetNames;
        } else {
            for (Preset preset : presets) {
                String presetName = preset.getName();
                if (presetName != null) {
                    presetNames.add(presetName);
                }
            }
            return presetNames;
        }
    }

    /**
     * Expands each grouped single-stat widget into its members' ids, for example [chart A,
     * group(S1, S2)] gives [A, S1, S2].
     */
    private List<String> createArrayOfWidgetsIds() {
        List<Widget> adapterItems = activity.getAdapterItems();
        List<String> arrayOfIds = new ArrayList<>();

        if (adapterItems != null) {
            for (Widget currentWidget : adapterItems) {
                if ("singlestat".equals(currentWidget.getType())) {
                    arrayOfIds.addAll(currentWidget.getSingleStatsIds());
                } else {
                    arrayOfIds.add(currentWidget.getId());
                }
            }
        }
        return arrayOfIds;
    }

    @Nullable
    public DataObject getTableData() {
        return tableData;
    }

    public void setTableData(DataObject tableData) {
        this.tableData = tableData;
    }

    public void setDefaultParamValues(List<FilterField> fields) {
        this.defaultParamsValues = fields;
    }

    /**
     * If the filter object has values and defaults are known, clears the values and reverts the
     * custom values to the defaults; otherwise drops the filter object. It then reloads as a click
     * on preset 0, so the first preset is requested whenever presets is set.
     */
    public void clearFilters() {
        if (filtersObject != null && filtersObject.getFiltersHashMap().size() > 0 && defaultParamsValuesMap != null) {
            filtersObject.clearAllValues();
            customParamsValuesMap = defaultParamsValuesMap;
        } else {
            this.filtersObject = null;
        }
        loadDashboardData(true, 0);
    }

    @Nullable
    public HashMap<String, String> getCustomWidgetsOrderMap() {
        return customWidgetsOrderMap;
    }

    public void setCustomWidgetsOrderMap(@Nullable HashMap<String, String> customWidgetsOrderMap) {
        this.customWidgetsOrderMap = customWidgetsOrderMap;
    }

    @Nullable
    public List<FilterField> getDefaultParamsValues() {
        return defaultParamsValues;
    }

    @Nullable
    public HashMap<String, String> getDefaultWidgetsOrderMap() {
        return defaultWidgetsOrderMap;
    }

    public List<FilterField> getParametersFields() {
        return parametersFields;
    }

    public void setFilterFields(List<FilterField> fields) {
        parametersFields = fields;
    }

    /**
     * Returns null while no filter object is set.
     */
    public HashMap<String, Object> getFilterFieldsValues() {
        return filtersObject != null ? filtersObject.getFiltersHashMap() : null;
    }

    /**
     * Sets and applies the values immediately; without a filter object the call has no effect.
     */
    public void setFilterFieldsValues(HashMap<String, Object> filterFieldsValues) {
        if (filtersObject != null) {
            filtersObject.setNewValues(filterFieldsValues);
            filtersObject.applyAllNewValues();
        }
    }

    @Nullable
    public FiltersObject getFiltersObject() {
        return filtersObject;
    }

    /**
     * Stores the filter object and registers its click listener; only "date" fields react, opening
     * a picker that starts at today.
     */
    public void setFiltersObject(@Nullable FiltersObject filtersObject) {
        this.filtersObject = filtersObject;
        if (this.filtersObject != null) {
            this.filtersObject.setListenerClicked((String key, String type, TextView view) -> {
                if ("date".equals(type)) {
                    Calendar date = Calendar.getInstance();
                    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                            (DatePickerDialog view1, int year, int monthOfYear, int dayOfMonth) -> {
                                // The picked year, month and day go straight into Calendar fields,
                                // and the clicked TextView shows the date as dd.MM.yyyy.
                                Calendar newDate = new GregorianCalendar();
                                newDate.set(Calendar.YEAR, year);
                                newDate.set(Calendar.MONTH, monthOfYear);
                                newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                view.setText(DateFormat.format("dd.MM.yyyy", newDate.getTime()));
                            },
                            date.get(Calendar.YEAR),
                            date.get(Calendar.MONTH),
                            date.get(Calendar.DAY_OF_MONTH)
                    );
                    datePickerDialog.setHeaderColor(context.getColor(R.color.telvitia_blue_dark));
                    datePickerDialog.show(fragmentManager, "DateDialog");
                }
            });
        }
    }

    public String getPeriod() {
        return period;
    }

    /**
     * Cancels the pending request held in widgetsDisposable and drops the filter object and
     * fields.
     */
    public void onDestroy() {
        if (widgetsDisposable != null && !widgetsDisposable.isDisposed()) {
            widgetsDisposable.dispose();
        }
        widgetsDisposable = null;

        filtersObject = null;

        parametersFields = null;
    }

    /**
     * Returns the index of the preset whose value equals lastPickedId, or 0 when there are no
     * presets or none matches.
     */
    public int getSelectedPosition() {
        if (presets == null) {
            return 0;
        }

        for (int i = 0; i < presets.size(); i++) {
            String currVal = presets.get(i).getValue();

            if (lastPickedId != null && lastPickedId.equals(currVal)) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Commits the filter values as applyFilters does, then sends them with the given name and a
     * null preset ID to create a preset.
     */
    public void createNewPreset(String editText) {
        appComponent.getMainInfoRepo().load(new Repository.RepositoryLoadCallback<MainInfo>() {
            @Override
            public void onLoad(MainInfo value) {
                filtersObject.applyAllNewValues();
                customParamsValuesMap = filtersObject.getFiltersHashMap();
                filtersObject.setNewValues(customParamsValuesMap);

                DashboardRequestBody requestBody = new DashboardRequestBody(dashboardId, value.getCurrentProject(),
                        filtersObject != null ? filtersObject.getFiltersHashMap() : null);
                requestBody.setPresetName(editText);
                requestBody.setPresetID(null);

                apiBI.changePreset(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DisposableSingleObserver<Preset>() {
                            @Override
                            public void onSuccess(@NonNull Preset newPreset) {
                                // The new preset is appended and loaded by its index, the last
                                // one; if presets is null it is neither added nor loaded.
                                if (presets != null) {
                                    presets.add(newPreset);
                                    loadDashboardData(true, presets.size() - 1);
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                e.printStackTrace();
                            }
                        });
            }

            @Override
            public void onError(Throwable throwable) {
                new Handler(Looper.getMainLooper()).post(activity::showNetworkErrorToast);
                ErrorHandler.Companion.handleError(throwable);
            }
        });
    }

    /**
     * Sends a request carrying only the preset ID, with null parameters, to the preset endpoint to
     * delete it.
     */
    public void deletePreset(String presetId) {
        appComponent.getMainInfoRepo().load(new Repository.RepositoryLoadCallback<MainInfo>() {
            @Override
            public void onLoad(MainInfo value) {
                DashboardRequestBody requestBody = new DashboardRequestBody(
                        dashboardId, value.getCurrentProject(),null);
                requestBody.setPresetID(presetId);
                apiBI.changePreset(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DisposableSingleObserver<Preset>() {
                            @Override
                            public void onSuccess(@NonNull Preset preset) {
                                // After a delete the preset is dropped from the local list and the
                                // first remaining one is loaded.
                                if (presets != null) {
                                    for (int i = 0; i < presets.size(); i++) {
                                        if (presetId != null && presetId.equals(presets.get(i).getValue())) {
                                            presets.remove(i);
                                            break;
                                        }
                                    }
                                }
                                // If deleting leaves the list empty, the dashboard reloads without
                                // a preset; for example deleting the only preset gives an empty
                                // list and a plain load. When presets is null the flag is true,
                                // but loadDashboardData then skips preset selection.
                                loadDashboardData(presets == null || !presets.isEmpty(), 0);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                new Handler(Looper.getMainLooper()).post(activity::showNetworkErrorToast);
                                ErrorHandler.Companion.handleError(e);
                            }
                        });
            }

            @Override
            public void onError(Throwable throwable) {
                new Handler(Looper.getMainLooper()).post(activity::showNetworkErrorToast);
                ErrorHandler.Companion.handleError(throwable);
            }
        });
    }
}
