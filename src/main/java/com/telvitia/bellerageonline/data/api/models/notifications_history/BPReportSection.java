/*
 * Parcelable report section made of a title, a list of tasks and an overdue flag. The Parcel
 * constructor reads the fields in the same order writeToParcel writes them. Tasks are rebuilt
 * through BPReportTask.CREATOR.
 */
package com.telvitia.bellerageonline.data.api.models.notifications_history;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BPReportSection implements Parcelable {

    private final String title;
    private final List<BPReportTask> tasks;
    private final boolean overdue;

    protected BPReportSection(Parcel in) {
        title = in.readString();
        // A null task list written by writeTypedList reads back as null, and otherwise as a new
        // ArrayList.
        tasks = in.createTypedArrayList(BPReportTask.CREATOR);
        // Parcel has no boolean read here, so the flag travels as one byte written as 1 or 0. Any
        // non-zero byte reads back as true.
        overdue = in.readByte() != 0;
    }

    public String getTitle() {
        return title;
    }

    public List<BPReportTask> getTasks() {
        return tasks;
    }

    public boolean isOverdue() {
        return overdue;
    }

    public BPReportSection(String title, List<BPReportTask> tasks, boolean overdue) {
        this.title = title;
        this.tasks = tasks;
        this.overdue = overdue;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeTypedList(tasks);
        parcel.writeByte((byte) (overdue ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this field. BPReportResponse uses it to rebuild its section list.
     */
    public static final Creator<BPReportSection> CREATOR = new Creator<BPReportSection>() {
        @Override
        public BPReportSection createFromParcel(Parcel in) {
            return new BPReportSection(in);
        }

        @Override
        public BPReportSection[] newArray(int size) {
            return new BPReportSection[size];
        }
    };
}
