/*
 * Reports widget clicks and long presses with their action maps, and reset-filter requests, by
 * widget id.
 */
package com.telvitia.bellerageonline.screens.bi;

import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

public interface IOnWidgetClickCallback {
    void onClick(List<LinkedTreeMap<String, String>> actions, boolean isLongClick, String widgetId);

    void onReset(String widgetId);
}
