/*
 * Callback that receives the string-keyed filter map when filters are applied.
 */
package com.telvitia.bellerageonline.utils.views.filter_screen;

import java.util.HashMap;

public interface IOnApplyFiltersCallback {
    void onApply(HashMap<String, Object> filters);
}
