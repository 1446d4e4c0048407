/*
 * Describes one filter input: a name of any type, a label, selectable options, type strings, a
 * required flag, a mutable value and a separate string current value. getSelectedOptions picks
 * options by their own selected flag. Parcel round trips depend on the Parcel constructor reading
 * fields in the exact order writeToParcel writes them. readValue and writeValue carry inputName
 * and value because their types are not fixed.
 */
package com.telvitia.bellerageonline.data.api.models.utils.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FilterField implements Parcelable {

    /**
     * Typed as Object, so it is parcelled with writeValue, which accepts only types Parcel can
     * marshal, such as strings, numbers, lists and maps, and throws on others.
     */
    private final Object inputName;
    private final String label;
    private final ArrayList<FilterFieldOption> options;
    private final String type;
    private final String requisiteType;
    /**
     * value and currentValue are the only mutable fields, and both start as null when the public
     * constructor is used.
     */
    private Object value;
    private final boolean required;
    private String currentValue;

    public void setValue(Object value) {
        this.value = value;
    }

    public static final Parcelable.Creator<FilterField> CREATOR = new Parcelable.Creator<FilterField>() {
        public FilterField createFromParcel(Parcel in) {
            return new FilterField(in);
        }

        public FilterField[] newArray(int size) {
            return new FilterField[size];
        }
    };

    protected FilterField(Parcel in) {
        this.inputName = in.readValue(Object.class.getClassLoader());
        this.label = in.readString();
        // Rebuilds each option through FilterFieldOption.CREATOR, pairing with writeTypedList in
        // writeToParcel.
        this.options = in.createTypedArrayList(FilterFieldOption.CREATOR);
        this.type = in.readString();
        this.requisiteType = in.readString();
        this.value = in.readValue(Object.class.getClassLoader());
        this.required = in.readByte() != 0;
        this.currentValue = in.readString();
    }

    public FilterField(Object inputName, String label, ArrayList<FilterFieldOption> options, String type, String requisiteType, boolean required) {
        this.inputName = inputName;
        this.label = label;
        this.options = options;
        this.type = type;
        this.requisiteType = requisiteType;
        this.required = required;
    }

    public Object getInputName() {
        return inputName;
    }

    public String getLabel() {
        return label;
    }

    public ArrayList<FilterFieldOption> getOptions() {
        return options;
    }

    public String getType() {
        return type;
    }

    public String getRequisiteType() {
        return requisiteType;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Builds a new list on each call and keeps the option order. For options A (selected), B and C
     * (selected), it returns [A, C], and it returns an empty list when none are selected. options
     * must not be null here, or the loop throws.
     */
    public ArrayList<FilterFieldOption> getSelectedOptions() {
        ArrayList<FilterFieldOption> selected = new ArrayList<>();
        for (FilterFieldOption option : options) {
            if (option.isSelected())
                selected.add(option);
        }
        return selected;
    }

    public boolean isRequired() {
        return required;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.inputName);
        dest.writeString(this.label);
        dest.writeTypedList(this.options);
        dest.writeString(this.type);
        dest.writeString(this.requisiteType);
        dest.writeValue(this.value);
        // The flag is written as one byte, 1 for true and 0 for false, matching the readByte check
        // in the Parcel constructor.
        dest.writeByte((byte) (this.required ? 1 : 0));
        // currentValue is written last and read last, so the two sequences of steps must stay
        // aligned when fields change.
        dest.writeString(this.currentValue);
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }
}
