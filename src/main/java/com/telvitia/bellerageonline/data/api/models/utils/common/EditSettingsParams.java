/*
 * Parcelable bundle that carries the filter fields to show, the Settings being edited and a string
 * id between Android components. The setters return this, so it is built by chaining, for example
 * new EditSettingsParams().setFilterFields(list).setSettingsToEdit(s).setJsId(id). The Parcel
 * constructor reads the list, the settings and the id in the same order writeToParcel writes them.
 */
package com.telvitia.bellerageonline.data.api.models.utils.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.telvitia.bellerageonline.data.api.models.utils.section_settings.Settings;

import java.util.List;

public class EditSettingsParams implements Parcelable {

    /**
     * Elements are parcelled one by one through FilterField's own writeToParcel and CREATOR.
     */
    private List<FilterField> filterFields;
    private Settings settingsToEdit;
    private String jsId;

    public static final Parcelable.Creator<EditSettingsParams> CREATOR = new Parcelable.Creator<EditSettingsParams>() {
        public EditSettingsParams createFromParcel(Parcel in) {
            return new EditSettingsParams(in);
        }

        public EditSettingsParams[] newArray(int size) {
            return new EditSettingsParams[size];
        }
    };

    public EditSettingsParams() {
    }

    private EditSettingsParams(Parcel in) {
        // Pairs with writeTypedList below and rebuilds each element through FilterField.CREATOR. A
        // list written as null reads back as null, not as an empty list.
        filterFields = in.createTypedArrayList(FilterField.CREATOR);
        // Settings' class loader lets the platform locate its CREATOR when unparcelling the nested
        // object.
        settingsToEdit = in.readParcelable(Settings.class.getClassLoader());
        jsId = in.readString();
    }

    public List<FilterField> getFilterFields() {
        return filterFields;
    }

    public EditSettingsParams setFilterFields(List<FilterField> filterFields) {
        this.filterFields = filterFields;
        return this;
    }

    public Settings getSettingsToEdit() {
        return settingsToEdit;
    }

    public EditSettingsParams setSettingsToEdit(Settings settingsToEdit) {
        this.settingsToEdit = settingsToEdit;
        return this;
    }

    public String getJsId() {
        return jsId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (list, settings, id) must match the read order in the Parcel
        // constructor, or each value lands in the wrong field.
        dest.writeTypedList(filterFields);
        dest.writeParcelable(settingsToEdit, flags);
        dest.writeString(jsId);
    }

    public EditSettingsParams setJsId(String jsId) {
        this.jsId = jsId;
        return this;
    }
}
