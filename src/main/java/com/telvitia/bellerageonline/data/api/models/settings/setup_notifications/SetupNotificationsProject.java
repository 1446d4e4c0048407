/*
 * Carries one project's notification setting (id, name, period value) so it can travel between
 * Android components as a Parcelable. writeToParcel writes the three strings and the private
 * Parcel constructor reads them back in the same order; CREATOR is the entry point Android uses to
 * rebuild instances. Fluent setters build instances by chaining, and equality covers all three
 * fields.
 */
package com.telvitia.bellerageonline.data.api.models.settings.setup_notifications;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class SetupNotificationsProject implements Parcelable {

    private String projectId;
    private String projectName;
    private String periodValue;

    /**
     * SetupNotificationsProject constructor
     */
    public SetupNotificationsProject(){}

    /**
     * Reads must mirror the order in writeToParcel (id, name, period); reordering either side
     * would put values into the wrong fields.
     */
    private SetupNotificationsProject(Parcel in) {
        projectId = in.readString();
        projectName = in.readString();
        periodValue = in.readString();
    }

    /**
     * Android looks up this public static field by name to unparcel the class, including arrays of
     * it through newArray.
     */
    public static final Creator<SetupNotificationsProject> CREATOR = new Creator<SetupNotificationsProject>() {
        @Override
        public SetupNotificationsProject createFromParcel(Parcel in) {
            return new SetupNotificationsProject(in);
        }

        @Override
        public SetupNotificationsProject[] newArray(int size) {
            return new SetupNotificationsProject[size];
        }
    };

    /**
     * Get project id
     * @return project id
     */
    public String getProjectId() {
        return projectId;
    }

    /**
     * Get project name
     * @return project name
     */
    public String getProjectName() {
        return projectName;
    }

    /**
     * Get period value
     * @return period value
     */
    public String getPeriodValue() {
        return periodValue;
    }

    /**
     * Set project id
     * @param projectId project id
     * @return SetupNotificationsProject instance
     */
    public SetupNotificationsProject setProjectId(String projectId) {
        this.projectId = projectId;
        return this;
    }

    /**
     * Set project name
     * @param projectName  project name
     * @return SetupNotificationsProject instance
     */
    public SetupNotificationsProject setProjectName(String projectName) {
        this.projectName = projectName;
        return this;
    }

    /**
     * Set period value
     * @param periodValue  period value
     * @return SetupNotificationsProject instance
     */
    public SetupNotificationsProject setPeriodValue(String periodValue) {
        this.periodValue = periodValue;
        return this;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors; only strings
        // are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(projectId);
        dest.writeString(projectName);
        dest.writeString(periodValue);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SetupNotificationsProject that = (SetupNotificationsProject) o;
        // Null fields count as equal to each other through Objects.equals, so two instances with
        // no values set compare equal and hash alike.
        return Objects.equals(projectId, that.projectId) && Objects.equals(projectName, that.projectName) && Objects.equals(periodValue, that.periodValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(projectId, projectName, periodValue);
    }

}
