/*
 * Provides a multi-line text filter input. The constructor inflates the field layout, sets its
 * label, and attaches a watcher that keeps newValue in step with what is typed. Two values are
 * kept: newValue, the pending edit, and value, the committed one. applyNewValue promotes the
 * pending value to committed, and setInputValueToView pushes the committed one back into the
 * editor. Validation and getNewValuesHashMap read only the pending value, while getFiltersHashMap
 * returns the map as given.
 */
package com.telvitia.bellerageonline.utils.filters.concrete_filter_fields;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.utils.filters.IFilterField;
import com.telvitia.bellerageonline.utils.filters.IOnFilterFieldClearedListener;
import com.telvitia.bellerageonline.utils.filters.IOnFilterFieldClickedListener;
import com.telvitia.bellerageonline.utils.filters.IOnFilterFieldNewValueChanged;

import java.util.HashMap;

public class TextAreaField implements IFilterField {

    private final View filterFieldView;
    private final boolean isRequired;
    private final String inputName;

    /**
     * Pending text, from the editor or from setNewValue; the watcher stores null instead of an
     * empty string.
     */
    private String newValue;
    /**
     * Committed text, written only by applyNewValue, setValue and the two clearing methods.
     */
    private String value;

    public TextAreaField(FilterField filterField, Context context, boolean typeTasks, boolean isForBP) {
        // Inflated with a null parent, so the caller attaches the view it gets from
        // getFilterFieldView.
        filterFieldView = LayoutInflater.from(context).inflate(
                R.layout.field_text_area, null
        );
        this.inputName = (String) filterField.getInputName();
        this.isRequired = filterField.isRequired();
        TextView labelTV = filterFieldView.findViewById(R.id.label_tv);
        EditText valueET = filterFieldView.findViewById(R.id.value_et);
        filterFieldView.findViewById(R.id.required)
                .setVisibility(isRequired ? View.VISIBLE : View.GONE);
        labelTV.setText(filterField.getLabel() != null ? filterField.getLabel() : "");
        valueET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputText = s.toString();
                // Empty text maps to null, so a cleared editor leaves inputName out of
                // getNewValuesHashMap and fails validation when the field is required.
                newValue = inputText.isEmpty() ? null : inputText;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void applyNewValue() {
        value = newValue;
    }

    @Override
    public void clearValue() {
        value = null;
    }

    @Override
    public void clearNewValue(Context context) {
        // Only the field is reset; the editor keeps its text until setInputValueToView runs or the
        // user types again.
        newValue = null;
    }

    @Override
    public void setInputValueToView() {
        EditText valueET = this.filterFieldView.findViewById(R.id.value_et);
        // setText fires the watcher, so newValue is resynced to the committed value, or to null
        // when that is null or empty.
        valueET.setText(value != null ? value : "");
    }

    @Override
    public String getRequisiteType() {
        return null;
    }

    @Override
    public HashMap<String, Object> getFiltersHashMap(HashMap<String, Object> filtersHashMap) {
        return filtersHashMap;
    }

    @Override
    public HashMap<String, Object> getNewValuesHashMap(HashMap<String, Object> newValuesHashMap) {
        // A null pending value adds nothing and leaves any existing entry for inputName as it was.
        if (newValue != null) {
            newValuesHashMap.put(inputName, newValue);
        }
        return newValuesHashMap;
    }

    @Override
    public View getFilterFieldView() {
        return filterFieldView;
    }

    @Override
    public Object getInputName() {
        return this.inputName;
    }

    @Override
    public void setNewValue(String type, Object value) {
        // The type argument is ignored; a value that is not a String fails the cast with
        // ClassCastException.
        newValue = (String) value;
    }

    @Override
    public void setValue(String type, Object value) {
        this.value = (String) value;
    }

    @Override
    public void clearValueToNull() {
        value = null;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public boolean validation() {
        boolean success = true;
        if (isRequired) {
            // Checks the pending value, not the committed one, so the result reflects the current
            // edit whether or not it has been applied.
            success = newValue != null;
            showValidation(success);
        }
        return success;
    }

    private void showValidation(boolean success) {
        // Swaps the editor background between the normal and error drawables; a later passing
        // check restores the normal one.
        EditText editText = filterFieldView.findViewById(R.id.value_et);
        editText.setBackgroundResource(
                success ? R.drawable.bg_edittext_standart
                        : R.drawable.bg_edittext_standart_error
        );
    }

    @Override
    public void clearDefaultValue() {
    }

    @Override
    public void setDefaultValue(String type, Object value) {
    }

    @Override
    public void setFieldEnabled(boolean enabled) {

    }

    @Override
    public void setOnFilterFieldClearedListener(IOnFilterFieldClearedListener filterFieldClearedListener) {

    }

    @Override
    public void setOnFilterFieldClickedListener(IOnFilterFieldClickedListener onSelectFilterFieldListener) {

    }

    @Override
    public void setOnFilterFieldNewValueChanged(IOnFilterFieldNewValueChanged onFilterFieldNewValueChanged) {

    }
}
