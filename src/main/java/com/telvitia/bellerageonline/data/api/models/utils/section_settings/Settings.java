/*
 * Represents a saved filter preset: name, id, sort properties and filter map, plus UI flags for
 * edit mode, deletion, default and standard. It implements Parcelable so it can travel through an
 * Android Parcel, and CREATOR rebuilds it through the Parcel constructor. equals and hashCode use
 * only the four content fields, so presets that differ only in flags compare equal.
 */
package com.telvitia.bellerageonline.data.api.models.utils.section_settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.telvitia.bellerageonline.data.api.models.utils.common.SortProps;

import java.util.HashMap;
import java.util.Objects;

public class Settings implements Parcelable {
    private String name;
    private String id;
    private SortProps sortProps;
    private HashMap<String, Object> filters;
    private boolean isEditMode = false;
    private boolean isDeleting = false;
    private boolean isDefault = false;
    private boolean isStandard = false;

    /**
     * Reads fields in exactly the order writeToParcel writes them: name, id, sortProps, filters,
     * then one byte for each of the four flags. Changing either order without the other misreads
     * the parcel. Any byte other than 0 reads as true.
     */
    protected Settings(Parcel in) {
        name = in.readString();
        id = in.readString();
        sortProps = in.readParcelable(SortProps.class.getClassLoader());
        // filters travels as a Serializable, so its values must be serializable for
        // writeSerializable to succeed.
        filters = (HashMap) in.readSerializable();
        isEditMode = in.readByte() != 0;
        isDeleting = in.readByte() != 0;
        isDefault = in.readByte() != 0;
        isStandard = in.readByte() != 0;
    }

    public static final Creator<Settings> CREATOR = new Creator<Settings>() {
        @Override
        public Settings createFromParcel(Parcel in) {
            return new Settings(in);
        }

        @Override
        public Settings[] newArray(int size) {
            return new Settings[size];
        }
    };

    public Settings(String name, String id, SortProps sortProps, HashMap<String, Object> filters) {
        this.name = name;
        this.id = id;
        this.sortProps = sortProps;
        this.filters = filters;
    }

    public String getName() {
        return name;
    }

    public SortProps getSortProps() {
        return sortProps;
    }

    public HashMap<String, Object> getFilters() {
        return filters;
    }

    public String getId() {
        return id;
    }

    public boolean isStandard() {
        return isStandard;
    }

    public void setStandard(boolean standard) {
        isStandard = standard;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSortProps(SortProps sortProps) {
        this.sortProps = sortProps;
    }

    public void setFilters(HashMap<String, Object> filters) {
        this.filters = filters;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Settings settings = (Settings) o;
        // name, id, sortProps and filters on this object must be non-null or equals throws. Flags
        // are ignored, which getNewDefaultSettings relies on to find the current copy of a preset.
        return name.equals(settings.name) && id.equals(settings.id) && sortProps.equals(settings.sortProps) &&
                filters.equals(settings.filters);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields as equals, so equal presets give equal hashes; Objects.hash
        // accepts nulls.
        return Objects.hash(name, id, sortProps, filters);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(id);
        dest.writeParcelable(sortProps, flags);
        dest.writeSerializable(filters);
        // Each boolean is written as a single byte, 1 or 0, matching the != 0 checks in the Parcel
        // constructor.
        dest.writeByte((byte) (isEditMode ? 1 : 0));
        dest.writeByte((byte) (isDeleting ? 1 : 0));
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeByte((byte) (isStandard ? 1 : 0));
    }
}
