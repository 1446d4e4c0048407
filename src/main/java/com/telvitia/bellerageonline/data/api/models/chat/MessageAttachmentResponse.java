/*
 * Groups a list of message attachments with a section id, both readable and replaceable through
 * plain getters and setters.
 */
package com.telvitia.bellerageonline.data.api.models.chat;

import java.util.List;

public class MessageAttachmentResponse {
    private List<MessageAttachment> files;
    private String sectionId;

    public List<MessageAttachment> getFiles() {
        return files;
    }

    public void setFiles(List<MessageAttachment> files) {
        this.files = files;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }
}
