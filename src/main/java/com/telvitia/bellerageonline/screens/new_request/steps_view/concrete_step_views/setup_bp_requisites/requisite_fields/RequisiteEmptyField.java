/*
 * A field view with no content of its own: the constructor passes only the context to the
 * superclass and keeps none of its other arguments. Each override does nothing, except
 * hasInputName and isValid, which both return false.
 */
package com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views.setup_bp_requisites.requisite_fields;

import android.content.Context;

import androidx.annotation.Nullable;

import com.telvitia.bellerageonline.utils.views.form_fields_view.AbstractFieldView;
import com.telvitia.bellerageonline.utils.views.form_fields_view.IField;

class RequisiteEmptyField extends AbstractFieldView {

    /**
     * The field, callback and initial value are accepted to match the other field constructors but
     * are not stored, so no value ever reaches the callback.
     */
    public RequisiteEmptyField(Context context, IField field, IField.OnValueChangedCallback onValueCallback, Object initialValue) {
        super(context);
    }

    @Override
    public void setDisabled(boolean isDisabled) {

    }

    @Override
    public void setDisabledInput(boolean disabled) {

    }

    @Override
    public void setError(@Nullable Integer dateError) {

    }

    @Override
    public void setValue(Object currentValue, Object inputName) {

    }

    @Override
    public boolean hasInputName(Object inputName) {
        return false;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public void byNextButton() {

    }
}
