/*
 * Shows a filter for picking a type as a single tappable row whose text is the name of the
 * currently selected option. A tap only forwards the input name to the click listener; the type
 * and view arguments are passed as null. Its exported value is read afresh from the option list on
 * every call, and the setters, clear and apply methods leave all state untouched.
 */
package com.telvitia.bellerageonline.utils.filters.concrete_filter_fields;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterFieldOption;
import com.telvitia.bellerageonline.utils.filters.IFilterField;
import com.telvitia.bellerageonline.utils.filters.IOnFilterFieldClearedListener;
import com.telvitia.bellerageonline.utils.filters.IOnFilterFieldClickedListener;
import com.telvitia.bellerageonline.utils.filters.IOnFilterFieldNewValueChanged;

import java.util.HashMap;
import java.util.List;

public class SelectFilterFieldForBpType implements IFilterField {

    private final List<FilterFieldOption> options;
    private final View filterFieldView;
    private final String inputName;

    private IOnFilterFieldClickedListener clickedListener;

    public SelectFilterFieldForBpType(FilterField field, Context context, boolean needClearButtons, boolean forBp) {
        // Only the field is read; needClearButtons and forBp have no effect on this class.
        inputName = (String) field.getInputName();

        options = field.getOptions();

        filterFieldView = LayoutInflater.from(context).inflate(R.layout.filter_field_bp_type, null);

        // Taps are ignored until a click listener has been set.
        filterFieldView.findViewById(R.id.input_container).setOnClickListener(view -> {
            if (clickedListener != null) {
                clickedListener.onFilterFieldClicked(inputName, null, null);
            }
        });

        // The row text is set once here and is never refreshed by this class afterwards.
        String value =
                getSelectedOption()
                        .getName();
        ((TextView) filterFieldView.findViewById(R.id.value_tv)).setText(value);
    }

    @Override
    public void setOnFilterFieldClearedListener(IOnFilterFieldClearedListener listener) {

    }

    @Override
    public void setOnFilterFieldClickedListener(IOnFilterFieldClickedListener listener) {
        this.clickedListener = listener;
    }

    @Override
    public void setOnFilterFieldNewValueChanged(IOnFilterFieldNewValueChanged listener) {

    }

    @Override
    public void applyNewValue() {

    }

    @Override
    public void clearValue() {

    }

    @Override
    public void clearNewValue(Context context) {

    }

    @Override
    public void setInputValueToView() {

    }

    @Override
    public String getRequisiteType() {
        return null;
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public HashMap<String, Object> getFiltersHashMap(HashMap<String, Object> filtersHashMap) {
        // Both maps always get an entry, taken from the currently selected option or from the
        // placeholder when there are no options.
        filtersHashMap.put(inputName, getSelectedOption().getValue());
        return filtersHashMap;
    }

    @Override
    public HashMap<String, Object> getNewValuesHashMap(HashMap<String, Object> newValuesHashMap) {
        newValuesHashMap.put(inputName, getSelectedOption().getValue());
        return newValuesHashMap;
    }

    @Override
    public View getFilterFieldView() {
        return filterFieldView;
    }

    @Override
    public void setFieldEnabled(boolean enable) {

    }

    @Override
    public boolean validation() {
        return true;
    }

    @Override
    public Object getInputName() {
        return inputName;
    }

    @Override
    public void setNewValue(String inputName, Object value) {

    }

    @Override
    public void setDefaultValue(String inputName, Object value) {

    }

    @Override
    public void clearDefaultValue() {

    }

    @Override
    public void clearValueToNull() {

    }

    @Override
    public void setValue(String inputName, Object value) {

    }

    // Falls back to the first option, or a placeholder when there are no options
    private FilterFieldOption getSelectedOption(){
        // The placeholder's name and value are both "Error"; otherwise the last option marked
        // selected wins, and the first option is used when none is marked.
        FilterFieldOption selectedOption = new FilterFieldOption("Error", "Error", true);
        if (options != null && options.size() > 0) {
            selectedOption = options.get(0);
            for (FilterFieldOption option : options) {
                if (option.isSelected()) {
                    selectedOption = option;
                }
            }
        }
        return selectedOption;
    }
}
