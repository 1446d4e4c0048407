/*
 * Acts as a placeholder field view whose context-only constructor shows a TextView reading
 * "error"; every other operation does nothing.
 */
package com.telvitia.bellerageonline.utils.views.form_fields_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class EmptyFieldView extends AbstractFieldView {

    public EmptyFieldView(Context context) {
        super(context);
        addView(createTv());
    }

    private View createTv() {
        TextView tv = new TextView(getContext());
        tv.setText("error");
        return tv;
    }

    public EmptyFieldView(Context context, AttributeSet attrs) {
        // The attribute constructors add no text view, so an instance inflated from XML stays
        // blank.
        super(context, attrs);
    }

    public EmptyFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isValid() {
        // Returning true keeps placeholders from failing FormFieldsView.isValidValues.
        return true;
    }

    @Override
    public boolean hasInputName(Object inputName) {
        // With false, FormFieldsView's lookups by input name never select this view.
        return false;
    }
    @Override
    public void setValue(Object value, Object inputName) {
    }

    @Override
    public void setDisabled(boolean disabled) {
    }

    @Override
    public void setError(Integer dateError) {
    }

    @Override
    public void byNextButton() {
    }

    @Override
    public void setDisabledInput(boolean isDisabled) {
    }
}
