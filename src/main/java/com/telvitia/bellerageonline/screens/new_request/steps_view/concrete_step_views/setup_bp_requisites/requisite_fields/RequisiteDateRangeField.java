/*
 * A form field for picking a period: a label row, with a red asterisk when the field is required,
 * sits above a row holding a second label and a tappable selector box that shows the current value
 * and an icon. Tapping the selector opens a StandardPeriodsSelectDialog inside a bottom sheet. The
 * picked "value" goes to the owner's callback, is kept in currentValue and shown in the box, and
 * then the sheet closes and onNextCallback fires. setDisabled hides the top label, shows the
 * inline second label and removes the tap handler. isValid checks currentValue against the
 * required flag and recolors the selector box to match.
 */
package com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views.setup_bp_requisites.requisite_fields;

import static android.util.TypedValue.applyDimension;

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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.BottomDialogUtils;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.OnValueSelectedFromOtherViewCallback;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.concrete_dialogs.StandardPeriodsSelectDialog;
import com.telvitia.bellerageonline.utils.views.form_fields_view.AbstractFieldView;
import com.telvitia.bellerageonline.utils.views.form_fields_view.IField;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class RequisiteDateRangeField extends AbstractFieldView {

    private IField field;
    private LinearLayout labelContainer;
    private TextView secondLabel;
    private LinearLayout selectorLL;
    private IField.OnValueChangedCallback callback;
    private TextView valueTv;
    private String currentValue;
    private BottomSheetDialog bottomSheetDialog;
    private ImageView icon;
    private Object initialValue;

    /**
     * field, callback and initialValue must be assigned before initializeView, because the
     * builders read field.isRequired(), field.getLabel(), callback and initialValue while creating
     * child views.
     */
    public RequisiteDateRangeField(Context context, IField field, IField.OnValueChangedCallback callback, Object initialValue) {
        super(context);
        this.field = field;
        this.callback = callback;
        this.initialValue = initialValue;
        initializeView();
    }

    @Override
    public void setDisabled(boolean isDisabled) {
        // When disabled, the label moves inline into secondLabel beside the selector. With a null
        // listener, a tap on the selector does nothing, so no dialog can open.
        labelContainer.setVisibility(isDisabled ? GONE : VISIBLE);
        secondLabel.setVisibility(isDisabled ? VISIBLE : GONE);
        selectorLL.setOnClickListener(isDisabled ? null : this::handleSelectorClick);
    }

    @Override
    public void setDisabledInput(boolean disabled) {

    }

    @Override
    public void setError(@Nullable Integer dateError) {

    }

    private void initializeView() {
        setOrientation(LinearLayout.VERTICAL);
        // applyDimension turns dp into pixels for the screen density, and the cast truncates: at
        // density 2.0, 16dp gives 32px. The top padding is 0, and the left, right and bottom
        // padding are 16dp each.
        setPadding((int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()), 0, (int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()), (int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));

        addView(createLabel());
        addView(createFieldContainer());
    }

    private View createLabel() {
        labelContainer = new LinearLayout(getContext());
        LinearLayoutCompat.LayoutParams labelParams = new LinearLayoutCompat.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        // This 4dp bottom margin is the gap between the label row and the field row.
        labelParams.bottomMargin = (int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        labelContainer.setLayoutParams(labelParams);
        labelContainer.addView(createLabelTv());
        // The asterisk appears only for required fields, and the same flag decides whether isValid
        // accepts an empty value.
        if (field.isRequired()) {
            labelContainer.addView(createRequired());
        }
        return labelContainer;
    }

    private View createRequired() {
        TextView requiredTV = new TextView(getContext());
        requiredTV.setText("*");
        requiredTV.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        requiredTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        requiredTV.setPadding((int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()), 0, 0, 0);
        return requiredTV;
    }

    private View createLabelTv() {
        TextView textView = new TextView(getContext());
        textView.setText(field.getLabel());
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    private View createFieldContainer() {
        LinearLayoutCompat linearLayoutCompat = new LinearLayoutCompat(getContext());
        linearLayoutCompat.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayoutCompat.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutCompat.setGravity(Gravity.CENTER_VERTICAL);
        // The LayoutTransition animates secondLabel appearing and disappearing when setDisabled
        // toggles it inside this row.
        linearLayoutCompat.setLayoutTransition(new LayoutTransition());
        linearLayoutCompat.addView(createSecondLabel());
        linearLayoutCompat.addView(createSelectoLL());
        return linearLayoutCompat;
    }

    private View createSelectoLL() {
        selectorLL = new LinearLayout(getContext());
        // Width 0 with weight 1 makes the selector share the row with secondLabel, which also has
        // weight 1. While secondLabel is GONE the selector fills the row, and while it is visible
        // each gets half. The height is fixed at 32dp.
        LinearLayoutCompat.LayoutParams selectorLLParams = new LinearLayoutCompat.LayoutParams(
                0,
                (int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics()),
                1);

        selectorLL.setLayoutParams(selectorLLParams);
        selectorLL.setGravity(Gravity.CENTER_VERTICAL);
        selectorLL.setLayoutTransition(new LayoutTransition());
        selectorLL.setBackgroundResource(R.drawable.bg_new_request_field);
        selectorLL.addView(createValueTV());
        selectorLL.addView(createSelectorIcon());
        selectorLL.setOnClickListener(this::handleSelectorClick);
        return selectorLL;
    }

    private void handleSelectorClick(View view) {
        // Clearing focus in the parent removes focus from whichever sibling input holds it before
        // the sheet opens.
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).clearFocus();
        // While a sheet from an earlier tap is still showing, this guard stops a repeated tap or
        // byNextButton from stacking a second one.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) return;
        // The dialog reports back through handleValueReturned. The sheet is kept in a field so
        // that method can close it.
        StandardPeriodsSelectDialog dialog = new StandardPeriodsSelectDialog(getContext(), this::handleValueReturned);
        bottomSheetDialog = BottomDialogUtils.createBottomDialog(getContext(), dialog);
        bottomSheetDialog.show();
    }

    private void handleValueReturned(OnValueSelectedFromOtherViewCallback.IValueFromOtherView iValueFromOtherView) {
        // The value is read from the returned map under the key "value". The callback receives it
        // as an Object, while currentValue and the shown text use it cast to String.
        callback.onNewValue(iValueFromOtherView.getValues().get("value"), field.getInputName());
        currentValue = (String) iValueFromOtherView.getValues().get("value");
        valueTv.setText((String) iValueFromOtherView.getValues().get("value"));
        // Nulling the reference after cancel lets the guard in handleSelectorClick pass on the
        // next tap, so a fresh dialog is built each time.
        bottomSheetDialog.cancel();
        bottomSheetDialog = null;
        // The inherited onNextCallback is notified only after a value has been chosen, and only if
        // one is set.
        if (onNextCallback != null) onNextCallback.onNext();
    }

    private View createSelectorIcon() {
        this.icon = new ImageView(getContext());
        LinearLayout.LayoutParams iconIVParams = new LinearLayout.LayoutParams(
                (int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics()),
                (int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics()));
        // The icon is an 18dp square with an 8dp end margin, so it stays at the right edge of the
        // selector box.
        iconIVParams.setMarginEnd((int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        icon.setImageResource(R.drawable.ic_calendar_edit);
        icon.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_grey));
        icon.setLayoutParams(iconIVParams);
        return icon;
    }

    private View createValueTV() {
        // Weight 1 with width 0 gives the value text all the selector width left over after the
        // fixed-size icon. Long text is cut to one line with an ellipsis.
        LinearLayout.LayoutParams valueParams = new LinearLayoutCompat.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        valueParams.setMarginStart((int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        valueParams.setMarginEnd((int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        valueTv = new TextView(getContext());
        valueTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        valueTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
        valueTv.setLayoutParams(valueParams);
        valueTv.setMaxLines(1);
        valueTv.setEllipsize(TextUtils.TruncateAt.END);
        // The "not selected" resource text stays in place unless an initial value replaces it
        // below.
        valueTv.setText(getResources().getString(R.string.not_selected));
        // A non-null initial value is reported to the callback while the view is still being
        // built, so the owner holds it even if the user never opens the dialog. The value must be
        // a String, or the cast throws.
        if (initialValue != null) {
            callback.onNewValue(initialValue, field.getInputName());
            currentValue = (String) initialValue;
            valueTv.setText((String) initialValue);
        }
        return valueTv;
    }

    private View createSecondLabel() {
        LinearLayout.LayoutParams secondLabelParams = new LinearLayoutCompat.LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT,
                1);
        secondLabelParams.setMarginEnd((int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        secondLabel = new TextView(getContext());
        secondLabel.setText(field.getLabel());
        secondLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        secondLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
        secondLabel.setLayoutParams(secondLabelParams);
        secondLabel.setVisibility(GONE);
        return secondLabel;
    }

    @Override
    public void setValue(Object initialValue, Object inputName) {

    }

    @Override
    public boolean hasInputName(Object inputName) {
        return false;
    }

    @Override
    public boolean isValid() {
        // && binds tighter than ||, so a field that is not required is always valid, and a
        // required one is valid only when currentValue is non-null and non-empty. For example, a
        // required field with nothing picked yields false and gets the error background.
        boolean isValid = !field.isRequired() || (currentValue != null) && (!currentValue.isEmpty());
        // The background is reset on every call, so a valid result clears an error background left
        // by an earlier call.
        selectorLL.setBackgroundResource(isValid ? R.drawable.bg_new_request_field : R.drawable.bg_new_request_field_error);
        return isValid;
    }

    @Override
    public void byNextButton() {
        // performClick runs the same listener as a tap. If setDisabled(true) has removed the
        // listener, nothing opens.
        selectorLL.requestFocus();
        selectorLL.performClick();
    }

    /**
     * Only the four-argument constructor sets field and callback and builds the child views. A
     * view made through this constructor or the next one has null fields, so setDisabled and
     * isValid cannot run on it.
     */
    public RequisiteDateRangeField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RequisiteDateRangeField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
