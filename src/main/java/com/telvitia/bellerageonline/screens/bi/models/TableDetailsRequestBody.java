/*
 * Immutable payload asking for a widget's table details, with the project guid, widget id and
 * parameter map, and no getters.
 */
package com.telvitia.bellerageonline.screens.bi.models;

import java.util.HashMap;

public class TableDetailsRequestBody {
    private final String projectGuid;
    private final String widgetId;
    private final HashMap<String,Object> parameters;

    public TableDetailsRequestBody(String projectGuid, String widgetId, HashMap<String, Object> parameters) {
        this.projectGuid = projectGuid;
        this.widgetId = widgetId;
        this.parameters = parameters;
    }
}
