/*
 * Builds a labelled single-line text input for one requisite field: a label row with an asterisk
 * when the field is required, then a row with a hidden inline label and a 32dp-high EditText. Each
 * text change is saved in currentValue and sent to the value callback under the field's input
 * name. isValid checks that saved text for required fields and paints the error background when it
 * is empty. setDisabled swaps the top label for the inline one and locks the input, and the IME
 * Next action clears focus and calls the inherited onNextCallback.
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

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.InputMethodManagerUtils;
import com.telvitia.bellerageonline.utils.views.form_fields_view.AbstractFieldView;
import com.telvitia.bellerageonline.utils.views.form_fields_view.IField;

public class RequisiteTextField extends AbstractFieldView {
    private LinearLayout labelContainer;
    private TextView secondLabel;
    /**
     * Null until the TextWatcher first fires, so an untouched required field without an initial
     * value is invalid.
     */
    private String currentValue = null;
    private IField field;
    private EditText editText;
    private IField.OnValueChangedCallback valueChangedCallback;
    private Object initialValue;

    public RequisiteTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RequisiteTextField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor builds the children; the other two leave every view field null.
     */
    public RequisiteTextField(Context context, IField field, IField.OnValueChangedCallback callback, Object initialValue) {
        super(context);
        initializeView(field, callback, initialValue);
    }

    @Override
    public void setDisabled(boolean disabled) {
        // Unlike the multi-line variant, disabling leaves the input height alone, because it is
        // already fixed at one line.
        labelContainer.setVisibility(disabled? GONE: VISIBLE);
        secondLabel.setVisibility(disabled ? VISIBLE : GONE);
        editText.setEnabled(!disabled);
    }

    @Override
    public void setDisabledInput(boolean disabled) {

    }

    @Override
    public boolean hasInputName(Object inputName) {
        return false;
    }

    private void initializeView(IField field, IField.OnValueChangedCallback callback, Object initialValue) {
        setOrientation(VERTICAL);
        // padding 16dp
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics());
        // bottom padding 16dp
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, margin);
        // These assignments must come before the addView calls, since createLabel,
        // createSecondLabel and createEditText read field, valueChangedCallback and initialValue.
        this.field = field;
        this.valueChangedCallback = callback;
        this.initialValue = initialValue;
        // add the label
        addView(createLabel());
        // add the input container
        addView(createFieldContainer());
    }

    private View createFieldContainer() {
        LinearLayoutCompat container = new LinearLayoutCompat(getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayoutCompat.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        // Animates the inline label appearing and vanishing when setDisabled toggles its
        // visibility.
        container.setLayoutTransition(new LayoutTransition());
        container.addView(createSecondLabel());
        container.addView(createEditText());
        return container;
    }

    private View createEditText() {
        editText = new EditText(getContext());
        // height 32dp
        int px32 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, getResources().getDisplayMetrics());
        // Fixed 32dp height with weight 1 across a zero width; at density 3 that is 96px tall, and
        // the input fills whatever width the inline label leaves.
        LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(0, px32, 1);
        editText.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_CORRECT
                | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE
                | InputType.TYPE_CLASS_TEXT);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        editText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
        // internal padding horizontal 8dp
        int px8 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, getResources().getDisplayMetrics());
        // There is no vertical padding because the height is fixed and the text is centred
        // vertically.
        editText.setPadding(px8, 0, px8, 0);
        // Single-line mode keeps Enter from inserting a newline, so the keyboard's action key can
        // deliver IME_ACTION_NEXT.
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // The watcher is attached before the initial setText, so the initial value is stored and
        // reported through the callback just as a typed value would be.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentValue = s.toString();
                // Sends the whole current text on each change, deletions included; the callback
                // must be non-null.
                valueChangedCallback.onNewValue(currentValue, field.getInputName());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (initialValue != null) {
            editText.setText((CharSequence) initialValue);
        }
        editText.setOnFocusChangeListener(InputMethodManagerUtils::showIme);
        // Next clears focus, then calls onNextCallback when one is set, and returns true to
        // consume the action; other actions return false.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                editText.clearFocus();
                if (onNextCallback != null) {
                    onNextCallback.onNext();
                }
                return true;
            }
            return false;
        });
        editText.setLayoutParams(lp);
        editText.setGravity(Gravity.CENTER_VERTICAL);
        editText.setBackgroundResource(R.drawable.bg_new_request_field);
        return editText;
    }

    private View createSecondLabel() {
        LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        int px8 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, getResources().getDisplayMetrics());
        lp.setMarginEnd(px8);
        secondLabel = new TextView(getContext());
        secondLabel.setText(field.getLabel());
        secondLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        secondLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
        secondLabel.setLayoutParams(lp);
        secondLabel.setVisibility(GONE);
        return secondLabel;
    }

    private View createLabel() {
        labelContainer = new LinearLayout(getContext());
        LinearLayoutCompat.LayoutParams lp =  new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // margin to bottom 4dp
        int bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, getResources().getDisplayMetrics());
        lp.bottomMargin = bottomMargin;
        labelContainer.setLayoutParams(lp);
        labelContainer.addView(createLabelTv());
        // The red asterisk appears only for required fields, the same condition isValid checks.
        if (field.isRequired()) {
            labelContainer.addView(createRequired());
        }
        return labelContainer;
    }

    private View createRequired() {
        TextView required = new TextView(getContext());
        int px2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, getResources().getDisplayMetrics());
        required.setText("*");
        required.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        required.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        required.setPadding(px2, 0,0, 0);
        return required;
    }

    private View createLabelTv() {
        TextView labelTv = new TextView(getContext());
        labelTv.setText(field.getLabel());
        labelTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
        labelTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        labelTv.setMaxLines(1);
        // A long label is cut to one line with a trailing ellipsis.
        labelTv.setEllipsize(TextUtils.TruncateAt.END);
        return labelTv;
    }

    @Override
    public boolean isValid() {
        var isFormFieldValid = true;
        // Only required fields can fail; for example, text typed and then fully deleted leaves ""
        // and returns false, while optional fields always return true.
        if (field.isRequired()) {
            isFormFieldValid = currentValue != null && !currentValue.isEmpty();
        }
        // The background is reset on each call, so a passing check removes an earlier error look.
        editText.setBackgroundResource(isFormFieldValid? R.drawable.bg_new_request_field:
                R.drawable.bg_new_request_field_error);
        return isFormFieldValid;
    }

    @Override
    public void setError( Integer errorResource) {
    }

    @Override
    public void setValue(Object value, Object inputName) {

    }

    @Override
    public void byNextButton() {
        // Focus returns to the input, and the focus listener passes the change on to
        // InputMethodManagerUtils.showIme.
        editText.requestFocus();
    }
}
