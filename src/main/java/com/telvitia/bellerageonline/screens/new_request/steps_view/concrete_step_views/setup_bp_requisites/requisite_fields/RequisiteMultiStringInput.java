/*
 * Builds a form row where the user picks several strings in a bottom sheet and sees only how many
 * are chosen. The chosen strings live in one list. That list is filled from the initial value
 * during construction, handed to the sheet when it opens, refilled from each sheet result and
 * passed to the change callback after each update. Picking closes the sheet and triggers the
 * inherited next-field callback. isValid requires at least one string when the field is required.
 */
package com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views.setup_bp_requisites.requisite_fields;

import android.animation.LayoutTransition;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.BottomDialogUtils;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.OnValueSelectedFromOtherViewCallback;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.concrete_dialogs.StringsSelectorDialog;
import com.telvitia.bellerageonline.utils.views.form_fields_view.AbstractFieldView;
import com.telvitia.bellerageonline.utils.views.form_fields_view.IField;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class RequisiteMultiStringInput extends AbstractFieldView {
    private BottomSheetDialog bottomSheetDialog;
    private LinearLayout labelContainer;
    private LinearLayout selectorLL;
    private TextView secondLabel;
    private TextView valueTv;
    private ImageView icon;
    private IField field;
    /**
     * Selected strings. The same list object goes to the dialog and to the callback, and it is
     * cleared and refilled in place rather than replaced.
     */
    private final List<String> currentValue = new ArrayList<>();
    private IField.OnValueChangedCallback callback;
    private Object initialValue;

    public RequisiteMultiStringInput(Context context, IField field, IField.OnValueChangedCallback callback, Object initialValue) {
        super(context);
        this.field = field;
        this.callback = callback;
        this.initialValue = initialValue;
        // field, callback and initialValue are assigned first because building the label and value
        // views reads all three.
        initializeView();
    }

    /**
     * Only calls super: no child views are built and field stays null. setDisabled, isValid and
     * byNextButton therefore rely on the four-argument constructor having run.
     */
    public RequisiteMultiStringInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RequisiteMultiStringInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setDisabled(boolean disabled) {
        // Disabled swaps the top label for the inline one and removes the click listener, so
        // neither taps nor byNextButton open the sheet. Enabling restores both.
        labelContainer.setVisibility(disabled ? GONE : VISIBLE);
        secondLabel.setVisibility(disabled ? VISIBLE : GONE);
        selectorLL.setOnClickListener(disabled ? null : this::handleSelectorClick);
    }

    private void initializeView() {
        setOrientation(LinearLayout.VERTICAL);
        // Sets 16dp padding on start, end and bottom and none on top; e.g. 16dp at density 2.625
        // is 42.0, cast to 42 px.
        setPadding(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())
        );
        addView(createLabel());
        addView(createFieldContainer());
    }

    private View createFieldContainer() {
        LinearLayoutCompat fieldContainer = new LinearLayoutCompat(getContext());
        fieldContainer.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        fieldContainer.setOrientation(LinearLayoutCompat.HORIZONTAL);
        fieldContainer.setGravity(Gravity.CENTER_VERTICAL);
        // Animates the row when setDisabled switches secondLabel between GONE and VISIBLE.
        fieldContainer.setLayoutTransition(new LayoutTransition());
        fieldContainer.addView(createSecondLabel());
        fieldContainer.addView(createSelectorLL());
        return fieldContainer;
    }

    private View createSelectorLL() {
        selectorLL = new LinearLayout(getContext());
        // Width 0 with weight 1 lets the selector fill what the row leaves. It shares the row
        // evenly with secondLabel when that label is visible. Height is fixed at 32dp.
        LinearLayoutCompat.LayoutParams llParam = new LinearLayoutCompat.LayoutParams(
                0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics()), 1
        );
        selectorLL.setLayoutParams(llParam);
        selectorLL.setGravity(Gravity.CENTER_VERTICAL);
        selectorLL.setLayoutTransition(new LayoutTransition());
        selectorLL.setBackgroundResource(R.drawable.bg_new_request_field);
        selectorLL.addView(createValueTV());
        selectorLL.addView(createSelectorIcon());
        selectorLL.setOnClickListener(this::handleSelectorClick);
        return selectorLL;
    }

    private void handleSelectorClick(View view) {
        // The guard returns before focus is cleared, so a repeat tap while the sheet is showing
        // leaves focus unchanged.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            return;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).clearFocus();
        }
        // The dialog receives the current selection list itself and reports back through
        // handleValueReturned.
        StringsSelectorDialog dialog = new StringsSelectorDialog(getContext(), this::handleValueReturned, currentValue);
        bottomSheetDialog = BottomDialogUtils.createBottomDialog(getContext(), dialog);
        bottomSheetDialog.show();
    }

    private void handleValueReturned(OnValueSelectedFromOtherViewCallback.IValueFromOtherView values) {
        // The "value" entry must be a List or null. Null keeps the previous selection; otherwise
        // the list is replaced by its String elements only, e.g. ["a", 3, "b"] leaves ["a", "b"].
        List<?> newValues = (List<?>) values.getValues().get("value");
        if (newValues != null) {
            currentValue.clear();
            for (Object val : newValues) {
                if (val instanceof String) {
                    currentValue.add((String) val);
                }
            }
        }

        // The label shows only the count: the "selected" string resource, then ": 2" for two
        // strings.
        String newText = getResources().getString(R.string.selected) + ": " + currentValue.size();
        valueTv.setText(newText);

        // Runs even when "value" was null, passing the unchanged list.
        callback.onNewValue(currentValue, field.getInputName());

        // Closing the sheet and dropping the reference lets the next tap build a fresh sheet. The
        // inherited onNextCallback, if set, then moves on.
        bottomSheetDialog.cancel();
        bottomSheetDialog = null;
        if (onNextCallback != null) {
            onNextCallback.onNext();
        }
    }

    private View createSelectorIcon() {
        icon = new ImageView(getContext());
        LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics())
        );
        // Makes an 18dp square icon, 8dp from the end; at density 2.625, 18dp is 47.25 px,
        // truncated to 47.
        imageParam.setMarginEnd((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        icon.setImageResource(R.drawable.ic_plus);
        icon.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_grey));
        icon.setLayoutParams(imageParam);
        return icon;
    }

    private View createValueTV() {
        LinearLayout.LayoutParams infoParam = new LinearLayoutCompat.LayoutParams(
                0, LinearLayoutCompat.LayoutParams.WRAP_CONTENT, 1
        );
        infoParam.setMarginStart((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        infoParam.setMarginEnd((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        valueTv = new TextView(getContext());
        valueTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        valueTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
        valueTv.setLayoutParams(infoParam);
        valueTv.setMaxLines(1);
        valueTv.setEllipsize(TextUtils.TruncateAt.END);
        // initialValue must be null or a List. Casting null is allowed, so the null check after
        // the cast still guards the loop.
        List<Object> list = (List<Object>) initialValue;

        if (initialValue != null) {
            // Each String element is appended, and the label and callback are updated per element.
            // So ["a", "b"] fires the callback twice, with sizes 1 and then 2; other element types
            // are skipped.
            for (Object i : list) {
                if (i instanceof String) {
                    currentValue.add((String) i);
                    String newText = getResources().getString(R.string.selected) + ": " + currentValue.size();
                    valueTv.setText(newText);

                    callback.onNewValue(currentValue, field.getInputName());
                }
            }
        }

        // Set in every case, so a null or string-free initial value still shows a count of 0.
        String newText = getResources().getString(R.string.selected) + ": " + currentValue.size();
        valueTv.setText(newText);
        return valueTv;
    }

    private View createSecondLabel() {
        LinearLayout.LayoutParams labelParam = new LinearLayoutCompat.LayoutParams(
                0, LinearLayoutCompat.LayoutParams.WRAP_CONTENT, 1
        );
        labelParam.setMarginEnd((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        secondLabel = new TextView(getContext());
        secondLabel.setText(field.getLabel());
        secondLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        secondLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
        secondLabel.setLayoutParams(labelParam);
        // Hidden by default; setDisabled shows it in place of the top label.
        secondLabel.setVisibility(GONE);
        return secondLabel;
    }

    private View createLabel() {
        labelContainer = new LinearLayout(getContext());
        LinearLayoutCompat.LayoutParams param = new LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        param.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        labelContainer.setLayoutParams(param);
        labelContainer.addView(createLabelTv());
        // A red asterisk follows the label only for required fields.
        if (field.isRequired()) {
            labelContainer.addView(createRequired());
        }
        return labelContainer;
    }

    private View createRequired() {
        TextView required = new TextView(getContext());
        required.setText("*");
        required.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        required.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        required.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()), 0, 0, 0);
        return required;
    }

    private View createLabelTv() {
        TextView labelName = new TextView(getContext());
        labelName.setText(field.getLabel());
        labelName.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
        labelName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        labelName.setMaxLines(1);
        labelName.setEllipsize(TextUtils.TruncateAt.END);
        return labelName;
    }

    @Override
    public boolean isValid() {
        boolean isValid;
        if (field.isRequired()) {
            // A required field needs at least one selected string. The background swaps to the
            // error drawable when invalid and back to the normal one when valid.
            isValid = currentValue != null && !currentValue.isEmpty();
        } else {
            isValid = true;
        }
        selectorLL.setBackgroundResource(isValid ? R.drawable.bg_new_request_field : R.drawable.bg_new_request_field_error);
        return isValid;
    }

    @Override
    public void byNextButton() {
        // Acts like a tap: it opens the sheet only while a click listener is set, that is, while
        // the field is not disabled.
        selectorLL.requestFocus();
        selectorLL.performClick();
    }

    @Override
    public boolean hasInputName(Object inputName) {
        // Reports no input name as its own.
        return false;
    }

    @Override
    public void setValue(Object values, Object inputName) {

    }

    @Override
    public void setError(Integer dateError) {

    }

    @Override
    public void setDisabledInput(boolean disabled) {

    }
}
