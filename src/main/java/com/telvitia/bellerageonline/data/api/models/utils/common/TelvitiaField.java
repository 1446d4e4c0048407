/*
 * Form field description that feeds IField-based form views and can be parcelled between Android
 * components. It carries a label, type strings, an input name, a value and options typed as
 * Object, and two required flags. isRequired combines those two flags with OR.
 */
package com.telvitia.bellerageonline.data.api.models.utils.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.telvitia.bellerageonline.utils.views.form_fields_view.IField;

import java.util.ArrayList;
import java.util.List;

public class TelvitiaField implements Parcelable, IField {

    private final Object inputName;
    private final String label;
    private List<Object> options;
    private final String type;
    private final String requisiteType;
    private final Object value;
    /**
     * The field is required when either this flag or isRequired is set; for example,
     * required=false with isRequired=true still reports required.
     */
    private boolean required = false;
    private boolean isRequired = false;

    public static final Parcelable.Creator<TelvitiaField> CREATOR = new Parcelable.Creator<TelvitiaField>() {
        public TelvitiaField createFromParcel(Parcel in) {
            return new TelvitiaField(in);
        }

        public TelvitiaField[] newArray(int size) {
            return new TelvitiaField[size];
        }
    };

    /**
     * Reads fields in writeToParcel's order (label, type, requisiteType, required, value,
     * inputName, options, isRequired), which differs from the declaration order. Both methods must
     * change together.
     */
    protected TelvitiaField(Parcel in) {
        this.label = in.readString();
        this.type = in.readString();
        this.requisiteType = in.readString();
        this.required = in.readByte() != 0;
        this.value = in.readValue(Object.class.getClassLoader());
        this.inputName = in.readValue(Object.class.getClassLoader());
        // readList adds into an existing list rather than creating one, so an empty ArrayList is
        // made first.
        this.options = new ArrayList<>();
        in.readList(options, Object.class.getClassLoader());
        this.isRequired = in.readByte() != 0;
    }

    public TelvitiaField(Object inputName, String label, ArrayList<Object> options, String type, String requisiteType, Object value, boolean required, boolean isRequired) {
        this.inputName = inputName;
        this.label = label;
        this.options = options;
        this.type = type;
        this.requisiteType = requisiteType;
        this.value = value;
        this.required = required;
        this.isRequired = isRequired;
    }

    @Override
    public Object getInputName() {
        return inputName;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public List<Object> getOptions() {
        return options;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getRequisiteType() {
        return requisiteType;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public boolean isRequired() {
        // Either flag is enough: (false, true), (true, false) and (true, true) all return true,
        // and only (false, false) returns false.
        return required || isRequired;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        dest.writeString(this.type);
        dest.writeString(this.requisiteType);
        dest.writeByte((byte) (this.required ? 1 : 0));
        dest.writeValue(this.value);
        dest.writeValue(this.inputName);
        // writeList marshals each element with writeValue, so every option must be a type Parcel
        // can write, or the call throws.
        dest.writeList(this.options);
        dest.writeByte((byte) (this.isRequired ? 1 : 0));
    }
}
