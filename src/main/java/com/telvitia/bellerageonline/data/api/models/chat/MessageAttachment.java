/*
 * Describes one attached file, built once through the constructor and read through getters.
 * getGuid overrides the IAttachment method the attachments view reads.
 */
package com.telvitia.bellerageonline.data.api.models.chat;

import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.message_attachments.ChatMessageAttachmentsView;

/**
 * A file attached to a message: from show_attachments, or a preview link found in the message
 * text (then previewUrl holds the link).
 */
public class MessageAttachment implements ChatMessageAttachmentsView.IAttachment {
    private String guid;
    private String previewUrl;
    private String name;
    private String extension;

    /**
     * Stores the four values as given, nulls included, with no checks; there are no setters, so an
     * attachment never changes after construction.
     */
    public MessageAttachment(String guid, String previewUrl, String name, String extension) {
        this.guid = guid;
        this.previewUrl = previewUrl;
        this.name = name;
        this.extension = extension;
    }

    @Override
    public String getGuid() {
        return guid;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getName() {
        return name;
    }

    public String getExtension() {
        return extension;
    }
}
