/*
 * Builds a form field that shows how many attachment files are selected out of all files offered
 * by the requisite's options, and keeps the selection as a list of strings. It holds two lists:
 * newValue is the pending selection, set through setNewValue and checked by validation. value is
 * the committed selection, which applyNewValue takes over and getFiltersHashMap reports. Tapping
 * the container only notifies the clicked listener. The count text changes only when
 * setInputValueToView runs, so a selection must be committed before that call to show up.
 */
package com.telvitia.bellerageonline.utils.filters.concrete_filter_fields;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.main.documents.AttachmentsFile;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterFieldOption;
import com.telvitia.bellerageonline.utils.CommonUtils;
import com.telvitia.bellerageonline.utils.filters.IFilterField;
import com.telvitia.bellerageonline.utils.filters.IOnFilterFieldClearedListener;
import com.telvitia.bellerageonline.utils.filters.IOnFilterFieldClickedListener;
import com.telvitia.bellerageonline.utils.filters.IOnFilterFieldNewValueChanged;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BPFormRequestFileSelect implements IFilterField {

    private final View filterFieldView;
    private IOnFilterFieldClickedListener clickedListener;

    private final String inputName;
    /**
     * Total number of files across all options, fixed at construction; it is the denominator of
     * the count text.
     */
    private final int attachmentsCount;
    private final String selectedPlaceHolder;

    /**
     * Committed and pending selections; applyNewValue makes both refer to one list, which stays
     * consistent because every other change replaces a list rather than editing it in place.
     */
    private List<String> value = new ArrayList<>();
    private List<String> newValue = new ArrayList<>();
    private final boolean isRequired;

    public BPFormRequestFileSelect(FilterField requisite,
                                       Context context,
                                       boolean isForRequests,
                                       boolean isBusinessProcess) {
        // The cast throws ClassCastException if the requisite's input name is not a String.
        this.inputName = (String) requisite.getInputName();
        this.isRequired = requisite.isRequired();
        this.filterFieldView = LayoutInflater.from(context).inflate(R.layout.field_bp_request_file_select, null);
        String labelStr = requisite.getLabel();
        ArrayList<FilterFieldOption> attachments = requisite.getOptions();

        View selectedFilesContainer = filterFieldView.findViewById(R.id.selected_files_container);
        filterFieldView.findViewById(R.id.required).setVisibility(isRequired ? View.VISIBLE : View.GONE);
        if (labelStr != null) {
            TextView label = filterFieldView.findViewById(R.id.title_tv);
            label.setText(labelStr);
        }
        selectedFilesContainer.setOnClickListener(view -> {
            if (clickedListener != null) {
                // Only the input name is passed; the type and view arguments are null for this
                // field.
                clickedListener.onFilterFieldClicked(inputName, null, null);
            }
        });

        attachmentsCount = calculateAttachmentsCount(attachments);
        selectedPlaceHolder = context.getResources().getString(R.string.selected);
        // Runs while value is still empty, so the text starts at zero selected out of the total.
        setupSelectedPlaceHolder();
    }

    private void setupSelectedPlaceHolder() {
        // With two committed entries and attachmentsCount 5 the text is the selected label, a
        // space, then 2/5.
        String holderStr = selectedPlaceHolder + " " + value.size() + "/" + attachmentsCount;
        TextView valueTv = filterFieldView.findViewById(R.id.value_tv);
        valueTv.setText(holderStr);
    }

    /**
     * Sums the file lists of all options, skipping a null options list and any option whose file
     * list is null; options with two and three files give 5, and no options give 0.
     */
    private int calculateAttachmentsCount(List<FilterFieldOption> attachments) {
        int count = 0;
        if (attachments != null) {
            for (FilterFieldOption attachment : attachments) {
                List<AttachmentsFile> attachmentsFiles = attachment.getAttachments();
                if (attachmentsFiles != null) {
                    count += attachmentsFiles.size();
                }
            }
        }
        return count;
    }

    @Override
    public void setOnFilterFieldClearedListener(IOnFilterFieldClearedListener listener) {

    }

    @Override
    public void setOnFilterFieldClickedListener(IOnFilterFieldClickedListener listener) {
        clickedListener = listener;
    }

    @Override
    public void setOnFilterFieldNewValueChanged(IOnFilterFieldNewValueChanged listener) {

    }

    @Override
    public void applyNewValue() {
        value = newValue;
    }

    @Override
    public void clearValue() {
        value = new ArrayList<>();
    }

    @Override
    public void clearNewValue(Context context) {
        newValue = new ArrayList<>();
    }

    @Override
    public void setInputValueToView() {
        setupSelectedPlaceHolder();
    }

    @Override
    public HashMap<String, Object> getFiltersHashMap(HashMap<String, Object> filtersHashMap) {
        // An empty or null selection adds no key at all, so the map carries no entry for this
        // field rather than an empty list.
        if (value != null && value.size() > 0) {
            filtersHashMap.put(inputName, value);
        }
        return filtersHashMap;
    }

    @Override
    public HashMap<String, Object> getNewValuesHashMap(HashMap<String, Object> filtersHashMap) {
        if (newValue != null && newValue.size() > 0) {
            filtersHashMap.put(inputName, newValue);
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
    public void setNewValue(String inputName, Object value) {
        // The incoming list goes through CommonUtils.getCastedClass with String.class, and the
        // result replaces the pending list instead of adding to it.
        this.newValue = CommonUtils.getCastedClass((List) value, String.class);
    }

    @Override
    public void setDefaultValue(String inputName, Object value) {
    }

    @Override
    public void clearDefaultValue() {

    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(String inputName, Object value) {
        this.value = CommonUtils.getCastedClass((List) value, String.class);
    }

    @Override
    public void clearValueToNull() {
        value = new ArrayList<>();
    }

    @Override
    public String getRequisiteType() {
        return null;
    }

    @Override
    public void setFieldEnabled(boolean enabled) {

    }

    @Override
    public boolean validation() {
        if (isRequired) {
            // Only the pending list is checked, so a selection given through setValue alone does
            // not satisfy a required field.
            boolean isValid = newValue.size() > 0;
            showValidation(isValid);
            return isValid;
        } else {
            return true;
        }
    }

    /**
     * Swaps the container background between the normal and error drawables; only the required
     * branch of validation calls it, so an optional field keeps its last background.
     */
    private void showValidation(final boolean isValid) {
        @DrawableRes int bg;
        if (isValid) {
            bg = R.drawable.bg_edittext_standart;
        } else {
            bg = R.drawable.bg_edittext_standart_error;
        }
        filterFieldView.findViewById(R.id.selected_files_container).setBackgroundResource(bg);
    }
}
