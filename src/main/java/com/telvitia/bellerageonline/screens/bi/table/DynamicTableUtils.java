package com.telvitia.bellerageonline.screens.bi.table;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicTableUtils {

    /**
     * Create the list of accessor objects.
     * In this list will be stated what data from the DataSet will be displayed as well as
     * the order of how the data will be grouped
     *
     * @param headerData the response headerData as List Of maps
     * @return a list of items that the UI have to display
     */
    public static List<DynamicTableAccessorObject> createAccessorsList(List<?> headerData)
    {
        if (headerData == null) return new java.util.ArrayList<>();

        List<DynamicTableAccessorObject> resAccessors = new ArrayList<>();

        for (Object headerDataItem: headerData)
        {
            if (!(headerDataItem instanceof Map)) continue;
            Map<String, Object> dataItemTypedMap = new HashMap<>();
            for (Object key : ((Map<?, ?>) headerDataItem).keySet()) {
                if (key instanceof String) {
                    Object value = ((Map<?, ?>) headerDataItem).get(key);
                    dataItemTypedMap.put((String) key, value);
                }
            }
            processHeaderDataItemMap(resAccessors, dataItemTypedMap);
        }
        return resAccessors;
    }

    private static void processHeaderDataItemMap(List<DynamicTableAccessorObject> resAccessors, Map<String, Object> dataItemTypedMap)
    {
        // An entry that createFromMap rejects is logged and dropped, so the result can hold fewer
        // accessors than the input and later columns shift left.
        try {
            DynamicTableAccessorObject accessor = DynamicTableAccessorObject.createFromMap(dataItemTypedMap);
            resAccessors.add(accessor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method that choose how the value will be formated depending on the type
     *
     * @param data the cell value
     * @param type the accessor type, e.g. "number" or "string"
     * @return the text to display
     */
    public static String formatValueByType(Object data, String type)
    {
        // A null type throws NullPointerException in the switch. For "string", a non-String value
        // throws ClassCastException; otherwise a null value gives null text. The default case
        // renders null as "null".
        switch (type) {
            // A non-Number value throws ClassCastException.
            case "number": return data != null ? formatNumberValue((Number) data) : "";
            case "string": return (String) data;
            default: return String.valueOf(data);
        }
    }

    /**
     * Format the number value
     *
     * @param value the numeric value
     * @return formated value in number format
     */
    private static String formatNumberValue(Number value) {
        double doubleValue = value.doubleValue();
        // Rounds to a long, so decimals are dropped: 1234.6 shows as "1,235" in the default
        // locale. Values beyond the long range are clamped.
        long longValue = Math.round(value.doubleValue());
        // Zero shows as a blank cell, the same as a missing value.
        if (doubleValue == 0) return "";
        DecimalFormat decimalFormat = new DecimalFormat();
        DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
        decimalFormat.setDecimalFormatSymbols(symbols);
        return decimalFormat.format(longValue);
    }
}
