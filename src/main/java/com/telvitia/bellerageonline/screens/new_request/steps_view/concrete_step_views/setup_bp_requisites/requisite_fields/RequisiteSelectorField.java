/*
 * Renders one choice field: a label row, with a red asterisk when required, above a tappable row
 * showing the chosen option's text and a down arrow. A tap opens a SimpleSelectorDialog in a
 * bottom sheet built from the field's options, which may be Maps with "name" and "value" keys or
 * FieldOption objects. Choosing one reports the value through the callback, shows its text, closes
 * the sheet and calls onNextCallback when set. An initial value is matched only against Map
 * options while the views are built, and setValue only against the FieldOption options of a
 * FormFieldsView.CastedField. isValid checks required fields and paints the error background.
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.FieldOption;
import com.telvitia.bellerageonline.utils.CommonUtils;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.BottomDialogUtils;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.concrete_dialogs.SimpleSelectorDialog;
import com.telvitia.bellerageonline.utils.views.form_fields_view.AbstractFieldView;
import com.telvitia.bellerageonline.utils.views.form_fields_view.FormFieldsView;
import com.telvitia.bellerageonline.utils.views.form_fields_view.IField;
import com.telvitia.bellerageonline.utils.views.item_views.ISimpleTextModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RequisiteSelectorField extends AbstractFieldView {

    private TextView valueTv;
    private TextView secondLabel;
    private IField field;
    private IField.OnValueChangedCallback valueChangedCallback;
    /**
     * Holds the chosen option's value, not its display text, and stays null until an option is
     * chosen or matched.
     */
    private Object currentValue = null;
    private LinearLayout labelContainer;
    private ImageView icon;
    /**
     * Kept so that a second tap while the sheet is showing does not open another one.
     */
    private BottomSheetDialog bottomSheetDialog;
    private Object initialValue;
    private LinearLayout selectorLL;

    public RequisiteSelectorField(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RequisiteSelectorField(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RequisiteSelectorField(Context context, IField field, IField.OnValueChangedCallback callback, Object initialValue) {
        super(context);
        // Only this constructor builds the child views and assigns field, which the other methods
        // read.
        initializeView(field, callback, initialValue);
    }

    @Override
    public void setDisabled(boolean disabled) {
        labelContainer.setVisibility(disabled ? GONE : VISIBLE);
        secondLabel.setVisibility(disabled ? VISIBLE : GONE);
        // Removing the listener makes taps and byNextButton do nothing while disabled; re-enabling
        // restores handleSelectorClick.
        selectorLL.setOnClickListener(disabled ? null : this::handleSelectorClick);
    }

    @Override
    public void setError(Integer dateError) {
        // Do nothing
    }

    private void initializeView(IField field, IField.OnValueChangedCallback callback, Object initialValue) {
        setOrientation(LinearLayout.VERTICAL);
        setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics()), 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics()));
        // Fields are assigned before the builders run because createValueTV reads field,
        // initialValue and the callback.
        this.field = field;
        this.valueChangedCallback = callback;
        this.initialValue = initialValue;
        addView(createLabel());
        addView(createFieldContainer());
    }

    private View createFieldContainer() {
        LinearLayoutCompat container = new LinearLayoutCompat(getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayoutCompat.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        container.setLayoutTransition(new LayoutTransition());
        container.addView(createSecondLabel());
        container.addView(createSelectorLL());
        return container;
    }

    private View createSelectorLL() {
        // The whole tappable row: it is the click target, isValid repaints its background, and
        // setDisabled swaps its listener.
        selectorLL = new LinearLayout(getContext());
        LinearLayoutCompat.LayoutParams viewLPs = new LinearLayoutCompat.LayoutParams(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, getResources().getDisplayMetrics()), 1f);
        selectorLL.setLayoutParams(viewLPs);
        selectorLL.setGravity(Gravity.CENTER_VERTICAL);
        selectorLL.setLayoutTransition(new LayoutTransition());
        selectorLL.setBackgroundResource(R.drawable.bg_new_request_field);
        selectorLL.addView(createValueTV());
        selectorLL.addView(createSelectorIcon());
        selectorLL.setOnClickListener(this::handleSelectorClick);
        return selectorLL;
    }

    private void handleSelectorClick(View v) {
        // Clears focus from the parent so that a field being edited loses focus before the sheet
        // opens.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).clearFocus();
        }
        // A tap while the sheet is already showing is ignored.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            return;
        }
        // Each opening builds a fresh option list from formOptions, with handleValue as the
        // selection callback.
        SimpleSelectorDialog view = new SimpleSelectorDialog(getContext(), formOptions(), this::handleValue, field.getLabel(), field.isRequired());
        bottomSheetDialog = BottomDialogUtils.createBottomDialog(getContext(), view);
        bottomSheetDialog.show();
    }

    private void handleValue(ISimpleTextModel model) {
        // The callback is notified before currentValue and the shown text change.
        valueChangedCallback.onNewValue(model.getValue(), field.getInputName());
        this.currentValue = model.getValue();
        valueTv.setText(model.getText());
        // Dropping the reference lets the next tap build a new sheet.
        bottomSheetDialog.cancel();
        bottomSheetDialog = null;

        selectorLL.clearFocus();
        // Choosing an option moves on to the next field when a next callback is set.
        if (onNextCallback != null) {
            onNextCallback.onNext();
        }
    }

    private List<ISimpleTextModel> formOptions() {
        List<ISimpleTextModel> models = new ArrayList<>();
        // Options of any other type are skipped and never appear in the sheet.
        for (Object option : field.getOptions()) {
            if (option instanceof Map) {
                Map<String, Object> optionMap = (Map<String, Object>) option;
                models.add(new ISimpleTextModel() {
                    @Override
                    public String getText() {
                        // A Map without a "name" entry is shown as "err", and its value may be
                        // null.
                        return optionMap.get("name") != null ? ((String) optionMap.get("name")) : "err";
                    }

                    @Override
                    public Object getValue() {
                        return optionMap.get("value");
                    }
                });
            }
            // FieldOption entries supply their own name and value.
            if (option instanceof FieldOption) {
                models.add(new ISimpleTextModel() {
                    @Override
                    public String getText() {
                        return ((FieldOption) option).getName();
                    }

                    @Override
                    public Object getValue() {
                        return ((FieldOption) option).getValue();
                    }
                });
            }
        }
        return models;
    }

    private View createSelectorIcon() {
        icon = new ImageView(getContext());
        LinearLayout.LayoutParams iconLP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // The 8dp end margin keeps the arrow off the row's right edge, and its tint matches the
        // text colour.
        iconLP.setMarginEnd((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, getResources().getDisplayMetrics()));
        icon.setImageResource(R.drawable.ic_arrow_down);
        icon.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_grey));
        icon.setLayoutParams(iconLP);
        return icon;
    }

    private View createValueTV() {
        LinearLayout.LayoutParams tvValueLP = new LinearLayoutCompat.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        tvValueLP.setMarginStart((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, getResources().getDisplayMetrics()));
        tvValueLP.setMarginEnd((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, getResources().getDisplayMetrics()));
        valueTv = new TextView(getContext());
        valueTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        valueTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
        valueTv.setLayoutParams(tvValueLP);
        valueTv.setMaxLines(1);
        valueTv.setEllipsize(TextUtils.TruncateAt.END);
        // Starts as the "not selected" text, which is replaced only if initialValue equals the
        // "value" of a Map option.
        valueTv.setText(getResources().getString(R.string.not_selected));
        if (initialValue != null) {
            for (Object option : field.getOptions()) {
                if (option instanceof Map) {
                    Map<String, Object> optionMap = (Map<String, Object>) option;
                    // equals is called on initialValue, so an Integer 5 matches neither a Long 5
                    // nor the string "5"; the first match wins, and the callback fires during
                    // construction.
                    if (initialValue.equals(optionMap.get("value"))) {
                        valueChangedCallback.onNewValue(initialValue, field.getInputName());
                        this.currentValue = initialValue;
                        valueTv.setText((String) optionMap.get("name"));
                        break;
                    }
                }
            }
        }
        return valueTv;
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

    @Override
    public boolean isValid() {
        boolean ret = true;
        // A value counts as present when it is a non-empty String or any non-null non-String, so
        // "" fails while Integer 0 passes.
        boolean valid = currentValue instanceof String && !((String) currentValue).isEmpty();
        boolean valid2 = currentValue != null && !(currentValue instanceof String);
        boolean isValid = valid || valid2;
        // Optional fields always pass; the background is repainted either way, clearing an earlier
        // error.
        if (field.isRequired()) {
            ret = isValid;
        }
        selectorLL.setBackgroundResource(ret ? R.drawable.bg_new_request_field : R.drawable.bg_new_request_field_error);
        return ret;
    }

    @Override
    public boolean hasInputName(Object inputName) {
        // Names that are not Strings never match.
        if (inputName instanceof String) {
            return inputName.equals(field.getInputName());
        }
        return false;
    }

    @Override
    public void setValue(Object value, Object inputName) {
        // inputName is ignored; only a CastedField is updated, and only when value equals one of
        // its options' values.
        if (field instanceof FormFieldsView.CastedField) {
            List<Object> options = field.getOptions();
            if (options != null) {
                // The list returned by CommonUtils.getCastedClass is searched in order and the
                // first equal value wins; a null value never matches.
                List<FieldOption> castedOptions = CommonUtils.getCastedClass(options, FieldOption.class);
                FieldOption currentOption = null;
                for (FieldOption fieldOption : castedOptions) {
                    if (value != null && value.equals(fieldOption.getValue())) {
                        currentOption = fieldOption;
                        break;
                    }
                }
                // With no match, the shown text and currentValue stay as they were; unlike
                // handleValue, the callback is not called.
                if (currentOption != null) {
                    valueTv.setText(currentOption.getName());
                    currentValue = currentOption.getValue();
                }
            }
        }
    }

    @Override
    public void byNextButton() {
        // Acts like a tap, opening the sheet, unless setDisabled has removed the listener.
        selectorLL.performClick();
    }

    @Override
    public void setDisabledInput(boolean disabled) {

    }
}
