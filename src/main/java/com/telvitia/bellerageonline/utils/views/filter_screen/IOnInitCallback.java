/*
 * Callback that receives a FiltersObject when a filter screen is set up.
 */
package com.telvitia.bellerageonline.utils.views.filter_screen;

import com.telvitia.bellerageonline.utils.filters.FiltersObject;

public interface IOnInitCallback {
    void onInit(FiltersObject filters);
}
