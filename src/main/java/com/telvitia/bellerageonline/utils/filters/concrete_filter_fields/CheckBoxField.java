/*
 * Wraps a labelled checkbox as a boolean filter field. The box's checked-change listener keeps
 * newValue equal to what the box shows, and user clicks on the box or label report that state to
 * the new-value listener. applyNewValue commits newValue into value, and setInputValueToView
 * pushes value back onto the box. It always writes its key into both maps, so an unchecked box is
 * sent as false.
 */
package com.telvitia.bellerageonline.utils.filters.concrete_filter_fields;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.utils.filters.IFilterField;
import com.telvitia.bellerageonline.utils.filters.IOnFilterFieldClearedListener;
import com.telvitia.bellerageonline.utils.filters.IOnFilterFieldClickedListener;
import com.telvitia.bellerageonline.utils.filters.IOnFilterFieldNewValueChanged;

import java.util.HashMap;

public class CheckBoxField implements IFilterField {

    private final String inputName;
    private final View filterFieldView;
    private final CheckBox checkBox;
    /**
     * Needs to be set before the user taps the box or label, since both click handlers call it
     * without a null check.
     */
    private IOnFilterFieldNewValueChanged onFilterFieldNewValueChangedListener;

    private boolean value = false;
    private boolean newValue = false;

    public CheckBoxField(FilterField requisite,
                         Context context,
                         boolean isForRequests,
                         boolean isBusinessProcess) {
        filterFieldView = LayoutInflater.from(context).inflate(R.layout.field_check_box, null);

        inputName = (String) requisite.getInputName();
        TextView labelTv = filterFieldView.findViewById(R.id.label_tv);
        checkBox = filterFieldView.findViewById(R.id.field_cb);

        String labelStr = requisite.getLabel() != null ? requisite.getLabel() : "";
        labelTv.setText(labelStr);

        // Tapping the label toggles the box as well, and newValue is read back from the box here; the
        // change listener also sets it from isChecked, so both paths end on the same state.
        labelTv.setOnClickListener(view -> {
            checkBox.setChecked(!checkBox.isChecked());
            newValue = checkBox.isChecked();
            onFilterFieldNewValueChangedListener.onNewValueChanged(inputName, newValue);
        });
        // Fires whenever the checked state actually changes, including the setChecked calls in
        // clearValue, setDefaultValue and setInputValueToView, so those also overwrite newValue;
        // setting the same state again leaves newValue untouched.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> newValue = isChecked);
        // A click on the box runs after the box has toggled itself, so newValue already holds the
        // new state when it is reported.
        checkBox.setOnClickListener(view -> {
            value = !newValue;
            onFilterFieldNewValueChangedListener.onNewValueChanged(inputName, newValue);
        });
    }

    @Override
    public void setOnFilterFieldClearedListener(IOnFilterFieldClearedListener listener) {

    }

    @Override
    public void setOnFilterFieldClickedListener(IOnFilterFieldClickedListener listener) {

    }

    @Override
    public void setOnFilterFieldNewValueChanged(IOnFilterFieldNewValueChanged listener) {
        this.onFilterFieldNewValueChangedListener = listener;
    }

    @Override
    public void applyNewValue() {
        value = newValue;
    }

    @Override
    public void clearValue() {
        value = false;
        newValue = false;
        // Setting the box to false after both fields are reset keeps the screen in line with the
        // cleared state.
        checkBox.setChecked(newValue);
    }

    @Override
    public void clearNewValue(Context context) {
        newValue = false;
    }

    @Override
    public void setInputValueToView() {
        AppCompatCheckBox checkBox = filterFieldView.findViewById(R.id.field_cb);
        checkBox.setChecked(value);
    }

    @Override
    public HashMap<String, Object> getFiltersHashMap(HashMap<String, Object> filtersHashMap) {
        // Written even when false, so the key is present after every call.
        filtersHashMap.put(inputName, value);
        return filtersHashMap;
    }

    @Override
    public HashMap<String, Object> getNewValuesHashMap(HashMap<String, Object> filtersHashMap) {
        filtersHashMap.put(inputName, newValue);
        return filtersHashMap;
    }

    @Override
    public View getFilterFieldView() {
        return filterFieldView;
    }

    @Override
    public Object getInputName() {
        return inputName;
    }

    @Override
    public void setNewValue(String inputName, Object value) {
        // Unboxes the argument: a null value throws NullPointerException and a non-Boolean one
        // ClassCastException.
        newValue = (boolean) value;
    }

    @Override
    public void setDefaultValue(String inputName, Object value) {
        // Also updates the box; if the box showed the other state, the change listener then sets
        // newValue to this same value.
        this.value = (boolean) value;
        if (checkBox != null) {
            checkBox.setChecked(this.value);
        }
    }

    @Override
    public void clearDefaultValue() {

    }

    @Override
    public void clearValueToNull() {
        value = false;
    }

    @Override
    public void setValue(String inputName, Object value) {
        this.value = (boolean) value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public String getRequisiteType() {
        return null;
    }

    @Override
    public void setFieldEnabled(boolean isFieldEnabled) {

    }

    @Override
    public boolean validation() {
        return true;
    }
}
