/*
 * Holds a chat's single task (assignee, due date, message, overdue flag and two optional
 * notification numbers) and presents it as an ITaskCardItem. As a Parcelable it can be passed
 * between Android components. The private Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them. Nullable Boolean and Integer fields travel with a leading marker byte
 * so that null survives the round trip.
 */
package com.telvitia.bellerageonline.data.api.models.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.telvitia.bellerageonline.data.api.models.utils.common.AssignTo;
import com.telvitia.bellerageonline.data.api.models.utils.common.Avatar;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_menu.views.task_card.ITaskCardItem;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class ChatTask implements Parcelable, ITaskCardItem {

    /**
     * Required by Parcelable; rebuilds instances through the private Parcel constructor.
     */
    public static final Creator<ChatTask> CREATOR = new Creator<ChatTask>() {
        @Override
        public ChatTask createFromParcel(Parcel in) {
            return new ChatTask(in);
        }

        @Override
        public ChatTask[] newArray(int size) {
            return new ChatTask[size];
        }
    };

    /**
     * Gson maps the JSON key assignedTo onto this field, whose Java name differs.
     */
    @SerializedName("assignedTo")
    private AssignTo assignTo;
    private String dueDate;
    private String message;
    private Boolean overdue;
    private Integer notifyNumber;
    private Integer notifyTypeIndex;

    private ChatTask(Parcel in) {
        // Reads must follow the write order field by field; reordering one side shifts every later
        // value and corrupts the object.
        assignTo = in.readParcelable(AssignTo.class.getClassLoader());
        dueDate = in.readString();
        message = in.readString();
        byte tmpOverdue = in.readByte();
        // Decodes the three-state byte: 0 gives null, 1 gives true, and 2 or any other non-zero
        // byte gives false.
        overdue = tmpOverdue == 0 ? null : tmpOverdue == 1;
        // A zero marker means null with no int following; otherwise one int is read.
        if (in.readByte() == 0) {
            notifyNumber = null;
        } else {
            notifyNumber = in.readInt();
        }
        if (in.readByte() == 0) {
            notifyTypeIndex = null;
        } else {
            notifyTypeIndex = in.readInt();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(assignTo, flags);
        dest.writeString(dueDate);
        dest.writeString(message);
        // Encodes null as 0, true as 1 and false as 2, so false is not confused with absent.
        dest.writeByte((byte) (overdue == null ? 0 : overdue ? 1 : 2));
        if (notifyNumber == null) {
            dest.writeByte((byte) 0);
        } else {
            // Writes marker 1 and then the value, so notifyNumber 5 writes 1 followed by 5, while
            // null writes only 0.
            dest.writeByte((byte) 1);
            dest.writeInt(notifyNumber);
        }
        if (notifyTypeIndex == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(notifyTypeIndex);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public AssignTo getAssignTo() {
        return assignTo;
    }

    public void setAssignTo(AssignTo assignTo) {
        this.assignTo = assignTo;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getOverdue() {
        return overdue;
    }

    public void setOverdue(Boolean overdue) {
        this.overdue = overdue;
    }

    public Integer getNotifyNumber() {
        return notifyNumber;
    }

    /**
     * Takes a primitive, so this setter and setNotifyTypeIndex can set a value but never clear it
     * back to null.
     */
    public void setNotifyNumber(int notifyNumber) {
        this.notifyNumber = notifyNumber;
    }

    public Integer getNotifyTypeIndex() {
        return notifyTypeIndex;
    }

    public void setNotifyTypeIndex(int notifyTypeIndex) {
        this.notifyTypeIndex = notifyTypeIndex;
    }

    // region `equals` and `hashCode` implementation
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChatTask chatTask = (ChatTask) o;
        return Objects.equals(assignTo, chatTask.assignTo) &&
                Objects.equals(dueDate, chatTask.dueDate) &&
                Objects.equals(message, chatTask.message) &&
                Objects.equals(overdue, chatTask.overdue) &&
                Objects.equals(notifyNumber, chatTask.notifyNumber) &&
                Objects.equals(notifyTypeIndex, chatTask.notifyTypeIndex);
    }

    @Override
    public int hashCode() {
        return Objects.hash(assignTo, dueDate, message, overdue, notifyNumber, notifyTypeIndex);
    }
    // endregion

    @Override
    public String getName() {
        return assignTo != null ? assignTo.getName() : null;
    }

    /**
     * A plain chat task has no step, unlike the business process variant.
     */
    @Override
    public String getStepName() {
        return null;
    }

    @Override
    public boolean isBp() {
        return false;
    }

    @Override
    public boolean isUnassigned() {
        return false;
    }

    @Override
    public String getExecutorGuid() {
        return assignTo != null ? assignTo.getGuid() : null;

    }

    @Override
    public String getExecutorName() {
        return getName();
    }

    @Override
    public Avatar getExecutorAvatar() {
        // Returns the assignee's stored avatar as is, whereas the business process variant builds
        // one from fields.
        return assignTo != null ? assignTo.getAvatar() : null;
    }

    @Override
    public Boolean isOverdue() {
        // Can be null when overdue was never set or was parceled as null.
        return overdue;
    }

    @Override
    public String getDeadline() {
        return dueDate;
    }
}
