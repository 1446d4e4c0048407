/*
 * Identifies an edoc to be signed by three GUIDs, direction, item and type, with two of them
 * mapped to snake_case JSON keys. It can be passed between Android components as a Parcelable:
 * writeToParcel writes the three strings and the parcel constructor reads them back.
 */
package com.telvitia.bellerageonline.data.api.models.main.edocs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EdocToSign implements Parcelable {

    public static final Creator<EdocToSign> CREATOR = new Creator<EdocToSign>() {
        @Override
        public EdocToSign createFromParcel(Parcel in) {
            return new EdocToSign(in);
        }

        @Override
        public EdocToSign[] newArray(int size) {
            return new EdocToSign[size];
        }
    };
    @SerializedName("direction_guid")
    private final String directionGuid;
    private final String guid;
    @SerializedName("type_guid")
    private final String typeGuid;

    public EdocToSign(String directionGuid, String guid, String typeGuid) {
        this.directionGuid = directionGuid;
        this.guid = guid;
        this.typeGuid = typeGuid;
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them, direction then guid then
     * type; reordering either side would swap the values.
     */
    protected EdocToSign(Parcel in) {
        this.directionGuid = in.readString();
        this.guid = in.readString();
        this.typeGuid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.directionGuid);
        dest.writeString(this.guid);
        dest.writeString(this.typeGuid);
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are reported.
        return 0;
    }
}
