/*
 * Builds an employee picker field whose values are AssignTo objects. The pending choice arrives
 * through setNewValue, applyNewValue commits it, and setInputValueToView shows the committed
 * choice's name. Tapping the container only notifies the clicked listener with the input name.
 * Both value maps carry the chosen object's guid, not the object itself. Both constructors go
 * through one shared initializer, and with the name-and-label one the field is never required.
 */
package com.telvitia.bellerageonline.utils.filters.concrete_filter_fields;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.utils.common.AssignTo;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.utils.filters.IFilterField;
import com.telvitia.bellerageonline.utils.filters.IOnFilterFieldClearedListener;
import com.telvitia.bellerageonline.utils.filters.IOnFilterFieldClickedListener;
import com.telvitia.bellerageonline.utils.filters.IOnFilterFieldNewValueChanged;

import java.util.HashMap;

public class EmployeeSelectField implements IFilterField{
    /**
     * Not final because initializeField, a method rather than a constructor, assigns them.
     */
    private View filterFieldView;
    private IOnFilterFieldClickedListener listenerClicked;
    /**
     * Cached once in initializeField so setInputValueToView does not look it up on each call.
     */
    private TextView valueTv;


    private String inputName;
    private AssignTo inputValue;
    private AssignTo inputNewValue;
    private boolean isRequired;


    public EmployeeSelectField(String inputName, String label, Context context) {
        initializeField(inputName, label, false, context);
    }

    public EmployeeSelectField(FilterField requisite, Context context, boolean isForRequests, boolean isBusinessProcess) {
        initializeField((String) requisite.getInputName(), requisite.getLabel(), requisite.isRequired(), context);
    }
    /**
     * Sets every field the other methods rely on, so each constructor calls it before the object
     * is used; it inflates the layout, shows the required marker only when needed, sets the label
     * when one is given and wires the tap.
     */
    private void initializeField(String inputName, String label, boolean isRequired, Context context) {
        this.inputName = inputName;
        this.isRequired = isRequired;
        filterFieldView = LayoutInflater.from(context).inflate(R.layout.filter_field_employee_select, null);
        filterFieldView.findViewById(R.id.required).setVisibility(isRequired ? View.VISIBLE : View.GONE);

        if (label != null) {
            TextView labelTv = filterFieldView.findViewById(R.id.title_tv);
            labelTv.setText(label);
        }
        filterFieldView.findViewById(R.id.selected_employee_container).setOnClickListener(view -> {
                    // A tap before a listener is set does nothing.
                    if (listenerClicked != null)
                        listenerClicked.onFilterFieldClicked(inputName, null, null);
                }
        );

        valueTv = filterFieldView.findViewById(R.id.value_tv);
    }
    @Override
    public void setOnFilterFieldClearedListener(IOnFilterFieldClearedListener listener) {

    }

    @Override
    public void setOnFilterFieldClickedListener(IOnFilterFieldClickedListener listener) {
        this.listenerClicked = listener;
    }

    @Override
    public void setOnFilterFieldNewValueChanged(IOnFilterFieldNewValueChanged listener) {

    }

    @Override
    public void applyNewValue() {
        inputValue = inputNewValue;
    }

    @Override
    public void clearValue() {
        inputValue = null;
    }

    @Override
    public void setDefaultValue(String inputName, Object value) {

    }

    @Override
    public void clearDefaultValue() {

    }

    @Override
    public void clearNewValue(Context context) {
        inputNewValue = null;
    }

    @Override
    public void setInputValueToView() {
        // Shows empty text when nothing is committed.
        valueTv.setText(inputValue != null ? inputValue.getName() : "");
    }

    @Override
    public HashMap<String, Object> getFiltersHashMap(HashMap<String, Object> filtersHashMap) {
        // Only the guid is sent; nothing is added when no employee is committed.
        if (inputValue != null)
            filtersHashMap.put(inputName, inputValue.getGuid());
        return filtersHashMap;
    }

    @Override
    public HashMap<String, Object> getNewValuesHashMap(HashMap<String, Object> filtersHashMap) {
        if (inputNewValue != null)
            filtersHashMap.put(inputName, inputNewValue.getGuid());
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
    public void setNewValue(String inputName, Object newValue) {
        // The cast throws ClassCastException for anything but AssignTo; null is accepted and
        // clears the pending choice.
        inputNewValue = (AssignTo) newValue;
    }

    @Override
    public void clearValueToNull() {
        inputValue = null;
    }

    @Override
    public void setValue(String inputName, Object value) {
        inputValue = (AssignTo) value;
    }

    @Override
    public Object getValue() {
        return inputValue;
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
        if (isRequired) {
            // Checks the pending choice, so a value given only through setValue does not satisfy a
            // required field.
            boolean isValid = inputNewValue != null;
            showValidation(isValid);
            return isValid;
        } else {
            return true;
        }
    }

    /**
     * Marks the employee container with the error background on failure and restores the normal
     * one on success.
     */
    private void showValidation(final boolean isValid) {
        @DrawableRes int bg;
        if (isValid) {
            bg = R.drawable.bg_edittext_standart;
        } else {
            bg = R.drawable.bg_edittext_standart_error;
        }
        filterFieldView.findViewById(R.id.selected_employee_container).setBackgroundResource(bg);
    }
}
