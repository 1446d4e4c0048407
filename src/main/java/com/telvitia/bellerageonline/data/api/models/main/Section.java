/*
 * Describes one app section and travels between Android components as a Parcelable. writeToParcel
 * flattens the four fields, and CREATOR rebuilds them through the Parcel constructor in the same
 * order.
 */
package com.telvitia.bellerageonline.data.api.models.main;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A section of the app (requests, documents, an organizer entry...): its shown name, the fixed
 * nameId the code switches on, its guid and the count of new events for its badge.
 */
public class Section implements Parcelable {
    private String name;
    private String nameId;
    private String guid;
    private int newEvents;

    /**
     * A local section (menu entries) with no guid and no events.
     */
    public Section(String name, String nameId) {
        // guid stays null and newEvents stays 0. writeString accepts the null, so such a section
        // still parcels: ("Requests", "requests") comes back as name, nameId, null, 0.
        this.name = name;
        this.nameId = nameId;
    }

    /**
     * Reads name, nameId, guid, then newEvents; writeToParcel must keep that order.
     */
    protected Section(Parcel in) {
        name = in.readString();
        nameId = in.readString();
        guid = in.readString();
        newEvents = in.readInt();
    }

    /**
     * Android needs this public static CREATOR to rebuild a Section from a Parcel, and newArray to
     * make typed arrays for lists of sections.
     */
    public static final Creator<Section> CREATOR = new Creator<Section>() {
        @Override
        public Section createFromParcel(Parcel in) {
            return new Section(in);
        }

        @Override
        public Section[] newArray(int size) {
            return new Section[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getNameId() {
        return nameId;
    }

    public String getGuid() {
        return guid;
    }

    public int getNewEvents() {
        return newEvents;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(nameId);
        dest.writeString(guid);
        dest.writeInt(newEvents);
    }
}
