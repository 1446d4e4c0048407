/*
 * Renders one form field for choosing a date: a label, with a red asterisk when the field is
 * required, above a tappable box showing the picked date or a not-selected text. Tapping the view,
 * or byNextButton, opens a date picker; a picked day is stored in currentValue as a yyyyMMddHHmmss
 * string, reported through the callback with the field's input name, and shown as dd.MM.yyyy. An
 * initial value, or one given to setupValue, goes through the same store, report and display
 * steps. isValid fails only for a required field with no value.
 */
package com.telvitia.bellerageonline.utils.views.bottom_dialogs.fields;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.form_fields_view.AbstractFieldView;
import com.telvitia.bellerageonline.utils.views.form_fields_view.IField;
import com.telvitia.bellerageonline.utils.views.pickers.date.DatePicker;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class DialogDateField extends AbstractFieldView {
    private IField field;
    private TextView valueTv;
    private LinearLayout labelContainer;
    private LinearLayout selectorLL;
    private IField.OnValueChangedCallback callback;
    /**
     * Date in API form, yyyyMMddHHmmss; null until a value is picked, passed in initially or set
     * through setupValue.
     */
    private String currentValue;
    private ImageView icon;
    /**
     * Expected to be a String in yyyyMMddHHmmss form; it is read once, while the value text is
     * built.
     */
    private Object initialValue;

    public DialogDateField(Context context, IField field, IField.OnValueChangedCallback callback, Object initialValue) {
        super(context);
        this.field = field;
        this.callback = callback;
        this.initialValue = initialValue;
        // Builds the children at once, so field and callback must be assigned before this call.
        initializeView();
    }

    public DialogDateField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogDateField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // region Standard view create
    private void initializeView() {
        // 16dp on the left, right and bottom edges and none on top.
        setPadding(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                        getResources().getDisplayMetrics()),
                0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                        getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                        getResources().getDisplayMetrics())
        );

        addView(createLabel());
        addView(createFieldContainer());
        // The whole view, not only the box, opens the picker.
        setOnClickListener(this::handleSelectorClick);
    }

    private void handleSelectorClick(View view) {
        // The picker needs a fragment manager, so with any other kind of context the tap does
        // nothing.
        if (getContext() instanceof AppCompatActivity) {

            // The picker opens on today's date, not on the stored value.
            new DatePicker.Builder(getContext(),
                    ((AppCompatActivity) getContext()).getSupportFragmentManager())
                    .setInitialDate(LocalDate.now())
                    .setOnDateSetListener(date -> {
                        DateTimeFormatter apiFormatter = DateTimeFormatter.ofPattern("yyyyMMdd");
                        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy");
                        // Only a day is picked, so six zeros supply midnight and give the same
                        // 14-character form that setupValue and the initial-value path parse.
                        this.currentValue = date.format(apiFormatter) + "000000";
                        callback.onNewValue(currentValue, field.getInputName());
                        valueTv.setText(date.format(formatter));
                        // onNextCallback, inherited from the parent class, lets the form move on
                        // to the next field once a date is picked.
                        if (onNextCallback != null) {
                            onNextCallback.onNext();
                        }
                    }).build().show();
        }
    }

    private View createFieldContainer() {
        selectorLL = new LinearLayout(getContext());
        // Width 0 with weight 1 lets the box fill the row; its height is fixed at 32dp.
        LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32,
                        getResources().getDisplayMetrics()),
                1);

        selectorLL.setLayoutParams(lp);
        selectorLL.setGravity(Gravity.CENTER_VERTICAL);

        // Animates changes to the box's children.
        LayoutTransition transition = new LayoutTransition();
        selectorLL.setLayoutTransition(transition);

        selectorLL.setBackgroundResource(R.drawable.bg_new_request_field);

        selectorLL.addView(createValueTV());
        selectorLL.addView(createSelectorIcon());

        return selectorLL;
    }

    private View createSelectorIcon() {
        icon = new ImageView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                        getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                        getResources().getDisplayMetrics())
        );
        lp.setMarginEnd((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics()));

        icon.setImageResource(R.drawable.ic_calendar);
        icon.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_grey));
        icon.setLayoutParams(lp);

        return icon;
    }

    private View createValueTV() {
        LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        lp.setMarginStart(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                        getResources().getDisplayMetrics())
        );
        lp.setMarginEnd(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                        getResources().getDisplayMetrics())
        );
        // Shows the placeholder text until a value is known; weight 1 gives the text the space
        // left of the 18dp icon, and long text ends in an ellipsis.
        valueTv = new TextView(getContext());
        valueTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        valueTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
        valueTv.setLayoutParams(lp);
        valueTv.setMaxLines(1);
        valueTv.setEllipsize(TextUtils.TruncateAt.END);
        valueTv.setText(getResources().getString(R.string.not_selected));

        // The callback hears the initial value here, while the view is still being built, so the
        // form gets it without any user action. The string must match yyyyMMddHHmmss, or
        // LocalDateTime.parse throws and construction fails.
        if (initialValue != null) {
            callback.onNewValue(initialValue, field.getInputName());
            currentValue = (String)initialValue;
            DateTimeFormatter apiFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
            String formatted = LocalDateTime.parse(
                    (String)initialValue,
                    apiFormatter
            ).format(DateTimeFormatter.ofPattern( "dd.MM.yyyy"));
            valueTv.setText(formatted);
        }

        return valueTv;
    }

    private View createLabel() {
        labelContainer = new LinearLayout(getContext());
        LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32,
                        getResources().getDisplayMetrics()),
                1);
        lp.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        labelContainer.setLayoutParams(lp);
        labelContainer.setGravity(Gravity.CENTER_VERTICAL);

        labelContainer.addView(createLabelTv());
        // The asterisk is added only for required fields, the same condition that isValid checks.
        if (field.isRequired()) {
            labelContainer.addView(createRequired());
        }
        return labelContainer;
    }

    private View createRequired() {
        TextView requiredTv = new TextView(getContext());
        requiredTv.setText("*");
        requiredTv.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        requiredTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        requiredTv.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics()), 0, 0, 0);
        return requiredTv;
    }

    private View createLabelTv() {
        TextView label = new TextView(getContext());
        label.setText(field.getLabel());
        label.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        label.setMaxLines(1);
        label.setEllipsize(TextUtils.TruncateAt.END);
        return label;
    }
    // endregion

    @Override
    public void setDisabled(boolean disabled) {

    }

    /**
     * These overrides, like setDisabled above, have empty bodies, so disabling, error display and
     * setValue leave this view as it is.
     */
    @Override
    public void setDisabledInput(boolean isDisabled) {

    }

    @Override
    public boolean hasInputName(Object name) {
        // Returns false whatever name is asked for.
        return false;
    }

    @Override
    public void setError(Integer errorId) {

    }

    @Override
    public void setValue(Object value, Object type) {

    }

    /**
     * Returns the stored API string, not the dd.MM.yyyy text shown.
     */
    public String getValue() {
        return currentValue;
    }

    /**
     * Stores and reports the value before parsing it; a string not in yyyyMMddHHmmss form makes
     * the parse throw after the callback has already received it, and the shown text stays
     * unchanged.
     */
    public void setupValue(String value) {
        this.currentValue = value;
        callback.onNewValue(currentValue, field.getInputName());
        DateTimeFormatter apiFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
        String formatted = LocalDateTime.parse(
                currentValue,
                apiFormatter
        ).format(DateTimeFormatter.ofPattern( "dd.MM.yyyy"));
        valueTv.setText(formatted);
    }

    @Override
    public boolean isValid() {
        // False only when the field is required and the value is null or empty; optional fields
        // always pass.
        return !(field.isRequired() && (currentValue == null || currentValue.isEmpty()));
    }

    @Override
    public void byNextButton() {
        // Opens the date picker directly, as the picker listener is registered on this view only.
        handleSelectorClick(selectorLL);
    }
}
