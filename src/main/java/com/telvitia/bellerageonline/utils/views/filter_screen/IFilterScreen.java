/*
 * Contract for a filter screen that is set up from FilterScreenSettings, exposes its current
 * filters as a string-keyed map and can be restored from a saved map.
 */
package com.telvitia.bellerageonline.utils.views.filter_screen;

import java.util.HashMap;

public interface IFilterScreen {

    void init(FilterScreenSettings settings);

    int getVisibility();
    HashMap<String, Object> getCurrentFilters();

    void setNewValues(HashMap<String, Object> savedFilters);

    Object getCurrentTagGuids();

    Object getCurrentExclude();

    void setVisible(boolean visible);
}
