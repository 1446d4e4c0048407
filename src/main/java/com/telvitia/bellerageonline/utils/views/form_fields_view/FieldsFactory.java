/*
 * Chooses, from the field's type string, which method of an IAbstractFieldsFactory builds a field
 * view.
 */
package com.telvitia.bellerageonline.utils.views.form_fields_view;

import android.content.Context;

public class FieldsFactory {

    /**
     * Never null after construction; a null argument is replaced by DefaultAbstractFieldsFactory,
     * which returns placeholders for every type.
     */
    private final IAbstractFieldsFactory abstractFieldsFactory;
    
    public FieldsFactory(IAbstractFieldsFactory abstractFieldsFactory) {
        if (abstractFieldsFactory == null) {
            this.abstractFieldsFactory = new DefaultAbstractFieldsFactory();
        } else {
            this.abstractFieldsFactory = abstractFieldsFactory;
        }
    }

    /**
     * Returns whatever the chosen method returns, and FormFieldsView allows that to be null.
     */
    public AbstractFieldView create(Context context, IField fieldModel, IField.OnValueChangedCallback onValueChangedCallback, Object startValue) {
        // Matching is exact and case-sensitive. getType() must not be null, because a switch on a
        // null String throws NullPointerException. Example: "date_range_select" goes to
        // createDateRangeField, while "Date" or "radio" reach createEmptyField.
        switch (fieldModel.getType()) {
            case "text":
                return abstractFieldsFactory.createTextField(context, fieldModel, onValueChangedCallback, startValue);
            case "number":
                return abstractFieldsFactory.createNumberField(context, fieldModel, onValueChangedCallback, startValue);
            case "multi_strings_input":
                return abstractFieldsFactory.createMultiStringInput(context, fieldModel, onValueChangedCallback, startValue);
            case "textarea":
                return abstractFieldsFactory.createTextAreaField(context, fieldModel, onValueChangedCallback, startValue);
            case "employee_select":
                return abstractFieldsFactory.createExecutorField(context, fieldModel, onValueChangedCallback, startValue);
            case "multiple":
                return abstractFieldsFactory.createMultipleField(context, fieldModel, onValueChangedCallback, startValue);
            case "select":
                return abstractFieldsFactory.createSelectField(context, fieldModel, onValueChangedCallback, startValue);
            case "date":
                return abstractFieldsFactory.createDateField(context, fieldModel, onValueChangedCallback, startValue);
            case "date_range_select":
                return abstractFieldsFactory.createDateRangeField(context, fieldModel, onValueChangedCallback, startValue);
            case "checkbox":
                return abstractFieldsFactory.createCheckboxField(context, fieldModel, onValueChangedCallback, startValue);
            case "period":
                return abstractFieldsFactory.createPeriodField(context, fieldModel, onValueChangedCallback, startValue);
            // Unknown types leave the switch and fall through to createEmptyField below, which
            // still receives all the field's arguments.
            default:
        }
        return abstractFieldsFactory.createEmptyField(context, fieldModel, onValueChangedCallback, startValue);
    }

}
