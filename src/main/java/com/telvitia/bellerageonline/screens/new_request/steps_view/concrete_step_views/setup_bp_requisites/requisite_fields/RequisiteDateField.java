/*
 * A form row for a date requisite: a label above a 32 dp selector that shows the chosen date as
 * dd.MM.yyyy next to a calendar icon, and tapping the selector opens a bottom sheet holding a
 * DatePicker. Values use the 14-digit yyyyMMddHHmmss form. initialValue is parsed from that form
 * for display and reported unchanged to the callback while the row is built. A picked day is
 * written back as yyyyMMdd plus six zeros, reported, displayed, and followed by the inherited
 * onNextCallback. setDisabled swaps the label above for secondLabel beside the selector and
 * removes the selector's click listener. isValid checks currentValue only for required fields and
 * repaints the selector to show the result.
 */
package com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views.setup_bp_requisites.requisite_fields;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.BottomDialogUtils;
import com.telvitia.bellerageonline.utils.views.form_fields_view.AbstractFieldView;
import com.telvitia.bellerageonline.utils.views.form_fields_view.IField;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import java.util.Calendar;

public class RequisiteDateField extends AbstractFieldView {


    private LinearLayout labelContainer, selectorLL;
    /**
     * secondLabel repeats the field label on the same line as the selector and is visible only in
     * the disabled state.
     */
    private TextView valueTv, secondLabel;

    private IField field;
    private IField.OnValueChangedCallback callback;
    /**
     * Holds the most recently opened sheet so the date listener can close it; each selector click
     * replaces it with a new one.
     */
    private BottomSheetDialog dialog;

    /**
     * Must be null or a String in yyyyMMddHHmmss form, otherwise the cast or the parse in
     * createValueTV throws.
     */
    private Object initialValue;

    /**
     * Null until an initial value or a pick arrives; isValid checks only this field.
     */
    private String currentValue;

    public RequisiteDateField(Context context, IField field, IField.OnValueChangedCallback callback, Object initialValue) {
        super(context);
        this.field = field;
        this.callback = callback;
        this.initialValue = initialValue;

        initializeView();
    }

    private void initializeView() {
        setOrientation(LinearLayout.VERTICAL);
        setPadding(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        16, getResources().getDisplayMetrics()), 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        16, getResources().getDisplayMetrics())
        );

        addView(createLabel());
        // The label is added before the field container, so it sits above the selector.
        addView(createFieldContainer());
    }

    private View createFieldContainer() {
        LinearLayoutCompat fieldContainer = new LinearLayoutCompat(getContext());
        fieldContainer.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        fieldContainer.setOrientation(LinearLayout.HORIZONTAL);
        fieldContainer.setGravity(Gravity.CENTER_VERTICAL);

        // Animates secondLabel appearing and disappearing when setDisabled toggles it.
        fieldContainer.setLayoutTransition(new LayoutTransition());

        // secondLabel and the selector both have weight 1, so when secondLabel is visible the row
        // is split evenly between them; for a 300 px row each gets about 150 px before margins.
        fieldContainer.addView(createSecondLabel());
        fieldContainer.addView(createSelectorLL());

        return fieldContainer;
    }

    private View createSelectorLL() {
        selectorLL = new LinearLayout(getContext());

        // Zero width with weight 1 lets the selector fill whatever secondLabel leaves, which is
        // the whole row while secondLabel is GONE.
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(
                0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        32, getResources().getDisplayMetrics()),
                1);

        selectorLL.setLayoutParams(layoutParams);
        selectorLL.setGravity(Gravity.CENTER_VERTICAL);

        selectorLL.setLayoutTransition(new LayoutTransition());

        selectorLL.setBackgroundResource(R.drawable.bg_new_request_field);

        selectorLL.addView(createValueTV());
        selectorLL.addView(createSelectorIcon());

        // setDisabled removes this listener and puts it back.
        selectorLL.setOnClickListener(this::handleSelectorClick);

        return selectorLL;
    }

    private void handleSelectorClick(View view) {
        // Clearing the parent's focus takes focus away from any other field in the form before the
        // sheet opens.
        if (getParent() instanceof ViewGroup)
            ((ViewGroup) getParent()).clearFocus();
        DatePicker datePicker = new DatePicker(getContext());
        datePicker.setFirstDayOfWeek(Calendar.MONDAY);
        // The picker always opens on today's date, whatever value is already selected.
        LocalDate initialLocalDate = LocalDate.now();

        // DatePicker months run from 0 to 11, so one is subtracted here and added back in the
        // listener; picker month 0 becomes LocalDate month 1.
        datePicker.init(
                initialLocalDate.getYear(),
                initialLocalDate.getMonthValue() - 1,
                initialLocalDate.getDayOfMonth(),
                (view1, year, monthOfYear, dayOfMonth) -> {
                    // The listener passed to init fires when the user changes the date, so the
                    // first change commits the value and closes the sheet.
                    LocalDate selectedLocalDate = LocalDate.of(year, monthOfYear + 1, dayOfMonth);
                    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMdd");
                    DateTimeFormatter displayFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy");
                    // Appending six zeros gives midnight in the same 14-digit form that
                    // createValueTV parses, so a picked value matches the format of initialValue.
                    currentValue = selectedLocalDate.format(formatter) + "000000";
                    callback.onNewValue(currentValue, field.getInputName());
                    valueTv.setText(selectedLocalDate.format(displayFormatter));
                    // The sheet is closed before onNextCallback runs, so whatever the next step
                    // opens is not covered by this sheet.
                    dialog.cancel();
                    // onNextCallback is inherited and may be null when the form has not set one.
                    if (onNextCallback != null)
                        onNextCallback.onNext();
                });

        FrameLayout frameLayout = new FrameLayout(getContext());
        LinearLayoutCompat layout = new LinearLayoutCompat(getContext());
        layout.setOrientation(LinearLayoutCompat.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);

        // The sheet header with the title, and the red asterisk for required fields, is built only
        // when the field has a label; otherwise the sheet holds just the picker.
        if (field.getLabel() != null) {
            LinearLayoutCompat labelContainer = new LinearLayoutCompat(getContext());
            labelContainer.setOrientation(LinearLayoutCompat.HORIZONTAL);
            labelContainer.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            16, getResources().getDisplayMetrics()),
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            16, getResources().getDisplayMetrics()),
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            16, getResources().getDisplayMetrics()), 0
            );

            AppCompatTextView title = new AppCompatTextView(getContext());

            title.setText(field.getLabel());
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            title.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            title.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));

            labelContainer.addView(title);

            if (field.isRequired()) {
                AppCompatTextView requiredTV = new AppCompatTextView(getContext());
                requiredTV.setPaddingRelative(
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                2, getResources().getDisplayMetrics()), 0, 0, 0);
                requiredTV.setText("*");
                requiredTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                requiredTV.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                labelContainer.addView(requiredTV);
            }

            layout.addView(labelContainer, new LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        }
        layout.addView(datePicker, new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT));

        frameLayout.addView(layout, new FrameLayout.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));

        // The picker gets a white background inside a colorPrimary frame, and the white header
        // text is shown on that frame colour.
        datePicker.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        frameLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));

        // A new sheet is built and shown on every click; the dialog field is overwritten each
        // time.
        dialog = BottomDialogUtils.createBottomDialog(getContext(), frameLayout, R.style.BottomSheetDialogStyle);
        dialog.show();
    }

    private View createSelectorIcon() {
        ImageView iconView = new ImageView(getContext());

        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                18, getResources().getDisplayMetrics()),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                18, getResources().getDisplayMetrics())
                );

        layoutParams.setMarginEnd((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                8, getResources().getDisplayMetrics()));

        iconView.setImageResource(R.drawable.ic_calendar);
        iconView.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_grey));
        iconView.setLayoutParams(layoutParams);

        return iconView;
    }

    private View createValueTV() {
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1);
        layoutParams.setMarginStart((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                8, getResources().getDisplayMetrics()));
        layoutParams.setMarginEnd((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                8, getResources().getDisplayMetrics()));

        valueTv = new TextView(getContext());
        valueTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        valueTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));

        valueTv.setLayoutParams(layoutParams);

        valueTv.setMaxLines(1);
        valueTv.setEllipsize(TextUtils.TruncateAt.END);

        // The "not selected" text stays when initialValue is null.
        valueTv.setText(getResources().getString(R.string.not_selected));

        if (initialValue != null) {
            // The raw initial value is reported before parsing, so the callback has already
            // received it even if the parse below throws.
            callback.onNewValue(initialValue, field.getInputName());
            currentValue = (String) initialValue;
            DateTimeFormatter apiFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
            DateTimeFormatter displayFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy");
            // Parsing as LocalDateTime requires valid time digits as well, but only the day is
            // displayed; a value ending in 235959 still shows just dd.MM.yyyy.
            String formattedDate = LocalDateTime.parse((String) this.initialValue, apiFormatter).format(displayFormatter);
            valueTv.setText(formattedDate);
        }
        return valueTv;
    }

    private View createSecondLabel() {
        LinearLayout.LayoutParams layoutParams =
                new LinearLayoutCompat.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1
                );
        layoutParams.setMarginEnd((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                8, getResources().getDisplayMetrics()));
        secondLabel = new TextView(getContext());
        secondLabel.setText(field.getLabel());
        secondLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        secondLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
        secondLabel.setLayoutParams(layoutParams);
        // Hidden until setDisabled(true) makes it visible.
        secondLabel.setVisibility(GONE);
        return secondLabel;
    }

    private View createLabel() {
        labelContainer = new LinearLayout(getContext());
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                4, getResources().getDisplayMetrics());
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
        labelTv.setMaxLines(1);
        labelTv.setEllipsize(TextUtils.TruncateAt.END);
        return labelTv;
    }

    public RequisiteDateField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RequisiteDateField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setDisabled(boolean isDisabled) {
        // Disabled state shows secondLabel beside the selector instead of the label above it;
        // enabled state does the reverse.
        labelContainer.setVisibility(isDisabled ? GONE : VISIBLE);
        secondLabel.setVisibility(isDisabled ? VISIBLE : GONE);
        selectorLL.setOnClickListener(isDisabled ? null : this::handleSelectorClick);
    }

    @Override
    public void setValue(Object value, Object inputName) {

    }

    @Override
    public boolean isValid() {
        // A field that is not required is always valid. A required one needs a non-empty
        // currentValue, so null or an empty string gives false.
        boolean isValid = !field.isRequired() || (currentValue != null && !currentValue.isEmpty());
        // The normal background is restored on success, which clears an error look left by an
        // earlier failed check.
        selectorLL.setBackgroundResource(
                isValid ?
                        R.drawable.bg_new_request_field : R.drawable.bg_new_request_field_error);
        return isValid;
    }

    @Override
    public void byNextButton() {
        selectorLL.requestFocus();
        // performClick opens the picker sheet when the field is enabled; when disabled the
        // listener is null, so no sheet opens.
        selectorLL.performClick();
    }

    @Override
    public void setDisabledInput(boolean disabled) {

    }

    @Override
    public void setError(Integer dateError) {

    }

    @Override
    public boolean hasInputName(Object inputName) {
        // Always false, for every input name.
        return false;
    }
}
