/*
 * A titled value with a guid, one entry of a document's subtitle list. Equality covers all three
 * fields. DocumentItem.equals compares whole subtitle lists with it, so changing any entry's
 * title, value or guid, or the order of the entries, makes the parent item differ.
 */
package com.telvitia.bellerageonline.data.api.models.main.documents;

import java.util.Objects;

public class DocumentSubtitleItem {
    private String title;
    private String value;
    private String guid;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getGuid() {
        return guid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DocumentSubtitleItem that = (DocumentSubtitleItem) o;
        return Objects.equals(title, that.title) &&
                Objects.equals(value, that.value) &&
                Objects.equals(guid, that.guid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, value, guid);
    }
}
