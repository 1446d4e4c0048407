/*
 * Carries the display settings for the expandable selector: layout ids and view holder classes for
 * directories and items, plus three flags. It travels inside an Intent as a Parcelable, so
 * writeToParcel and the Parcel constructor must handle the fields in the same order and with the
 * same types. The fields are package-private, so the activity reads them directly.
 */
package com.telvitia.bellerageonline.utils.views.selectors.expandable;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.LayoutRes;

public class ExpandableSelectorParams implements Parcelable {

    /**
     * Layout ids stay 0 when not set; createStartIntent sets only the item one.
     */
    int directoryLayoutID;
    int itemLayoutID;
    /**
     * Classes go through writeSerializable, which works because Class is Serializable; a null
     * class is written and read back as null.
     */
    Class<? extends ExpandableSelectorViewHolder> directoryVHClass;
    Class<? extends ExpandableSelectorViewHolder> itemVHClass;
    boolean directoriesOnTop = true;
    boolean useItemLayoutForDirectories = false;
    /**
     * searchByDirectories is written to the parcel after the other flags, so it survives passing
     * through an intent.
     */
    boolean searchByDirectories = true;

    public ExpandableSelectorParams() {
    }

    protected ExpandableSelectorParams(Parcel in) {
        // Reads in the order written: two ints, two serialized classes, then three bytes. A new
        // field must be added at the same place on both sides, or every later read shifts.
        directoryLayoutID = in.readInt();
        itemLayoutID = in.readInt();
        directoryVHClass = (Class<? extends ExpandableSelectorViewHolder>) in.readSerializable();
        itemVHClass = (Class<? extends ExpandableSelectorViewHolder>) in.readSerializable();
        // Each flag is stored as a byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        directoriesOnTop = in.readByte() != 0;
        useItemLayoutForDirectories = in.readByte() != 0;
        searchByDirectories = in.readByte() != 0;
    }

    public static final Creator<ExpandableSelectorParams> CREATOR = new Creator<ExpandableSelectorParams>() {
        @Override
        public ExpandableSelectorParams createFromParcel(Parcel in) {
            return new ExpandableSelectorParams(in);
        }

        @Override
        public ExpandableSelectorParams[] newArray(int size) {
            return new ExpandableSelectorParams[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(directoryLayoutID);
        dest.writeInt(itemLayoutID);
        dest.writeSerializable(directoryVHClass);
        dest.writeSerializable(itemVHClass);
        dest.writeByte((byte) (directoriesOnTop ? 1 : 0));
        dest.writeByte((byte) (useItemLayoutForDirectories ? 1 : 0));
        dest.writeByte((byte) (searchByDirectories ? 1 : 0));
    }

    public void setDirectoryLayoutID(int directoryLayoutID) {
        this.directoryLayoutID = directoryLayoutID;
    }

    public void setItemLayoutID(@LayoutRes int itemLayoutID) {
        this.itemLayoutID = itemLayoutID;
    }

    public void setDirectoryVHClass(Class<? extends ExpandableSelectorViewHolder> directoryVHClass) {
        this.directoryVHClass = directoryVHClass;
    }

    public void setItemVHClass(Class<? extends ExpandableSelectorViewHolder> itemVHClass) {
        this.itemVHClass = itemVHClass;
    }

    public void setDirectoriesOnTop(boolean directoriesOnTop) {
        this.directoriesOnTop = directoriesOnTop;
    }

    public void setUseItemLayoutForDirectories(boolean useItemLayoutForDirectories) {
        this.useItemLayoutForDirectories = useItemLayoutForDirectories;
    }

    public void setSearchByDirectories(boolean searchByDirectories) {
        this.searchByDirectories = searchByDirectories;
    }
}
