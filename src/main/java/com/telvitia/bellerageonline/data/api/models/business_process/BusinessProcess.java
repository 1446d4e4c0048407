/*
 * One business process as shown in a list: identifiers, author, subject, type labels, dates,
 * project, counters, flags, avatar and tags. ITEM_CALLBACK lets RecyclerView diffing match rows by
 * guid and detect changes through the full equals. equals and hashCode cover all eighteen instance
 * fields, so a change to any field counts as a content change. getImageResourceByType maps a type
 * label to a drawable icon.
 */
package com.telvitia.bellerageonline.data.api.models.business_process;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.newrequest.RequestTag;
import com.telvitia.bellerageonline.data.api.models.utils.common.Avatar;

import java.util.List;
import java.util.Objects;

public class BusinessProcess {

    /**
     * These labels are matched exactly by getImageResourceByType, including case, spaces and the
     * ampersand. Any other label falls through to the generic icon.
     */
    private static final String PAYROLL_AND_HRA_TYPE = "Payroll & HRA";
    private static final String PAYMENT_TYPE = "Payment";
    private static final String DOCUMENT_TYPE = "Document";
    /**
     * This label is public but is not a case in the switch, so it gets the default ic_type_other
     * icon.
     */
    public static final String CONSULTATIONS_AND_OTHER_TYPE = "Consultations and other";
    private static final String SALE_TYPE = "Sale";
    private static final String RECONCILIATION_TYPE = "Reconciliation";

    private String guid;
    private String author;
    private String authorGuid;
    private String subject;
    private String type;
    private String date;
    private String dueDate;
    private String bpType;
    private String bpTypeGuid;
    private String project;
    private String progectGuid;
    private String typeId;
    private Integer number;
    private Integer attachments;
    private Boolean onSide;
    private Boolean urgent;
    private Avatar avatar;
    private List<RequestTag> tags;

    /**
     * Two items count as the same row when their guids match, and two null guids also match under
     * Objects.equals. A row needs rebinding unless every field is equal.
     */
    public static final DiffUtil.ItemCallback<BusinessProcess> ITEM_CALLBACK = new DiffUtil.ItemCallback<BusinessProcess>() {
        @Override
        public boolean areItemsTheSame(@NonNull BusinessProcess oldItem, @NonNull BusinessProcess newItem) {
            return Objects.equals(oldItem.guid, newItem.guid);
        }

        @Override
        public boolean areContentsTheSame(@NonNull BusinessProcess oldItem, @NonNull BusinessProcess newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * Matches the argument against the label constants. For example, "Sale" gives ic_type_sale,
     * while "sale" or "Consultations and other" give ic_type_other. A null argument throws
     * NullPointerException, because a switch on a String dereferences it.
     */
    public static int getImageResourceByType(String typeId) {
        switch (typeId) {
            case RECONCILIATION_TYPE:
                return R.drawable.ic_type_reconciliation;
            case SALE_TYPE:
                return R.drawable.ic_type_sale;
            case PAYMENT_TYPE:
                return R.drawable.ic_type_payment;
            case DOCUMENT_TYPE:
                return R.drawable.ic_type_document;
            case PAYROLL_AND_HRA_TYPE:
                return R.drawable.ic_type_payroll;
            default:
                return R.drawable.ic_type_other;
        }
    }

    public String getAuthorGuid() {
        return authorGuid;
    }

    public String getGuid() {
        return guid;
    }

    public String getAuthor() {
        return author;
    }

    public String getSubject() {
        return subject;
    }

    public Integer getNumber() {
        return number;
    }

    public String getTypeId() {
        return typeId;
    }

    public Boolean getOnSide() {
        return onSide;
    }

    public Boolean getUrgent() {
        return urgent;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public String getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public String getDueDate() {
        return dueDate;
    }

    public Integer getAttachments() {
        return attachments;
    }

    public String getBpType() {
        return bpType;
    }

    public String getBpTypeGuid() {
        return bpTypeGuid;
    }

    public String getProject() {
        return project;
    }

    public String getProgectGuid() {
        return progectGuid;
    }

    public List<RequestTag> getTags() {
        return tags;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BusinessProcess that = (BusinessProcess) o;
        // Compares all eighteen fields with Objects.equals, so nulls on both sides count as equal.
        // Tags are compared element by element through List equality.
        return Objects.equals(guid, that.guid) && Objects.equals(author, that.author) && Objects.equals(subject, that.subject) && Objects.equals(type, that.type) && Objects.equals(typeId, that.typeId) && Objects.equals(authorGuid, that.authorGuid) && Objects.equals(date, that.date) && Objects.equals(dueDate, that.dueDate) && Objects.equals(bpType, that.bpType) && Objects.equals(bpTypeGuid, that.bpTypeGuid) && Objects.equals(project, that.project) && Objects.equals(progectGuid, that.progectGuid) && Objects.equals(number, that.number) && Objects.equals(attachments, that.attachments) && Objects.equals(onSide, that.onSide) && Objects.equals(urgent, that.urgent) && Objects.equals(avatar, that.avatar) && Objects.equals(tags, that.tags);
    }

    @Override
    public int hashCode() {
        // Hashes the same eighteen fields that equals compares, so equal objects get equal hash
        // codes. Keep both methods in step when adding a field.
        return Objects.hash(guid, author, subject, type, typeId, authorGuid, date, dueDate, bpType, bpTypeGuid, project, progectGuid, number, attachments, onSide, urgent, avatar, tags);
    }
    
}
