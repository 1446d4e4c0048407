/*
 * Builds a form row that lets the user pick one executor from a hierarchy of employees and groups
 * shown in a bottom sheet. The constructor converts the field's raw options twice: once into a
 * tree of roots with nested children for browsing, and once into a flat list of non-group entries
 * for searching. It then builds the views. The chosen guid is held in currentValue, reported
 * through the change callback and shown by name. An initial value that matches an option is
 * reported the same way during construction. Choosing a value closes the sheet and triggers the
 * inherited next-field callback.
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
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.FieldOption;
import com.telvitia.bellerageonline.data.api.models.utils.common.TelvitiaEmployeeOption;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.BottomDialogUtils;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.OnValueSelectedFromOtherViewCallback;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.concrete_dialogs.ExecutorSelectorDialog;
import com.telvitia.bellerageonline.utils.views.form_fields_view.AbstractFieldView;
import com.telvitia.bellerageonline.utils.views.form_fields_view.IField;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RequisiteExecutorField extends AbstractFieldView {
    /**
     * Sheet opened by this field, or null. It is kept so a second tap while it is showing opens
     * nothing, and so the selection handler can close it.
     */
    private BottomSheetDialog bottomSheetDialog;
    private LinearLayout labelContainer;
    private LinearLayout selectorLL;
    private TextView secondLabel;
    private TextView valueTv;
    private ImageView icon;
    private IField field;
    /**
     * Guid of the selected option. It stays null until a selection or a matching initial value,
     * and while null a required field is invalid.
     */
    private String currentValue;
    private IField.OnValueChangedCallback callback;
    private Object initialValue;
    /**
     * Top-level options, those with no parent guid, each carrying its descendants through nested
     * children lists.
     */
    private final List<TelvitiaEmployeeOption> optionsTree = new ArrayList<>();
    /**
     * Every non-group option in one flat list. It is built from its own conversion pass, so its
     * objects are distinct instances from those in optionsTree.
     */
    private final List<TelvitiaEmployeeOption> optionsForSearching = new ArrayList<>();

    public RequisiteExecutorField(Context context, IField field, IField.OnValueChangedCallback callback, Object initialValue) {
        super(context);
        this.field = field;
        this.callback = callback;
        this.initialValue = initialValue;

        // Options arrive as untyped objects (maps or models); a JSON round trip through one Gson
        // turns each into a TelvitiaEmployeeOption.
        Gson gson = new Gson();

        formOptionsTree(field.getOptions(), gson);
        formSearchingItems(field.getOptions(), gson);

        // field, callback and initialValue are assigned first because building the label and value
        // views reads all three.
        initializeView();
    }

    /**
     * Keeps every option whose isGroup is false, top-level ones included, so a search can reach an
     * employee at any depth. An empty options list leaves this list empty.
     */
    private void formSearchingItems(List<Object> field, Gson gson){
        for (Object op : field) {
            TelvitiaEmployeeOption option = gson.fromJson(gson.toJson(op), TelvitiaEmployeeOption.class);
            if(!option.isGroup()) {
                optionsForSearching.add(option);
            }
        }
    }

    /**
     * Links each child to a parent whose guid equals the child's parent guid. Options are first
     * sorted into roots, groups with a parent, and non-group options with a parent; employees are
     * attached first, then groups.
     */
    private void formOptionsTree(List<Object> field, Gson gson) {
        List<TelvitiaEmployeeOption> childless = new ArrayList<>();
        List<TelvitiaEmployeeOption> groups = new ArrayList<>();

        for (Object op : field) {
            TelvitiaEmployeeOption option = gson.fromJson(gson.toJson(op), TelvitiaEmployeeOption.class);
            // A null parent guid marks a root whether or not it is a group. It gets an empty
            // children list so the later passes can add to it.
            if(option.getParentGuid() == null){
                option.setChildren(new ArrayList<>());
                optionsTree.add(option);
            }else if(option.isGroup()){
                option.setChildren(new ArrayList<>());
                groups.add(option);
            }else{
                childless.add(option);
            }
        }

        // An employee goes to the first group with a matching guid, else to the first matching
        // root. If neither matches, it sits in no children list and only the search list holds it.
        // Example: employee E with parent "g1", group G1 with guid "g1" and parent "r", and root R
        // with guid "r" give R → G1 → E.
        for (TelvitiaEmployeeOption empOp : childless) {
            boolean found = false;
            for (TelvitiaEmployeeOption groupOption : groups) {
                if (groupOption.getGuid().equals(empOp.getParentGuid())) {
                    found = true;
                    groupOption.getChildren().add(empOp);
                    break;
                }
            }
            if (!found) {
                for (TelvitiaEmployeeOption option : optionsTree) {
                    if (option.getGuid().equals(empOp.getParentGuid())) {
                        option.getChildren().add(empOp);
                        break;
                    }
                }
            }
        }

        // Groups are walked from last to first and tried against roots before other groups.
        // Children lists hold references, so a group attached under another group still carries
        // the employees already added to it, whatever the order. A group that matches nothing
        // stays out of the tree.
        for (int i = groups.size() - 1; i > -1; i--) {
            boolean found = false;
            TelvitiaEmployeeOption empOp = groups.get(i);
            for (TelvitiaEmployeeOption option : optionsTree) {
                if (option.getGuid().equals(empOp.getParentGuid())) {
                    option.getChildren().add(empOp);
                    found = true;
                    break;
                }
            }
            if(!found){
                for (TelvitiaEmployeeOption option : groups) {
                    if (option.getGuid().equals(empOp.getParentGuid())) {
                        option.getChildren().add(empOp);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Only calls super: no child views are built and field stays null. setDisabled, isValid and
     * byNextButton therefore rely on the four-argument constructor having run.
     */
    public RequisiteExecutorField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RequisiteExecutorField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initializeView() {
        setOrientation(LinearLayout.VERTICAL);
        // Sets 16dp padding on start, end and bottom and none on top. applyDimension returns
        // pixels as a float and the cast truncates, e.g. 16dp at density 2.625 is 42.0, giving 42
        // px.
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
        // Width 0 with weight 1 makes the selector fill what the row leaves. When secondLabel,
        // also weight 1, is visible, the two split the space evenly; otherwise the selector takes
        // all of it. Height is fixed at 32dp.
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
        // Takes focus from whichever sibling holds it. This runs even when the guard below then
        // returns.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).clearFocus();
        }

        // Prevents stacking a second sheet while the first is still shown.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            return;
        }
        // The dialog gets the tree for browsing and the flat list for searching, and reports its
        // result through handleValueReturned.
        ExecutorSelectorDialog dialog = new ExecutorSelectorDialog(getContext(), this::handleValueReturned, optionsTree, optionsForSearching);
        bottomSheetDialog = BottomDialogUtils.createBottomDialog(getContext(), dialog);
        bottomSheetDialog.show();
    }

    private void handleValueReturned(OnValueSelectedFromOtherViewCallback.IValueFromOtherView values) {
        // Reads the "value" guid and "name" label from the returned map. The callback receives the
        // raw value, and currentValue stores its String cast.
        callback.onNewValue(values.getValues().get("value"), field.getInputName());
        currentValue = (String) values.getValues().get("value");
        valueTv.setText((String) values.getValues().get("name"));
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
        icon.setImageResource(R.drawable.ic_select_person);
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
        // Sizes given in dip do not follow the user's font scale.
        valueTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        valueTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
        valueTv.setLayoutParams(infoParam);
        valueTv.setMaxLines(1);
        valueTv.setEllipsize(TextUtils.TruncateAt.END);
        valueTv.setText(getResources().getString(R.string.not_selected));
        // Matches the initial value against the raw options, not the converted ones, so two shapes
        // are checked: maps by their "guid" key and FieldOption by getGuid. The first match
        // reports the value through the callback during construction and shows its name. With no
        // match, the text stays "not selected" and currentValue stays null.
        if (initialValue != null) {
            for (Object op : field.getOptions()) {
                if (op instanceof Map) {
                    Map<String, Object> option = (Map<String, Object>) op;
                    if (initialValue.equals(option.get("guid"))) {
                        callback.onNewValue(initialValue, field.getInputName());
                        currentValue = (String) initialValue;
                        valueTv.setText((String) option.get("name"));
                        break;
                    }
                }
                if (op instanceof FieldOption) {
                    FieldOption option = (FieldOption) op;
                    if (initialValue.equals(option.getGuid())) {
                        callback.onNewValue(initialValue, field.getInputName());
                        currentValue = (String) initialValue;
                        valueTv.setText(option.getName());
                        break;
                    }
                }
            }
        }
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
        // Hidden by default; setDisabled shows it in place of the top label, so the label then
        // sits beside the value on one row.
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
    public void setDisabled(boolean disabled) {
        // Disabled swaps the top label for the inline one and removes the click listener, so
        // neither taps nor byNextButton open the sheet. Enabling restores both.
        labelContainer.setVisibility(disabled ? GONE : VISIBLE);
        secondLabel.setVisibility(disabled ? VISIBLE : GONE);
        selectorLL.setOnClickListener(disabled ? null : this::handleSelectorClick);
    }

    @Override
    public boolean isValid() {
        boolean isValid;
        if (field.isRequired()) {
            // A required field needs a non-empty selected guid, and an optional one is always
            // valid. The background is set on every call, so a valid result clears an earlier
            // error look.
            isValid = currentValue != null && !currentValue.isEmpty();
        } else {
            isValid = true;
        }
        selectorLL.setBackgroundResource(isValid ? R.drawable.bg_new_request_field : R.drawable.bg_new_request_field_error);
        return isValid;
    }

    @Override
    public void byNextButton() {
        // Acts like a tap: it opens the selector only while a click listener is set, that is,
        // while the field is not disabled.
        selectorLL.requestFocus();
        selectorLL.performClick();
    }

    @Override
    public boolean hasInputName(Object inputName) {
        // Reports no input name as its own.
        return false;
    }

    @Override
    public void setValue(Object value, Object inputName) {

    }

    @Override
    public void setError(Integer error) {

    }

    @Override
    public void setDisabledInput(boolean disabled) {

    }
}
