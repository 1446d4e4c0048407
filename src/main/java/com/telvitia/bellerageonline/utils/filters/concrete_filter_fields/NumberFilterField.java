/*
 * Edits one numeric filter value in a text field, trimming input as it is typed to at most 15
 * integer digits and 2 fractional digits. Each change that fits the limits becomes the pending
 * value; applyNewValue moves it to the applied value returned by getValue, and setInputValueToView
 * writes the applied value back into the field. getNewValuesHashMap normalizes the pending value
 * before reporting it, getFiltersHashMap adds nothing, and the default, clear, enable and listener
 * methods do nothing.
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

public class NumberFilterField implements IFilterField {

    private final View filterFieldView;
    private final String inputName;

    private final boolean isRequired;

    /**
     * Applied value, set only by applyNewValue.
     */
    private String inputValue;
    /**
     * Pending value from the text watcher or setNewValue; null stands for an empty field.
     */
    private String inputNewValue;

    public NumberFilterField(FilterField filterField, Context context, boolean needClearButtons,
                             boolean isBusinessProposal) {
        filterFieldView = LayoutInflater.from(context).inflate(R.layout.filter_field_number, null);

        inputName = (String) filterField.getInputName();
        isRequired = filterField.isRequired();

        TextView titleTv = filterFieldView.findViewById(R.id.title_tv);
        EditText numberEt = filterFieldView.findViewById(R.id.number_et);

        filterFieldView.findViewById(R.id.required).setVisibility(isRequired ? View.VISIBLE : View.GONE);

        titleTv.setText(filterField.getLabel());

        numberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String text = charSequence.toString();
                // split drops trailing empty parts, so "123." gives one part and ".5" gives two,
                // the first one empty.
                String[] parts = text.split("\\.");
                int disignatedIndex;

                // Integer part is limited to 15 digits, fractional part to 2 digits
                switch (parts.length) {
                    case 1:
                        String intPart = parts[0];
                        if (intPart.length() > 15) {
                            // One part with a dot means a trailing dot, as in sixteen digits then
                            // "."; the character at the edit position is removed, the dot put
                            // back, and the cursor moved to the end.
                            if (text.contains(".")) {
                                disignatedIndex = start;
                                String buf = intPart.substring(0, disignatedIndex) + intPart.substring(disignatedIndex + 1);
                                buf += ".";
                                setupStringByMask(buf, text.length() - 1, numberEt);
                            } else {
                                // More than one extra digit, as from a paste, is cut to the first
                                // 15 digits.
                                if (intPart.length() > 16) {
                                    setupStringByMask(intPart.substring(0, 15), 15, numberEt);
                                } else {
                                    // Exactly 16 digits: the digit just typed at start is removed
                                    // and the cursor goes to the end, index 15.
                                    if (start == intPart.length() - 1) {
                                        setupStringByMask(intPart.substring(0, start), text.length() - 1, numberEt);
                                    } else {
                                        setupStringByMask(intPart.substring(0, start) + intPart.substring(start + 1), text.length() - 1, numberEt);
                                    }
                                }
                            }
                        }
                        break;
                    case 2:
                        intPart = parts[0];
                        String decimalPart = parts[1];

                        // An integer part over 15 digits loses the character at the edit position
                        // while the fraction is kept.
                        if (intPart.length() > 15) {
                            disignatedIndex = start;
                            setupStringByMask(intPart.substring(0, disignatedIndex) + intPart.substring(disignatedIndex + 1) +
                                    "." + decimalPart, text.length() - 1, numberEt);
                        }
                        if (decimalPart.length() > 2) {
                            intPart += ".";
                            disignatedIndex = start;
                            // When start is 0 the change came from a replaced or pasted text, and
                            // a start before the fraction is a change in the integer part, so the
                            // fraction is cut to its first two digits instead of at the cursor.
                            if (disignatedIndex == 0 || start < intPart.length()) {
                                String cut = intPart + decimalPart.substring(0, 2);
                                // start + count is the end of the inserted text, capped to the
                                // length of the cut text.
                                setupStringByMask(cut, Math.min(start + count, cut.length()), numberEt);
                            } else {
                                // The edit is inside the fraction, so the index is taken relative
                                // to it. Example: typing 5 at the end of "12.34" gives "12.345",
                                // start 5, fraction index 2, and the result "12.34" with the
                                // cursor at 5.
                                disignatedIndex = start - intPart.length();
                                if (start == text.length() - 1)
                                    setupStringByMask(intPart + decimalPart.substring(0, disignatedIndex), text.length() - 1, numberEt);
                                else
                                    setupStringByMask(intPart + decimalPart.substring(0, disignatedIndex) + decimalPart.substring(disignatedIndex + 1), text.length() - 1, numberEt);
                            }
                        }
                        break;
                }
                // The pending value follows the text once it fits the limits. Empty text stores
                // null, so a required field fails validation.
                if (text.equals(numberEt.getText().toString()))
                    inputNewValue = "".equals(text) ? null : text;
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void setupStringByMask(String resultString, int cursorPosition, EditText numberEt) {
        // setText runs this watcher again with the trimmed text; that nested call stores the
        // pending value, and the outer call then skips storing because its overlong text no longer
        // matches the field.
        numberEt.setText(resultString);
        numberEt.setSelection(cursorPosition);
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
    public void setNewValue(String customValue, Object newValue) {
        // newValue must be a String or null; the text in the field is not changed.
        inputNewValue = (String) newValue;
    }

    @Override
    public void setDefaultValue(String customValue, Object defaultValue) {
        // No implementation
    }

    @Override
    public void setValue(String customValue, Object value) {
        // No implementation
    }

    @Override
    public Object getValue() {
        // Stays null until applyNewValue runs.
        return inputValue;
    }

    @Override
    public boolean validation() {
        boolean validationOk = true;

        if (isRequired) {
            // Checks the pending value, not the applied one, so an empty field fails before
            // anything is applied.
            if (inputNewValue == null) {
                validationOk = false;
            }

            filterFieldView.findViewById(R.id.number_et).setBackgroundResource(validationOk ?
                    R.drawable.bg_edittext_standart : R.drawable.bg_edittext_standart_error);
        }

        return validationOk;
    }

    @Override
    public String getRequisiteType() {
        return null;
    }

    @Override
    public void setOnFilterFieldNewValueChanged(IOnFilterFieldNewValueChanged onFilterFieldNewValueChanged) {
        // No implementation
    }

    @Override
    public void setOnFilterFieldClearedListener(IOnFilterFieldClearedListener onFilterFieldClearedListener) {
        // No implementation
    }

    @Override
    public void setOnFilterFieldClickedListener(IOnFilterFieldClickedListener onFilterFieldClickedListener) {
        // No implementation
    }

    @Override
    public void setFieldEnabled(boolean status) {
        // No implementation
    }

    @Override
    public void applyNewValue() {
        // An empty field applies null.
        inputValue = inputNewValue;
    }

    @Override
    public void clearValue() {
        // No implementation
    }

    @Override
    public void clearNewValue(Context context) {
        // No implementation
    }

    @Override
    public void clearDefaultValue() {
        // No implementation
    }

    @Override
    public void clearValueToNull() {
        // No implementation
    }

    @Override
    public HashMap<String, Object> getFiltersHashMap(HashMap<String, Object> filtersHashMap) {
        // The number is reported only through getNewValuesHashMap.
        return filtersHashMap;
    }

    @Override
    public void setInputValueToView() {
        // Setting the text runs the watcher, which also stores it as the pending value; a null or
        // empty applied value leaves the field as it is.
        if (inputValue != null && !"".equals(inputValue)) {
            ((EditText) filterFieldView.findViewById(R.id.number_et)).setText(inputValue);
        }
    }

    @Override
    public HashMap<String, Object> getNewValuesHashMap(HashMap<String, Object> newValuesHashMap) {
        // Leading zeros are stripped unless a dot follows: "007" becomes "7", "00.5" becomes
        // "0.5", and a lone "0" stays. The result replaces the pending value.
        while (inputNewValue != null && inputNewValue.startsWith("0") && inputNewValue.length() > 1 &&
                inputNewValue.charAt(1) != '.') {
            inputNewValue = inputNewValue.substring(1);
        }

        // For example ".5" becomes "0.5".
        if (inputNewValue != null && inputNewValue.startsWith(".")) {
            inputNewValue = "0" + inputNewValue;
        }

        // A null pending value is put as a null entry under the key.
        newValuesHashMap.put(inputName, inputNewValue);
        return newValuesHashMap;
    }
}
