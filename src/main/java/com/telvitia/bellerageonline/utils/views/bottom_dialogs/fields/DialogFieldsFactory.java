/*
 * Supplies the field views used in bottom dialogs: date fields are built as DialogDateField
 * instances, and each other create method returns null.
 */
package com.telvitia.bellerageonline.utils.views.bottom_dialogs.fields;

import android.content.Context;

import com.telvitia.bellerageonline.utils.views.form_fields_view.AbstractFieldView;
import com.telvitia.bellerageonline.utils.views.form_fields_view.IAbstractFieldsFactory;
import com.telvitia.bellerageonline.utils.views.form_fields_view.IField;

public class DialogFieldsFactory implements IAbstractFieldsFactory {
    @Override
    public AbstractFieldView createDateField(Context context, IField field, IField.OnValueChangedCallback callback, Object initialValue) {
        // The new view builds its children and may report initialValue through the callback during
        // construction, so the caller gets a field that is already filled in.
        return new DialogDateField(context, field, callback, initialValue);
    }

    @Override
    public AbstractFieldView createDateRangeField(Context context, IField field, IField.OnValueChangedCallback callback, Object initialValue) {
        // Returns null, as every create method below does, so a caller receives no view for range,
        // text, select or any other type but date.
        return null;
    }

    @Override
    public AbstractFieldView createEmptyField(Context context, IField field, IField.OnValueChangedCallback callback, Object initialValue) {
        return null;
    }

    @Override
    public AbstractFieldView createExecutorField(Context context, IField field, IField.OnValueChangedCallback callback, Object initialValue) {
        return null;
    }

    @Override
    public AbstractFieldView createMultiStringInput(Context context, IField field, IField.OnValueChangedCallback callback, Object initialValue) {
        return null;
    }

    @Override
    public AbstractFieldView createMultipleField(Context context, IField field, IField.OnValueChangedCallback callback, Object initialValue) {
        return null;
    }

    @Override
    public AbstractFieldView createNumberField(Context context, IField field, IField.OnValueChangedCallback callback, Object initialValue) {
        return null;
    }

    @Override
    public AbstractFieldView createCheckboxField(Context context, IField field, IField.OnValueChangedCallback callback, Object initialValue) {
        return null;
    }

    @Override
    public AbstractFieldView createPeriodField(Context context, IField field, IField.OnValueChangedCallback callback, Object initialValue) {
        return null;
    }

    @Override
    public AbstractFieldView createSelectField(Context context, IField field, IField.OnValueChangedCallback callback, Object initialValue) {
        return null;
    }

    @Override
    public AbstractFieldView createTextAreaField(Context context, IField field, IField.OnValueChangedCallback callback, Object initialValue) {
        return null;
    }

    @Override
    public AbstractFieldView createTextField(Context context, IField field, IField.OnValueChangedCallback callback, Object initialValue) {
        // Text fields also get null from this factory.
        return null;
    }
}
