/*
 * A single form row for a boolean requisite: a label on the left, with a red asterisk when the
 * field is required, a checkbox on the right, and the whole row acting as the tap target. The
 * checkbox is not clickable itself; taps on the row run toggleCheck, which flips currentValue,
 * mirrors it on the checkbox and reports it to the callback under the field's input name. While
 * building, the row reports its starting value once (initialValue, or false when it is null), so
 * the form holds a value for this field before any tap. isValid always returns true, and setValue,
 * setError and setDisabledInput do nothing.
 */
package com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views.setup_bp_requisites.requisite_fields;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.form_fields_view.AbstractFieldView;
import com.telvitia.bellerageonline.utils.views.form_fields_view.IField;

public class RequisiteCheckboxField extends AbstractFieldView {

    private LinearLayout labelContainer;
    private CheckBox checkbox;

    /**
     * Stays null until createCheckbox runs; toggleCheck unboxes it, so construction must finish
     * before any tap.
     */
    private Boolean currentValue;
    private IField field;
    private IField.OnValueChangedCallback callback;

    /**
     * Must be a Boolean or null; createCheckbox casts it to boolean.
     */
    private Object initialValue;

    public RequisiteCheckboxField(Context context, IField field, IField.OnValueChangedCallback callback, Object initialValue) {
        super(context);
        this.field = field;
        this.callback = callback;
        this.initialValue = initialValue;
        initializeView();
    }

    private void initializeView() {
        // Padding is 16 dp left, 0 top, 4 dp right and 16 dp bottom; at density 3.0 that is 48, 0,
        // 12 and 48 px.
        setPadding(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        16, getResources().getDisplayMetrics()), 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        4, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        16, getResources().getDisplayMetrics())
        );
        setOnClickListener(this::toggleCheck);
        setGravity(Gravity.CENTER_VERTICAL);
        // The label is added first with weight 1, so it takes the spare width and pushes the
        // checkbox to the right edge.
        addView(createLabel());
        addView(createCheckbox());
    }

    private void toggleCheck(View view) {
        // Clearing focus on the parent takes focus away from any other field in the form before
        // the value changes.
        if (getParent() instanceof ViewGroup)
            ((ViewGroup) getParent()).clearFocus();
        currentValue = !currentValue;
        checkbox.setChecked(currentValue);
        callback.onNewValue(currentValue, field.getInputName());
    }

    private View createCheckbox() {
        checkbox = new CheckBox(getContext());

        // If the checkbox were clickable it would toggle itself without updating currentValue or
        // calling the callback, so touches are left to the row.
        checkbox.setClickable(false);

        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        32, getResources().getDisplayMetrics())
        );
        layoutParams.setMarginEnd((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                8, getResources().getDisplayMetrics()));

        checkbox.setLayoutParams(layoutParams);

        checkbox.setChecked(initialValue != null ? (boolean) initialValue : false);
        // The callback receives false, not null, when no initial value is given; currentValue is
        // set only after this report.
        callback.onNewValue(initialValue != null ? initialValue : false, field.getInputName());
        currentValue = initialValue != null ? (boolean) initialValue : false;

        return checkbox;
    }

    private View createLabel() {
        labelContainer = new LinearLayout(getContext());

        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1
        );
        layoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                8, getResources().getDisplayMetrics());
        labelContainer.setLayoutParams(layoutParams);
        labelContainer.addView(createLabelTv());
        if (field.isRequired())
            labelContainer.addView(createRequired());
        return labelContainer;
    }

    private View createRequired() {
        TextView requiredTv = new TextView(getContext());
        requiredTv.setText("*");
        requiredTv.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        requiredTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        requiredTv.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                2, getResources().getDisplayMetrics()), 0, 0, 0);
        return requiredTv;
    }

    private View createLabelTv() {
        TextView labelTv = new TextView(getContext());
        labelTv.setText(field.getLabel());
        labelTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
        labelTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // One ellipsized line keeps a long label from wrapping and growing the row.
        labelTv.setMaxLines(1);
        labelTv.setEllipsize(TextUtils.TruncateAt.END);
        return labelTv;
    }

    public RequisiteCheckboxField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RequisiteCheckboxField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setDisabled(boolean isDisabled) {
        // Disabling removes the toggle listener and enabling restores it; the checkbox state
        // itself is left as it is.
        setOnClickListener(isDisabled ? null : this::toggleCheck);
    }

    @Override
    public void setValue(Object value, Object inputName) {
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void byNextButton() {
        // Only moves focus; it does not toggle the value.
        checkbox.requestFocus();
    }

    @Override
    public void setDisabledInput(boolean disabled) {

    }

    @Override
    public void setError(Integer dateError) {

    }

    @Override
    public boolean hasInputName(Object inputName) {
        return false;
    }
}
