/*
 * Models one notification channel as a name plus the list of projects it covers, with value
 * equality over both fields. Only the project list can be replaced after creation, through a
 * chaining setter; the name has no setter here.
 */
package com.telvitia.bellerageonline.data.api.models.settings.setup_notifications;

import java.util.List;
import java.util.Objects;

public class SetupNotificationsChannel {

    private String name;
    private List<SetupNotificationsProject> projects;

    /**
     * Get channel name
     * @return channel name
     */
    public String getName() {
        return name;
    }

    /**
     * Get channel projects
     * @return list of projects
     */
    public List<SetupNotificationsProject> getProjects() {
        return projects;
    }

    /**
     * Set projects
     * @param projects projects
     * @return SetupNotificationsChannel instance
     */
    public SetupNotificationsChannel setProjects(List<SetupNotificationsProject> projects){
        this.projects = projects;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SetupNotificationsChannel that = (SetupNotificationsChannel) o;
        // Lists compare element by element in order, so the same projects in another order make
        // two channels unequal.
        return Objects.equals(name, that.name) && Objects.equals(projects, that.projects);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, projects);
    }
}
