/*
 * Holds the map keys used to read column definitions and rows, together with the sizes, colours,
 * symbols and layout weights used by the dynamic table views.
 */
package com.telvitia.bellerageonline.screens.bi.table;

public class DynamicTableConsts {

    /**
     * Keys read by DynamicTableAccessorObject.createFromMap; map lookups are case-sensitive, so
     * "Header" must match the capital H in the incoming data.
     */
    public static final String COLUMN_TEXT_COLOR_KEY = "color";
    public static final String COLUMN_TYPE_KEY = "type";
    public static final String COLUMN_HEADER_VALUE_KEY = "Header";
    public static final String COLUMN_ACCESSOR_NAME_KEY = "accessor";

    /**
     * Holds the list of sub-column definition maps that becomes a column's children.
     */
    public static final String COLUMN_SUB_COLUMNS_KEY = "columns";
    public static final String SUB_ROWS_KEY = "subRows";
    public static final String OPENED_KEY = "openedSubRows";

    public static final int ROW_TV_MAX_LINES = 3;
    public static final int HEADER_TV_MAX_LINES = 1;

    public static final int FIRST_LEVEL_ROW_HEIGHT = 64;
    public static final int NEXT_LEVELS_ROW_HEIGHT = 40;
    public static final float TABLE_DIVIDER_WIDTH = 0.5F;
    public static final String TABLE_DIVIDER_COLOR = "#aaaaaa";

    public static final int SECOND_LEVEL_BACKGROUND_BLACK_ALPHA = 6;
    public static final int NEXT_LEVEL_BACKGROUND_BLACK_ALPHA_ADDITION = 4;

    public static final int REGULAR_TEXT_SIZE_DP = 14;
    public static final int SMALL_TEXT_SIZE_DP = 12;

    /**
     * setupSort puts one of these and a space before the sorted column's header text.
     */
    public static final String ASC_STR_SYMBOL = "▲";
    public static final String DESC_STR_SYMBOL = "▼";

    /**
     * With this value DynamicTableHeaderView draws every column, because no limit is checked.
     */
    public static final int MAX_COLUMNS_UNDEF = -1;
    /**
     * Compared with a column's type: number columns get right-aligned headers and a numeric sort,
     * string columns a text sort.
     */
    public static final String ACCESSOR_NUMBER_TYPE = "number";
    public static final String ACCESSOR_STRING_TYPE = "string";

    public static final String HEADER_FONT_FAMILY = "sans-serif-condensed";

    /**
     * Leaf headers use weight 2, except the one at column index 0, which uses 5.
     */
    public static final int DEFAULT_COLUMN_WEIGHT = 2;
    public static final int FIRST_COLUMN_NUM = 0;
    public static final int FIRST_COLUMN_WEIGHT = 5;
}
