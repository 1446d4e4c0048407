/*
 * Holds a reply that carries a list of message items together with the guid string of one created
 * message, both exposed read-only.
 */
package com.telvitia.bellerageonline.data.api.models.chat;

import java.util.List;

public class AddMessageWithGuidResponse {

    private List<MessageItem> messages;
    private String createdMessageGuid;

    public List<MessageItem> getMessages() {
        return messages;
    }

    public String getCreatedMessageGuid() {
        return createdMessageGuid;
    }
}
