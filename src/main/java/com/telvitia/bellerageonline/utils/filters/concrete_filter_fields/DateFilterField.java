/*
 * Provides a date field, optionally with time. Its text view holds the displayed date,
 * inputNewValue holds the pending value as compact digits, and inputValue holds the committed one.
 * Tapping the input container hands the clicked listener the text view itself, and any text
 * written into it passes through the watcher, which converts it into inputNewValue according to
 * withTime at that moment. applyNewValue commits the value, and setInputValueToView turns it back
 * into display text. The requisite constructor uses the ISO helpers and honours the required flag,
 * while the name-and-label constructor uses another conversion and leaves isRequired false.
 */
package com.telvitia.bellerageonline.utils.filters.concrete_filter_fields;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.utils.DateUtils;
import com.telvitia.bellerageonline.utils.filters.IFilterField;
import com.telvitia.bellerageonline.utils.filters.IOnFilterFieldClearedListener;
import com.telvitia.bellerageonline.utils.filters.IOnFilterFieldClickedListener;
import com.telvitia.bellerageonline.utils.filters.IOnFilterFieldNewValueChanged;

import java.util.HashMap;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

public class DateFilterField implements IFilterField {

    private final View filterFieldView;
    private IOnFilterFieldClickedListener listenerClicked;

    private final String inputName;

    private String inputValue;
    private String inputNewValue;
    private boolean isRequired;
    /**
     * Read on every text change and display refresh rather than at construction, so setWithTime
     * can be called after either constructor and before text arrives.
     */
    private boolean withTime = false;
    /**
     * Only consulted when the field is not required; see validation.
     */
    private boolean pastValidation = false;

    public DateFilterField(FilterField requisite, Context context, boolean isForRequests, boolean isBusinessProcess) {
        filterFieldView = LayoutInflater.from(context).inflate(R.layout.filter_field_date, null);
        inputName = (String) requisite.getInputName();
        isRequired = requisite.isRequired();

        TextView value = filterFieldView.findViewById(R.id.date_tv);
        TextView title = filterFieldView.findViewById(R.id.title_tv);
        View inputContainer = filterFieldView.findViewById(R.id.input_container);
        View field_required = filterFieldView.findViewById(R.id.required);
        title.setText(requisite.getLabel());

        value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                if (withTime) {
                    // The start, before and count arguments are passed along, but the conversions
                    // use only the whole text.
                    this.fillDateTime(start, before, count, str);
                } else {
                    this.fillDate(start, before, count, str);
                }
            }

            private void fillDate(int start, int before, int count, String str) {
                // Empty text becomes null, which getNewValuesHashMap omits and a required check
                // rejects.
                inputNewValue = str.isEmpty() ? null : DateUtils.convertDateToBaseISO(DateUtils.convertToLocalDate(str, null));
            }

            private void fillDateTime(int start, int before, int count, String str) {
                inputNewValue = str.isEmpty() ? null : DateUtils.convertDateTimeToBaseISO(DateUtils.convertToLocalDateTime(str, null));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        field_required.setVisibility(isRequired ? View.VISIBLE : View.GONE);
        inputContainer.setOnClickListener(v -> {
                    // Passes the requisite's type and the date text view; text set on that view is
                    // converted by the watcher above.
                    listenerClicked.onFilterFieldClicked(inputName, requisite.getType(), value);
                }
        );
    }

    public DateFilterField(String inputName, String label, Context context) {
        filterFieldView = LayoutInflater.from(context).inflate(R.layout.filter_field_date, null);

        this.inputName = inputName;

        TextView value = filterFieldView.findViewById(R.id.date_tv);
        TextView title = filterFieldView.findViewById(R.id.title_tv);
        View inputContainer = filterFieldView.findViewById(R.id.input_container);
        View field_required = filterFieldView.findViewById(R.id.required);
        // Without a label the title falls back to a string resource.
        if (label == null)
            label = context.getResources().getString(R.string.nr_due_date);
        title.setText(label);

        value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                // This watcher ignores withTime and always uses convertDateStringToLongString.
                inputNewValue = str.isEmpty() ? null : DateUtils.convertDateStringToLongString(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        inputContainer.setOnClickListener(v -> {
                    listenerClicked.onFilterFieldClicked(inputName, null, value);
                }
        );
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

    }

    @Override
    public void setDefaultValue(String inputName, Object value) {

    }

    @Override
    public void clearDefaultValue() {

    }

    @Override
    public void clearNewValue(Context context) {

    }

    @Override
    public void setInputValueToView() {
        TextView inputValue = filterFieldView.findViewById(R.id.date_tv);
        if (this.inputValue != null && !"".equals(this.inputValue)) {
            if (withTime) {
                // The committed value is parsed with the pattern for its form, 14 digits with time
                // and 8 without, then formatted for display; a null or empty value blanks the
                // text.
                inputValue.setText(DateUtils.convertDateTimeToDisplay(DateUtils.convertToLocalDateTime(this.inputValue, "yyyyMMddHHmmss")));
            } else {
                inputValue.setText(DateUtils.convertDateToDisplay(DateUtils.convertToLocalDate(this.inputValue, "yyyyMMdd")));
            }
        } else {
            inputValue.setText("");
        }
    }

    @Override
    public HashMap<String, Object> getFiltersHashMap(HashMap<String, Object> filtersHashMap) {
        return filtersHashMap;
    }

    @Override
    public HashMap<String, Object> getNewValuesHashMap(HashMap<String, Object> filtersHashMap) {
        // Only a pending value is written, so a field with nothing pending adds no key.
        if (inputNewValue != null) {
            filtersHashMap.put(inputName, inputNewValue);
        }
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
        /*A date-only field keeps just the yyyyMMdd part of a longer yyyyMMddHHmmss value.*/
        String dateValue = (String) newValue;
        // With withTime set, or a value of 8 characters or fewer, the string is kept as given.
        inputNewValue = (!withTime && dateValue.length() > 8) ? dateValue.substring(0, 8) : dateValue;
    }

    @Override
    public void clearValueToNull() {

    }

    @Override
    public void setValue(String inputName, Object value) {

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

    public void setWithTime(boolean withTime) {
        this.withTime = withTime;
    }

    public void setPastValidation(boolean pastValidation) {
        this.pastValidation = pastValidation;
    }

    @Override
    public boolean validation() {
        // A required field only checks that a value exists; the past-date rule below is not
        // applied to it.
        if (isRequired) {
            boolean isValid = inputNewValue != null;
            showValidation(isValid);
            return isValid;
        } else {
            if (pastValidation) {
                try {
                    boolean isValid;
                    // A null pending value makes parseLong throw, so an empty optional field falls
                    // into the catch and passes without repainting.
                    long inputValue = Long.parseLong(this.inputNewValue);
                    // Now is turned into the same compact digits as the stored value, so comparing
                    // the two numbers follows time order, since each part has a fixed width and
                    // they run from the year down.
                    long currentDate = withTime ? Long.parseLong(DateUtils.convertDateTimeToBaseISO(LocalDateTime.now())) : Long.parseLong(DateUtils.convertDateToBaseISO(LocalDate.now()));
                    // Using <= lets a value equal to the current one pass.
                    isValid = currentDate <= inputValue;
                    showValidation(isValid);
                    return isValid;
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            } else {
                return true;
            }
        }
    }

    /**
     * Paints the input container normal or error; the optional path without pastValidation never
     * calls it, so there the container keeps its last background.
     */
    private void showValidation(final boolean isValid) {
        @DrawableRes int bg;
        if (isValid) {
            bg = R.drawable.bg_edittext_standart;
        } else {
            bg = R.drawable.bg_edittext_standart_error;
        }
        filterFieldView.findViewById(R.id.input_container).setBackgroundResource(bg);
    }
}
