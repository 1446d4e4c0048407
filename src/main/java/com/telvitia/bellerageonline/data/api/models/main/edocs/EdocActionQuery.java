/*
 * Request payload that bundles a list of EdocToSign documents, a transaction id, and either an SMS
 * code or a comment. It can be built through the constructors, or step by step through setters
 * that return this. It is Parcelable, and the Parcel constructor reads the fields in the same
 * order that writeToParcel writes them.
 */
package com.telvitia.bellerageonline.data.api.models.main.edocs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EdocActionQuery implements Parcelable {
    private List<EdocToSign> docs;
    /**
     * Gson writes and reads this field under the JSON key sms_code instead of smsCode.
     */
    @SerializedName("sms_code")
    private String smsCode;
    private String comment;
    private String transactionId;

    public EdocActionQuery(List<EdocToSign> docs, String transactionId) {
        this.docs = docs;
        this.transactionId = transactionId;
    }

    public EdocActionQuery(List<EdocToSign> docs,
                           String value,
                           boolean needSMS,
                           String transactionId) {
        this.docs = docs;
        this.transactionId = transactionId;

        // value fills exactly one of the two text fields. needSMS true puts it in smsCode and
        // leaves comment null; false does the reverse.
        if (needSMS) {
            this.smsCode = value;
        } else {
            this.comment = value;
        }
    }

    public EdocActionQuery() {}

    protected EdocActionQuery(Parcel in) {
        docs = in.createTypedArrayList(EdocToSign.CREATOR);
        smsCode = in.readString();
        comment = in.readString();
        transactionId = in.readString();
    }

    public static final Creator<EdocActionQuery> CREATOR = new Creator<EdocActionQuery>() {
        @Override
        public EdocActionQuery createFromParcel(Parcel in) {
            return new EdocActionQuery(in);
        }

        @Override
        public EdocActionQuery[] newArray(int size) {
            return new EdocActionQuery[size];
        }
    };

    /**
     * Each setter returns this, so calls can be chained, for example new
     * EdocActionQuery().setDocs(list).setTransactionId(id).
     */
    public EdocActionQuery setDocs(List<EdocToSign> docs) {
        this.docs = docs;
        return this;
    }

    public EdocActionQuery setSmsCode(String smsCode) {
        this.smsCode = smsCode;
        return this;
    }

    public EdocActionQuery setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public EdocActionQuery setTransactionId(String transactionId) {
        this.transactionId = transactionId;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(docs);
        dest.writeString(smsCode);
        dest.writeString(comment);
        dest.writeString(transactionId);
    }
}
