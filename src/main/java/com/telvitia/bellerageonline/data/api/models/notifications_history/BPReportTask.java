/*
 * Immutable Parcelable model for one task row in a report: project name, request id, request
 * subject, author, deadline and action, all kept as strings. The Parcel constructor and
 * writeToParcel handle the six fields in exactly the same order, because a Parcel stores only
 * values in sequence with no field names, so swapping two lines in one of them swaps those values
 * on read. equals and hashCode cover all six fields, so tasks that differ in any field are
 * distinct.
 */
package com.telvitia.bellerageonline.data.api.models.notifications_history;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class BPReportTask implements Parcelable {

    private final String projectName;
    private final String requestId;
    private final String requestSubject;
    private final String author;
    private final String deadline;
    private final String action;

    /**
     * Reads in writeToParcel order: projectName, requestId, requestSubject, author, deadline,
     * action. A mismatch would put, for example, the author into requestSubject without any error.
     */
    protected BPReportTask(Parcel in) {
        projectName = in.readString();
        requestId = in.readString();
        requestSubject = in.readString();
        author = in.readString();
        deadline = in.readString();
        action = in.readString();
    }

    public String getProjectName() {
        return projectName;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRequestSubject() {
        return requestSubject;
    }

    public String getAuthor() {
        return author;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getAction() {
        return action;
    }

    public BPReportTask(
            String projectName,
            String requestId,
            String requestSubject,
            String author,
            String deadline,
            String action
    ) {
        this.projectName = projectName;
        this.requestId = requestId;
        this.requestSubject = requestSubject;
        this.author = author;
        this.deadline = deadline;
        this.action = action;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        BPReportTask task = (BPReportTask) o;
            // Null-tolerant comparison of all six fields. Two tasks that both have a null deadline
            // but are otherwise equal still compare equal.
            return Objects.equals(projectName, task.projectName) &&
                Objects.equals(requestId, task.requestId) &&
                Objects.equals(requestSubject, task.requestSubject) &&
                Objects.equals(author, task.author) &&
                Objects.equals(deadline, task.deadline) &&
                Objects.equals(action, task.action);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, which keeps equal tasks at equal hash
        // codes in hash-based collections.
        return Objects.hash(
                projectName,
                requestId,
                requestSubject,
                author,
                deadline,
                action
        );
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each value is written as a string, including null, and this order must match the Parcel
        // constructor.
        parcel.writeString(projectName);
        parcel.writeString(requestId);
        parcel.writeString(requestSubject);
        parcel.writeString(author);
        parcel.writeString(deadline);
        parcel.writeString(action);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this field. BPReportSection uses it to rebuild its task list.
     */
    public static final Creator<BPReportTask> CREATOR = new Creator<BPReportTask>() {
        @Override
        public BPReportTask createFromParcel(Parcel in) {
            return new BPReportTask(in);
        }

        @Override
        public BPReportTask[] newArray(int size) {
            return new BPReportTask[size];
        }
    };
}
