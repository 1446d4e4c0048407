/*
 * Describes a set of file previews as three index-aligned lists (file guids, names, URLs) plus the
 * index to show first. It travels between Android components as a Parcel. The public constructor
 * builds a one-item set. previewConfigs is neither parcelled nor compared in equals or hashCode,
 * so it comes back null after a Parcel round trip.
 */
package com.telvitia.bellerageonline.data.api.models.main;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PreviewInfo implements Parcelable {
    private final List<String> fileGuids;
    private final List<String> previewNames;
    private final List<String> previewUrls;
    private final int selectedIndex;
    private List<Object> previewConfigs;

    public List<Object> getPreviewConfigs() {
        return previewConfigs;
    }


    /**
     * For the arguments ("g", "n", "u"), the lists become ["g"], ["n"] and ["u"], and
     * selectedIndex 0 points at that single entry.
     */
    public PreviewInfo(String fileGuid, String name, String previewUrl) {
        this.fileGuids = new ArrayList<>();
        this.previewNames = new ArrayList<>();
        this.previewUrls = new ArrayList<>();
        selectedIndex = 0;
        fileGuids.add(fileGuid);
        previewNames.add(name);
        previewUrls.add(previewUrl);
    }

    /**
     * Reads the lists and the index in the order writeToParcel writes them. previewConfigs is left
     * null.
     */
    private PreviewInfo(Parcel in) {
        fileGuids = in.createStringArrayList();
        previewNames = in.createStringArrayList();
        previewUrls = in.createStringArrayList();
        selectedIndex = in.readInt();
    }

    /**
     * Returns the internal list itself, so changes made through it alter this object and its
     * equality. final fixes only the reference.
     */
    public List<String> getFileGuids() {
        return fileGuids;
    }

    public List<String> getPreviewNames() {
        return previewNames;
    }

    public List<String> getPreviewUrls() {
        return previewUrls;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public static final Creator<PreviewInfo> CREATOR = new Creator<PreviewInfo>() {
        @Override
        public PreviewInfo createFromParcel(Parcel in) {
            return new PreviewInfo(in);
        }

        @Override
        public PreviewInfo[] newArray(int size) {
            return new PreviewInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(fileGuids);
            dest.writeStringList(previewNames);
            dest.writeStringList(previewUrls);
            dest.writeInt(selectedIndex);
    }

    /**
     * Two objects are equal when the three lists match element by element in order and the
     * selected index is the same.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PreviewInfo that = (PreviewInfo) o;
        return selectedIndex == that.selectedIndex &&
                Objects.equals(fileGuids, that.fileGuids) &&
                Objects.equals(previewNames, that.previewNames) &&
                Objects.equals(previewUrls, that.previewUrls);

    }

    @Override
    public int hashCode() {
        return Objects.hash(fileGuids, previewNames, previewUrls, selectedIndex);
    }
}
