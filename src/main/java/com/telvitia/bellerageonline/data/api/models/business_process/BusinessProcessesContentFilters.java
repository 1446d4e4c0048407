/*
 * Typed filter holding a list of project identifiers as strings. setProjects returns this so calls
 * can be chained.
 */
package com.telvitia.bellerageonline.data.api.models.business_process;

import java.util.List;

public class BusinessProcessesContentFilters {

    private List<String> projects;

    public List<String> getProjects() {
        return projects;
    }

    public BusinessProcessesContentFilters setProjects(List<String> projects) {
        this.projects = projects;
        return this;
    }
}
