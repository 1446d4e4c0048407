/*
 * Models one request shown in the main list: identity, author, subject, dates, status flags,
 * avatar, messages and tags. Most fields have only getters, and the JSON key last_reply maps to
 * lastReply through a Gson annotation. The swiped, reading and closing flags are mutable and are
 * kept out of equals, so toggling them does not make DiffUtil see changed content. ITEM_CALLBACK
 * matches rows by GUID and compares their content through equals.
 */
package com.telvitia.bellerageonline.data.api.models.main.requests;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.telvitia.bellerageonline.data.api.models.chat.MessageItem;
import com.telvitia.bellerageonline.data.api.models.main.MainItemModel;
import com.telvitia.bellerageonline.data.api.models.newrequest.RequestTag;
import com.telvitia.bellerageonline.data.api.models.utils.common.Avatar;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class RequestItem implements MainItemModel {
    private String guid;
    private String number;
    private String type;
    private String author;
    private String authorGuid;
    private String subject;
    private boolean task;
    @SerializedName("last_reply")
    private String lastReply;
    private String created;
    private boolean newEvent;
    /**
     * UI state only: isSwiped, isReading and isClosing are neither compared in equals nor hashed.
     */
    private boolean isSwiped;
    private boolean isReading;
    private boolean isClosing;
    private boolean urgent;
    private boolean onSide;
    private Avatar avatar;
    /**
     * Boxed, so it can be null; getInProgress returns it as is, and neither equals nor hashCode
     * reads it.
     */
    private Boolean inProgress;
    /**
     * Always false for every instance, so including it in hashCode while equals leaves it out
     * changes no result.
     */
    private final boolean isBP = false;
    private List<MessageItem> messages;
    private List<RequestTag> tags;

    public List<MessageItem> getMessages() {
        return messages;
    }

    public RequestItem() {
    }

    public boolean isSwiped() {
        return isSwiped;
    }

    public void setSwiped(boolean swiped) {
        this.isSwiped = swiped;
    }

    public String getGuid() {
        return guid;
    }

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorGuid() {
        return authorGuid;
    }

    public String getSubject() {
        return subject;
    }

    public boolean isTask() {
        return task;
    }

    public String getLastReply() {
        return lastReply;
    }

    public String getCreated() {
        return created;
    }

    public boolean isNewEvent() {
        return newEvent;
    }

    public boolean isUrgent() {
        return urgent;
    }

    public boolean isOnSide() {
        return onSide;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public Boolean getInProgress() {
        return inProgress;
    }

    public boolean isBP() {
        return isBP;
    }

    public boolean isReading() {
        return isReading;
    }

    public void setReading(boolean reading) {
        isReading = reading;
    }

    public boolean isClosing() {
        return isClosing;
    }

    public void setClosing(boolean closing) {
        isClosing = closing;
    }

    public List<RequestTag> getTags() {
        return tags;
    }

    public void setTags(List<RequestTag> tags) {
        this.tags = tags;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // Requires an exact class match, so a subclass instance never equals a RequestItem.
        if (object == null || getClass() != object.getClass()) return false;
        RequestItem that = (RequestItem) object;
        // Compares the server-side fields only. inProgress, isSwiped, isReading and isClosing are
        // skipped, so two items that differ only there count as equal. Objects.equals treats two
        // nulls as equal.
        return task == that.task && newEvent == that.newEvent && urgent == that.urgent && onSide == that.onSide && Objects.equals(guid, that.guid) && Objects.equals(number, that.number) && Objects.equals(type, that.type) && Objects.equals(author, that.author) && Objects.equals(authorGuid, that.authorGuid) && Objects.equals(subject, that.subject) && Objects.equals(lastReply, that.lastReply) && Objects.equals(created, that.created) && Objects.equals(avatar, that.avatar) && Objects.equals(messages, that.messages) && Objects.equals(tags, that.tags);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, plus the constant isBP, so equal items
        // still produce equal hashes.
        return Objects.hash(guid, number, type, author, authorGuid, subject, task, lastReply, created, newEvent, urgent, onSide, avatar, messages, tags, isBP);
    }


    public static final DiffUtil.ItemCallback<RequestItem> ITEM_CALLBACK = new DiffUtil.ItemCallback<RequestItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull RequestItem oldItem, @NonNull RequestItem newItem) {
            // A null GUID never matches, not even another null. For example, old guid null and new
            // guid null gives false, so such items are always treated as different rows.
            return oldItem.getGuid()!=null&&newItem.getGuid()!=null&&oldItem.getGuid().equals(newItem.getGuid());
        }

        @Override
        public boolean areContentsTheSame(@NonNull RequestItem oldItem, @NonNull RequestItem newItem) {
            // Relies on equals, so a change only to the swiped, reading or closing flags reports
            // unchanged content and does not rebind the row.
            return oldItem.equals(newItem);
        }
    };
}
