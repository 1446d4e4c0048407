/*
 * Gives the floating action button a click listener that calls the activity's onFabClick and
 * ignores the clicked view.
 */
package com.telvitia.bellerageonline.screens.business_processes.settings;

import com.telvitia.bellerageonline.screens.business_processes.BusinessProcessesActivity;
import com.telvitia.bellerageonline.utils.views.fab.FABSettings;

class BusinessProcessesFABSettings extends FABSettings {
    public BusinessProcessesFABSettings(BusinessProcessesActivity view) {
        this.onClickListener = v -> view.onFabClick();
    }
}
