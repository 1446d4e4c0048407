/*
 * Dashboard widget model that can be restored from a Parcel, holding its type, id, name, error,
 * nested single stats and raw options.
 */
package com.telvitia.bellerageonline.screens.bi.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Widget  implements Parcelable {

    /**
     * Lets Android rebuild Widget instances and arrays from a Parcel through the protected
     * constructor.
     */
    public static final Creator<Widget> CREATOR = new Creator<Widget>() {
        @Override
        public Widget createFromParcel(Parcel in) {
            return new Widget(in);
        }

        @Override
        public Widget[] newArray(int size) {
            return new Widget[size];
        }
    };
    private final String type;
    private String id;
    private String name;
    /**
     * Any non-null value marks the widget as failed for SingleStatView.
     */
    private Object error;
    private List<Widget> singleStatsList;
    @SerializedName(value = "options")
    private Object options;

    /**
     * Reads id, name, error and type as strings, in that order.
     */
    protected Widget(Parcel in) {
        id = in.readString();
        name = in.readString();
        error = in.readString();
        type = in.readString();
    }

    public Widget(String typeSinglestat, List<Widget> singleStatsList, String id) {
        this.type = typeSinglestat;
        this.singleStatsList = singleStatsList;
        this.id = id;
    }

    /**
     * Collects the nested widgets' ids in list order, and returns an empty list when there are no
     * nested stats.
     */
    public ArrayList<String> getSingleStatsIds() {
        ArrayList<String> singleStatsID = new ArrayList<>();
        if (singleStatsList != null) {
            for (Widget widget : singleStatsList) {
                singleStatsID.add(widget.getId());
            }
        }
        return singleStatsID;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Object getError() {
        return error;
    }

    public String getType() {
        return type;
    }

    public Object getWidgetOptions() {
        return options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }

    public Widget(String type) {
        this.type = type;
    }

    public List<Widget> getSingleStatsList() {
        return singleStatsList;
    }
}
