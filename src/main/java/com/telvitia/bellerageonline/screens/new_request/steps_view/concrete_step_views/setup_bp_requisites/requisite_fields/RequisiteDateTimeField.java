/*
 * A form field for picking a date and time, laid out like the period field, except that the
 * selector sits in a column with an error text below it. Tapping the selector opens a
 * DateTimePicker that starts at the current time and blocks past dates, and it does so only when
 * the context is a FragmentActivity. The chosen time is stored in the form
 * DateUtils.convertDateTimeToBaseISO gives, sent to the owner's callback, shown in the form
 * DateUtils.convertDateTimeToDisplay gives, and then onNextCallback fires. setError shows or hides
 * a message from a string resource, and isValid applies the required check to the stored string.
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
import androidx.fragment.app.FragmentActivity;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.DateUtils;
import com.telvitia.bellerageonline.utils.views.form_fields_view.AbstractFieldView;
import com.telvitia.bellerageonline.utils.views.form_fields_view.IField;
import com.telvitia.bellerageonline.utils.views.pickers.date.time.DateTimePicker;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class RequisiteDateTimeField extends AbstractFieldView {

    private IField field;
    private LinearLayout labelContainer;
    private TextView secondLabel;
    private LinearLayout selectorLL;
    private IField.OnValueChangedCallback callback;
    private TextView valueTv;
    private String currentValue;
    private ImageView icon;
    private Object initialValue;
    private TextView errorTV;

    /**
     * The fields must be set before initializeView, since the builders read field, callback and
     * initialValue.
     */
    public RequisiteDateTimeField(Context context, IField field, IField.OnValueChangedCallback callback, Object initialValue) {
        super(context);
        this.field = field;
        this.callback = callback;
        this.initialValue = initialValue;
        initializeView();
    }

    private void initializeView() {
        setOrientation(LinearLayout.VERTICAL);
        // The padding is 16dp left, right and bottom and 0 at the top. At density 2.0 each 16dp
        // side is 32px.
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
        labelParams.bottomMargin = (int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        labelContainer.setLayoutParams(labelParams);
        labelContainer.addView(createLabelTv());
        // The asterisk is added only for required fields, which isValid also treats as needing a
        // value.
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
        linearLayoutCompat.setLayoutTransition(new LayoutTransition());
        linearLayoutCompat.addView(createSecondLabel());
        linearLayoutCompat.addView(createSelectorContainer());
        return linearLayoutCompat;
    }

    private View createSelectorContainer() {
        LinearLayoutCompat linearLayoutCompat = new LinearLayoutCompat(getContext());
        // Width 0 with weight 1 makes this column share the row with secondLabel, which also has
        // weight 1. The selector box and the error text stack vertically inside it.
        linearLayoutCompat.setLayoutParams(new LinearLayoutCompat.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1));
        linearLayoutCompat.setOrientation(LinearLayout.VERTICAL);
        linearLayoutCompat.setLayoutTransition(new LayoutTransition());
        linearLayoutCompat.addView(createSelectorLL());
        // The error text sits under the selector and stays GONE until setError passes a message.
        // The column's LayoutTransition animates it appearing and disappearing.
        linearLayoutCompat.addView(createErrorTv());
        return linearLayoutCompat;
    }

    private View createErrorTv() {
        errorTV = new TextView(getContext());
        errorTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        errorTV.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        errorTV.setVisibility(GONE);
        return errorTV;
    }

    private View createSelectorLL() {
        selectorLL = new LinearLayout(getContext());
        // The selector fills its column's width at a fixed height of 32dp, and the error text lies
        // below it.
        LinearLayoutCompat.LayoutParams selectorLLParams = new LinearLayoutCompat.LayoutParams(
                LayoutParams.MATCH_PARENT,
                (int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics()));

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
        // The picker needs a FragmentManager, which is taken from the context. With any context
        // that is not a FragmentActivity, a tap opens nothing and gives no message.
        if (getContext() instanceof FragmentActivity) {
            new DateTimePicker.Builder(getContext(),
                    ((FragmentActivity) getContext()).getSupportFragmentManager())
                    .setDisablePast(true)
                    .setInitialDateTime(LocalDateTime.now())
                    .setOnDateTimeSetListener((time) -> {
                        // The stored and shown strings come from two different DateUtils
                        // conversions of the same picked time, and the callback receives the
                        // stored one.
                        currentValue = (DateUtils.convertDateTimeToBaseISO(time));
                        callback.onNewValue(currentValue, field.getInputName());
                        valueTv.setText(DateUtils.convertDateTimeToDisplay(time));
                        // The inherited onNextCallback is notified after each pick, and only if
                        // one is set.
                        if (onNextCallback != null) onNextCallback.onNext();
                    })
                    .build()
                    .show();
        }
    }

    private View createSelectorIcon() {
        this.icon = new ImageView(getContext());
        LinearLayout.LayoutParams iconIVParams = new LinearLayout.LayoutParams(
                (int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics()),
                (int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics()));
        iconIVParams.setMarginEnd((int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        // The calendar icon is an 18dp square with an 8dp end margin, at the right edge of the
        // selector.
        icon.setImageResource(R.drawable.ic_calendar);
        icon.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_grey));
        icon.setLayoutParams(iconIVParams);
        return icon;
    }

    private View createValueTV() {
        // Weight 1 with width 0 gives the value text all the width left beside the fixed-size
        // icon. Long text is cut to one line with an ellipsis.
        LinearLayout.LayoutParams valueParams = new LinearLayoutCompat.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        valueParams.setMarginStart((int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        valueParams.setMarginEnd((int) applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        valueTv = new TextView(getContext());
        valueTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        valueTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
        valueTv.setLayoutParams(valueParams);
        valueTv.setMaxLines(1);
        valueTv.setEllipsize(TextUtils.TruncateAt.END);
        valueTv.setText(getResources().getString(R.string.not_selected));
        // A non-null initial value is passed to the callback unchanged before any parsing, so the
        // owner receives it even if the parse below throws.
        if (initialValue != null) {
            callback.onNewValue(initialValue, field.getInputName());
            currentValue = (String) initialValue;
            // The initial value must be a String of fourteen digits matching yyyyMMddHHmmss, or
            // LocalDateTime.parse throws during construction. Only the day, month and year are
            // shown as dd.MM.yyyy, and the time part is dropped from the display while
            // currentValue keeps the full string.
            DateTimeFormatter converter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
            String str = LocalDateTime.parse((String) initialValue, converter).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
            valueTv.setText(str);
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

    /**
     * This constructor and the next build no child views and leave field and callback null, so
     * setError, setDisabled and isValid need the four-argument constructor.
     */
    public RequisiteDateTimeField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RequisiteDateTimeField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setDisabled(boolean isDisabled) {
        // When disabled, the top label hides, the label shows inline beside the selector, and a
        // null listener makes a tap do nothing.
        labelContainer.setVisibility(isDisabled ? GONE : VISIBLE);
        secondLabel.setVisibility(isDisabled ? VISIBLE : GONE);
        selectorLL.setOnClickListener(isDisabled ? null : this::handleSelectorClick);
    }

    /**
     * dateError is a string resource id that setText(int) resolves to the message. A non-null id
     * sets the error background and shows the message, and null restores the normal background and
     * hides the text.
     */
    @Override
    public void setError(@Nullable Integer dateError) {
        if (dateError != null) {
            selectorLL.setBackgroundResource(R.drawable.bg_new_request_field_error);
            errorTV.setVisibility(VISIBLE);
            errorTV.setText(dateError);
        } else {
            selectorLL.setBackgroundResource(R.drawable.bg_new_request_field);
            errorTV.setVisibility(GONE);
        }
    }

    @Override
    public void setDisabledInput(boolean disabled) {

    }

    @Override
    public void setValue(Object currentValue, Object inputName) {

    }

    @Override
    public boolean hasInputName(Object inputName) {
        return false;
    }

    @Override
    public boolean isValid() {
        // && binds before ||, so a field that is not required always passes, and a required one
        // passes only with a non-null, non-empty currentValue. Before any pick with no initial
        // value, a required field returns false.
        boolean isValid = !field.isRequired() || (currentValue != null) && (!currentValue.isEmpty());
        // isValid changes only the background, so a message set through setError stays visible
        // until setError(null) hides it.
        selectorLL.setBackgroundResource(isValid ? R.drawable.bg_new_request_field : R.drawable.bg_new_request_field_error);
        return isValid;
    }

    @Override
    public void byNextButton() {
        // performClick runs the tap listener, so this opens the picker only when the field is
        // enabled and the context is a FragmentActivity.
        selectorLL.performClick();
    }
}
