/*
 * A document's type name and type guid, built either from a key-value map or from a Parcel, and
 * immutable after construction. writeToParcel writes the two strings in the same order that the
 * Parcel constructor reads them. Equality and hashing cover both fields.
 */
package com.telvitia.bellerageonline.data.api.models.main.edocs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;
import java.util.Objects;

public class EdocDocument implements Parcelable {
    private final String docType;
    private final String docTypeGuid;

    protected EdocDocument(Parcel in) {
        docType = in.readString();
        docTypeGuid = in.readString();
    }

    /**
     * A missing key leaves its field null. A present value that is not a String makes the cast
     * throw ClassCastException. The map itself must not be null.
     */
    public EdocDocument(Map<?, ?> linkedTreeMap) {
        docType = (String) linkedTreeMap.get("docType");
        docTypeGuid = (String) linkedTreeMap.get("docTypeGuid");
    }

    public static final Creator<EdocDocument> CREATOR = new Creator<EdocDocument>() {
        @Override
        public EdocDocument createFromParcel(Parcel in) {
            return new EdocDocument(in);
        }

        @Override
        public EdocDocument[] newArray(int size) {
            return new EdocDocument[size];
        }
    };

    public String getDocType() {
        return docType;
    }

    public String getDocTypeGuid() {
        return docTypeGuid;
    }

    /**
     * Both fields are compared, so EdocItem.equals, which compares docs lists, also sees a change
     * to the type name or guid of any document.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EdocDocument that = (EdocDocument) o;
        return Objects.equals(docType, that.docType) &&
                Objects.equals(docTypeGuid, that.docTypeGuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(docType, docTypeGuid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(docType);
        dest.writeString(docTypeGuid);
    }
}
