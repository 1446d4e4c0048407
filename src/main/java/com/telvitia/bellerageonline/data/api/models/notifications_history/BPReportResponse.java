/*
 * Immutable report model that holds a title and a list of sections, which Android can carry
 * between components in a Parcel. writeToParcel writes the title and then the sections, and the
 * Parcel constructor reads them back in the same order, so both must change together. Sections are
 * rebuilt through BPReportSection.CREATOR. BPReportSection defines no equals, so equality here
 * holds only when the section lists contain the same section instances.
 */
package com.telvitia.bellerageonline.data.api.models.notifications_history;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

public class BPReportResponse implements Parcelable {

    private final String title;
    private final List<BPReportSection> sections;

    /**
     * Reads in the same order writeToParcel writes. A null sections list written by writeTypedList
     * comes back as null from createTypedArrayList, and a non-null list comes back as a new
     * ArrayList.
     */
    protected BPReportResponse(Parcel in) {
        title = in.readString();
        sections = in.createTypedArrayList(BPReportSection.CREATOR);
    }

    public String getTitle() {
        return title;
    }

    public List<BPReportSection> getSections() {
        return sections;
    }

    public BPReportResponse(String title, List<BPReportSection> sections) {
        this.title = title;
        this.sections = sections;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        BPReportResponse response = (BPReportResponse) o;
        // Compares the titles and the section lists with Objects.equals, so two null titles or two
        // null lists count as equal.
        return Objects.equals(title, response.title) &&
               Objects.equals(sections, response.sections);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, sections);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeTypedList(sections);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this field. The framework calls it to rebuild a report from a Parcel and
     * to size typed arrays of reports.
     */
    public static final Creator<BPReportResponse> CREATOR = new Creator<BPReportResponse>() {
        @Override
        public BPReportResponse createFromParcel(Parcel in) {
            return new BPReportResponse(in);
        }

        @Override
        public BPReportResponse[] newArray(int size) {
            return new BPReportResponse[size];
        }
    };
}
