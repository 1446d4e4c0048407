/*
 * Static helpers for the dashboard screen: sorting widgets by a saved position map, formatting
 * single-stat numbers, and mapping action type strings to context-menu labels and ids.
 * changeWidgetsOrder reads the position-to-id map that DashboardActivityAdapter.getWidgetsOrderMap
 * builds, and the two type helpers feed the long-press menu built in the adapter's holder.
 */
package com.telvitia.bellerageonline.screens.bi;

import com.telvitia.bellerageonline.screens.bi.models.Widget;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DashboardUtils {

    private static final String TAG = "DashboardUtils";

    public static void changeWidgetsOrder(HashMap<String, String> widgetsOrderStateMap, List<Widget> adapterWidgetList) {
        // Each comparison scans the whole map for both ids, so a sort costs about n log n map
        // scans; a null value in the map makes requireNonNull throw.
        Collections.sort(adapterWidgetList,
                (w1, w2) -> {
                    String order1 = null;
                    String order2 = null;

                    for (String key : widgetsOrderStateMap.keySet()) {
                        if (Objects.requireNonNull(widgetsOrderStateMap.get(key)).equals(w1.getId())) {
                            order1 = key;
                        }
                        if (Objects.requireNonNull(widgetsOrderStateMap.get(key)).equals(w2.getId())) {
                            order2 = key;
                        }
                    }
                    // Ids missing from the map sort as position 0; with {"0":"b","1":"a"}, the
                    // list [a,b] becomes [b,a].
                    return Integer.compare(Integer.parseInt((order1 != null) ? order1 : "0"),
                            Integer.parseInt((order2 != null) ? order2 : "0"));
                });
    }

    public static String formatSingleStatValue(Double value) {
        StringBuilder result;
        int roundedInt = (int) Math.round(value);
        // Below the threshold the sign is dropped: -42.6 rounds to -43 and is shown as "43".
        roundedInt = Math.abs(roundedInt);
        result = new StringBuilder(String.valueOf(roundedInt));

        if (Math.abs(value) > 999) {
            // Over 999 the value is shown in thousands with groups of three digits separated by
            // spaces: 1234567 becomes 1235, matched as "1" and "235", giving "1 235  K".
            long preResult = Math.round((value / 1000));

            String string = String.valueOf(preResult);
            Pattern regex = Pattern.compile("\\d{1,3}(?=(\\d{3})*$)");
            Matcher regexMatcher = regex.matcher(string);
            result = new StringBuilder();
            while (regexMatcher.find()) {
                result.append(regexMatcher.group(0));
                result.append(" ");
            }
            result.append(" K");
        }
        return result.toString();
    }


    public static String getTypeLabel(String type, HashMap<String, String> labelsMap) {
        // With no labels map the label is an empty string; with a map lacking the type it is null.
        return (labelsMap != null) ? labelsMap.get(type) : "";
    }

    public static int getTypeId(String type) {
        switch (type) {
            case DashboardsConstants.LABEL_FILTER: {
                return DashboardsConstants.LABEL_FILTER_ID;
            }
            case DashboardsConstants.LABEL_REDIRECT: {
                return DashboardsConstants.LABEL_REDIRECT_ID;
            }
            case DashboardsConstants.LABEL_SHOW_DETAILS: {
                return DashboardsConstants.LABEL_SHOW_DETAILS_ID;
            }
            default:
                // Types without a menu id, REORDER included, return ERROR_ID.
                return DashboardsConstants.ERROR_ID;
        }

    }
}
