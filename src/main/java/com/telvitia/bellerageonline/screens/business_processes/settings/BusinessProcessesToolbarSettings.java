/*
 * Configures the toolbar. It sets the title from resources, makes the back control call the
 * activity's onBackPressed, and adds filter and sort end buttons that open the activity's filter
 * and sort screens. Both buttons are kept in fields so callers can reach them later.
 */
package com.telvitia.bellerageonline.screens.business_processes.settings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.business_processes.BusinessProcessesActivity;
import com.telvitia.bellerageonline.utils.views.toolbar.buttons.ToolbarEndButton;
import com.telvitia.bellerageonline.utils.views.toolbar.settings.ToolbarSettings;

import java.util.Arrays;

public class BusinessProcessesToolbarSettings extends ToolbarSettings {
    private final ToolbarEndButton sortButton;
    private final ToolbarEndButton filterButton;

    BusinessProcessesToolbarSettings(BusinessProcessesActivity view) {
        sortButton = new ToolbarEndButton().setIcon(R.drawable.ic_sort)
                .setOnClickListener(v -> view.showSortScreen());

        filterButton = new ToolbarEndButton().setIcon(R.drawable.ic_filter)
                .setOnClickListener(v -> view.showFilterScreen());

        // Filter comes before sort in the list. Arrays.asList gives a fixed-size list, so adding
        // or removing buttons later throws UnsupportedOperationException.
        buttons = Arrays.asList(filterButton, sortButton);
        this.setBackIBListener(v -> view.onBackPressed());
        this.setButtons(buttons);
        this.setTitle(view.getResources().getString(R.string.business_processes));
    }

    public ToolbarEndButton getSortButton() {
        return sortButton;
    }

    public ToolbarEndButton getFilterButton() {
        return filterButton;
    }
}
