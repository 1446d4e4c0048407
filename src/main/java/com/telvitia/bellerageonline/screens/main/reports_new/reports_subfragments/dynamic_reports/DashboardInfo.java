/*
 * Carries a dashboard's id and name between Android components as a Parcelable. The parcel holds
 * just the two strings, and the Parcel constructor reads them back in the same order that
 * writeToParcel writes them.
 */
package com.telvitia.bellerageonline.screens.main.reports_new.reports_subfragments.dynamic_reports;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A dashboard the user may open: its id and name.
 */
public class DashboardInfo implements Parcelable {
    private final String id;
    private final String name;

    /**
     * Reads id, then name; writeToParcel must keep that order.
     */
    protected DashboardInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild the object from a parcel; newArray
     * supplies typed arrays for parcelled lists.
     */
    public static final Creator<DashboardInfo> CREATOR = new Creator<DashboardInfo>() {
        @Override
        public DashboardInfo createFromParcel(Parcel in) {
            return new DashboardInfo(in);
        }

        @Override
        public DashboardInfo[] newArray(int size) {
            return new DashboardInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel carries only two strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as id first, then name, matching the reads in the Parcel constructor.
        dest.writeString(id);
        dest.writeString(name);
    }
}
