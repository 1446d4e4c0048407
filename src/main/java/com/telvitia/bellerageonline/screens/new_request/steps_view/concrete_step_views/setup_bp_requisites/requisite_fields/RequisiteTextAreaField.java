/*
 * Builds, in code, a labelled multi-line text input for one requisite field: a label row with a
 * red asterisk for required fields, then a row holding a hidden inline label and a four-line
 * EditText. Every text change is saved in currentValue and sent through the callback under the
 * field's input name. isValid later reads that saved value to choose the normal or error
 * background. setDisabled swaps the top label for the inline one and shrinks the input to one
 * line, and the IME Next action hands control to the inherited onNextCallback.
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

public class RequisiteTextAreaField extends AbstractFieldView {
    private LinearLayout labelContainer;
    private TextView secondLabel;
    private LinearLayout selectorLL;
    /**
     * Last text seen by the TextWatcher; it stays null until the first text change, and that
     * change can come from the initial value set in createEditText.
     */
    private String currentValue;
    private IField field;
    private EditText editText;
    private IField.OnValueChangedCallback callback;
    /**
     * Must be a CharSequence when not null, because createEditText casts it before setText; null
     * leaves the input empty.
     */
    private Object initialValue;

    public RequisiteTextAreaField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RequisiteTextAreaField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor builds the children. The three fields are assigned before
     * initializeView because the builders read field, callback and initialValue while creating the
     * views.
     */
    public RequisiteTextAreaField(Context context, IField field, IField.OnValueChangedCallback callback, Object initialValue) {
        super(context);
        this.field = field;
        this.callback = callback;
        this.initialValue = initialValue;
        initializeView();
    }

    private void initializeView() {
        setOrientation(VERTICAL);
        // padding 16dp
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics());
        // bottom padding 16dp
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, margin);
        // add the label
        addView(createLabel());
        // add the input container
        addView(createFieldContainer());
    }

    private View createFieldContainer() {
        LinearLayoutCompat container = new LinearLayoutCompat(getContext());
        // The inline label and the EditText both get width 0 and weight 1, so when both are
        // visible they split the row evenly; with the label GONE, the EditText takes the whole
        // width.
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayoutCompat.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        // Animates the inline label appearing and vanishing when setDisabled toggles it.
        container.setLayoutTransition(new LayoutTransition());
        container.addView(createSecondLabel());
        container.addView(createEditText());
        return container;
    }

    private View createEditText() {
        editText = new EditText(getContext());
        LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        editText.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_CORRECT
                | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setSingleLine(false);
        // Four visible lines while enabled; setDisabled switches between 4 and 1.
        editText.setLines(4);
        editText.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, getResources().getDisplayMetrics()));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        editText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
        int px6in8dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, getResources().getDisplayMetrics());
        int px6in6dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, getResources().getDisplayMetrics());
        // 8dp inside the background on the left and right, 6dp on the top and bottom.
        editText.setPadding(px6in8dp, px6in6dp, px6in8dp, px6in6dp);
        // The watcher is attached before the initial setText, so an initial value is also stored
        // in currentValue and reported to the callback. A required field with non-empty initial
        // text therefore passes isValid without any edit.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentValue = s.toString();
                // Runs on every change, deletions included, and always sends the whole text, not
                // the changed part; callback and field must be non-null by now.
                callback.onNewValue(currentValue, field.getInputName());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (initialValue != null) {
            editText.setText((CharSequence) initialValue);
        }
        editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        editText.setOnFocusChangeListener(InputMethodManagerUtils::showIme);
        // Next first clears focus, then asks the inherited onNextCallback, if one is set, to move
        // on. Returning true consumes the action, and any other action returns false so default
        // handling still applies.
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
        // Top gravity keeps the first line of text at the top of the four-line box instead of
        // centred.
        editText.setGravity(Gravity.TOP);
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
        // The asterisk is added only for required fields, matching the rule isValid enforces.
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
        // One ellipsized line, so a long label ends with an ellipsis instead of wrapping.
        labelTv.setMaxLines(1);
        labelTv.setEllipsize(TextUtils.TruncateAt.END);
        return labelTv;
    }

    @Override
    public void setDisabled(boolean disabled) {
        // Disabled mode hides the top label row, asterisk included, and shows the inline label
        // beside a one-line, non-editable input; passing false reverses each step.
        labelContainer.setVisibility(disabled? GONE: VISIBLE);
        secondLabel.setVisibility(disabled? VISIBLE: GONE);
        editText.setEnabled(!disabled);
        editText.setLines(disabled? 1: 4);
    }

    @Override
    public void setDisabledInput(boolean disabled) {

    }

    @Override
    public boolean hasInputName(Object inputName) {
        return false;
    }

    @Override
    public boolean isValid() {
        var isFormFieldValid = true;
        if (field.isRequired()) {
            // Required fields need non-empty text: never edited with no initial value leaves null
            // and fails, and typing "a" then deleting it leaves "" and fails. Optional fields
            // always pass.
            isFormFieldValid = currentValue != null && !currentValue.isEmpty();
        }
        // The background is set on every check, so a later passing check clears an earlier error
        // look.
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
        // Puts focus back in the input; the focus listener then passes the change to
        // InputMethodManagerUtils.showIme.
        editText.requestFocus();
    }
}
