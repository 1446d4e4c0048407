/*
 * Immutable description of one attached file: extension, guid, name and optional size. It can be
 * passed between Android components as a Parcelable, and the chat attachments view can show it
 * through its IAttachment contract. The private Parcel constructor and writeToParcel must read and
 * write the fields in the same order. Equality and hashing use all four fields, so two instances
 * with the same values behave the same in sets and in diffing.
 */
package com.telvitia.bellerageonline.data.api.models.main.documents;

import android.os.Parcel;
import android.os.Parcelable;

import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.message_attachments.ChatMessageAttachmentsView;

import java.util.Objects;

public class AttachmentsFile implements Parcelable, ChatMessageAttachmentsView.IAttachment {
    private final String extension;
    private final String guid;
    private final String name;
    private final Integer size;

    public AttachmentsFile(String extension, String guid, String name, Integer size) {
        this.extension = extension;
        this.guid = guid;
        this.name = name;
        this.size = size;
    }

    private AttachmentsFile(Parcel in) {
        extension = in.readString();
        guid = in.readString();
        name = in.readString();
        // A leading flag byte marks whether size is present: 0 means null and no int follows, and
        // any other value means an int follows. For size 2048 the parcel holds byte 1 and then int
        // 2048; for null it holds only byte 0.
        if (in.readByte() == 0) {
            size = null;
        } else {
            size = in.readInt();
        }
    }

    public String getExtension() {
        return extension;
    }

    @Override
    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public Integer getSize() {
        return size;
    }

    public static final Creator<AttachmentsFile> CREATOR = new Creator<AttachmentsFile>() {
        @Override
        public AttachmentsFile createFromParcel(Parcel in) {
            return new AttachmentsFile(in);
        }

        @Override
        public AttachmentsFile[] newArray(int size) {
            return new AttachmentsFile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(extension);
        parcel.writeString(guid);
        parcel.writeString(name);
        // Parcel.writeInt cannot carry null, so the flag byte is written first; this must mirror
        // the read in the Parcel constructor.
        if (size == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(size);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AttachmentsFile that = (AttachmentsFile) o;
        return Objects.equals(extension, that.extension) &&
                Objects.equals(guid, that.guid) &&
                Objects.equals(name, that.name) &&
                Objects.equals(size, that.size);
    }

    @Override
    public int hashCode() {
        return Objects.hash(extension, guid, name, size);
    }
}
