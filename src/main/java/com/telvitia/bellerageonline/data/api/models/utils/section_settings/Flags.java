/*
 * Holds one nullable allProjects flag, with a setter that returns this for chaining.
 */
package com.telvitia.bellerageonline.data.api.models.utils.section_settings;

public class Flags {

    private Boolean allProjects;

    public Boolean getAllProjects() {
        return allProjects;
    }

    public Flags setAllProjects(Boolean allProjects) {
        this.allProjects = allProjects;
        return this;
    }
}
