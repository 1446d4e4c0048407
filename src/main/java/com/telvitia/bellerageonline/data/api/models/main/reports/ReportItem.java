/*
 * Describes one report in a list: its type, name, date, preview URL and download URL, plus a
 * mutable swiped flag for the row's UI state. It can be parcelled, with the parcel constructor
 * reading fields in the order writeToParcel writes them. It also exposes a DiffUtil item callback
 * for list adapters.
 */
package com.telvitia.bellerageonline.data.api.models.main.reports;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

public class ReportItem implements Parcelable {

    private final String type;
    private final String name;
    private final String date;
    private final String previewUrl;
    private final String downloadUrl;
    /**
     * The only mutable field. It changes through setSwiped and survives parcelling as a single
     * byte.
     */
    private boolean isSwiped;

    public static final Creator<ReportItem> CREATOR = new Creator<ReportItem>() {
        @Override
        public ReportItem createFromParcel(Parcel source) {
            return new ReportItem(source);
        }

        @Override
        public ReportItem[] newArray(int size) {
            return new ReportItem[size];
        }
    };

    /**
     * Reads five strings and then the swiped byte, matching writeToParcel exactly; any change in
     * order on either side shifts values into the wrong fields.
     */
    protected ReportItem(Parcel in) {
        this.type = in.readString();
        this.name = in.readString();
        this.date = in.readString();
        this.previewUrl = in.readString();
        this.downloadUrl = in.readString();
        // Any non-zero byte reads as true; writeToParcel only writes 1 or 0.
        this.isSwiped = in.readByte() != 0;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isSwiped() {
        return isSwiped;
    }

    public void setSwiped(boolean swiped) {
        this.isSwiped = swiped;
    }

    public static final DiffUtil.ItemCallback<ReportItem> ITEM_CALLBACK = new DiffUtil.ItemCallback<ReportItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull ReportItem oldItem, @NonNull ReportItem newItem) {
            return false;
        }

        @Override
        public boolean areContentsTheSame(@NonNull ReportItem oldItem, @NonNull ReportItem newItem) {
            return false;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.name);
        dest.writeString(this.date);
        dest.writeString(this.previewUrl);
        dest.writeString(this.downloadUrl);
        // Parcel has no boolean field here, so the flag travels as byte 1 for true and 0 for
        // false.
        dest.writeByte(this.isSwiped ? (byte) 1 : (byte) 0);
    }
}
