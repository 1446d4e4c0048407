/*
 * Builds a vertical form with one field view per IField, created through FieldsFactory, and keeps
 * the latest value each field reports, keyed by input name. One updateFields overload takes a raw
 * list and keeps only its IField elements; the other wraps API Field models in CastedField. Both
 * rebuild the views only when the list differs from the last one, and both keep stored values only
 * for input names still present. Value changes come in through handleValueChanged and go out to
 * the optional OnValuesChangeCallback; validation, value setting, disabling and visibility work on
 * the current views.
 */
package com.telvitia.bellerageonline.utils.views.form_fields_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.Field;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormFieldsView extends LinearLayout {

    private AbstractFieldView firstErrorField;
    private List<IField> currentFields;
    private OnValuesChangeCallback onValuesChangeCallback;
    /**
     * Keyed by input name; getCurrentValues exposes only the entries whose key is a String.
     */
    private Map<Object, Object> fieldsValues = new HashMap<>();
    /**
     * Kept in creation order, which is also the order of next-button chaining and of the validity
     * scan.
     */
    private List<AbstractFieldView> fieldViews = new ArrayList<>();

    public FormFieldsView(Context context) {
        super(context);
        // Only this constructor sets vertical; the attribute constructors leave orientation to the
        // XML attributes, and LinearLayout defaults to horizontal.
        setOrientation(LinearLayout.VERTICAL);
    }

    public FormFieldsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormFieldsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void updateFields(Object fields, IAbstractFieldsFactory abstractFieldsFactory) {
        // Anything that is not a List is ignored silently, as are list elements that are not
        // IField.
        if (!(fields instanceof List)) {
            return;
        }
        List<Object> objFields = (List<Object>) fields;
        List<IField> updateFields = new ArrayList<>();
        for (Object obj : objFields) {
            if (obj instanceof IField) {
                updateFields.add((IField) obj);
            }
        }
        // List.equals compares element by element with equals, so an equal field list keeps the
        // existing views and values untouched.
        if (updateFields.equals(currentFields)) {
            return;
        }
        currentFields = updateFields;
        removeAllFieldViews();
        FieldsFactory factory = new FieldsFactory(abstractFieldsFactory);
        // Collects the stored values of the new fields and replaces fieldsValues at the end.
        // Example: stored {a: 1, b: 2} and new fields [a, c] leave {a: 1}, and field c starts with
        // null.
        Map<Object, Object> currentValues = new HashMap<>();

        for (IField fieldModel : updateFields) {
            Object value = fieldsValues.get(fieldModel.getInputName());
            if (value != null) {
                currentValues.put(fieldModel.getInputName(), value);
            }

            AbstractFieldView fieldView = factory.create(getContext(), fieldModel, this::handleValueChanged, fieldsValues.get(fieldModel.getInputName()));
            // A factory may return null, in which case that field is left out of the form and of
            // the chaining.
            if (fieldView != null) {
                if (fieldViews.size() > 0) {
                    // Links the previous view's next action to this view. For fields A, B, C, the
                    // next button on A calls B.byNextButton and the one on B calls C's; C gets no
                    // next action.
                    fieldViews.get(fieldViews.size() - 1).setOnNextActionCallback(fieldView::byNextButton);
                }
                fieldViews.add(fieldView);
                addView(fieldView);
            }

        }
        fieldsValues = currentValues;
    }

    /**
     * Performs the same rebuild as the list overload after wrapping each API Field in CastedField.
     * fields must not be null, since iterating it would throw NullPointerException.
     */
    public void updateFields(List<com.telvitia.bellerageonline.data.api.models.kotlin_models.common.Field> fields, IAbstractFieldsFactory abstractFieldsFactory) {
        List<IField> updateFields = new ArrayList<>();
        for (com.telvitia.bellerageonline.data.api.models.kotlin_models.common.Field field : fields) {
            updateFields.add(new CastedField(field));
        }
        if (updateFields.equals(currentFields)) {
            return;
        }
        currentFields = updateFields;
        removeAllFieldViews();
        FieldsFactory factory = new FieldsFactory(abstractFieldsFactory);
        Map<Object, Object> currentValues = new HashMap<>();

        for (IField fieldModel : updateFields) {
            Object value = fieldsValues.get(fieldModel.getInputName());
            if (value != null) {
                currentValues.put(fieldModel.getInputName(), value);
            }

            AbstractFieldView fieldView = factory.create(getContext(), fieldModel, this::handleValueChanged, fieldsValues.get(fieldModel.getInputName()));
            if (fieldView != null) {
                if (fieldViews.size() > 0) {
                    fieldViews.get(fieldViews.size() - 1).setOnNextActionCallback(fieldView::byNextButton);
                }
                fieldViews.add(fieldView);
                addView(fieldView);
            }

        }
        fieldsValues = currentValues;
    }


    private void removeAllFieldViews() {
        for (AbstractFieldView fieldView : fieldViews) {
            removeView(fieldView);
        }

        fieldViews = new ArrayList<>();
    }

    private void handleValueChanged(Object value, Object inputName) {
        // Stored before the callback runs, so a callback reading getCurrentValues already sees the
        // new value.
        fieldsValues.put(inputName, value);
        if (onValuesChangeCallback != null) {
            onValuesChangeCallback.onFieldChange(value, inputName);
        }
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean isValidValues() {
        boolean valid = true;
        firstErrorField = null;
        for (AbstractFieldView fieldView : fieldViews) {
            if (fieldView == null) {
                continue;
            }
            if (!fieldView.isValid()) {
                if (valid) {
                    firstErrorField = fieldView;
                }
                valid = false;
            }
        }
        return valid;
    }

    public Map<String, Object> getCurrentValues() {
        // Returns a new map on each call, so changes to it do not reach the stored values.
        Map<String, Object> strValues = new HashMap<>();
        for (Object key : fieldsValues.keySet()) {
            if (key instanceof String) {
                strValues.put((String) key, fieldsValues.get(key));
            }
        }
        return strValues;
    }

    @SuppressWarnings("deprecation")
    public View getFirstErrorField() {
        return firstErrorField;
    }

    public void setDisabled(boolean isDisabled) {
        for (AbstractFieldView field : fieldViews) {
            field.setDisabled(isDisabled);
        }
    }

    public void setOnValuesChangeCallback(OnValuesChangeCallback onValuesChangeCallback) {
        this.onValuesChangeCallback = onValuesChangeCallback;
    }


    public void setValueField(Object value, Object inputName) {
        // A null name, or no view claiming it, makes the call a no-op; only the first matching
        // view is updated.
        if (inputName == null)
            return;
        IFieldView currentView = null;
        for (AbstractFieldView fieldView : fieldViews ) {
            if (fieldView.hasInputName(inputName)) {
                currentView = fieldView;
                break;
            }
        }
        if (currentView != null) {
            currentView.setValue(value, inputName);
        }
    }

    public void setDisabledField(boolean isDisabled, Object inputName) {
        if (inputName == null)
            return;
        IFieldView currentView = null;
        for (AbstractFieldView fieldView : fieldViews ) {
            if (fieldView.hasInputName(inputName)) {
                currentView = fieldView;
                break;
            }
        }
        if (currentView != null) {
            currentView.setDisabledInput(isDisabled);
        }
    }

    /**
     * Targets the one field view that claims inputName, not this layout, which the inherited
     * setVisibility(int) still controls.
     */
    public void setVisibility(int visibility, Object inputName) {
        if (inputName == null)
            return;
        IFieldView currentView = null;
        for (AbstractFieldView fieldView : fieldViews ) {
            if (fieldView.hasInputName(inputName)) {
                currentView = fieldView;
                break;
            }
        }
        if (currentView != null) {
            currentView.setVisibility(visibility);
        }
    }


    public interface OnValuesChangeCallback {
        void onFieldChange(Object newValue, Object inputName);
    }

    public interface OnNextActionCallback {
        void onNext();
    }

    /**
     * Adapts an API Field to IField by delegating every getter to it.
     */
    public static class CastedField implements IField {

        private final Field field;

        public CastedField(Field field) {
            this.field = field;
        }

        @Override
        public Object getInputName() {
            return field.getInputName();
        }

        @Override
        public String getType() {
            return field.getType();
        }

        @Override
        public boolean isRequired() {
            return field.getRequired();
        }

        @Override
        public String getLabel() {
            return field.getLabel();
        }

        @Override
        public List<Object> getOptions() {
            List<Object> options = new ArrayList<>();
            if (field.getOptions() != null) {
                options.addAll(field.getOptions());
            }
            // An empty or missing options list comes back as null, never as an empty list;
            // otherwise the result is a new copy.
            return options.size() > 0 ? options : null;
        }

        @Override
        public String getRequisiteType() {
            return field.getRequisiteType();
        }

    }
}
