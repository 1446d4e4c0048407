/*
 * Keeps a multiple-choice filter as three separate copies of one option list: the applied
 * selection used for searching, a pending selection edited on a multiselect screen, and a default
 * selection used for clearing. Tapping the summary text opens the multiselect activity with the
 * pending list, and selections passed to setNewValue refresh the summary and the clear button,
 * then notify the listener. applyNewValue copies pending into applied, and clearValue copies
 * defaults into applied. All three lists are copied in the same order from the field's options, so
 * an index names the same option in each list.
 */
package com.telvitia.bellerageonline.utils.filters.concrete_filter_fields;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterFieldOption;
import com.telvitia.bellerageonline.screens.multiselect.MultiselelectActivity;
import com.telvitia.bellerageonline.utils.filters.IFilterField;
import com.telvitia.bellerageonline.utils.filters.IOnFilterFieldClearedListener;
import com.telvitia.bellerageonline.utils.filters.IOnFilterFieldClickedListener;
import com.telvitia.bellerageonline.utils.filters.IOnFilterFieldNewValueChanged;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MultipleFilterField implements IFilterField {

    /**
     * Request code for startActivityForResult, so the hosting activity's onActivityResult can tell
     * this screen's result apart.
     */
    public static final int MULTIPLE_SELECT_REQUEST = 1121;

    /**
     * False while setFieldEnabled has hidden the field; a tap then does not open the selection
     * screen.
     */
    private boolean isEnabled = true;

    private final View filterFieldView;
    private final String inputName;

    private final boolean needClearButtons;
    private final boolean isRequired;
    /**
     * Prefix of the summary, which reads prefix, space, selected count, slash, total count.
     */
    private final String selectedString;

    private final List<FilterFieldOption> optionsValue = new ArrayList<>();     // Value опций, по которым осуществляется поиск
    private final List<FilterFieldOption> optionsNewValue = new ArrayList<>();  // Выбранная опция в диалоге, но ещё не применённая
    private final List<FilterFieldOption> optionsDefaultValue = new ArrayList<>(); // Значения по умолчанию

    private final TextView multipleTv;

    private IOnFilterFieldNewValueChanged onFilterFieldNewValueChanged;

    public MultipleFilterField(FilterField filterField, Context context,
                               boolean needClearButtons, boolean isBusinessProposal) {
        this.needClearButtons = needClearButtons;

        inputName = (String) filterField.getInputName();

        // Only the business-proposal layout gets its required marker set below.
        filterFieldView = LayoutInflater.from(context).inflate(isBusinessProposal ? R.layout.filter_field_multiple_bp :
                R.layout.filter_field_multiple, null);

        isRequired = filterField.isRequired();

        if (isBusinessProposal) {
            filterFieldView.findViewById(R.id.required).setVisibility(isRequired ? View.VISIBLE : View.GONE);
        }

        TextView titleTv = filterFieldView.findViewById(R.id.title_tv);

        titleTv.setText(filterField.getLabel());

        multipleTv = filterFieldView.findViewById(R.id.multiple_tv);

        // The context must be an AppCompatActivity, because the dialog launcher casts it to start
        // the selection screen for a result.
        multipleTv.setOnClickListener(view -> showMultipleSelectionDialog(context));

        selectedString = context.getString(R.string.selected);

        List<FilterFieldOption> optionsFilterField = filterField.getOptions();

        // Копируем список опций для работы
        copyList(optionsFilterField, optionsValue);
        // Each copy holds new option objects, so selecting in one list never changes another; all
        // three start with the flags from the field definition.
        copyList(optionsFilterField, optionsNewValue);
        copyList(optionsFilterField, optionsDefaultValue);

        // Example: 5 options with 2 of them selected show the prefix followed by 2/5.
        multipleTv.setText(selectedString + " " + getSelectedItems(optionsValue).size() + "/" +
                optionsValue.size());

        // Clear resets only the pending selection to the defaults; the applied selection changes
        // only through applyNewValue or clearValue.
        filterFieldView.findViewById(R.id.clear_btn_tv).setOnClickListener(view -> setNewValue(null,
                optionsDefaultValue));
    }

    private void showMultipleSelectionDialog(Context context) {
        if (isEnabled) {
            Intent intent = new Intent(context, MultiselelectActivity.class);

            Log.i("Show Multiple Dialog", new Gson().toJson(optionsNewValue));

            // The pending list is sent, so the screen opens with the selection not yet applied;
            // the cast holds because the list is created as an ArrayList.
            intent.putParcelableArrayListExtra("FILTER_OPTIONS_KEY",
                    (ArrayList<? extends Parcelable>) optionsNewValue);
            intent.putExtra("MODE_KEY", 1);
            intent.putExtra("FILTER_FIELD_NAME_KEY", inputName);

            ((AppCompatActivity) context).startActivityForResult(intent, MULTIPLE_SELECT_REQUEST);
        }
    }

    @Override
    public View getFilterFieldView() {
        return filterFieldView;
    }

    @Override
    public String getInputName() {
        return inputName;
    }

    @Override
    public void setNewValue(String customValue, Object newValue) {
        // Takes a list of option value strings or of FilterFieldOption objects; any other value is
        // ignored. Pending flags are cleared first, so the result is exactly the given selection.
        if (newValue instanceof List) {
            setSelectedAllItems(optionsNewValue, false);

            @SuppressWarnings("unchecked")
            List<Object> newValueList = (List<Object>)newValue;

            for (Object newItem : newValueList) {
                if (newItem instanceof String) {
                    String stringNewItem = (String) newItem;

                    for (FilterFieldOption option : optionsNewValue) {
                        // The first option with an equal value is selected; a string with no match
                        // selects nothing.
                        if (stringNewItem.equals(option.getValue())) {
                            option.setSelected(true);
                            break;
                        }
                    }
                } else if (newItem instanceof FilterFieldOption) {
                    FilterFieldOption option = (FilterFieldOption) newItem;
                    if (option.isSelected()) {
                        // The option's position in the given list picks the pending option, so
                        // that list must be in the same order as optionsNewValue. Example:
                        // defaults [A selected, B not, C selected] select pending indexes 0 and 2.
                        optionsNewValue.get(newValueList.indexOf(option)).setSelected(true);
                    }
                }
            }

            // The clear button shows only when clear buttons were requested and the pending
            // selection differs from the defaults.
            filterFieldView.findViewById(R.id.clear_btn_tv).setVisibility(needClearButtons ?
                    optionsDefaultValue.equals(optionsNewValue) ? View.GONE : View.VISIBLE : View.GONE);

            String valueText = selectedString + " " + getSelectedItems(optionsNewValue).size()
                    + "/" + optionsNewValue.size();

            multipleTv.setText(valueText);
            // The listener is called without a null check, so setOnFilterFieldNewValueChanged must
            // run before any setNewValue, including the clear button and clearNewValue.
            onFilterFieldNewValueChanged.onNewValueChanged(null, null);
        }
    }

    @Override
    public void setDefaultValue(String customValue, Object defaultValue) {
        // Every list element must be a String; each option whose value equals an item becomes a
        // default, and a non-list leaves the defaults as they are.
        if (defaultValue instanceof List) {
            setSelectedAllItems(optionsDefaultValue, false);

            @SuppressWarnings("unchecked")
            List<String> defaultValueList = (List<String>)defaultValue;

            for (String defaultItem : defaultValueList) {
                for (FilterFieldOption option : optionsDefaultValue) {
                    // Options with a null value are never selected by default.
                    if (option.getValue() != null) {
                        if (option.getValue().equals(defaultItem)) {
                            option.setSelected(true);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void clearDefaultValue() {
        setSelectedAllItems(optionsDefaultValue, false);
    }

    @Override
    public void clearValueToNull() {
        // Selects every applied option, so getValue returns all options and isAllOptions becomes
        // true.
        setSelectedAllItems(optionsValue, true);
    }

    @Override
    public void setValue(String customValue, Object value) {
        // Flags are cleared before the type check, so a non-list value leaves nothing applied;
        // non-string items are skipped.
        setSelectedAllItems(optionsValue, false);

        if (value instanceof List) {
            List<?> valueList = (List<?>) value;

            for (Object item : valueList) {
                if (item instanceof String) {
                    for (FilterFieldOption option : optionsValue) {
                        // The item is compared against the option value, so an option with a
                        // null value simply does not match.
                        if (item.equals(option.getValue())) {
                            option.setSelected(true);
                        }
                    }
                }
            }
        }
    }

    @Override
    public Object getValue() {
        // Returns a new list holding the applied option objects themselves, not copies.
        return getSelectedItems(optionsValue);
    }

    @Override
    public boolean validation() {
        boolean validationOk = true;

        if (isRequired) {
            // Only a required field is checked, against the applied selection rather than the
            // pending one; optional fields keep their background.
            if (getSelectedItems(optionsValue).size() <= 0) {
                validationOk = false;
            }

            filterFieldView.findViewById(R.id.multiple_tv).setBackgroundResource(validationOk ?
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
        this.onFilterFieldNewValueChanged = onFilterFieldNewValueChanged;
    }

    @Override
    public void setOnFilterFieldClearedListener(IOnFilterFieldClearedListener onFilterFieldClearedListener) {

    }

    @Override
    public void setOnFilterFieldClickedListener(IOnFilterFieldClickedListener onFilterFieldClickedListener) {

    }

    @Override
    public void setFieldEnabled(boolean status) {
        if (status) {
            enableField();
        } else {
            disableField();
        }
    }

    private void disableField() {
        isEnabled = false;
        // isEnabled also blocks the dialog should a click still arrive while hidden.
        this.filterFieldView.setVisibility(View.GONE);
    }

    private void enableField() {
        isEnabled = true;
        this.filterFieldView.setVisibility(View.VISIBLE);
    }

    @Override
    public void applyNewValue() {
        // Fresh copies keep later edits to the pending list out of the applied selection.
        optionsValue.clear();
        copyList(optionsNewValue, optionsValue);
    }

    @Override
    public void clearValue() {
        optionsValue.clear();
        copyList(optionsDefaultValue, optionsValue);
    }

    @Override
    public void clearNewValue(Context context) {
        // Goes through the FilterFieldOption branch of setNewValue, which relies on the defaults
        // sharing the pending list's order.
        setNewValue(null, optionsDefaultValue);
    }

    @Override
    public void setInputValueToView() {
        // Copies the applied selection into the pending one so a reopened screen starts from what
        // is applied; the summary counts then match the applied list.
        setNewValue(null, optionsValue);

        String valueText = selectedString + " " + getSelectedItems(optionsValue).size() + "/" + optionsValue.size();
        multipleTv.setText(valueText);
    }

    @Override
    public HashMap<String, Object> getFiltersHashMap(HashMap<String, Object> filtersHashMap) {
        // The key is set even when nothing is selected, to an empty list. Example: applied options
        // with values 3 and 7 selected put [3, 7].
        List<String> optionsValueString = new ArrayList<>();

        for (FilterFieldOption option : getSelectedItems(optionsValue)) {
            optionsValueString.add(option.getValue());
        }

        filtersHashMap.put(inputName, optionsValueString);
        return filtersHashMap;
    }

    @Override
    public HashMap<String, Object> getNewValuesHashMap(HashMap<String, Object> newValuesHashMap) {
        // Same as getFiltersHashMap but reads the pending selection.
        List<String> optionsValueString = new ArrayList<>();

        for (FilterFieldOption option : getSelectedItems(optionsNewValue)) {
            optionsValueString.add(option.getValue());
        }

        newValuesHashMap.put(inputName, optionsValueString);
        return newValuesHashMap;
    }

    public boolean isAllOptions() {
        // Also true for a field with no options, since 0 equals 0.
        return optionsValue.size() == getSelectedItems(optionsValue).size();
    }

    private void setSelectedAllItems(List<FilterFieldOption> options, boolean value) {
        for (FilterFieldOption option : options) {
            option.setSelected(value);
        }
    }

    private List<FilterFieldOption> getSelectedItems(List<FilterFieldOption> options) {
        List<FilterFieldOption> selectedItems = new ArrayList<>();

        for (FilterFieldOption option : options) {
            if (option.isSelected()) {
                selectedItems.add(option);
            }
        }

        return selectedItems;
    }

    /**
     * Appends rather than replaces, so callers clear the receiver first when it should end up
     * equal to the sender.
     */
    private void copyList(List<FilterFieldOption> listSender, List<FilterFieldOption> listReceiver) {
        for (FilterFieldOption option : listSender) {
            listReceiver.add(new FilterFieldOption(option.getName(), option.getValue(), option.isSelected()));
        }
    }

    /**
     * Changes only the defaults; they reach the pending or applied selection on the next clear.
     */
    public void setDefaultAllChecked(boolean value) {
        setSelectedAllItems(optionsDefaultValue, value);
    }
}
