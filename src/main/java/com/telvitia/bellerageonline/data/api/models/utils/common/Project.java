/*
 * Parcelable project choice made of a name, a guid and a selected flag. Setters return this so
 * calls can be chained. equals and hashCode include selected.
 */
package com.telvitia.bellerageonline.data.api.models.utils.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class Project implements Parcelable {
    private String name;
    private String guid;
    private boolean selected;

    /**
     * Fills name and guid with a single space rather than null, so the getters of a default
     * Project never return null.
     */
    public Project() {
        this.name = " ";
        this.guid = " ";
        this.selected = false;
    }

    /**
     * Reads name, guid and then selected, the same order writeToParcel uses.
     */
    protected Project(Parcel in) {
        name = in.readString();
        guid = in.readString();
        selected = in.readByte() != 0;
    }

    public static final Creator<Project> CREATOR = new Creator<Project>() {
        @Override
        public Project createFromParcel(Parcel in) {
            return new Project(in);
        }

        @Override
        public Project[] newArray(int size) {
            return new Project[size];
        }
    };

    /**
     * selected keeps its default of false.
     */
    public Project(String name, String guid) {
        this.name = name;
        this.guid = guid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(guid);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public String getName() {
        return name;
    }

    public String getGuid() {
        return guid;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Project project = (Project) obj;
        return selected == project.selected &&
                Objects.equals(name, project.name) &&
                Objects.equals(guid, project.guid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, guid, selected);
    }

    public Project setName(String name) {
        this.name = name;
        return this;
    }

    public Project setGuid(String guid) {
        this.guid = guid;
        return this;
    }

    public Project setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    /**
     * Copies only name and guid. A copy of a selected project comes back unselected, so for a
     * project with selected true, copy().equals(original) is false.
     */
    public Project copy(){
        return new Project(this.name, this.guid);
    };
}
