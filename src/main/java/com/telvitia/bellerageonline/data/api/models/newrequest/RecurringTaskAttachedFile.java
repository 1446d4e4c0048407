/*
 * Identifies one server-side file by name, ext and docGuid, and carries a deletion flag that the
 * screen toggles. Equality ignores the flag and the preview link, so an entry can still be matched
 * while its state changes.
 */
package com.telvitia.bellerageonline.data.api.models.newrequest;

import java.util.Objects;

/**
 * A file already attached on the server to a schedule or a copied task. The server fills `ext`
 * and, for some entries, `extension`; docGuid identifies the file. markedForDeletion is screen
 * state only.
 */
public class RecurringTaskAttachedFile {
    private String name;
    private String ext;
    private String extension;
    private String docGuid;
    private String previewUrl;
    /**
     * transient keeps the flag out of Java serialization and out of Gson output, which skips
     * transient fields by default.
     */
    private transient boolean markedForDeletion;

    public RecurringTaskAttachedFile(String name, String ext, String docGuid, String previewUrl) {
        this.name = name;
        this.ext = ext;
        // The constructor copies ext into extension, so both hold the same text until setExtension
        // changes extension alone.
        this.extension = ext;
        this.docGuid = docGuid;
        this.previewUrl = previewUrl;
    }

    public String getName() {
        return name;
    }

    public String getExt() {
        return ext;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getDocGuid() {
        return docGuid;
    }

    /**
     * The file's guid, under which a deletion is sent; the same value as docGuid.
     */
    public String getGuid() {
        return docGuid;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public boolean isMarkedForDeletion() {
        return markedForDeletion;
    }

    public void setMarkedForDeletion(boolean markedForDeletion) {
        this.markedForDeletion = markedForDeletion;
    }

    /**
     * Equal when name, ext and docGuid match, so the copy sent back for a copied task can be
     * found again from the file it was made from.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RecurringTaskAttachedFile that = (RecurringTaskAttachedFile) o;
        // extension, previewUrl and markedForDeletion are left out, so toggling the flag or
        // changing extension keeps two entries equal.
        return Objects.equals(name, that.name) &&
                Objects.equals(ext, that.ext) &&
                Objects.equals(docGuid, that.docGuid);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so the hash does not change while
        // markedForDeletion is toggled and the file stays findable in a hash set.
        return Objects.hash(name, ext, docGuid);
    }
}
