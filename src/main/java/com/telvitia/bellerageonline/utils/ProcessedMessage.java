/*
 * Holds a chat message after processing: its text plus attachments, table strings and bitmaps. The
 * lists are stored by reference as passed in. Only the text can be replaced afterwards. Equality
 * and hashing cover all four fields through null-tolerant Objects helpers.
 */
package com.telvitia.bellerageonline.utils;

import android.graphics.Bitmap;

import com.telvitia.bellerageonline.data.api.models.chat.MessageAttachment;

import java.util.List;
import java.util.Objects;

public class ProcessedMessage {

    private String message;
    private final List<MessageAttachment> messageAttachments;
    private final List<String> tables;
    private final List<Bitmap> images;

    public ProcessedMessage(
            String message,
            List<MessageAttachment> messageAttachments,
            List<String> tables,
            List<Bitmap> images
    ) {
        this.message = message;
        this.messageAttachments = messageAttachments;
        this.tables = tables;
        this.images = images;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The message takes part in equals and hashCode. An instance stored in a hash-based set, or
     * used as a map key, stays filed under its old hash after this call.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public List<MessageAttachment> getMessageAttachments() {
        return messageAttachments;
    }

    public List<String> getTables() {
        return tables;
    }

    public List<Bitmap> getImages() {
        return images;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProcessedMessage that = (ProcessedMessage) o;
        return Objects.equals(message, that.message)
                && Objects.equals(messageAttachments, that.messageAttachments)
                && Objects.equals(tables, that.tables)
                && Objects.equals(images, that.images);
    }

    @Override
    public int hashCode() {
        return Objects.hash(message, messageAttachments, tables, images);
    }
}
