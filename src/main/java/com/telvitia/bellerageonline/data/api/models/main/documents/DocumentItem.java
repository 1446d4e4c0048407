/*
 * One document row as plain data: guid, title, status, subtitle entries and an additional sum
 * block, plus attachments set afterwards through setAttachments. ITEM_CALLBACK lets a RecyclerView
 * adapter diff lists of these items, matching rows by guid and comparing their contents with
 * equals.
 */
package com.telvitia.bellerageonline.data.api.models.main.documents;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

public class DocumentItem {
    private String guid;
    private String title;
    private String status;
    private List<DocumentSubtitleItem> subtitle;
    private DocumentAdditional additional;
    /**
     * Left out of equals and hashCode, so attaching files to an item does not make it differ from
     * an otherwise identical item.
     */
    private DocumentAttachments documentAttachments;

    public String getGuid() {return guid;}
    public String getTitle() {
        return title;
    }
    public String getStatus() {
        return status;
    }
    public List<DocumentSubtitleItem> getSubtitle() {
        return subtitle;
    }
    public DocumentAdditional getAdditional() {
        return additional;
    }

    public void setAttachments(DocumentAttachments documentAttachments) {
        this.documentAttachments = documentAttachments;
    }

    public DocumentAttachments getDocumentAttachments() {
        return documentAttachments;
    }

    public static final DiffUtil.ItemCallback<DocumentItem> ITEM_CALLBACK = new DiffUtil.ItemCallback<DocumentItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull DocumentItem messageItem, @NonNull DocumentItem t1) {
            // An item with a null guid never matches anything, not even another null-guid item, so
            // DiffUtil treats such rows as removed and re-added.
            return messageItem.getGuid() != null && t1.getGuid() != null && messageItem.getGuid().equals(t1.getGuid());
        }

        @Override
        public boolean areContentsTheSame(@NonNull DocumentItem contentItem, @NonNull DocumentItem t1) {
            // Relies on equals below, which compares the subtitle lists element by element and in
            // order through DocumentSubtitleItem.equals.
            return contentItem.equals(t1);
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DocumentItem that = (DocumentItem) o;
        return Objects.equals(guid, that.guid) &&
                Objects.equals(title, that.title) &&
                Objects.equals(status, that.status) &&
                Objects.equals(subtitle, that.subtitle) &&
                Objects.equals(additional, that.additional);
    }

    @Override
    public int hashCode() {
        return Objects.hash(guid, title, status, subtitle, additional);
    }
}
