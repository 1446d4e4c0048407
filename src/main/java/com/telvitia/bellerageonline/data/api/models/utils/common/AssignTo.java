/*
 * Selectable assignee, a person or a group, that is shown in an expandable selector and can be
 * passed between Android components as a Parcelable. Through IExpandableSelectorItem, a group acts
 * as a directory, parentGuid names the directory that holds the item, guid is its key, and search
 * matches only the name. The Parcel constructor must read fields in the order writeToParcel writes
 * them: name, guid, group flag, parentGuid, avatar.
 */
package com.telvitia.bellerageonline.data.api.models.utils.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.selectors.expandable.IExpandableSelectorItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public class AssignTo implements IExpandableSelectorItem {

    private String name;
    private String guid;
    private boolean isGroup;
    private String parentGuid;
    private Avatar avatar;

    /**
     * Required by the Parcelable contract. The platform uses it to rebuild instances through the
     * Parcel constructor and to allocate typed arrays.
     */
    public static final Parcelable.Creator<AssignTo> CREATOR = new Parcelable.Creator<AssignTo>() {
        public AssignTo createFromParcel(Parcel in) {
            return new AssignTo(in);
        }

        public AssignTo[] newArray(int size) {
            return new AssignTo[size];
        }
    };

    public AssignTo(Parcel in) {
        this.name = in.readString();
        this.guid = in.readString();
        // The flag travels as one byte. writeToParcel writes 1 for a group and 0 otherwise, and
        // any nonzero byte reads back as true.
        this.isGroup = in.readByte() != 0;
        this.parentGuid = in.readString();
        // Avatar's own class loader lets the platform find Avatar.CREATOR when rebuilding the
        // nested object.
        this.avatar = in.readParcelable(Avatar.class.getClassLoader());
    }

    public AssignTo(String name, String guid, boolean isGroup, String parentGuid, Avatar avatar) {
        this.name = name;
        this.guid = guid;
        this.isGroup = isGroup;
        this.parentGuid = parentGuid;
        this.avatar = avatar;
    }

    public AssignTo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.guid);
        dest.writeByte((byte) (this.isGroup ? 1 : 0));
        dest.writeString(this.parentGuid);
        dest.writeParcelable(this.avatar, flags);
    }

    @Override
    public boolean isDirectory() {
        return this.isGroup;
    }

    @Override
    public String getDirectoryKey() {
        return parentGuid;
    }

    @Override
    public ArrayList<String> getStringsToSearch() {
        // Wraps the name in a new modifiable list on each call. A null name gives a list that
        // holds one null.
        return new ArrayList<>(Collections.singletonList(name));
    }

    @Override
    public String getKey() {
        return guid;
    }

    public String getName() {
        return name;
    }

    /**
     * The setters for name and guid return this so calls can be chained. The other setters return
     * nothing.
     */
    public AssignTo setName(String name) {
        this.name = name;
        return this;
    }

    public String getGuid() {
        return guid;
    }

    public AssignTo setGuid(String guid) {
        this.guid = guid;
        return this;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public String getParentGuid() {
        return parentGuid;
    }

    public void setParentGuid(String parentGuid) {
        this.parentGuid = parentGuid;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AssignTo assignTo = (AssignTo) o;
        // Equality covers all five fields, including avatar. Two entries with the same guid but a
        // different name or avatar are therefore unequal, and hashCode below hashes the same
        // fields to stay consistent.
        return isGroup == assignTo.isGroup &&
                Objects.equals(name, assignTo.name) &&
                Objects.equals(guid, assignTo.guid) &&
                Objects.equals(parentGuid, assignTo.parentGuid) &&
                Objects.equals(avatar, assignTo.avatar);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, guid, isGroup, parentGuid, avatar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_assign_to;
    }
}
