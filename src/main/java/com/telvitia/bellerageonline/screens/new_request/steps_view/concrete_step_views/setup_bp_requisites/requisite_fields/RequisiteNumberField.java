/*
 * Renders one numeric form field: a label row, with a red asterisk when the field is required,
 * above a row holding an inline label and a decimal-number EditText. The TextWatcher on the
 * EditText rewrites the text in place when it has more than 15 integer digits or more than 2
 * decimal digits. Text that passes those limits is stored in currentValue and reported through the
 * callback with the field's input name. setDisabled swaps the top label for the inline one,
 * isValid checks required fields and paints the error background, and the keyboard's Next action
 * hands control to onNextCallback.
 */
package com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views.setup_bp_requisites.requisite_fields;

import android.animation.LayoutTransition;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.InputMethodManagerUtils;
import com.telvitia.bellerageonline.utils.views.form_fields_view.AbstractFieldView;
import com.telvitia.bellerageonline.utils.views.form_fields_view.IField;

public class RequisiteNumberField extends AbstractFieldView {
    private IField field;
    private EditText editText;
    private TextView secondLabel;
    private IField.OnValueChangedCallback callback;
    private LinearLayout labelContainer;
    /**
     * Applied once in createEditText, where it is cast to CharSequence, so it must be one.
     */
    private Object initialValue;
    private String currentValue;

    public RequisiteNumberField(Context context, IField field, IField.OnValueChangedCallback callback, Object initialValue) {
        super(context);
        // The fields are assigned before initializeView because the builders read field and
        // callback, and setting the initial text already fires the callback.
        this.field = field;
        this.callback = callback;
        this.initialValue = initialValue;
        initializeView();
    }

    private void initializeView() {
        setOrientation(LinearLayout.VERTICAL);
        // Left, right and bottom padding are 16dp converted to pixels; the top stays 0.
        setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics()), 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics()));
        addView(createLabel());
        addView(createFieldContainer());
    }

    private View createFieldContainer() {
        LinearLayoutCompat container = new LinearLayoutCompat(getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayoutCompat.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        // Animates the inline label appearing or disappearing when setDisabled toggles it.
        container.setLayoutTransition(new LayoutTransition());
        container.addView(createSecondLabel());
        container.addView(createEditText());
        return container;
    }

    private View createEditText() {
        editText = new EditText(getContext());
        // Zero width with weight 1 lets the EditText share the row with the inline label when that
        // label is visible.
        LinearLayoutCompat.LayoutParams editTextLP = new LinearLayoutCompat.LayoutParams(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, getResources().getDisplayMetrics()), 1f);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        editText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
        editText.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, getResources().getDisplayMetrics()), 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, getResources().getDisplayMetrics()), 0);
        editText.setSingleLine(true);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // split drops trailing empty parts, so "123." yields one part, which is why the
                // one-part branch also checks for a dot; "" yields one empty part and skips all
                // trimming.
                String string = s.toString();
                String[] split = string.split("\\.");
                if (split.length == 1) {
                    String intValue = split[0];
                    // With over 15 integer digits and nothing after a dot, the character at start,
                    // the one just typed, is removed again.
                    if (intValue.length() > 15) {
                        if (string.contains(".")) {
                            String result = intValue.substring(0, start) + intValue.substring(start + 1) + ".";
                            setupStringByMask(result, string.length() - 1, editText);
                        } else if (intValue.length() > 16) {
                            setupStringByMask(intValue.substring(0, 15), 15, editText);
                        } else {
                            // Example: with 15 digits and a 16th typed at the end, start is 15 and
                            // the first 15 digits are kept; if it was typed in the middle, only
                            // that digit is cut.
                            String result = (start == intValue.length() - 1) ? intValue.substring(0, start) : intValue.substring(0, start) + intValue.substring(start + 1);
                            setupStringByMask(result, string.length() - 1, editText);
                        }
                    }
                } else if (split.length == 2) {
                    String intValue = split[0];
                    String decimalValue = split[1];
                    if (intValue.length() > 15) {
                        // Removes the typed integer digit in the same way, keeping the decimal
                        // part after the dot.
                        String result = intValue.substring(0, start) + intValue.substring(start + 1) + "." + decimalValue;
                        setupStringByMask(result, string.length() - 1, editText);
                    }
                    // With more than 2 decimal digits, the inserted decimal digit is dropped.
                    if (decimalValue.length() > 2) {
                        String tempResult = intValue + ".";
                        if (start == 0) {
                            // start 0 means the whole text was replaced, and the decimal part is
                            // shortened by one character, e.g. "12.345" becomes "12.34"; the
                            // nested call trims again if it is still too long.
                            setupStringByMask(tempResult + decimalValue.substring(0, string.length() - 1 - tempResult.length()), string.length() - 1, editText);
                        } else {
                            // end is the index of the typed character inside the decimal part; a
                            // negative end means it was typed in the integer part, so it is
                            // removed from the whole string.
                            int end = start - tempResult.length();
                            // Example: "1.23" with "4" typed at the end gives start 4, tempResult
                            // "1." and end 2; start is the last index, so the result is "1.23"
                            // again.
                            String result = end < 0 ? string.substring(0, start) + string.substring(start + 1) : (start == string.length() - 1) ? tempResult + decimalValue.substring(0, end) : tempResult + decimalValue.substring(0, end) + decimalValue.substring(end + 1);
                            setupStringByMask(result, string.length() - 1, editText);
                        }
                    }
                }
                // Each setupStringByMask call sets new text, which re-enters this listener and
                // reports the corrected value there; this outer call then sees text that no longer
                // matches and returns, so the rejected text is not reported.
                if (!string.equals(editText.getText().toString())) {
                    return;
                }
                // Empty text is stored as null, so a required field left blank fails isValid.
                currentValue = "".equals(string) ? null : string;
                callback.onNewValue(currentValue, field.getInputName());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        if (initialValue != null) {
            // setText runs the watcher above, so the initial value is trimmed and reported to the
            // callback during construction.
            editText.setText(((CharSequence) initialValue));
        }
        editText.setLayoutParams(editTextLP);
        editText.setGravity(Gravity.CENTER_VERTICAL);
        editText.setBackgroundResource(R.drawable.bg_new_request_field);
        editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        editText.setOnFocusChangeListener(InputMethodManagerUtils::showIme);
        // Next from the keyboard drops focus and passes control to onNextCallback when one is set;
        // returning true consumes the action.
        editText.setOnEditorActionListener((v1, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                editText.clearFocus();
                if (onNextCallback != null) {
                    onNextCallback.onNext();
                }
                return true;
            }
            return false;
        });
        return editText;
    }

    private void setupStringByMask(String mask, int position, EditText editText) {
        // Setting the text re-enters the TextWatcher before the selection is moved.
        editText.setText(mask);
        // Callers pass string.length() - 1, the end of the text once one character is removed, or
        // 15 after a paste cut, so the cursor lands at the end of the corrected text in those
        // cases.
        editText.setSelection(position);
    }

    private View createSecondLabel() {
        LinearLayout.LayoutParams labelLayoutParams = new LinearLayoutCompat.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        labelLayoutParams.setMarginEnd((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, getResources().getDisplayMetrics()));
        secondLabel = new TextView(getContext());
        secondLabel.setText(field.getLabel());
        secondLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        secondLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
        secondLabel.setLayoutParams(labelLayoutParams);
        secondLabel.setVisibility(GONE);
        return secondLabel;
    }

    private View createLabel() {
        labelContainer = new LinearLayout(getContext());
        LinearLayout.LayoutParams labelContainerLP = new LinearLayoutCompat.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelContainerLP.setMargins(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, getResources().getDisplayMetrics()));
        labelContainer.setLayoutParams(labelContainerLP);
        labelContainer.addView(createLabelTv());
        if (field.isRequired()) {
            labelContainer.addView(createRequired());
        }
        return labelContainer;
    }

    private View createRequired() {
        TextView tv = new TextView(getContext());
        tv.setText("*");
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        tv.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, getResources().getDisplayMetrics()), 0, 0, 0);
        return tv;
    }

    private View createLabelTv() {
        TextView tv = new TextView(getContext());
        tv.setText(field.getLabel());
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }

    /**
     * Only the four-argument constructor builds the child views and assigns field, which the other
     * methods read.
     */
    public RequisiteNumberField(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RequisiteNumberField(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setDisabled(boolean disabled) {
        // When disabled, the field's label shows inline next to the input instead of above it, and
        // editing stops.
        labelContainer.setVisibility(disabled ? GONE : VISIBLE);
        secondLabel.setVisibility(disabled ? VISIBLE : GONE);
        editText.setEnabled(!disabled);
    }

    @Override
    public boolean isValid() {
        // Only required fields can fail, and null and empty both count as missing; the background
        // is repainted either way, clearing an earlier error.
        boolean valid = true;
        if (field.isRequired()) {
            if (currentValue == null) {
                valid = false;
            } else if (currentValue.isEmpty()) {
                valid = false;
            }
        }
        editText.setBackgroundResource(valid ? R.drawable.bg_new_request_field : R.drawable.bg_new_request_field_error);
        return valid;
    }

    @Override
    public void setError(Integer dateError) {
        // Do nothing
    }

    @Override
    public boolean hasInputName(Object inputName) {
        return inputName.equals(field.getInputName());
    }

    @Override
    public void setValue(Object value, Object inputName) {
        // A non-String value throws ClassCastException here; setText then runs the watcher, which
        // trims the text, overwrites currentValue and reports it to the callback.
        this.currentValue = ((String) value);
        editText.setText(currentValue);
    }

    @Override
    public void setDisabledInput(boolean disabled) {
        // Unlike setDisabled, this keeps the top label and greys the text.
        editText.setEnabled(!disabled);
        editText.setTextColor(ContextCompat.getColor(getContext(), disabled ? R.color.grey_ic : R.color.text_grey));
    }

    @Override
    public void byNextButton() {
        // Called when the previous field advances, moving focus here; the focus listener passes
        // the change to InputMethodManagerUtils.showIme.
        editText.requestFocus();
    }
}
