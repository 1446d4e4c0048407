/*
 * Shared constants for the dashboard screen, grouped by use. The TYPE_ strings are compared with
 * Widget.getType, and the INT_TYPE_ values are the RecyclerView view types they map to. The LABEL_
 * strings are action types that DashboardUtils.getTypeId maps to the LABEL_*_ID context-menu item
 * ids. The remaining strings are keys and values for parameters, widget options, tables and
 * filters.
 */
package com.telvitia.bellerageonline.screens.bi;

import java.util.Arrays;
import java.util.List;

public class DashboardsConstants {

    public static final String TYPE_SINGLESTAT = "singlestat";
    public static final String TYPE_SKELETON = "skeleton";
    public static final String TYPE_MULTISTAT = "multistat";
    public static final String TYPE_NATIVE_TABLE = "table";

    /**
     * View types must stay distinct, since onCreateViewHolder picks a layout by these values.
     */
    public static final int INT_TYPE_SINGLESTAT = 0;
    public static final int INT_TYPE_HIGHCHARTS_CHARTS = 1;
    public static final int INT_TYPE_SKELETON = 2;
    public static final int INT_TYPE_TABLE = 3;

    public static final String MAP_WIDGET_TO_PARAM = "map_widget_to_param";
    public static final String PARAMS_DEFAULT_VALUES_NEW = "default_params_values";
    public static final String PARAMS_DEFAULT_VALUES = "default_params";

    public static final String PARAMS_KEY_PERIOD_START = "periodStart";
    public static final String PARAMS_KEY_PERIOD_END = "periodEnd";
    /**
     * Shares its text with PERIOD_VALUE, so the two cannot be told apart by value.
     */
    public static final String PARAM_KEY_PERIOD_EN = "period";
    public static final String PARAM_KEY_PERIOD_RU = "период";
    public static final String PARAM_KEY_DELAY_BOUNDARY_START = "delayBoundaryStart";
    public static final String PARAM_KEY_DELAY_BOUNDARY_END = "delayBoundaryEnd";
    public static final String PARAM_KEY_BOUNDARIES_EN = "delay time boundaries";
    public static final String PARAM_KEY_BOUNDARIES_RU = "границы времени задержки";
    /**
     * Arrays.asList gives fixed-size lists; adding or removing entries throws
     * UnsupportedOperationException.
     */
    public static final List<String> LIST_BOUNDARIES_LABELS = Arrays.asList(PARAM_KEY_BOUNDARIES_EN, PARAM_KEY_BOUNDARIES_RU);
    public static final List<String> LIST_PERIOD_LABELS = Arrays.asList(PARAM_KEY_PERIOD_EN, PARAM_KEY_PERIOD_RU);

    public static final String PERIOD_VALUE = "period";
    public static final String VALUE_TYPE_ARRAY = "array";
    public static final String VALUE_TYPE = "valueType";

    /**
     * Same text as WIDGET_OPTIONS_COLOR, so both name the same key.
     */
    public static final String TABLE_COLORS = "color";
    public static final String SAVE_PRESETS_LIST = "SAVE_PRESET_LIST";
    public static final String PARAMS_CUSTOM_VALUES = "custom_params_values";

    public static final String DASHBOARD_NAME = "dashboardName";
    public static final String WIDGET_OPTIONS_KEY_VALUE = "value";
    public static final String WIDGET_OPTIONS_KEY_DIFFERENCE = "difference";
    public static final String TABLE_DATA_KEY = "data";

    public static final String TABLE_COLUMNS = "columns";
    public static final String TABLE_HEADERS = "headers";

    public static final String LOCALE = "locale";
    public static final String WIDGET_OPTIONS_COLOR = "color";
    public static final String TYPE = "type";

    public static final String ACTIONS = "actions";
    public static final String FLAG_CONFIG_MODE = "configMode";
    public static final String FILTERS_OBJECT = "filtersObject";
    public static final String DASHBOARD_ID = "dashboardId";
    public static final String PARAMETER_NAME = "parameterName";
    public static final String PARAMETER_VALUE = "parameterValue";
    public static final String REQUISITE_TYPE_DATE = "date";

    public static final String LIST_FILTERS = "list_filters";
    public static final String LIST_WIDGETS = "list_widgets";
    public static final String TABLE_DATA = "table_data";

    public static final String FILTER_OPTIONS_KEY = "FILTER_OPTIONS_KEY";
    public static final String FLAG_FILTERS_CARD_OPEN = "filters_open";
    /**
     * Returned by DashboardUtils.getTypeId for action types it does not recognise.
     */
    public static final int ERROR_ID = -1;
    public static final String DASHBOARD_DATA = "dashboard_data";

    public static final String LABEL_SHOW_DETAILS = "SHOW_DETAILS";
    public static final String LABEL_REDIRECT = "DETAILS_REDIRECT";
    public static final String LABEL_FILTER = "FILTER";
    public static final String LABEL_REORDER = "REORDER";

    /**
     * Used as menu item ids in the widget context menu; LABEL_REORDER_ID is the id of the reorder
     * entry added to every widget menu.
     */
    public static final int LABEL_FILTER_ID = 0;
    public static final int LABEL_SHOW_DETAILS_ID = 1;
    public static final int LABEL_REDIRECT_ID = 2;
    public static final int LABEL_REORDER_ID = 4;

    public static final String FIELD_INPUT_NAME_COUNTERPARTIES = "counterparties";
}
