/*
 * A read-only row of a requisite-type table that can only be rebuilt from a Parcel and is shown as
 * an item in the expandable selector. The first column serves as search text, isGroup decides
 * whether the row is a directory, parentGuid names the directory that holds it, and guid is its
 * key. isDeleted and isGroup are nullable Booleans, stored in the parcel as three-state bytes.
 */
package com.telvitia.bellerageonline.data.api.models.utils.common;

import android.os.Parcel;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.selectors.expandable.IExpandableSelectorItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RequisiteTypeDataItem implements IExpandableSelectorItem {

    private final List<String> columns;
    private final String guid;
    private final Boolean isDeleted;
    private final Boolean isGroup;
    private final String parentGuid;

    /**
     * Three-state decoding: byte 0 gives null, 1 gives true and 2 gives false. Any other value
     * also gives false, because it is non-zero but not 1.
     */
    protected RequisiteTypeDataItem(Parcel in) {
        columns = in.createStringArrayList();
        guid = in.readString();
        byte tmpIsDeleted = in.readByte();
        isDeleted = tmpIsDeleted == 0 ? null : tmpIsDeleted == 1;
        byte tmpIsGroup = in.readByte();
        isGroup = tmpIsGroup == 0 ? null : tmpIsGroup == 1;
        parentGuid = in.readString();
    }

    public static final Creator<RequisiteTypeDataItem> CREATOR = new Creator<RequisiteTypeDataItem>() {
        @Override
        public RequisiteTypeDataItem createFromParcel(Parcel in) {
            return new RequisiteTypeDataItem(in);
        }

        @Override
        public RequisiteTypeDataItem[] newArray(int size) {
            return new RequisiteTypeDataItem[size];
        }
    };

    public List<String> getColumns() {
        return columns;
    }

    public String getGuid() {
        return guid;
    }

    public Boolean getDeleted() {
        return isDeleted;
    }

    public Boolean getGroup() {
        return isGroup;
    }

    public String getParentGuid() {
        return parentGuid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(columns);
        dest.writeString(guid);
        // Encodes null, true and false as 0, 1 and 2, the inverse of the decoding in the Parcel
        // constructor.
        dest.writeByte((byte) (isDeleted == null ? 0 : isDeleted ? 1 : 2));
        dest.writeByte((byte) (isGroup == null ? 0 : isGroup ? 1 : 2));
        dest.writeString(parentGuid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_requisite_type_data;
    }

    /**
     * Only the first column is searched. When columns is present it must hold at least one entry,
     * because get(0) is read without a size check. A null columns list yields an empty, mutable
     * list.
     */
    @Override
    public ArrayList<String> getStringsToSearch() {
        if (columns != null) {
            return new ArrayList<>(Collections.singletonList(columns.get(0)));
        }

        return new ArrayList<>();
    }

    /**
     * A null isGroup counts as not a directory.
     */
    @Override
    public boolean isDirectory() {
        return isGroup != null ? isGroup : false;
    }

    /**
     * Null and empty parentGuid are both reported as null, so the two cases are handled alike.
     */
    @Override
    public String getDirectoryKey() {
        return parentGuid != null && !parentGuid.isEmpty() ? parentGuid : null;
    }

    @Override
    public String getKey() {
        return this.guid;
    }
}
