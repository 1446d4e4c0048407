/*
 * Represents a person who can be invited to a request, shown as a person chip and as an entry in a
 * multi-select list. It can be sent through an Android Parcel: writeToParcel writes six values and
 * the protected Parcel constructor reads them back in the same order, with CREATOR calling that
 * constructor. The selected and isInvited flags are changed through setters, and both take part in
 * equals and hashCode.
 */
package com.telvitia.bellerageonline.data.api.models.newrequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.telvitia.bellerageonline.data.api.models.utils.common.Avatar;
import com.telvitia.bellerageonline.data.api.models.utils.common.MultiselectItem;
import com.telvitia.bellerageonline.utils.views.selectors.chip.group.chips.person.IPersonChipItem;

import java.util.Objects;

public class InvitedPerson implements IPersonChipItem, MultiselectItem {
    private String name;
    private String guid;
    private boolean selected;
    private String role;
    private Avatar avatar;
    /**
     * Starts as false; the public constructor does not set it, so it only changes through
     * setInvited or a parcel read.
     */
    private boolean isInvited = false;

    /**
     * Reads values in exactly the order writeToParcel writes them; booleans come back as bytes,
     * where any non-zero byte means true.
     */
    protected InvitedPerson(Parcel in) {
        name = in.readString();
        guid = in.readString();
        selected = in.readByte() != 0;
        role = in.readString();
        // Loads the avatar with Avatar's own class loader so its Parcelable creator can be found.
        avatar = in.readParcelable(Avatar.class.getClassLoader());
        isInvited = in.readByte() != 0;
    }

    /**
     * Leaves isInvited at false; call setInvited afterwards to mark the person as invited.
     */
    public InvitedPerson(String name, String guid, boolean selected, String role, Avatar avatar) {
        this.name = name;
        this.guid = guid;
        this.selected = selected;
        this.role = role;
        this.avatar = avatar;
    }

    /**
     * Rebuilds instances from a parcel through the protected constructor and makes empty arrays of
     * the requested size.
     */
    public static final Parcelable.Creator<InvitedPerson> CREATOR = new Parcelable.Creator<InvitedPerson>() {
        @Override
        public InvitedPerson createFromParcel(Parcel in) {
            return new InvitedPerson(in);
        }

        @Override
        public InvitedPerson[] newArray(int size) {
            return new InvitedPerson[size];
        }
    };

    /**
     * Write order name, guid, selected, role, avatar, isInvited must stay in step with the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(guid);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(role);
        dest.writeParcelable(avatar, flags);
        dest.writeByte((byte) (isInvited ? 1 : 0));
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public void setInvited(boolean isInvited) {
        this.isInvited = isInvited;
    }

    public boolean isInvited(){
        return isInvited;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    /**
     * Delegates to the avatar, so the avatar must be non-null here, or a NullPointerException is
     * thrown.
     */
    @Override
    public boolean isGroup() {
        return avatar.isGroup();
    }

    /**
     * isInvited takes part in equality, and it is carried through a parcel round trip.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InvitedPerson that = (InvitedPerson) o;
        return selected == that.selected && isInvited == that.isInvited && Objects.equals(name, that.name) && Objects.equals(guid, that.guid) && Objects.equals(role, that.role) && Objects.equals(avatar, that.avatar);
    }

    /**
     * Hashes the same six fields equals compares, so toggling selected or isInvited changes the
     * hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(name, guid, selected, role, avatar, isInvited);
    }

    /**
     * Returns 0 because none of the written values holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
