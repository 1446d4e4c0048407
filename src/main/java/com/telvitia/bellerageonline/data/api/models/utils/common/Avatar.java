/*
 * Immutable picture description for a user, group or department. It holds an image source and
 * modification time, a symbol, title, background and icon, a guid and three kind flags. It is
 * Parcelable so it can travel nested inside AssignTo parcels. The Parcel constructor reads exactly
 * what writeToParcel writes, in the same order: seven strings, then three flag bytes.
 */
package com.telvitia.bellerageonline.data.api.models.utils.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Avatar implements Parcelable {

    private final String src;
    private final String lastModified;
    private final String symbol;
    private final String title;
    private final String background;
    private final String icon;
    private final String guid;
    /**
     * Gson maps the JSON key "client" onto this field. Without the annotation, Gson would look for
     * a key named isClient.
     */
    @SerializedName("client")
    private final boolean isClient;
    private final boolean isGroup;
    private final boolean isDepartment;

    public static final Parcelable.Creator<Avatar> CREATOR = new Parcelable.Creator<Avatar>() {
        public Avatar createFromParcel(Parcel in) {
            return new Avatar(in);
        }

        public Avatar[] newArray(int size) {
            return new Avatar[size];
        }
    };

    /**
     * Any new field must be added at the same position here and in writeToParcel. Otherwise every
     * later field is read from the wrong bytes; for example, an extra string before guid would
     * make guid take the next value written.
     */
    protected Avatar(Parcel in) {
        this.src = in.readString();
        this.lastModified = in.readString();
        this.symbol = in.readString();
        this.title = in.readString();
        this.background = in.readString();
        this.icon = in.readString();
        this.guid = in.readString();
        // Each flag is one byte, 1 for true and 0 for false. Any nonzero byte reads back as true.
        this.isClient = in.readByte() != 0;
        this.isGroup = in.readByte() != 0;
        this.isDepartment = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.src);
        dest.writeString(this.lastModified);
        dest.writeString(this.symbol);
        dest.writeString(this.title);
        dest.writeString(this.background);
        dest.writeString(this.icon);
        // guid is the last string. The three flag bytes that follow must keep the order client,
        // group, department.
        dest.writeString(this.guid);
        dest.writeByte((byte) (this.isClient ? 1 : 0));
        dest.writeByte((byte) (this.isGroup ? 1 : 0));
        dest.writeByte((byte) (this.isDepartment ? 1 : 0));
    }

    public String getSrc() {
        return src;
    }

    public String getLastModified() {
        return lastModified;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTitle() {
        return title;
    }

    public String getBackground() {
        return background;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isClient() {
        return isClient;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public boolean isDepartment() {
        return isDepartment;
    }

    public String getGuid() {
        return guid;
    }

    /**
     * All ten fields are final, so this constructor and the Parcel constructor are the only places
     * that set them.
     */
    public Avatar(String src, String lastModified, String symbol, String title, String background, String icon, String guid, boolean isClient, boolean isGroup, boolean isDepartment) {
        this.src = src;
        this.lastModified = lastModified;
        this.symbol = symbol;
        this.title = title;
        this.background = background;
        this.icon = icon;
        this.guid = guid;
        this.isClient = isClient;
        this.isGroup = isGroup;
        this.isDepartment = isDepartment;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Avatar avatar = (Avatar) o;
        // Compares all ten fields, so two avatars that differ only in lastModified are unequal.
        // AssignTo.equals includes the avatar, so it is sensitive to each of these fields too.
        return isClient == avatar.isClient &&
                isGroup == avatar.isGroup &&
                isDepartment == avatar.isDepartment &&
                Objects.equals(src, avatar.src) &&
                Objects.equals(lastModified, avatar.lastModified) &&
                Objects.equals(symbol, avatar.symbol) &&
                Objects.equals(title, avatar.title) &&
                Objects.equals(background, avatar.background) &&
                Objects.equals(icon, avatar.icon) &&
                Objects.equals(guid, avatar.guid);
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, so equal avatars always produce the
        // same hash.
        return Objects.hash(src, lastModified, symbol, title, background, icon, guid, isClient, isGroup, isDepartment);
    }
}
