/*
 * Request body that pairs an all-projects flag with a map from filter names to filter values.
 */
package com.telvitia.bellerageonline.data.api.models.tasks.calendar;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class CalendarWidgetBody {
    
    /**
     * Stays true when the no-argument or the map-only constructor is used.
     */
    private boolean allProjects = true;
    private HashMap<String, Object> filters;

    /**
     * Only this constructor creates a map, a LinkedHashMap that keeps filters in the order they
     * are put. The other constructors keep whatever map the caller passes, including null.
     */
    public CalendarWidgetBody() {
        this.filters = new LinkedHashMap<>();
    }

    public CalendarWidgetBody(HashMap<String, Object> filters) {
        this.filters = filters;
    }
    
    public CalendarWidgetBody(boolean allProjects, HashMap<String, Object> filters) {
        this.allProjects = allProjects;
        this.filters = filters;
    }

    public boolean isAllProjects() {
        return allProjects;
    }

    public void setAllProjects(boolean allProjects) {
        this.allProjects = allProjects;
    }

    public HashMap<String, Object> getFilters() {
        return filters;
    }

    public void setFilters(HashMap<String, Object> filters) {
        this.filters = filters;
    }
}
