package com.telvitia.bellerageonline.screens.release_screen;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One page of the release notes: a picture and the text under it.
 */
public class ReleasePageObject implements Parcelable {
    private final String imageSrc;
    private final String description;

    /**
     * Reads imageSrc, then description; writeToParcel must keep that order.
     */
    protected ReleasePageObject(Parcel in) {
        imageSrc = in.readString();
        description = in.readString();
    }

    public static final Creator<ReleasePageObject> CREATOR = new Creator<ReleasePageObject>() {
        @Override
        public ReleasePageObject createFromParcel(Parcel in) {
            return new ReleasePageObject(in);
        }

        @Override
        public ReleasePageObject[] newArray(int size) {
            return new ReleasePageObject[size];
        }
    };

    public String getImageSrc() {
        return imageSrc;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageSrc);
        dest.writeString(description);
    }
}
