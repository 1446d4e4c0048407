/*
 * Pairs a list of attachment files with a message id. The constructor stores the list reference
 * and getFiles returns that same reference, so a change made through either side is seen by both.
 */
package com.telvitia.bellerageonline.data.api.models.main.documents;

import java.util.List;

public class DocumentAttachments {

    private List<AttachmentsFile> files;
    private String messageId;

    public DocumentAttachments(List<AttachmentsFile> files, String messageId) {
        this.files = files;
        this.messageId = messageId;
    }

    public List<AttachmentsFile> getFiles() {
        return files;
    }

    public String getMessageId() {
        return messageId;
    }

}
