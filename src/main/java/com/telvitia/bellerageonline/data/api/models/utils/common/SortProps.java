/*
 * Mutable sort setting made of a field name and a descending flag. It can be copied, compared by
 * value and sent through a Parcel. A fresh instance has a null sortBy and sorts ascending.
 */
package com.telvitia.bellerageonline.data.api.models.utils.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class SortProps implements Parcelable {
    private String sortBy;
    private boolean desc = false;


    /**
     * Leaves sortBy null and desc false.
     */
    public SortProps() {

    }

    /**
     * Reads sortBy before desc, matching the order in writeToParcel.
     */
    protected SortProps(Parcel in) {
        sortBy = in.readString();
        desc = in.readByte() != 0;
    }

    public static final Creator<SortProps> CREATOR = new Creator<SortProps>() {
        @Override
        public SortProps createFromParcel(Parcel in) {
            return new SortProps(in);
        }

        @Override
        public SortProps[] newArray(int size) {
            return new SortProps[size];
        }
    };

    /**
     * Copies both fields, so changing the copy leaves the source as it was. A null argument throws
     * NullPointerException.
     */
    public SortProps(SortProps sortProps) {
        this.sortBy = sortProps.getSortBy();
        this.desc = sortProps.isDesc();
    }

    public SortProps(String sortBy, boolean desc) {
        this.sortBy = sortBy;
        this.desc = desc;
    }

    public String getSortBy() {
        return sortBy;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public boolean isDesc() {
        return desc;
    }

    public void setDesc(boolean desc) {
        this.desc = desc;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        SortProps sortProps = (SortProps) obj;
        // Both fields must match. For example, ("date", true) does not equal ("date", false), and
        // two instances with a null sortBy and the same desc are equal.
        return desc == sortProps.desc && Objects.equals(sortBy, sortProps.sortBy);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sortBy, desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sortBy);
        dest.writeByte((byte) (desc ? 1 : 0));
    }
}
