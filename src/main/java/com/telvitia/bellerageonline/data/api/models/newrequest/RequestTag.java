/*
 * Represents a tag that can be shown as a coloured chip and picked in a multi-select list, and
 * that can be sent through an Android Parcel. The chip text, background colour and text colour are
 * all derived from name and color, and value serves as both the chip value and the guid. The
 * person-related parts of the shared interfaces are stubs: there is no avatar or role, and
 * isInvited is always false.
 */
package com.telvitia.bellerageonline.data.api.models.newrequest;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.telvitia.bellerageonline.data.api.models.utils.common.Avatar;
import com.telvitia.bellerageonline.data.api.models.utils.common.MultiselectItem;
import com.telvitia.bellerageonline.utils.TextUtils;
import com.telvitia.bellerageonline.utils.views.fields.chipField.IChipObjectItem;

public class RequestTag implements MultiselectItem, IChipObjectItem {
    private String name;
    private String color;
    private String value;
    private boolean selected;
    private boolean immutable;
    /**
     * Final and set only by the parcel constructor, with no setter, so a tag's visibility cannot
     * change after it is built.
     */
    private final boolean notVisible;

    /**
     * Reads the six values in the same order writeToParcel writes them; reordering either side
     * would shift every later value.
     */
    public RequestTag(Parcel in) {
        name = in.readString();
        color = in.readString();
        value = in.readString();
        selected = in.readByte() != 0;
        immutable = in.readByte() != 0;
        notVisible = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(color);
        dest.writeString(value);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (immutable ? 1 : 0));
        dest.writeByte((byte) (notVisible ? 1 : 0));
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public static final Parcelable.Creator<RequestTag> CREATOR = new Parcelable.Creator<RequestTag>() {
        @Override
        public RequestTag createFromParcel(Parcel in) {
            return new RequestTag(in);
        }

        @Override
        public RequestTag[] newArray(int size) {
            return new RequestTag[size];
        }
    };

    /**
     * Prefixes the name with "#", so "urgent" becomes "#urgent"; a null name gives "#null" through
     * string concatenation.
     */
    @Override
    public String getChipText() {
        return "#" + name;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    /**
     * Parses the hex colour string, for example "#FF0000" gives 0xFFFF0000. A null or unparseable
     * colour gives 0, which is fully transparent as an ARGB int.
     */
    @Override
    public int getBackgroundColor() {
        if (this.color != null) {
            try {
                return Color.parseColor(color);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Lets TextUtils pick a text colour that contrasts with the tag colour, then parses that
     * result. A null colour, or any exception while doing so, falls back to the fixed #757575.
     */
    @Override
    public int getContrastTextColor() {
        if (this.color != null) {
            try {
                return Color.parseColor(TextUtils.getContrastTextColor(color));
            } catch (Exception e) {
                e.printStackTrace();
                return Color.parseColor("#757575");
            }
        } else {
            return Color.parseColor("#757575");
        }
    }

    @Override
    public boolean isImmutable() {
        return immutable;
    }

    /**
     * Does nothing, because tags have no invited state; isInvited always answers false.
     */
    @Override
    public void setInvited(boolean isInvited) {

    }

    @Override
    public boolean isInvited() {
        return false;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Tags carry no avatar or role, so getAvatar and getRole both return null.
     */
    @Override
    public Avatar getAvatar() {
        return null;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    /**
     * Returns value, the same string as getValue, so a tag is identified by its value wherever a
     * guid is expected.
     */
    @Override
    public String getGuid() {
        return value;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String getRole() {
        return null;
    }

    @Override
    public boolean isNotVisible() {
        return notVisible;
    }

    public void setImmutable(boolean immutable) {
        this.immutable = immutable;
    }

    /**
     * Returns 0 because the parcel holds only strings and bytes and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
