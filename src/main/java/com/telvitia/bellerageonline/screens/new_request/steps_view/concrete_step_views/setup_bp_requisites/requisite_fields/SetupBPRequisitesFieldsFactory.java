/*
 * Maps each field kind requested through IAbstractFieldsFactory to a Requisite view, so generic
 * form-building code gets requisite-styled views without naming concrete classes. Each method
 * builds a new view from the context, the field description and the value callback, and most also
 * pass the initial value. The factory holds no state, so each call returns a fresh instance and
 * one factory can serve any number of forms.
 */
package com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views.setup_bp_requisites.requisite_fields;

import android.content.Context;

import com.telvitia.bellerageonline.utils.views.form_fields_view.AbstractFieldView;
import com.telvitia.bellerageonline.utils.views.form_fields_view.IAbstractFieldsFactory;
import com.telvitia.bellerageonline.utils.views.form_fields_view.IField;

public class SetupBPRequisitesFieldsFactory implements IAbstractFieldsFactory {
    @Override
    public AbstractFieldView createTextField(Context context, IField field,
                                             IField.OnValueChangedCallback onValueChangedCallback, Object initialValue) {
        // A non-null requisite type turns a text field into a typed select view instead of free
        // text, and that branch gets no initial value. For example, a field whose
        // getRequisiteType() returns null becomes a RequisiteTextField that shows initialValue,
        // cast to CharSequence. Any other field becomes a RequisiteTypedSelectField built from
        // only the context, field and callback.
        return field.getRequisiteType() != null? new RequisiteTypedSelectField(context, field, onValueChangedCallback)
                : new RequisiteTextField(context, field, onValueChangedCallback, initialValue);
    }

    @Override
    public AbstractFieldView createEmptyField(Context context, IField field,
                                              IField.OnValueChangedCallback onValueChangedCallback, Object initialValue) {
        // Empty fields still receive the callback and initial value, like the other kinds.
        return new RequisiteEmptyField(context, field, onValueChangedCallback, initialValue);
    }

    @Override
    public AbstractFieldView createSelectField(Context context, IField field,
                                               IField.OnValueChangedCallback onValueChangedCallback, Object initialValue) {
        return new RequisiteSelectorField(context, field, onValueChangedCallback, initialValue);
    }

    @Override
    public AbstractFieldView createDateField(Context context, IField field,
                                             IField.OnValueChangedCallback onValueChangedCallback, Object initialValue) {
        return new RequisiteDateField(context, field, onValueChangedCallback, initialValue);
    }

    @Override
    public AbstractFieldView createTextAreaField(Context context, IField field,
                                                 IField.OnValueChangedCallback onValueChangedCallback, Object initialValue) {
        // Multi-line text uses RequisiteTextAreaField, which shows four lines while enabled and
        // one when disabled.
        return new RequisiteTextAreaField(context, field, onValueChangedCallback, initialValue);
    }

    @Override
    public AbstractFieldView createNumberField(Context context, IField field,
                                               IField.OnValueChangedCallback onValueChangedCallback, Object initialValue) {
        return new RequisiteNumberField(context, field, onValueChangedCallback, initialValue);
    }

    @Override
    public AbstractFieldView createCheckboxField(Context context, IField field,
                                                 IField.OnValueChangedCallback onValueChangedCallback, Object initialValue) {
        return new RequisiteCheckboxField(context, field, onValueChangedCallback, initialValue);
    }

    @Override
    public AbstractFieldView createExecutorField(Context context, IField field,
                                                 IField.OnValueChangedCallback onValueChangedCallback, Object initialValue) {
        return new RequisiteExecutorField(context, field, onValueChangedCallback, initialValue);
    }

    @Override
    public AbstractFieldView createDateRangeField(Context context, IField field,
                                                  IField.OnValueChangedCallback onValueChangedCallback,Object initialValue) {
        return new RequisiteDateRangeField(context, field, onValueChangedCallback, initialValue);
    }

    @Override
    public AbstractFieldView createMultiStringInput(Context context, IField field, IField.OnValueChangedCallback onValueChangedCallback, Object initialValue) {
        return new RequisiteMultiStringInput(context, field, onValueChangedCallback, initialValue);
    }

    @Override
    public AbstractFieldView createPeriodField(Context context, IField field, IField.OnValueChangedCallback callback, Object initialValue) {
        // The period view is built from the context, field and callback only; the initialValue
        // argument is not passed on.
        return new RequisitePeriodField(context, field, callback);
    }

    @Override
    public AbstractFieldView createMultipleField(Context context, IField field, IField.OnValueChangedCallback callback, Object initialValue) {
        // The multiple view likewise gets no initialValue, so whatever the caller passes is not
        // forwarded.
        return new RequisiteMultipleField(context, field, callback);
    }
}
