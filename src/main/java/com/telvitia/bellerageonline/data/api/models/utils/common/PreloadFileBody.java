/*
 * Mutable holder for a file's extension, hash, name and window id. The constructor sets all four
 * at once, and each can be replaced through its setter. There is no validation, so any field may
 * be null.
 */
package com.telvitia.bellerageonline.data.api.models.utils.common;

public class PreloadFileBody {
    private String extension;
    private String fileHash;
    private String name;
    private String windowId;


    /**
     * All four arguments are Strings, so swapping two of them, for example name and extension,
     * still compiles but sends the wrong values.
     */
    public PreloadFileBody(String extension, String fileHash, String name, String windowId) {
        this.extension = extension;
        this.fileHash = fileHash;
        this.name = name;
        this.windowId = windowId;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getFileHash() {
        return fileHash;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWindowId() {
        return windowId;
    }

    public void setWindowId(String windowId) {
        this.windowId = windowId;
    }
}
