/*
 * Declares one factory method per field kind that FieldsFactory dispatches to by type string, so a
 * supplied implementation decides which view each kind gets. Every method receives the context,
 * the field model, the callback the view should use to report value changes, and the value
 * FormFieldsView has stored for that input name, which is null when none exists.
 */
package com.telvitia.bellerageonline.utils.views.form_fields_view;

import android.content.Context;

public interface IAbstractFieldsFactory {
    /**
     * A method may return null, and FormFieldsView then leaves that field out.
     */
    AbstractFieldView createTextField(Context context, IField fieldModel, IField.OnValueChangedCallback onValueChangedCallback, Object startValue);
    /**
     * FieldsFactory uses this for every type string outside its known set.
     */
    AbstractFieldView createEmptyField(Context context, IField fieldModel, IField.OnValueChangedCallback onValueChangedCallback, Object startValue);
    AbstractFieldView createSelectField(Context context, IField fieldModel, IField.OnValueChangedCallback onValueChangedCallback, Object startValue);
    AbstractFieldView createDateField(Context context, IField fieldModel, IField.OnValueChangedCallback onValueChangedCallback, Object startValue);
    AbstractFieldView createTextAreaField(Context context, IField fieldModel, IField.OnValueChangedCallback onValueChangedCallback, Object startValue);
    AbstractFieldView createNumberField(Context context, IField fieldModel, IField.OnValueChangedCallback onValueChangedCallback, Object startValue);
    AbstractFieldView createCheckboxField(Context context, IField fieldModel, IField.OnValueChangedCallback onValueChangedCallback, Object startValue);
    AbstractFieldView createExecutorField(Context context, IField fieldModel, IField.OnValueChangedCallback onValueChangedCallback, Object startValue);
    AbstractFieldView createDateRangeField(Context context, IField fieldModel, IField.OnValueChangedCallback onValueChangedCallback, Object startValue);
    AbstractFieldView createMultiStringInput(Context context, IField fieldModel, IField.OnValueChangedCallback onValueChangedCallback, Object startValue);
    AbstractFieldView createPeriodField(Context context, IField fieldModel, IField.OnValueChangedCallback onValueChangedCallback, Object startValue);
    AbstractFieldView createMultipleField(Context context, IField fieldModel, IField.OnValueChangedCallback onValueChangedCallback, Object startValue);
}
