/*
 * One edoc row, built field by field from a key-value map or restored from a Parcel. Besides the
 * document data it carries two local flags, isSwiped and isSelected, which are not read from the
 * map. The map constructor turns the nested docs list into EdocDocument objects through
 * createDocs. Parcelling uses a tri-state byte for each nullable Boolean and a fixed field order
 * shared by writeToParcel and the Parcel constructor. ITEM_CALLBACK diffs mixed lists of
 * PackageModel, handling PackageItem pairs and EdocItem pairs and treating any other pairing as
 * different.
 */
package com.telvitia.bellerageonline.data.api.models.main.edocs;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.telvitia.bellerageonline.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class EdocItem implements PackageModel, Parcelable {
    private String amount;
    private String counterparty;
    private String counterpartyGuid;
    private List<EdocDocument> docs;
    private String currency;
    private String currencyCode;
    private String date;
    private String direction;
    private String directionGuid;
    private String docGuid;
    private Boolean isRejected;
    private Boolean canBeCancelled;
    private Boolean isCancellation;
    private String number;
    private String status;
    private String comment;
    private String docComment;
    private String statusGuid;
    /**
     * isSwiped and isSelected are never read from the map and are left out of equals and hashCode,
     * but they are written to and read from the Parcel.
     */
    private boolean isSwiped;
    private boolean isSelected;

    public EdocItem() {}

    /**
     * Returns null both when the value is not a List and when the list ends up empty, so a missing
     * docs entry and an empty one look the same to callers. The list is first passed through
     * CommonUtils.getCastedClass with Map.class. Each element is then cast to Map and wrapped as
     * an EdocDocument.
     */
    private List<EdocDocument> createDocs(Object object) {
        if (object instanceof List<?>) {
            List<?> list = CommonUtils.getCastedClass((List<?>) object, Map.class);
            if (list.size() == 0) {
                return null;
            }
            List<EdocDocument> result = new ArrayList<>();

            for (Object item:list) {
                result.add(new EdocDocument((Map<?, ?>) item));
            }

            return result;
        }

        return null;
    }

    /**
     * Each value is cast directly, so a key whose value has another type, such as a number where a
     * String is expected, throws ClassCastException. An absent key leaves its field null. The map
     * must not be null.
     */
    public EdocItem(Map<?, ?> linkedTreeMap) {
        this.amount = (String) linkedTreeMap.get("amount");
        this.counterparty = (String) linkedTreeMap.get("counterparty");
        this.counterpartyGuid = (String) linkedTreeMap.get("counterpartyGuid");
        this.docs = this.createDocs(linkedTreeMap.get("docs"));
        this.currency = (String) linkedTreeMap.get("currency");
        this.currencyCode = (String) linkedTreeMap.get("currencyCode");
        this.date = (String) linkedTreeMap.get("date");
        this.direction = (String) linkedTreeMap.get("direction");
        this.directionGuid = (String) linkedTreeMap.get("directionGuid");
        this.docGuid = (String) linkedTreeMap.get("docGuid");
        this.isRejected = (Boolean) linkedTreeMap.get("isRejected");
        this.canBeCancelled = (Boolean) linkedTreeMap.get("canBeCancelled");
        this.isCancellation = (Boolean) linkedTreeMap.get("isCancellation");
        this.number = (String) linkedTreeMap.get("number");
        this.status = (String) linkedTreeMap.get("status");
        this.comment = (String) linkedTreeMap.get("comment");
        this.docComment = (String) linkedTreeMap.get("docComment");
        this.statusGuid = (String) linkedTreeMap.get("statusGuid");
    }


    /**
     * Reads in exactly the order writeToParcel writes: nine strings, the docs list, three
     * tri-state bytes, three strings, the two flag bytes, then docComment and statusGuid. docs
     * comes after docGuid here although it is declared earlier. Adding a field means changing both
     * methods at the same position.
     */
    protected EdocItem(Parcel in) {
        amount = in.readString();
        counterparty = in.readString();
        counterpartyGuid = in.readString();
        currency = in.readString();
        currencyCode = in.readString();
        date = in.readString();
        direction = in.readString();
        directionGuid = in.readString();
        docGuid = in.readString();
        docs = in.createTypedArrayList(EdocDocument.CREATOR);

        byte byteIsRejected = in.readByte();
        byte byteCanBeCancelled = in.readByte();
        byte byteIsCancellation = in.readByte();

        // Byte 0 restores null, 1 restores true, and any other value restores false, matching the
        // 0/1/2 encoding in writeToParcel.
        isRejected = byteIsRejected == 0 ? null : byteIsRejected == 1;
        canBeCancelled = byteCanBeCancelled == 0 ? null : byteCanBeCancelled == 1;
        isCancellation = byteIsCancellation == 0 ? null : byteIsCancellation == 1;

        number = in.readString();
        status = in.readString();
        comment = in.readString();
        // These plain booleans use 0 for false and any other value for true.
        isSwiped = in.readByte() != 0;
        isSelected = in.readByte() != 0;
        docComment = in.readString();
        statusGuid = in.readString();
    }

    public static final Creator<EdocItem> CREATOR = new Creator<EdocItem>() {
        @Override
        public EdocItem createFromParcel(Parcel in) {
            return new EdocItem(in);
        }

        @Override
        public EdocItem[] newArray(int size) {
            return new EdocItem[size];
        }
    };

    /**
     * comment and docComment both take part in equals, so changing either through its setter makes
     * DiffUtil report a content change for this item.
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return this.comment;
    }

    public boolean isSwiped() {
        return isSwiped;
    }

    public void setSwiped(boolean swiped) {
        isSwiped = swiped;
    }

    public String getAmount() {
        return amount;
    }

    public List<EdocDocument> getDocs() {
        return docs;
    }

    public String getCounterparty() {
        return counterparty;
    }

    public String getCounterpartyGuid() {
        return counterpartyGuid;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getDate() {
        return date;
    }

    public String getDirection() {
        return direction;
    }

    public String getDirectionGuid() {
        return directionGuid;
    }

    public String getDocGuid() {
        return docGuid;
    }

    public Boolean getRejected() {
        return isRejected;
    }

    public Boolean getCanBeCancelled() {
        return canBeCancelled;
    }

    public Boolean getCancellation() {
        return isCancellation;
    }

    public String getNumber() {
        return number;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getDocComment() {
        return docComment;
    }

    public void setDocComment(String docComment) {
        this.docComment = docComment;
    }

    public String getStatusGuid() {
        return statusGuid;
    }

    /**
     * Diffs lists that mix PackageItem and EdocItem entries. A pair of different concrete types,
     * or of any other PackageModel type, is never the same item. PackageItem pairs match on a
     * non-null, equal packageId and EdocItem pairs on a non-null, equal docGuid, so entries with a
     * null id never match.
     */
    public static final DiffUtil.ItemCallback<PackageModel> ITEM_CALLBACK = new DiffUtil.ItemCallback<PackageModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull PackageModel packageModel, @NonNull PackageModel t1) {
            if (packageModel instanceof PackageItem && t1 instanceof PackageItem) {
                return ((PackageItem) packageModel).getPackageId() != null
                        && ((PackageItem) t1).getPackageId() != null
                        && ((PackageItem) packageModel).getPackageId().equals(((PackageItem) t1).getPackageId());
            } else if (packageModel instanceof EdocItem && t1 instanceof EdocItem) {
                return ((EdocItem) packageModel).getDocGuid() != null
                        && ((EdocItem) t1).getDocGuid() != null
                        && ((EdocItem) packageModel).getDocGuid().equals(((EdocItem) t1).getDocGuid());
            }
            return false;
        }

        @Override
        public boolean areContentsTheSame(@NonNull PackageModel packageModel, @NonNull PackageModel t1) {
            // For PackageItem pairs, content equality needs the same non-null packageId and equal
            // results from getPackageList.
            if (packageModel instanceof PackageItem && t1 instanceof PackageItem) {
                return ((PackageItem) packageModel).getPackageId() != null
                        && ((PackageItem) t1).getPackageId() != null
                        && ((PackageItem) packageModel).getPackageId().equals(((PackageItem) t1).getPackageId())
                        && ((PackageItem) packageModel).getPackageList().equals(((PackageItem) t1).getPackageList());
            } else if (packageModel instanceof EdocItem && t1 instanceof EdocItem) {
                // For EdocItem pairs, content equality is equals below, which ignores isSwiped and
                // isSelected, so toggling those flags alone is not reported as a content change.
                return ((EdocItem) packageModel).equals(t1);
            }
            return false;
        }
    };

    /**
     * Compares every field except isSwiped and isSelected. docs is compared as a list, in order,
     * through EdocDocument.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EdocItem edocItem = (EdocItem) o;
        return Objects.equals(amount, edocItem.amount) &&
                Objects.equals(counterparty, edocItem.counterparty) &&
                Objects.equals(counterpartyGuid, edocItem.counterpartyGuid) &&
                Objects.equals(currency, edocItem.currency) &&
                Objects.equals(currencyCode, edocItem.currencyCode) &&
                Objects.equals(date, edocItem.date) &&
                Objects.equals(direction, edocItem.direction) &&
                Objects.equals(directionGuid, edocItem.directionGuid) &&
                Objects.equals(docGuid, edocItem.docGuid) &&
                Objects.equals(docs, edocItem.docs) &&
                Objects.equals(isRejected, edocItem.isRejected) &&
                Objects.equals(canBeCancelled, edocItem.canBeCancelled) &&
                Objects.equals(isCancellation, edocItem.isCancellation) &&
                Objects.equals(number, edocItem.number) &&
                Objects.equals(status, edocItem.status) &&
                Objects.equals(comment, edocItem.comment) &&
                Objects.equals(docComment, edocItem.docComment) &&
                Objects.equals(statusGuid, edocItem.statusGuid);
    }

    /**
     * Hashes the same eighteen fields that equals compares, which keeps the two consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                amount,
                counterparty,
                counterpartyGuid,
                currency,
                currencyCode,
                date,
                direction,
                directionGuid,
                docGuid,
                docs,
                isRejected,
                canBeCancelled,
                isCancellation,
                number,
                status,
                comment,
                docComment,
                statusGuid
        );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here defines the parcel layout and must stay identical to the Parcel
     * constructor. A null docs list is written by writeTypedList and read back as null by
     * createTypedArrayList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(amount);
        dest.writeString(counterparty);
        dest.writeString(counterpartyGuid);
        dest.writeString(currency);
        dest.writeString(currencyCode);
        dest.writeString(date);
        dest.writeString(direction);
        dest.writeString(directionGuid);
        dest.writeString(docGuid);
        dest.writeTypedList(docs);

        // Each nullable Boolean becomes one byte: null is 0, true is 1, false is 2. For isRejected
        // false the byte is 2, which the reader maps back to false because it is neither 0 nor 1.
        dest.writeByte((byte) (isRejected == null ? 0 : (isRejected ? 1 : 2)));
        dest.writeByte((byte) (canBeCancelled == null ? 0 : (canBeCancelled ? 1 : 2)));
        dest.writeByte((byte) (isCancellation == null ? 0 : (isCancellation ? 1 : 2)));

        dest.writeString(number);
        dest.writeString(status);
        dest.writeString(comment);
        // Unlike the Booleans above, these are primitives, so a plain 0/1 byte is enough.
        dest.writeByte((byte) (isSwiped ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(docComment);
        dest.writeString(statusGuid);
    }
}
