/*
 * Models one chat message with its JSON-mapped content, client-side UI state (sending, search
 * target, highlight) and business-process data. Most setters return this, so calls can be chained.
 * equals and hashCode cover the same subset of fields and leave out body, searchTarget, bpTag,
 * bpSettings and isHighlighted.
 */
package com.telvitia.bellerageonline.data.api.models.chat;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class MessageItem {
    private String formatMessage;
    private String guid;
    private String message;
    private String date;
    private String time;
    private boolean read;
    private int attachmentNumber;
    /**
     * Gson reads and writes this field under the JSON key "author"; the other fields use their own
     * names as keys.
     */
    @SerializedName("author")
    private MessageAuthor messageAuthor;
    private CreateMessageBody body;
    private Reply reply;
    /**
     * Starts false and changes only through setSending; the copy constructor does not carry it
     * over.
     */
    private boolean isSending = false;
    private boolean searchTarget = false;
    private BusinessProcessActionStatus bpActionStatus;
    private List<BusinessProcessRequisite> bpRequisites;
    private String bpTag;
    private HashMap<String,Object> bpSettings;
    private boolean isHighlighted;

    /**
     * Copies text, identity, date, time, read flag, attachment count, author and reply. Body,
     * sending, search-target and every bp field keep their defaults (false or null), and highlight
     * is forced off. Author and reply are shared references, not copies.
     */
    public MessageItem(MessageItem prev) {
        formatMessage = prev.formatMessage;
        guid = prev.guid;
        message = prev.message;
        date = prev.date;
        time = prev.time;
        read = prev.read;
        attachmentNumber = prev.attachmentNumber;
        messageAuthor = prev.messageAuthor;
        reply = prev.reply;
        isHighlighted = false;
    }

    /**
     * The argument is unboxed, so passing null throws NullPointerException. Unlike most setters
     * here, it returns nothing and cannot be chained.
     */
    public void setIsHighlighted(Boolean val) {
        isHighlighted = val;
    }

    public Boolean getIsHighlighted() {
        return isHighlighted;
    }

    public MessageItem setBody(CreateMessageBody body) {
        this.body = body;
        return this;
    }

    public MessageItem setGuid(String guid) {
        this.guid = guid;
        return this;
    }

    public MessageItem setMessage(String message) {
        this.message = message;
        return this;
    }

    public MessageItem setDate(String date) {
        this.date = date;
        return this;
    }

    public MessageItem setTime(String time) {
        this.time = time;
        return this;
    }

    public MessageItem setRead(boolean read) {
        this.read = read;
        return this;
    }

    public MessageItem setAttachmentNumber(int attachmentNumber) {
        this.attachmentNumber = attachmentNumber;
        return this;
    }

    public MessageItem setMessageAuthor(MessageAuthor messageAuthor) {
        this.messageAuthor = messageAuthor;
        return this;
    }

    public MessageItem setFormatMessage(String formatMessage) {
        this.formatMessage = formatMessage;
        return this;
    }

    public MessageItem setBpActionStatus(BusinessProcessActionStatus bpActionStatus) {
        this.bpActionStatus = bpActionStatus;
        return this;
    }

    public MessageItem setBpRequisites(List<BusinessProcessRequisite> bpRequisites) {
        this.bpRequisites = bpRequisites;
        return this;
    }

    public MessageItem setBpTag(String bpTag) {
        this.bpTag = bpTag;
        return this;
    }

    public MessageItem setBpSettings(HashMap<String,Object> bpSettings) {
        this.bpSettings = bpSettings;
        return this;
    }

    public MessageItem setSending(boolean sending) {
        isSending = sending;
        return this;
    }

    public CreateMessageBody getBody() {
        return body;
    }

    public String getGuid() {
        return guid;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public boolean isRead() {
        return read;
    }

    public int getAttachmentNumber() {
        return attachmentNumber;
    }

    public MessageAuthor getMessageAuthor() {
        return messageAuthor;
    }

    public boolean isSearchTarget() {
        return searchTarget;
    }

    public String getFormatMessage() {
        return formatMessage;
    }

    public MessageItem setSearchTarget(boolean searchTarget) {
        this.searchTarget = searchTarget;
        return this;
    }

    public Reply getReply() {
        return reply;
    }

    /**
     * Returns void, so it cannot be chained like the other setters.
     */
    public void setReply(Reply reply) {
        this.reply = reply;
    }

    public BusinessProcessActionStatus getBpActionStatus() {
        return bpActionStatus;
    }

    public List<BusinessProcessRequisite> getBpRequisites() {
        return bpRequisites;
    }

    public boolean isSending() {
        return isSending;
    }

    /**
     * Two items that differ only in body, highlight, search-target, bpTag or bpSettings count as
     * equal. Keep this field list in step with hashCode.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MessageItem item = (MessageItem) o;
        return read == item.read &&
                isSending == item.isSending &&
                attachmentNumber == item.attachmentNumber &&
                Objects.equals(guid, item.guid) &&
                Objects.equals(message, item.message) &&
                Objects.equals(date, item.date) &&
                Objects.equals(time, item.time) &&
                Objects.equals(messageAuthor, item.messageAuthor) &&
                Objects.equals(reply, item.reply) &&
                Objects.equals(formatMessage, item.formatMessage) &&
                Objects.equals(bpRequisites, item.bpRequisites) &&
                Objects.equals(bpActionStatus, item.bpActionStatus);
    }

    /**
     * Hashes exactly the fields that equals compares. Adding a field to one method without the
     * other breaks hash-based collections.
     */
    public int hashCode() {
        return Objects.hash(guid, message, date, time, read, attachmentNumber, messageAuthor, formatMessage, reply,
                bpActionStatus, bpRequisites, isSending);
    }

    public String getBpTag() {
        return bpTag;
    }

    public HashMap<String, Object> getBpSettings() {
        return bpSettings;
    }
}
