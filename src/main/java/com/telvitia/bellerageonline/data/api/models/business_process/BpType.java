/*
 * Immutable business-process type holding a display name, tags, a description, a value string, its
 * project metadata and an optional auto-subject flag, all fixed by the constructor.
 */
package com.telvitia.bellerageonline.data.api.models.business_process;

import java.util.List;

import javax.annotation.Nullable;

public class BpType {

    private final String name;
    private final List<String> tags;
    private final String description;
    private final String value;
    private final BPTypeProjectMeta projectMeta;
    /**
     * Boxed and nullable, so it has three states: true, false and absent. Callers of
     * getAutoSubject must check for null before unboxing.
     */
    @Nullable
    private final Boolean autoSubject;

    public BpType(String name, List<String> tags, String description, String value, BPTypeProjectMeta projectMeta, @Nullable Boolean autoSubject) {
        this.name = name;
        this.tags = tags;
        this.description = description;
        this.value = value;
        this.projectMeta = projectMeta;
        this.autoSubject = autoSubject;
    }

    public String getName() {
        return name;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getDescription() {
        return description;
    }

    public String getValue() {
        return value;
    }

    /**
     * Checks only name and value. Tags, description and projectMeta may still be null when this
     * returns true.
     */
    public boolean isInitialized() {
        return name != null && value != null;
    }

    public BPTypeProjectMeta getProjectMeta() {
        return projectMeta;
    }

    public Boolean getAutoSubject() {
        return autoSubject;
    }

}
