/*
 * Backs a single-choice filter with a spinner whose entries are the field's options, converting
 * each option's value into an applied value and a pending value. The constructor takes the
 * preselected option as the default, and the spinner's selection listener updates the pending
 * value, notifies the owner and toggles the clear button. The owner commits with applyNewValue,
 * restores defaults with the clear methods and exports values through the map methods, where
 * "true" and "false" become Booleans. Throughout, an empty option value is treated as null.
 */
package com.telvitia.bellerageonline.utils.filters.concrete_filter_fields;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterFieldOption;
import com.telvitia.bellerageonline.utils.adapters.ISpinAdapterCallback;
import com.telvitia.bellerageonline.utils.adapters.SpinAdapter;
import com.telvitia.bellerageonline.utils.filters.IFilterField;
import com.telvitia.bellerageonline.utils.filters.IOnFilterFieldClearedListener;
import com.telvitia.bellerageonline.utils.filters.IOnFilterFieldClickedListener;
import com.telvitia.bellerageonline.utils.filters.IOnFilterFieldNewValueChanged;

import java.util.HashMap;
import java.util.List;

public class SelectFilterField implements IFilterField {

    private static final String TAG = "SelectFilterField";

    private final boolean needClearButtons;

    /**
     * defaultOption stays null when no option is preselected; defaultOptionPosition then keeps its
     * initial 0, so the first entry counts as the default position.
     */
    private FilterFieldOption defaultOption;
    private int defaultOptionPosition;

    private final List<FilterFieldOption> filterFieldOptions;
    private final View filterFieldView;
    private final Spinner filterSpinner;
    private final boolean isRequired;
    private final String inputName;
    private String inputValue;
    private String inputNewValue;

    private IOnFilterFieldClearedListener listenerCleared;
    private IOnFilterFieldNewValueChanged onFilterFieldNewValueChangedListener;

    public SelectFilterField(FilterField field, Context context, boolean needClearButtons, boolean forBp) {
        this.needClearButtons = needClearButtons;
        inputName = (String) field.getInputName();
        isRequired = field.isRequired();

        filterFieldView = LayoutInflater.from(context).inflate((forBp ? R.layout.filter_field_select_bp : R.layout.filter_field_select), null);
        if (forBp){
            filterFieldView.findViewById(R.id.required).setVisibility(isRequired ? View.VISIBLE : View.GONE);
        }
        filterSpinner = filterFieldView.findViewById(R.id.spinner);

        ((TextView) filterFieldView.findViewById(R.id.title_tv)).setText(field.getLabel());

        filterFieldOptions = field.getOptions();

        // The loop does not stop at a match, so if several options are marked selected, the last
        // one becomes the default.
        for (FilterFieldOption option : filterFieldOptions) {
            if (option.isSelected()) {
                defaultOption = option;
                defaultOptionPosition = filterFieldOptions.indexOf(option);
                inputValue = "".equals(defaultOption.getValue()) ? null : defaultOption.getValue();
            }
        }

        // The callback only fills in each row and drop-down row with the option name; touching a
        // row does nothing extra.
        ISpinAdapterCallback spinAdapterCallback = new ISpinAdapterCallback<FilterFieldOption>() {
            @Override
            public void initListItemView(View itemView, FilterFieldOption item) {
                ((TextView) itemView.findViewById(R.id.text)).setText(item.getName());
            }

            @Override
            public void initDropDownListItemView(View dropDownItemView, FilterFieldOption item) {
                ((TextView) dropDownItemView.findViewById(R.id.text)).setText(item.getName());
            }

            @Override
            public void onTouchListItemView(FilterFieldOption item, int position) {
            }
        };

        SpinAdapter adapter = (forBp ?
                new SpinAdapter<>(context, R.layout.item_spinner_14sp, R.layout.item_spinner_drop, filterFieldOptions, spinAdapterCallback)
                : new SpinAdapter<>(context, R.layout.item_spinner_12sp, R.layout.item_spinner_drop, filterFieldOptions, spinAdapterCallback));
        filterSpinner.setAdapter(adapter);

        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the value by spinner position, so the adapter and filterFieldOptions must
                // keep the same order.
                String value = filterFieldOptions.get(i).getValue();
                inputNewValue = "".equals(value) ? null : value;
                // The new-value listener must already be set when the spinner reports a selection,
                // since it is called without a null check.
                onFilterFieldNewValueChangedListener.onNewValueChanged(inputName, inputNewValue);
                if (needClearButtons) {
                    // Without a default option the test is by position, and with one it is by
                    // value; for example, if the default value is "a" and the user picks an option
                    // whose value is also "a", the button stays hidden even though the position
                    // differs.
                    if (defaultOption == null ? i != defaultOptionPosition : !value.equals(defaultOption.getValue())) {
                        filterFieldView.findViewById(R.id.clear_btn_tv).setVisibility(View.VISIBLE);
                    } else {
                        filterFieldView.findViewById(R.id.clear_btn_tv).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // The owner is notified before the reset, and the spinner change made by clearNewValue
        // then updates the clear button.
        filterFieldView.findViewById(R.id.clear_btn_tv).setOnClickListener(view -> {
            listenerCleared.onFilterFieldCleared(this);
            clearNewValue(context);
        });
    }

    @Override
    public void setOnFilterFieldClearedListener(IOnFilterFieldClearedListener listener) {
        this.listenerCleared = listener;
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
        inputValue = inputNewValue;
    }

    @Override
    public void clearValue() {
        // With no preselected option the value returns to null, as it was initially.
        try {
            inputValue = defaultOption == null || "".equals(defaultOption.getValue()) ? null : defaultOption.getValue();
        } catch (Exception e) {
            Log.e(TAG, "clearValue: ", e);
        }
    }

    @Override
    public void clearNewValue(Context context) {
        try {
            // With no preselected option defaultOption is null, so this throws; the catch logs it
            // and leaves the pending value and the selection as they were.
            inputNewValue = "".equals(defaultOption.getValue()) ? null : defaultOption.getValue();
            filterSpinner.setSelection(defaultOptionPosition);
        } catch (Exception e) {
            Log.e(TAG, "clearNewValue: ", e);
        }
    }

    @Override
    public void setInputValueToView() {
        // Selects the option whose value equals the applied value; if none matches, the spinner
        // keeps its current selection. A null value selects the first entry.
        if (inputValue != null) {
            for (FilterFieldOption option : filterFieldOptions) {
                if (inputValue.equals(option.getValue())) {
                    filterSpinner.setSelection(filterFieldOptions.indexOf(option));
                }
            }
        } else {
            filterSpinner.setSelection(0);
        }
        // The position read right after setSelection decides the clear button: it is hidden only
        // at the default position.
        int i = filterSpinner.getSelectedItemPosition();

        if (needClearButtons)
            filterFieldView.findViewById(R.id.clear_btn_tv).setVisibility(i == defaultOptionPosition ? View.GONE : View.VISIBLE);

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
        // Option values "true" and "false" are sent as Booleans and every other value as its
        // string; for example "true" becomes Boolean.TRUE and "42" stays "42". A null applied
        // value adds nothing.
        Object value = parseBooleanValue(inputValue);
        if (inputValue != null) {
            filtersHashMap.put(inputName, value == null ? inputValue : value);
        }
        return filtersHashMap;
    }

    /**
     * Returns null for anything other than the exact lowercase strings, which is how callers tell
     * a non-boolean value apart.
     */
    private Boolean parseBooleanValue(String value) {
        boolean isTrue = "true".equals(value);
        boolean isFalse = "false".equals(value);
        if (isTrue) {
            return true;
        }
        if (isFalse) {
            return false;
        }
        return null;
    }

    @Override
    public HashMap<String, Object> getNewValuesHashMap(HashMap<String, Object> newValuesHashMap) {
        Object value = parseBooleanValue(inputNewValue);
        if (inputNewValue != null) {
            newValuesHashMap.put(inputName, value == null ? inputNewValue : value);
        }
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
        // A required field is checked against the pending selection, not the applied one, and the
        // spinner background is switched to match the result.
        if (isRequired) {
            boolean isValid = true;
            if (inputNewValue == null) {
                isValid = false;
            }
            filterFieldView.findViewById(R.id.spinner).setBackgroundResource(isValid ? R.drawable.bg_edittext_standart : R.drawable.bg_edittext_standart_error);
            return isValid;
        }
        return true;
    }

    @Override
    public String getInputName() {
        return inputName;
    }

    @Override
    public void setNewValue(String inputName, Object value) {
        // The name argument is ignored because this field has only one input; the spinner is not
        // moved.
        inputNewValue = "".equals(value) ? null : (String) value;
    }

    @Override
    public void setDefaultValue(String inputName, Object value) {
        // Only a value that equals some option's value changes the default, and when several
        // match, the last one wins; any other value leaves the previous default in place.
        for (FilterFieldOption option : filterFieldOptions) {
            if (option.getValue().equals(value)) {
                defaultOption = option;
                defaultOptionPosition = filterFieldOptions.indexOf(option);
            }
        }
    }

    @Override
    public void clearDefaultValue() {
        // The first option becomes the default, so the options list must not be empty.
        defaultOption = filterFieldOptions.get(0);
        defaultOptionPosition = 0;
    }

    @Override
    public void clearValueToNull() {
        // Resets the applied value to the first option's value, which gives null only when that
        // value is empty.
        inputValue = "".equals(filterFieldOptions.get(0).getValue()) ? null : filterFieldOptions.get(0).getValue();
    }

    @Override
    public void setValue(String inputName, Object value) {
        // Values that match no option are ignored, so the applied value can only become one of the
        // option values or null.
        for (FilterFieldOption option : filterFieldOptions) {
            if (option.getValue().equals(value)) {
                inputValue = "".equals(value) ? null : (String) value;
                break;
            }
        }
    }

}
