/*
 * Builds a single-line filter input whose behaviour depends on requisiteType. With no requisite
 * type, it shows an editable text box whose watcher fills inputNewValue directly. With either of
 * the two constants, it shows a tappable text view instead. A tap is forwarded to listenerClicked,
 * and the chosen entry comes back through setInputNewValue, which sets the value sent in maps, and
 * setNotGuidNewValue, which sets the text shown. Pending values are committed by applyNewValue,
 * written to the filter map by getFiltersHashMap, and restored to the view by setInputValueToView.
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

public class TextFilterField implements IFilterField {

    private final String inputName;
    private final boolean isRequired;

    private final String requisiteType;
    private IOnFilterFieldClickedListener listenerClicked;
    private IOnFilterFieldClearedListener listenerCleared;
    /**
     * inputValue and inputNewValue are the committed and pending values that go into the maps;
     * notGuidValue and notGuidNewValue are the committed and pending display texts used only in
     * the two picker modes.
     */
    private String inputValue;
    private String inputNewValue;
    private String notGuidValue;
    private String notGuidNewValue;

    public static final String REQUISITE_TYPE_COUNTERPART = "РегистрыСведений.КонтрагентыИзБаз1С";
    public static final String REQUISITE_TYPE_EMPLOYEE = "РегистрыСведений.СотрудникиИзБаз1С";

    private final View filterFieldView;

    public TextFilterField(FilterField filterField, Context context, boolean typeTasks, boolean isForBP) {
        this.inputName = (String) filterField.getInputName();
        this.requisiteType = filterField.getRequisiteType();
        this.isRequired = filterField.isRequired();
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Plain text mode: empty text becomes null, so the key is left out of the
                // new-values map.
                if (requisiteType == null) {
                    inputNewValue = !s.toString().isEmpty() ? s.toString() : null;
                } else {
                    switch (requisiteType) {
                        case REQUISITE_TYPE_EMPLOYEE:
                        case REQUISITE_TYPE_COUNTERPART:
                            // In picker mode the text is display only. Clearing it also drops the
                            // pending map value, while non-empty text leaves inputNewValue as
                            // setInputNewValue set it.
                            if (s.toString().isEmpty()) {
                                inputNewValue = null;
                                notGuidNewValue = null;
                            } else {
                                notGuidNewValue = s.toString();
                            }
                            break;
                    }
                }
                // Clear button visibility follows inputNewValue, so in picker mode it appears only
                // if setInputNewValue ran before the text changed.
                if (typeTasks) {
                    filterFieldView.findViewById(R.id.clear_btn_tv)
                            .setVisibility(inputNewValue != null ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        if (requisiteType != null) {
            switch (requisiteType) {
                case REQUISITE_TYPE_EMPLOYEE:
                case REQUISITE_TYPE_COUNTERPART:
                    filterFieldView = LayoutInflater.from(context)
                            .inflate(isForBP ? R.layout.filter_field_counterpart_bp : R.layout.filter_field_counterpart, null);
                    TextView counterpartTV = filterFieldView.findViewById(R.id.counterpart_tv);
                    // A tap requires listenerClicked to be set beforehand. The listener receives
                    // the input name, the requisite type and this view, and can reply through
                    // setInputNewValue and setNotGuidNewValue.
                    counterpartTV.setOnClickListener(view -> listenerClicked.onFilterFieldClicked((String) filterField.getInputName(),
                            requisiteType, counterpartTV));
                    counterpartTV.addTextChangedListener(textWatcher);
                    break;
                // Any other non-null requisite type gets the plain text box, but the watcher's
                // switch matches none of its cases, so typing there leaves both pending values
                // unchanged.
                default:
                    filterFieldView = LayoutInflater.from(context)
                            .inflate(isForBP ? R.layout.filter_field_text_bp : R.layout.filter_field_text, null);
                    EditText textET = filterFieldView.findViewById(R.id.text_et);
                    textET.addTextChangedListener(textWatcher);
                    break;
            }
        } else {
            filterFieldView = LayoutInflater.from(context)
                    .inflate(isForBP ? R.layout.filter_field_text_bp : R.layout.filter_field_text, null);
            EditText textET = filterFieldView.findViewById(R.id.text_et);
            textET.addTextChangedListener(textWatcher);
        }
        // The required marker is toggled only in the BP layouts; the other layouts keep it as
        // inflated.
        if (isForBP) {
            filterFieldView.findViewById(R.id.required).setVisibility(isRequired ? View.VISIBLE : View.GONE);
        }
        TextView titleTV = filterFieldView.findViewById(R.id.title_tv);
        titleTV.setText(filterField.getLabel());
        // listenerCleared must be set before a click. It is notified first, then clearNewValue
        // empties the view, and the watcher nulls the pending values.
        filterFieldView.findViewById(R.id.clear_btn_tv).setOnClickListener(view -> {
            listenerCleared.onFilterFieldCleared(this);
            this.clearNewValue(context);
        });
    }

    @Override
    public void setOnFilterFieldClearedListener(IOnFilterFieldClearedListener filterFieldClearedListener) {
        this.listenerCleared = filterFieldClearedListener;
    }

    @Override
    public void setOnFilterFieldClickedListener(IOnFilterFieldClickedListener onSelectFilterFieldListener) {
        this.listenerClicked = onSelectFilterFieldListener;
    }

    @Override
    public void applyNewValue() {
        inputValue = inputNewValue;
        notGuidValue = notGuidNewValue;
    }

    @Override
    public void clearValue() {
        inputValue = null;
        notGuidValue = null;
    }

    @Override
    public void clearNewValue(Context context) {
        if (requisiteType == null) {
            // Emptying the text box lets the watcher set inputNewValue to null.
            EditText textET = filterFieldView.findViewById(R.id.text_et);
            textET.setText("");
        } else {
            switch (requisiteType) {
                case REQUISITE_TYPE_EMPLOYEE:
                case REQUISITE_TYPE_COUNTERPART:
                    TextView counterpartTV = filterFieldView.findViewById(R.id.counterpart_tv);
                    // Setting empty text also fires the watcher, which clears inputNewValue as
                    // well.
                    notGuidNewValue = null;
                    counterpartTV.setText("");
                    break;
            }
        }
    }

    @Override
    public void clearDefaultValue() {

    }

    @Override
    public void setInputValueToView() {
        if (requisiteType == null) {
            EditText textET = filterFieldView.findViewById(R.id.text_et);
            // Fires the watcher, so inputNewValue becomes inputValue, or null when inputValue is
            // null.
            textET.setText(inputValue);
        } else {
            switch (requisiteType) {
                case REQUISITE_TYPE_EMPLOYEE:
                case REQUISITE_TYPE_COUNTERPART:
                    // A committed display text means an entry was picked, so the committed map
                    // value is copied back as pending before the text is shown. With none, the
                    // view and the pending values stay as they are.
                    if (notGuidValue != null) {
                        inputNewValue = inputValue;
                        TextView counterpartTV = filterFieldView.findViewById(R.id.counterpart_tv);
                        counterpartTV.setText(notGuidValue);
                    }
                    break;
            }
        }
    }

    @Override
    public String getRequisiteType() {
        return this.requisiteType;
    }

    @Override
    public HashMap<String, Object> getFiltersHashMap(HashMap<String, Object> filtersHashMap) {
        // Only the committed map value is sent, and display text never enters the map. For
        // example, after a pick, inputName maps to the value given to setInputNewValue, not to the
        // name shown.
        if (inputValue != null) {
            filtersHashMap.put(inputName, this.inputValue);
        }
        return filtersHashMap;
    }

    @Override
    public HashMap<String, Object> getNewValuesHashMap(HashMap<String, Object> newValuesHashMap) {
        if (inputNewValue != null) {
            newValuesHashMap.put(inputName, this.inputNewValue);
        }
        return newValuesHashMap;
    }

    @Override
    public View getFilterFieldView() {
        return filterFieldView;
    }

    @Override
    public void setFieldEnabled(boolean enabled) {

    }

    @Override
    public String getInputName() {
        return this.inputName;
    }

    @Override
    public void setNewValue(String type, Object value) {
        // Ignored whenever a requisite type is set; picker modes get their pending value only from
        // setInputNewValue.
        if (requisiteType == null) {
            inputNewValue = (String) value;
        }
    }

    @Override
    public void setValue(String type, Object value) {
    }

    @Override
    public void clearValueToNull() {
        inputValue = null;
        notGuidValue = null;
    }

    @Override
    public Object getValue() {
        // Returns null, and setValue does nothing, so committed values here are read only through
        // getFiltersHashMap.
        return null;
    }

    @Override
    public boolean validation() {
        boolean success = true;
        if (isRequired) {
            // Checks the pending map value, so in picker mode shown text alone does not pass; only
            // a value from setInputNewValue does.
            success = inputNewValue != null;
            filterFieldView.findViewById(R.id.text_et).setBackgroundResource(
                    success ? R.drawable.bg_edittext_standart
                            : R.drawable.bg_edittext_standart_error
            );
        }
        return success;
    }

    public void setNotGuidNewValue(String notGuidNewValue) {
        this.notGuidNewValue = notGuidNewValue;
        // setText fires the watcher, which stores the same text again, or clears both pending
        // values when the text is empty.
        TextView counterpartTV = filterFieldView.findViewById(R.id.counterpart_tv);
        counterpartTV.setText(notGuidNewValue);
    }

    @Override
    public void setDefaultValue(String type, Object value) {

    }

    public void setInputNewValue(String newGuidCounterpart) {
        // Sets only the value sent in maps. Calling it before setNotGuidNewValue lets the watcher
        // see it when it updates the clear button.
        this.inputNewValue = newGuidCounterpart;
    }

    @Override
    public void setOnFilterFieldNewValueChanged(IOnFilterFieldNewValueChanged onFilterFieldNewValueChanged) {

    }
}
