/*
 * Holds one dashboard as read from the server: identity, parameters, layouts, widgets, filter
 * fields, presets and a table object. Every field has a getter, and only parameters, defaultLayout
 * and presets can be set.
 */
package com.telvitia.bellerageonline.screens.bi.models;

import com.telvitia.bellerageonline.data.api.models.dashboard.Preset;
import com.telvitia.bellerageonline.screens.bi.table.TableActivity.DataObject;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Equality and hash use only name, id, widgets and parameterFields. Two dashboards that differ
 * only in layout, parameters, presets or table compare equal.
 */
public class Dashboard {
    private String name;
    private String id;
    private HashMap<String, Object> parameters;
    private List<String> defaultLayout;
    private List<String> layout;
    private List<Widget> widgets;
    /**
     * Uses the FilterField type from the api models package, not the one in this package.
     */
    private List<com.telvitia.bellerageonline.data.api.models.utils.common.FilterField> parameterFields;
    private List<Preset> presets;
    private DataObject table;

    @Override
    public int hashCode() {
        return Objects.hash(name, id, widgets, parameterFields);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Dashboard dashboard = (Dashboard) o;
        return Objects.equals(name, dashboard.name) && Objects.equals(id, dashboard.id) && Objects.equals(widgets, dashboard.widgets) && Objects.equals(parameterFields, dashboard.parameterFields);
    }

    @Nullable
    public List<String> getLayout() {
        return layout;
    }

    public HashMap<String, Object> getParameters() {
        return parameters;
    }

    public void setParameters(HashMap<String, Object> parameters) {
        this.parameters = parameters;
    }

    public DataObject getTable() {
        return table;
    }

    @Nullable
    public List<String> getDefaultLayout() {
        return defaultLayout;
    }

    public void setDefaultLayout(List<String> defaultLayout) {
        this.defaultLayout = defaultLayout;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this dashboard.
     */
    public List<Widget> getWidgetsLists() {
        return widgets;
    }

    public List<com.telvitia.bellerageonline.data.api.models.utils.common.FilterField> getParameterFields() {
        return parameterFields;
    }

    public List<Preset> getPresets() {
        return presets;
    }

    public void setPresets(List<Preset> presets) {
        this.presets = presets;
    }
}
