/*
 * Remembers which column the table is sorted by and whether the order is descending, and can be
 * passed through a Parcel. changeSort holds the toggle rule used when a header is tapped.
 */
package com.telvitia.bellerageonline.screens.bi.table;

import android.os.Parcel;
import android.os.Parcelable;

public class DynamicTableAccessorSort implements Parcelable {

    public static final Creator<DynamicTableAccessorSort> CREATOR = new Creator<DynamicTableAccessorSort>() {
        @Override
        public DynamicTableAccessorSort createFromParcel(Parcel in) {
            return new DynamicTableAccessorSort(in);
        }

        @Override
        public DynamicTableAccessorSort[] newArray(int size) {
            return new DynamicTableAccessorSort[size];
        }
    };
    /**
     * Must be non-null before changeSort is called, because changeSort calls equals on it.
     */
    private DynamicTableAccessorObject accessorObject;
    private boolean desc = false;

    /**
     * Reads the accessor first and then the direction byte, the same order writeToParcel uses.
     */
    protected DynamicTableAccessorSort(Parcel in) {
        accessorObject = in.readParcelable(DynamicTableAccessorObject.class.getClassLoader());
        desc = in.readByte() != 0;
    }

    public DynamicTableAccessorSort(DynamicTableAccessorObject accessorObject) {
        this.accessorObject = accessorObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(accessorObject, flags);
        dest.writeByte((byte) (desc ? 1 : 0));
    }

    public DynamicTableAccessorObject getAccessorObject() {
        return accessorObject;
    }

    public boolean isDesc() {
        return desc;
    }

    /**
     * Tapping the same column flips the direction; tapping another resets to ascending. Example:
     * sorted by A ascending, tap A gives A descending, tap A again gives ascending, tap B gives B
     * ascending.
     */
    public void changeSort(DynamicTableAccessorObject newAccessorObject) {
        if (this.accessorObject.equals(newAccessorObject)) {
            desc = !desc;
        } else {
            desc = false;
            this.accessorObject = newAccessorObject;
        }
    }

}
