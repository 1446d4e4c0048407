/*
 * Abstract base that stores only the next-field callback and leaves disabling and error display to
 * each subclass. The three constructors pass straight through to LinearLayout, for views built in
 * code and views inflated from layouts.
 */
package com.telvitia.bellerageonline.utils.views.form_fields_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base of every form field view: a LinearLayout that FormFieldsView stacks, validates and chains
 * together, so the keyboard's Next action on one field moves on to the next.
 */
public abstract class AbstractFieldView extends LinearLayout implements IFieldView {

    /**
     * Set by FormFieldsView to the following field's byNextButton; null on the last field.
     */
    protected FormFieldsView.OnNextActionCallback onNextCallback;

    public AbstractFieldView(Context context) {
        super(context);
    }

    public AbstractFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call replaces the stored callback rather than adding another one.
     */
    public void setOnNextActionCallback(FormFieldsView.OnNextActionCallback onNextCallback) {
        this.onNextCallback = onNextCallback;
    }

    /**
     * Disables the whole field, as FormFieldsView.setDisabled does for every field.
     */
    public abstract void setDisabled(boolean disabled);

    /**
     * Shows the error given by a string resource id; null clears it.
     */
    public abstract void setError(Integer errorResource);
}
