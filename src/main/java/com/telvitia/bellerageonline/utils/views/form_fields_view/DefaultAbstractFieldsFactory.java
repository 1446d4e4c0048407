/*
 * Serves as the IAbstractFieldsFactory that FieldsFactory installs when given null. Every create
 * method returns a new EmptyFieldView built from the context alone, ignoring the field model, the
 * value callback and the start value. A form built with it therefore shows one "error" placeholder
 * per field, passes validation and never reports a value to FormFieldsView.
 */
package com.telvitia.bellerageonline.utils.views.form_fields_view;

import android.content.Context;

/**
 * Holds no state, and each call allocates a separate view, so no placeholder is shared between
 * fields.
 */
public class DefaultAbstractFieldsFactory implements IAbstractFieldsFactory {
    @Override
    public AbstractFieldView createTextField(Context context, IField fieldModel, IField.OnValueChangedCallback onValueChangedCallback, Object startValue) {
        // Even a supported type such as text gets the placeholder; the callback is dropped here,
        // so the view has no way to report edits.
        return new EmptyFieldView(context);
    }

    @Override
    public AbstractFieldView createEmptyField(Context context, IField fieldModel, IField.OnValueChangedCallback onValueChangedCallback, Object startValue) {
        // FieldsFactory calls this for any type string it does not recognise.
        return new EmptyFieldView(context);
    }

    @Override
    public AbstractFieldView createSelectField(Context context, IField fieldModel, IField.OnValueChangedCallback onValueChangedCallback, Object startValue) {
        return new EmptyFieldView(context);
    }

    @Override
    public AbstractFieldView createDateField(Context context, IField fieldModel, IField.OnValueChangedCallback onValueChangedCallback, Object startValue) {
        return new EmptyFieldView(context);
    }

    @Override
    public AbstractFieldView createTextAreaField(Context context, IField fieldModel, IField.OnValueChangedCallback onValueChangedCallback, Object startValue) {
        return new EmptyFieldView(context);
    }

    @Override
    public AbstractFieldView createNumberField(Context context, IField fieldModel, IField.OnValueChangedCallback onValueChangedCallback, Object startValue) {
        return new EmptyFieldView(context);
    }

    @Override
    public AbstractFieldView createCheckboxField(Context context, IField fieldModel, IField.OnValueChangedCallback onValueChangedCallback, Object startValue) {
        return new EmptyFieldView(context);
    }

    @Override
    public AbstractFieldView createExecutorField(Context context, IField fieldModel, IField.OnValueChangedCallback onValueChangedCallback, Object startValue) {
        return new EmptyFieldView(context);
    }


    @Override
    public AbstractFieldView createDateRangeField(Context context, IField fieldModel, IField.OnValueChangedCallback onValueChangedCallback, Object startValue) {
        return new EmptyFieldView(context);
    }

    @Override
    public AbstractFieldView createMultiStringInput(Context context, IField fieldModel, IField.OnValueChangedCallback onValueChangedCallback, Object startValue) {
        return new EmptyFieldView(context);
    }

    @Override
    public AbstractFieldView createPeriodField(Context context, IField fieldModel, IField.OnValueChangedCallback onValueChangedCallback, Object startValue) {
        return new EmptyFieldView(context);
    }
    @Override
    public AbstractFieldView createMultipleField(Context context, IField fieldModel, IField.OnValueChangedCallback onValueChangedCallback, Object startValue) {
        return new EmptyFieldView(context);
    }
}
