/*
 * Request body for creating a message, adding text, formatted text, a reply guid and a withGuid
 * flag to the upload fields inherited from UploadFileBody.
 */
package com.telvitia.bellerageonline.data.api.models.chat;

import com.telvitia.bellerageonline.data.api.models.utils.common.UploadFileBody;

public class CreateMessageBody extends UploadFileBody {
    private String message;
    private String formatMessage;
    private String replyGuid;
    private Boolean withGuid;

    public String getMessage() {
        return message;
    }

    /**
     * Setters return this so a body can be built in one chain, for example new
     * CreateMessageBody().setMessage(text).setReplyGuid(guid).
     */
    public CreateMessageBody setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getFormatMessage() {
        return formatMessage;
    }

    public CreateMessageBody setFormatMessage(String formatMessage) {
        this.formatMessage = formatMessage;
        return this;
    }

    public CreateMessageBody setReplyGuid(String replyGuid) {
        this.replyGuid = replyGuid;
        return this;
    }

    public String getReplyGuid() {
        return replyGuid;
    }

    /**
     * withGuid stays null unless set, which is distinct from an explicit false.
     */
    public CreateMessageBody setWithGuid(Boolean isWithGuid) {
        withGuid = isWithGuid;
        return this;
    }

    public Boolean getWithGuid() {
        return withGuid;
    }
}
