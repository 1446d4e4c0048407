/*
 * Connects the filter screen to the business processes presenter. Applying filters passes the
 * chosen map to onApplyFilters, and initialisation shows the filters badge from the settings
 * object's filter map.
 */
package com.telvitia.bellerageonline.screens.business_processes.settings;

import com.telvitia.bellerageonline.screens.business_processes.BusinessProcessesActivity;
import com.telvitia.bellerageonline.screens.business_processes.BusinessProcessesPresenter;
import com.telvitia.bellerageonline.utils.views.filter_screen.FilterScreenSettings;

class BusinessProcessesFilterScreenSettings extends FilterScreenSettings {

    BusinessProcessesFilterScreenSettings(BusinessProcessesActivity view) {
        // The presenter is fetched and cast when each callback fires, not in the constructor. If
        // it is not a BusinessProcessesPresenter at that moment, the cast throws
        // ClassCastException.
        this.setApplyCallback(map -> ((BusinessProcessesPresenter)view.getPresenter())
                .onApplyFilters(map));
        this.setOnInitCallback((object -> ((BusinessProcessesPresenter)view.getPresenter())
                .showFiltersBadge(object.getFiltersHashMap())));
    }
}
