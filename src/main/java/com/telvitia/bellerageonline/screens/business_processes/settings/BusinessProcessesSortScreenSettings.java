/*
 * Supplies the sort screen's options and forwards the user's choice to the presenter's
 * onApplySort. Sort-by options map localized labels to field keys such as "number" or "duedate".
 * Direction options map the ascending and descending labels to a boolean. Both maps become
 * ISortObject lists through one helper.
 */
package com.telvitia.bellerageonline.screens.business_processes.settings;

import android.content.res.Resources;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.business_processes.BusinessProcessesActivity;
import com.telvitia.bellerageonline.screens.business_processes.BusinessProcessesPresenter;
import com.telvitia.bellerageonline.utils.views.sort_screen.ISortObject;
import com.telvitia.bellerageonline.utils.views.sort_screen.SortScreenSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class BusinessProcessesSortScreenSettings extends SortScreenSettings {
    /**
     * Turns each map entry into an ISortObject, with the key as its text and the mapped value as
     * its value. A null map gives an empty list. The list follows HashMap iteration order, so
     * options may not appear in the order they were put.
     */
    private static List<ISortObject> getSortObjectsForHashMap(HashMap<String, Object> objectsHashMap) {
        List<ISortObject> list = new ArrayList<>();
        if (objectsHashMap != null) {
            for (String key : objectsHashMap.keySet()) {
                list.add(new ISortObject() {
                    @Override
                    public String getText() {
                        return key;
                    }
                    @Override
                    public Object getValue() {
                        // The value is read from the map on every call, not copied. The maps built
                        // in the constructor are not changed after the lists are made.
                        return objectsHashMap.get(key);
                    }
                });
            }
        }
        return list;
    }

    BusinessProcessesSortScreenSettings(BusinessProcessesActivity view) {
        this.setApplyCallback(props -> ((BusinessProcessesPresenter)view.getPresenter())
                .onApplySort(props));
        Resources resources = view.getResources();
        // Keys are localized display strings. If two resources resolve to the same text, the later
        // put replaces the earlier one and that option disappears from the list.
        HashMap<String, Object> sortByMap = new HashMap<>();
        sortByMap.put(resources.getString(R.string.sort_by_number), "number");
        sortByMap.put(resources.getString(R.string.sort_by_subject), "subject");
        sortByMap.put(resources.getString(R.string.sort_by_author), "author");
        sortByMap.put(resources.getString(R.string.sort_by_created), "date");
        sortByMap.put(resources.getString(R.string.sort_by_due_date), "duedate");
        sortByMap.put(resources.getString(R.string.sort_by_project), "project");
        sortByMap.put(resources.getString(R.string.sort_by_bpType), "bpType");

        // value is the "descending" flag
        HashMap<String, Object> sortDirectionMap = new HashMap<>();
        // For example, picking the descending label yields the value true, and picking the
        // ascending label yields false.
        sortDirectionMap.put(resources.getString(R.string.sort_direction_asc),
                false);
        sortDirectionMap.put(resources.getString(R.string.sort_direction_desc),
                true);

        this.setSortByItems(getSortObjectsForHashMap(sortByMap));
        this.setSortDirectionItems(getSortObjectsForHashMap(sortDirectionMap));
    }
}
