/*
 * Holds one selectable filter option, meaning a name, a value and a selection flag, together with
 * ids, a group flag, an avatar and message and attachment data, as a MultiselectItem that can
 * cross Android Parcel boundaries. The Parcel constructor and writeToParcel must handle the fields
 * in one shared order. Only selection can change after construction. Because equals and hashCode
 * cover every field, selected included, toggling an option changes its equality and hash.
 */
package com.telvitia.bellerageonline.data.api.models.utils.common;

import android.os.Parcel;

import com.telvitia.bellerageonline.data.api.models.main.documents.AttachmentsFile;

import java.util.List;
import java.util.Objects;

public class FilterFieldOption implements MultiselectItem {
    private final String name;
    private final String value;
    private String tagGuid;
    private String guid;
    private String parentGuid;

    private boolean selected;
    private boolean isGroup;
    private Avatar avatar;

    private String authorGuid;
    private String authorName;
    private String date;
    private String formatMessage;
    private String message;
    private List<AttachmentsFile> attachments;

    /**
     * Reads fields in the order writeToParcel writes them. Adding, removing or reordering a field
     * on only one side shifts every later read and corrupts the object.
     */
    public FilterFieldOption(Parcel in) {
        name = in.readString();
        value = in.readString();
        // A boolean travels as a byte, and any non-zero byte reads back as true.
        selected = in.readByte() != 0;
        tagGuid = in.readString();
        guid = in.readString();
        isGroup = in.readByte() != 0;
        // Passing Avatar's class loader lets the nested Parcelable be rebuilt; a null avatar
        // written by writeParcelable reads back as null.
        avatar = in.readParcelable(Avatar.class.getClassLoader());
        parentGuid = in.readString();
        authorGuid = in.readString();
        authorName = in.readString();
        date = in.readString();
        formatMessage = in.readString();
        message = in.readString();
        // This pairs with writeTypedList, so the items must be AttachmentsFile instances that
        // AttachmentsFile.CREATOR can rebuild.
        attachments = in.createTypedArrayList(AttachmentsFile.CREATOR);
    }

    public static final Creator<FilterFieldOption> CREATOR = new Creator<FilterFieldOption>() {
        @Override
        public FilterFieldOption createFromParcel(Parcel in) {
            return new FilterFieldOption(in);
        }

        @Override
        public FilterFieldOption[] newArray(int size) {
            return new FilterFieldOption[size];
        }
    };

    /**
     * Sets only name, value and selected. The id, avatar, author and message fields stay null and
     * isGroup stays false, and no method in this class assigns them later.
     */
    public FilterFieldOption(String name, String value, boolean selected) {
        this.name = name;
        this.value = value;
        this.selected = selected;
    }

    /**
     * Since selected takes part in equals and hashCode, calling this on an option stored in a
     * HashSet, or used as a HashMap key, leaves it filed under its old hash.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String getGuid() {
        return guid;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public Avatar getAvatar() {
        return avatar;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public String getAuthorGuid() {
        return authorGuid;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getDate() {
        return date;
    }

    public String getFormatMessage() {
        return formatMessage;
    }

    public String getMessage() {
        return message;
    }

    public List<AttachmentsFile> getAttachments() {
        return attachments;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(tagGuid);
        dest.writeString(guid);
        dest.writeByte((byte) (isGroup ? 1 : 0));
        dest.writeParcelable(avatar, flags);
        dest.writeString(parentGuid);
        dest.writeString(authorGuid);
        dest.writeString(authorName);
        dest.writeString(date);
        dest.writeString(formatMessage);
        dest.writeString(message);
        dest.writeTypedList(attachments);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTagGuid() {
        return tagGuid;
    }

    /**
     * Roles and invitations are not tracked here: getRole always returns null, isInvited always
     * returns false, and setInvited ignores its argument.
     */
    @Override
    public String getRole() {
        return null;
    }

    @Override
    public boolean isInvited() {
        return false;
    }

    @Override
    public void setInvited(boolean invited) {
        // Stub method
    }

    /**
     * Two options are equal only when they are the same class and all fourteen fields match, where
     * a null field matches only null. Two options that differ only in selected are therefore not
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FilterFieldOption that = (FilterFieldOption) o;
        return selected == that.selected &&
                isGroup == that.isGroup &&
                Objects.equals(name, that.name) &&
                Objects.equals(value, that.value) &&
                Objects.equals(tagGuid, that.tagGuid) &&
                Objects.equals(guid, that.guid) &&
                Objects.equals(avatar, that.avatar) &&
                Objects.equals(parentGuid, that.parentGuid) &&
                Objects.equals(authorGuid, that.authorGuid) &&
                Objects.equals(authorName, that.authorName) &&
                Objects.equals(date, that.date) &&
                Objects.equals(formatMessage, that.formatMessage) &&
                Objects.equals(message, that.message) &&
                Objects.equals(attachments, that.attachments);
    }

    /**
     * Hashes the same fields that equals compares, so equal options always have equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(name, value, selected, tagGuid, guid, isGroup, avatar, parentGuid, authorGuid, authorName,
                date, formatMessage, message, attachments);
    }

    public String getParentGuid() {
        return parentGuid;
    }
}
