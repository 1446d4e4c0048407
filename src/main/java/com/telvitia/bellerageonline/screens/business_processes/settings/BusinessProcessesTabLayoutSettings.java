/*
 * Adds nothing to TabLayoutSettings, so the screen uses the inherited default behaviour.
 */
package com.telvitia.bellerageonline.screens.business_processes.settings;

import com.telvitia.bellerageonline.utils.views.tab_layout.TabLayoutSettings;

public class BusinessProcessesTabLayoutSettings extends TabLayoutSettings {
}
