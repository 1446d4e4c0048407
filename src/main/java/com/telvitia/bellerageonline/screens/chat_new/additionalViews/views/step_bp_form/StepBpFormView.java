/*
 * Full-screen overlay that hosts the step form. It inflates its layout, creates its presenter in
 * init, and on start fills in the title, comment and fields and becomes visible. User actions and
 * host results, such as multiselect intents and file and employee picks, are passed to the
 * presenter, which calls back here to draw fields, scroll and show validation. The form is hidden
 * by setting visibility to GONE on cancel, a tap on the overlay, a back press or a successful
 * send.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.step_bp_form;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessOption;
import com.telvitia.bellerageonline.data.api.models.utils.common.AssignTo;
import com.telvitia.bellerageonline.data.api.models.utils.common.MultiselectItem;
import com.telvitia.bellerageonline.databinding.ViewStepBpFormBinding;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.IAdditionalViewsCallback;
import com.telvitia.bellerageonline.utils.CommonUtils;
import com.telvitia.bellerageonline.utils.InputMethodManagerUtils;
import com.telvitia.bellerageonline.utils.SelectionCallback;
import com.telvitia.bellerageonline.utils.network.ISchedulerProvider;

import java.util.List;

public class StepBpFormView extends FrameLayout implements IStepBpFormView {

    /**
     * Inflated in every constructor with this frame as the parent, so the layout's widgets become
     * children of the overlay.
     */
    private final ViewStepBpFormBinding viewBinding;

    private StepBpFormPresenter presenter;

    public StepBpFormView(Context context) {
        super(context);
        viewBinding = ViewStepBpFormBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    public StepBpFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewBinding = ViewStepBpFormBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    public StepBpFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewBinding = ViewStepBpFormBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    @Override
    public void init(@NonNull IAppComponent component, @NonNull ISchedulerProvider schedulerProvider,
                     IAdditionalViewsCallback callback) {
        // The presenter is created only here, so init must come before start and before any
        // forwarded result.
        presenter = new StepBpFormPresenter(component, schedulerProvider, callback, this);
        initializeView();
    }

    @Override
    public void start(@NonNull BusinessProcessOption option, @NonNull String actionGuid, @NonNull String taskGuid,
                      @Nullable List bpForm, Editable commentEditable, String title) {
        // setup runs first so the fields are drawn before the form is shown. The comment outline
        // is reset to its valid state on each start.
        presenter.setup(option, actionGuid, taskGuid, bpForm);
        viewBinding.formTitle.setText(title == null ? option.getName() : title);
        setupCommentField(option, commentEditable);
        showCommentValidation(true);
        showForm();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when it actually hid the form, which tells the caller the back press
        // was used.
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void drawFields(List<View> filterViews) {
        // Old views are cleared first, so calling start again does not add a second set of fields.
        viewBinding.fieldsContainer.removeAllViews();
        for (View view : filterViews) {
            viewBinding.fieldsContainer.addView(view);
        }
    }

    @Override
    public void removeFields() {
        viewBinding.fieldsContainer.removeAllViews();
    }

    @Override
    public void scrollToNotValidField(View filterFieldView) {
        // Scrolls to the field's top edge, measured within its own parent.
        viewBinding.scrollableFormContainer.scrollTo(0, filterFieldView.getTop());
    }

    @Override
    public void onStepEmployeeSelected(AssignTo employee, String inputName) {
        presenter.updateEmployeeValue(employee, inputName);
    }

    @Override
    public Editable getMessage() {
        return viewBinding.commentEt.getText();
    }

    @Override
    public View getCommentFieldView() {
        return viewBinding.commentContainer;
    }

    @Override
    public void showCommentValidation(boolean isValid) {
        viewBinding.commentEt.setBackgroundResource(isValid ? R.drawable.bg_edittext_standart : R.drawable.bg_edittext_standart_error);
    }

    @Override
    public void onSuccess() {
        // Success closes the keyboard and then reuses onBackPressed to hide the form.
        InputMethodManagerUtils.hideKeyboard(getContext());
        onBackPressed();
    }

    @Override
    public void onMultipleSelectOK(Intent data) {
        // Reads the field name and the chosen items from the extras the multiselect screen
        // returns.
        final String fieldName = data.getStringExtra("FILTER_FIELD_NAME_KEY");
        final List<MultiselectItem> newData =
                data.getParcelableArrayListExtra("FILTER_OPTIONS_KEY");
        presenter.setupNewValue(fieldName, newData);
    }

    @Override
    public void onSelectionRequestFilesSuccess(Object payload) {
        // Expects a two-element list holding the chosen request list and the field name; any other
        // payload is ignored.
        if (payload != null) {
            if (payload instanceof List && ((List) payload).size() == 2) {
                final List rawPayload = (List) payload;
                final List<String> requests =
                        CommonUtils.getCastedClass((List) rawPayload.get(0), String.class);
                final String fieldName = (String) rawPayload.get(1);
                presenter.onSelectionRequestFilesSuccess(requests, fieldName);
            }
        }
    }


    @Override
    public void onDestroy() {
        presenter.onDestroy();
        presenter = null;
    }

    private void showForm() {
        setVisibility(VISIBLE);
    }

    private void hideForm() {
        InputMethodManagerUtils.hideKeyboard(getContext());
        setVisibility(GONE);
    }

    private void initializeView() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.overlay_color));
        // A tap on the overlay itself closes the form, the same way cancel does.
        setOnClickListener(v -> hideForm());
        viewBinding.commentEt.setCustomSelectionActionModeCallback(
                new SelectionCallback(viewBinding.commentEt, null));
        initializeButtons();
    }

    private void initializeButtons() {
        viewBinding.sendBtn.setOnClickListener(v -> presenter.onSendClicked());
        viewBinding.cancelBtn.setOnClickListener(v -> hideForm());
    }

    private void setupCommentField(@NonNull BusinessProcessOption option, Editable commentEditable) {
        // The comment box is shown and filled with the supplied text only for options that require
        // a comment. Otherwise it is hidden and keeps its old text.
        if (option.isRequiredComment()) {
            viewBinding.commentContainer.setVisibility(VISIBLE);
            viewBinding.commentEt.setText(commentEditable);
        } else {
            viewBinding.commentContainer.setVisibility(GONE);
        }
    }
}
