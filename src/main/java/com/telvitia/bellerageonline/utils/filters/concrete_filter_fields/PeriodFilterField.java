/*
 * Manages a two-part range filter (a start and an end value) whose inputs are either date text
 * views or number edit fields, chosen by the field's requisite type. Three parallel two-element
 * lists hold the default, the applied and the pending value for each end. Text watchers turn what
 * the user sees into pending values, and the owner then moves data between the lists:
 * applyNewValue commits pending to applied, clearValue and clearNewValue restore defaults, and the
 * two map methods export non-null entries keyed by input name. The listener setters must be called
 * before the user interacts, because the text, click and clear handlers call the listeners without
 * null checks.
 */
package com.telvitia.bellerageonline.utils.filters.concrete_filter_fields;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.utils.CommonUtils;
import com.telvitia.bellerageonline.utils.DateUtils;
import com.telvitia.bellerageonline.utils.filters.IFilterField;
import com.telvitia.bellerageonline.utils.filters.IOnFilterFieldClearedListener;
import com.telvitia.bellerageonline.utils.filters.IOnFilterFieldClickedListener;
import com.telvitia.bellerageonline.utils.filters.IOnFilterFieldNewValueChanged;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PeriodFilterField implements IFilterField {

    /**
     * Only these two types get a layout; the constructor inflates nothing else, so the field is
     * expected to carry one of them.
     */
    private static final String REQUISITE_TYPE_DATE = "date";
    private static final String REQUISITE_TYPE_NUMBER = "number";

    /**
     * Index into every parallel list: position 0 is the lower end of the range and position 1 the
     * upper end.
     */
    private static final int START_INPUT_FIELD = 0;
    private static final int END_INPUT_FIELD = 1;

    private View filterFieldView;
    private final String requisiteType;
    /**
     * defaultValues holds what clearing returns to, inputValues what has been applied, and
     * inputNewValues what the views currently show; each holds exactly two entries once the
     * constructor has run.
     */
    private final List<String> defaultValues = new ArrayList<>();
    /**
     * Names are paired by index with the value lists, so the first name keys the start value and
     * the second keys the end value.
     */
    private final List<String> inputNames = new ArrayList<>();
    private final List<String> inputValues = new ArrayList<>();
    private final List<String> inputNewValues = new ArrayList<>();

    private TextView startField;
    private TextView endField;

    private IOnFilterFieldClearedListener listenerCleared;
    private IOnFilterFieldClickedListener listenerClicked;
    private IOnFilterFieldNewValueChanged onFilterFieldNewValueChangedListener;

    public PeriodFilterField(FilterField field, Context context, boolean needClearButtons, boolean forBp) {
        // The field's input name is taken as a list of strings in start-then-end order.
        inputNames.addAll(CommonUtils.getCastedClass((List) field.getInputName(), String.class));
        requisiteType = field.getRequisiteType();
        // Pre-filling with nulls lets later code call set(index) directly; set on an empty list
        // would throw.
        for (int i = 0; i < 2; i++) {
            inputValues.add(null);
            inputNewValues.add(null);
            defaultValues.add(null);
        }

        TextWatcher startTextWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (requisiteType != null) {
                    switch (requisiteType) {
                        case REQUISITE_TYPE_DATE:
                            // A date view showing the "from" placeholder means no value; any other
                            // text is converted by DateUtils into the stored long-string form.
                            inputNewValues.set(START_INPUT_FIELD,
                                    s.toString().equals(context.getString(R.string.from)) ? null : DateUtils.convertDateStringToLongString(s.toString()));
                            break;
                        case REQUISITE_TYPE_NUMBER:
                            // For numbers, an empty edit field maps to null and any other text is
                            // stored as typed.
                            inputNewValues.set(START_INPUT_FIELD, s.toString().isEmpty() ? null : s.toString());
                            break;
                    }
                    if (needClearButtons) {
                        // List.equals compares element by element and treats two nulls as equal;
                        // for example, with defaults [null, null], typing 5 as the start gives [5,
                        // null], so the clear button shows, and deleting it gives [null, null]
                        // again, which hides the button.
                        if (!defaultValues.equals(inputNewValues)) {
                            Log.i("DATEPERIOD", "onTextChanged: visible");
                            filterFieldView.findViewById(R.id.clear_btn_tv).setVisibility(View.VISIBLE);
                        } else {
                            Log.i("DATEPERIOD", "onTextChanged: GONE");
                            filterFieldView.findViewById(R.id.clear_btn_tv).setVisibility(View.GONE);
                        }
                    }
                    // Only the start watcher notifies the owner, and it passes no name or value,
                    // so the listener has to read the state back through the map methods.
                    onFilterFieldNewValueChangedListener.onNewValueChanged(null, null);
                }
            }

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        };
        // Mirrors the start watcher for index 1, using the "to" placeholder, and does not call the
        // new-value listener.
        TextWatcher endTextWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (requisiteType != null) {
                    switch (requisiteType) {
                        case REQUISITE_TYPE_DATE:
                            inputNewValues.set(END_INPUT_FIELD,
                                    !s.toString().equals(context.getString(R.string.to)) ? DateUtils.convertDateStringToLongString(s.toString()) : null);
                            break;
                        case REQUISITE_TYPE_NUMBER:
                            inputNewValues.set(END_INPUT_FIELD, !s.toString().isEmpty() ? s.toString() : null);
                            break;
                    }
                    if (needClearButtons) {
                        if (!defaultValues.equals(inputNewValues)) {
                            filterFieldView.findViewById(R.id.clear_btn_tv).setVisibility(View.VISIBLE);
                        } else {
                            filterFieldView.findViewById(R.id.clear_btn_tv).setVisibility(View.GONE);
                        }
                    }
                }
            }

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        };

        // Watchers are attached only after the layout is inflated, so filterFieldView is already
        // set whenever they run.
        switch (requisiteType) {
            case REQUISITE_TYPE_DATE:
                filterFieldView = LayoutInflater.from(context).inflate((forBp ? R.layout.filter_field_period_date_bp : R.layout.filter_field_period_date), null);
                startField = filterFieldView.findViewById(R.id.date_from_tv);
                endField = filterFieldView.findViewById(R.id.date_to_tv);
                startField.addTextChangedListener(startTextWatcher);
                endField.addTextChangedListener(endTextWatcher);
                // Date views are not typed into; a tap hands the input name, the type and the
                // tapped view to the click listener, and text written into the view later reaches
                // the watcher.
                startField.setOnClickListener(view -> listenerClicked.onFilterFieldClicked(inputNames.get(START_INPUT_FIELD), requisiteType, (TextView) view));
                endField.setOnClickListener(view -> listenerClicked.onFilterFieldClicked(inputNames.get(END_INPUT_FIELD), requisiteType, (TextView) view));
                break;
            case REQUISITE_TYPE_NUMBER:
                // Number layouts attach no click listener because their fields are edited
                // directly.
                filterFieldView = LayoutInflater.from(context).inflate((forBp ? R.layout.filter_field_period_number_bp : R.layout.filter_field_period_number), null);
                startField = filterFieldView.findViewById(R.id.number_from_et);
                endField = filterFieldView.findViewById(R.id.number_to_et);
                startField.addTextChangedListener(startTextWatcher);
                endField.addTextChangedListener(endTextWatcher);
                break;
        }
        ((TextView) filterFieldView.findViewById(R.id.title_tv)).setText(field.getLabel());

        // The owner is told first, then the views are reset to the defaults; that reset fires the
        // watchers, which refresh the pending values and hide the clear button.
        filterFieldView.findViewById(R.id.clear_btn_tv).setOnClickListener(view -> {
            Log.i("DATEPERIOD", "PeriodFilterField: " + defaultValues.toString() + " " + inputNewValues.toString());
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
        this.listenerClicked = listener;
    }

    @Override
    public void setOnFilterFieldNewValueChanged(IOnFilterFieldNewValueChanged listener) {
        this.onFilterFieldNewValueChangedListener = listener;
    }

    @Override
    public void applyNewValue() {
        // Commits the pending values; both ends are copied together.
        for (int i = START_INPUT_FIELD; i <= END_INPUT_FIELD; i++) {
            inputValues.set(i, inputNewValues.get(i));
        }
    }

    @Override
    public void clearValue() {
        // Resets only the applied values; the views and pending values keep what they had.
        for (int i = START_INPUT_FIELD; i <= END_INPUT_FIELD; i++) {
            inputValues.set(i, defaultValues.get(i));
        }
    }

    @Override
    public void clearNewValue(Context context) {
        // Writes the defaults back into the views rather than into the lists; the watchers then
        // derive the pending values from that text.
        switch (requisiteType) {
            case REQUISITE_TYPE_DATE:
                // A null or empty default shows the placeholder, which the watcher maps back to
                // null, so the pending value ends up equal to the default.
                startField.setText((defaultValues.get(START_INPUT_FIELD) == null || "".equals(defaultValues.get(START_INPUT_FIELD)))
                        ? context.getString(R.string.from) : DateUtils.convertLongStringToDateString(defaultValues.get(START_INPUT_FIELD)));
                endField.setText((defaultValues.get(END_INPUT_FIELD) == null || "".equals(defaultValues.get(END_INPUT_FIELD)))
                        ? context.getString(R.string.to) : DateUtils.convertLongStringToDateString(defaultValues.get(END_INPUT_FIELD)));
                break;
            case REQUISITE_TYPE_NUMBER:
                // An empty string stands for a null default, which the number watcher turns back
                // into null.
                startField.setText(defaultValues.get(START_INPUT_FIELD) != null ? defaultValues.get(START_INPUT_FIELD) : "");
                endField.setText(defaultValues.get(END_INPUT_FIELD) != null ? defaultValues.get(END_INPUT_FIELD) : "");
                break;
        }

    }

    @Override
    public void setInputValueToView() {
        String fromDate = inputValues.get(START_INPUT_FIELD);
        String toDate = inputValues.get(END_INPUT_FIELD);
        switch (requisiteType) {
            case REQUISITE_TYPE_DATE:
                // The view context supplies the placeholders here, since this method receives no
                // Context.
                startField.setText(fromDate != null ? DateUtils.convertLongStringToDateString(fromDate) : filterFieldView.getContext().getString(R.string.from));
                endField.setText(toDate != null ? DateUtils.convertLongStringToDateString(toDate) : filterFieldView.getContext().getString(R.string.to));
                break;
            case REQUISITE_TYPE_NUMBER:
                // For numbers a null applied value leaves the current text in place instead of
                // blanking it.
                if (fromDate != null)
                    startField.setText(fromDate);
                if (toDate != null)
                    endField.setText(toDate);
                break;
        }
    }

    @Override
    public String getRequisiteType() {
        return requisiteType;
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public HashMap<String, Object> getFiltersHashMap(HashMap<String, Object> filtersHashMap) {
        // Adds only the ends that have an applied value, writes into the caller's map and returns
        // that same map, so several fields can fill one map in turn.
        for (int i = START_INPUT_FIELD; i <= END_INPUT_FIELD; i++) {
            if (inputValues.get(i) != null) {
                filtersHashMap.put(inputNames.get(i), inputValues.get(i));
            }
        }
        return filtersHashMap;
    }

    @Override
    public HashMap<String, Object> getNewValuesHashMap(HashMap<String, Object> newValuesHashMap) {
        // Same as getFiltersHashMap but reads the pending values, which reflect the current views
        // before anything is applied.
        for (int i = START_INPUT_FIELD; i <= END_INPUT_FIELD; i++) {
            if (inputNewValues.get(i) != null) {
                newValuesHashMap.put(inputNames.get(i), inputNewValues.get(i));
            }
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
        return true;
    }

    @Override
    public List<String> getInputName() {
        return inputNames;
    }

    @Override
    public void setNewValue(String inputName, Object value) {
        // An empty string is ignored; any other value, including null, is cast to String and
        // stored at the index of its name; the views are not updated.
        if (!"".equals(value)) {
            // A name that is not in inputNames gives index -1, which List.set rejects with an
            // IndexOutOfBoundsException.
            int id = inputNames.indexOf(inputName);
            inputNewValues.set(id, (String) value);
        }
    }

    @Override
    public void setDefaultValue(String inputName, Object value) {
        // Follows the same rules as setNewValue but changes what clearing and the clear-button
        // check compare against.
        if (!"".equals(value)) {
            int id = inputNames.indexOf(inputName);
            defaultValues.set(id, (String) value);
        }
    }

    @Override
    public void clearDefaultValue() {
        // Both ends go back to null, so clearing afterwards shows the placeholders or empty
        // fields.
        defaultValues.set(START_INPUT_FIELD, null);
        defaultValues.set(END_INPUT_FIELD, null);
    }

    @Override
    public void clearValueToNull() {
        // Unlike clearValue, this ignores the defaults and leaves both applied ends empty.
        inputValues.set(START_INPUT_FIELD, null);
        inputValues.set(END_INPUT_FIELD, null);
    }

    @Override
    public void setValue(String inputName, Object value) {
        // Follows the same rules as setNewValue but writes the applied value, which
        // setInputValueToView can then show.
        if (!"".equals(value)) {
            int id = inputNames.indexOf(inputName);
            inputValues.set(id, (String) value);
        }
    }

}
