/*
 * Builds the body of an upload request from a list of attachment hashes and a window id. windowId
 * stays null until generateWindowId or setWindowId is called.
 */
package com.telvitia.bellerageonline.data.api.models.utils.common;

import com.telvitia.bellerageonline.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadFileBody {
    protected List<String> attachmentHashes = new ArrayList<>();
    private String windowId;

    public void generateWindowId() {
        // Replaces any existing windowId with a new value from
        // CommonUtils.generateIdByCurrentTimeMillis.
        windowId = CommonUtils.generateIdByCurrentTimeMillis();
    }

    public void addAttachmentHash(String attachmentHash) {
        attachmentHashes.add(attachmentHash);
    }

    /**
     * Removes only the first equal entry, so a hash that was added twice needs two removals.
     */
    public void removeAttachmentHash(String attachmentHash) {
        attachmentHashes.remove(attachmentHash);
    }

    public List<String> getAttachmentHashes() {
        return attachmentHashes;
    }

    /**
     * Keeps the given list itself, so later add and remove calls change the caller's list. A null
     * list makes those calls throw.
     */
    public UploadFileBody setAttachmentHashes(List<String> attachmentHashes) {
        this.attachmentHashes = attachmentHashes;
        return this;
    }

    public String getWindowId() {
        return windowId;
    }

    public UploadFileBody setWindowId(String windowId) {
        this.windowId = windowId;
        return this;
    }
}
