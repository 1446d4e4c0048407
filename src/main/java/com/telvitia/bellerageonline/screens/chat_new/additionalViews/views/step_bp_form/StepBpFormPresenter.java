/*
 * Drives a pop-up form for one business-process step option. setup stores the option's value, its
 * comment requirement and the GUIDs, then turns the raw field list into FiltersObject widgets that
 * the view draws. Clicks on employee, date and request-file fields go through one listener:
 * employee and file choices are sent to the host callback, and their results come back through the
 * update methods, which write into the matching field. On send, the fields and any required
 * comment are validated, the values are gathered into a BusinessProcessActionBody, and the request
 * runs on the io scheduler with start, success and failure reported to the callback.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.step_bp_form;

import android.text.Editable;
import android.text.Html;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.IApi;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessActionBody;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessOption;
import com.telvitia.bellerageonline.data.api.models.utils.common.AssignTo;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.data.api.models.utils.common.MultiselectItem;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.screens.chat_new.ChatPresenter;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.IAdditionalViewsCallback;
import com.telvitia.bellerageonline.utils.CommonUtils;
import com.telvitia.bellerageonline.utils.filters.FiltersObject;
import com.telvitia.bellerageonline.utils.filters.IFilterField;
import com.telvitia.bellerageonline.utils.filters.IOnFilterFieldClickedListener;
import com.telvitia.bellerageonline.utils.network.ISchedulerProvider;
import com.philliphsu.bottomsheetpickers.date.DatePickerDialog;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import okhttp3.ResponseBody;

public class StepBpFormPresenter {

    private ISchedulerProvider schedulerProvider;
    /**
     * Built from the current form in initializeForm. It holds the field widgets and the values
     * entered so far, keyed by input name, and is null when the option has no form.
     */
    private FiltersObject fieldsObject;
    private IAppComponent appComponent;
    private IAdditionalViewsCallback callback;
    /**
     * Copied from the option in setup. When set, the comment is validated and is also added to the
     * request body.
     */
    private boolean requiredComment;
    private int optionValue;
    private String actionGuid;
    private String taskGuid;
    private IStepBpFormView view;
    /**
     * Created once in the constructor and attached to each new FiltersObject, so every form shares
     * the same click routing.
     */
    private IOnFilterFieldClickedListener fieldsObjectClickedListener;
    /**
     * Typed copy of the field descriptions, used only to look up a clicked field's type, options
     * and label by its input name.
     */
    @Nullable
    private List<FilterField> bpForm;

    StepBpFormPresenter(@Nullable IAppComponent appComponent,
                        @NonNull ISchedulerProvider schedulerProvider,
                        @NonNull IAdditionalViewsCallback callback,
                        @Nullable IStepBpFormView view) {
        this.schedulerProvider = schedulerProvider;
        this.appComponent = appComponent;
        this.callback = callback;
        this.view = view;

        initializeClickedListener();
    }

    /**
     * One listener handles every field click. It finds the field by input name and switches on its
     * type string; other types and unknown names fall through and nothing happens.
     */
    private void initializeClickedListener() {
        fieldsObjectClickedListener = (inputName, value, view) ->
                {
                    FilterField field = findFormFieldByInputName(inputName);
                    if (field != null) {
                        switch (field.getType()) {
                            case "employee_select": {
                                // The host does the choosing. The payload is the options, the
                                // input name and the label, and the chosen employee comes back
                                // through updateEmployeeValue.
                                callback.onAction("step_bp_form_view", "select_employee",
                                        Arrays.asList(field.getOptions(), inputName, field.getLabel()));
                                break;
                            }
                            case "date": {
                                // Inside this lambda, view is the clicked field's widget and the
                                // presenter's view is reached as this.view. The picker needs that
                                // context for the header color and, cast to AppCompatActivity, for
                                // its fragment manager. Without a view the click is ignored.
                                if (this.view != null) {
                                    final Calendar calendar =
                                            Calendar.getInstance();
                                    // The picker opens on today's date. The chosen month is
                                    // zero-based like Calendar.MONTH, so it is stored unchanged.
                                    // The text is written as a two-digit day and month and a
                                    // four-digit year, separated by dots.
                                    final DatePickerDialog datePickerDialog =
                                            DatePickerDialog
                                                    .newInstance((datePicker, year, monthOfYear, dayOfMonth) -> {
                                                                final Calendar date =
                                                                        new GregorianCalendar();
                                                                date.set(Calendar.YEAR, year);
                                                                date.set(Calendar.MONTH, monthOfYear);
                                                                date.set(Calendar.DATE, dayOfMonth);


                                                                view.setText(
                                                                        DateFormat.format("dd.MM.yyyy",
                                                                                date.getTime()));
                                                            }, calendar.get(Calendar.YEAR),
                                                            calendar.get(Calendar.MONTH),
                                                            calendar.get(Calendar.DATE));

                                    datePickerDialog.setHeaderColor(this.view.getContext().getResources()
                                            .getColor(R.color.colorPrimary));
                                    datePickerDialog
                                            .show(((AppCompatActivity) this.view.getContext()).getSupportFragmentManager(),
                                                    "DateDialog");
                                }
                                break;
                            }
                            case "request_file_select": {
                                // The file picker is given the current selection, read from the
                                // entered values when that value is a List and otherwise left
                                // empty. The result returns through
                                // onSelectionRequestFilesSuccess.
                                List<String> selectedFiles = new ArrayList<>();
                                if (fieldsObject != null) {
                                    Object preSelectedFilesObject =
                                            fieldsObject.getNewValuesHashMap().get(inputName);
                                    if (preSelectedFilesObject instanceof List) {
                                        selectedFiles =
                                                CommonUtils.getCastedClass((List) preSelectedFilesObject, String.class);
                                    }
                                }
                                callback.onAction("step_bp_form_view", "select_request_files",
                                        Arrays.asList(field.getOptions(), inputName, field.getLabel(), selectedFiles));
                                break;
                            }
                        }
                    }
                };
    }

    /**
     * Clears the references so the pending request's observer, which checks callback and view for
     * null, no longer reaches a closed screen. The option value, the comment flag and the click
     * listener are kept.
     */
    public void onDestroy() {
        schedulerProvider = null;
        fieldsObject = null;
        appComponent = null;
        actionGuid = null;
        callback = null;
        taskGuid = null;
        bpForm = null;
        view = null;
    }

    /**
     * Does nothing when validation fails, or once onDestroy has cleared the component or the view.
     */
    void onSendClicked() {
        if (isValidData()) {
            if (appComponent != null && view != null) {
                IApi api = appComponent.getApi();
                final BusinessProcessActionBody businessProcessActionBody = new BusinessProcessActionBody()
                        .setTaskGuid(taskGuid)
                        .setActionGuid(actionGuid)
                        .setOptionValue(optionValue);
                // The comment is sent both as plain text and as HTML with its non-ASCII entities
                // unescaped, as the chat's messages are, and only when the option requires it.
                if (requiredComment) {
                    Editable message = view.getMessage();
                    businessProcessActionBody.setComment(message.toString());
                    businessProcessActionBody.setFormattedComment(
                            ChatPresenter.unescapeNonAsciiEntities(Html.toHtml(message)));
                }

                // Each entered value becomes its own map with inputName and value keys; two edited
                // fields, for example, give a list of two maps. The list follows the HashMap's key
                // order.
                if (fieldsObject != null) {
                    HashMap<String, Object> newValues = fieldsObject.getNewValuesHashMap();
                    final List<HashMap> bpFormBodies = new ArrayList<>();
                    final Set<String> keySet = newValues.keySet();
                    for (String key : keySet) {
                        final HashMap<String, Object> bpForm = new HashMap<>();
                        bpForm.put("inputName", key);
                        bpForm.put("value", newValues.get(key));
                        bpFormBodies.add(bpForm);
                    }
                    businessProcessActionBody.setBpFormBody(bpFormBodies);
                }

                // start goes to the callback before the request is subscribed. success or failure
                // follows on the main-thread scheduler.
                callback.onAction("step_bp_form_view", "send_form", "start");
                api.handleBusinessProcessAction(businessProcessActionBody)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.mainThread())
                        .subscribe(new DisposableSingleObserver<ResponseBody>() {
                            @Override
                            public void onSuccess(ResponseBody responseBody) {
                                // These null checks cover onDestroy having run while the request
                                // was still in flight. On success the view closes the form.
                                if (callback != null) {
                                    callback.onAction("step_bp_form_view", "send_form", "success");
                                }
                                if (view != null) {
                                    view.onSuccess();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (callback != null) {
                                    callback.onAction("step_bp_form_view", "send_form", "failure");
                                }
                            }
                        });
            }
        }
    }

    /**
     * Calls validation() on every field without stopping early, but scrolls only to the first
     * invalid one found.
     */
    private boolean isValidData() {
        boolean isValid = true;
        boolean isFirstInvalid = false;
        if (fieldsObject != null) {
            for (IFilterField filterField : fieldsObject.getFilterFields()) {
                if (!filterField.validation()) {
                    if (!isFirstInvalid && view != null) {
                        view.scrollToNotValidField(filterField.getFilterFieldView());
                        isFirstInvalid = true;
                    }
                    isValid = false;
                }

            }
        }

        // With a required comment, text that is only whitespace counts as empty. The comment
        // outline is set from the result, and the method returns true only when both the comment
        // and the fields pass.
        if (requiredComment && view != null) {
            boolean isCommentValid = !view.getMessage().toString().trim().isEmpty();
            view.showCommentValidation(isCommentValid);
            if (!isFirstInvalid) {
                view.scrollToNotValidField(view.getCommentFieldView());
            }
            return isCommentValid && isValid;
        }

        return isValid;
    }

    /**
     * Must run before onSendClicked, because it supplies the GUIDs, option value and comment flag
     * the body is built from. It also rebuilds the form and replaces any earlier one.
     */
    void setup(BusinessProcessOption option, String actionGuid, String taskGuid, @Nullable List bpForm) {
        this.requiredComment = option.isRequiredComment();
        this.optionValue = option.getValue();
        this.actionGuid = actionGuid;
        this.taskGuid = taskGuid;

        initializeForm(bpForm);
    }

    /**
     * With a non-null list, the raw items are cast to FilterField, a new FiltersObject is built
     * and wired, and its views are drawn. With null, the old FiltersObject's listener is detached
     * before it is dropped, and the container is emptied. Without a view neither branch runs and
     * the previous state stays.
     */
    private void initializeForm(List bpForm) {
        if (bpForm != null && view != null) {
            bpForm = CommonUtils.getCastedClass(bpForm, FilterField.class);
            fieldsObject = new FiltersObject(bpForm, view.getContext(), false, true);
            this.bpForm = bpForm;
            setupFieldsObjectListeners(false);
            view.drawFields(fieldsObject.getFilterViews());
        } else if (view != null) {
            setupFieldsObjectListeners(true);
            fieldsObject = null;
            this.bpForm = null;
            view.removeFields();
        }
    }

    /**
     * Detaches the listener by setting null when remove is true. Does nothing if there is no
     * FiltersObject.
     */
    private void setupFieldsObjectListeners(boolean remove) {
        if (fieldsObject != null) {
            fieldsObject.setListenerClicked(remove ? null : fieldsObjectClickedListener);
        }

    }

    /**
     * Returns the first field whose input name matches, or null when there is no form or no match.
     */
    private FilterField findFormFieldByInputName(String inputName) {
        if (bpForm != null) {
            for (FilterField field : bpForm) {
                if (inputName.equals(field.getInputName())) {
                    return field;
                }
            }
        }
        return null;
    }


    /**
     * The three update methods share one pattern: the first field with a matching input name
     * receives the new value, applies it and redraws its text. A null name or a missing form
     * leaves everything unchanged.
     */
    void updateEmployeeValue(AssignTo employee, String inputName) {
        if (fieldsObject != null && inputName != null) {
            for (IFilterField filterField : fieldsObject.getFilterFields()) {
                if (inputName.equals(filterField.getInputName())) {
                    filterField.setNewValue(null, employee);
                    filterField.applyNewValue();
                    filterField.setInputValueToView();

                    break;
                }
            }
        }
    }

    /**
     * Writes the multiselect items returned by the host's picker into the named field.
     */
    @SuppressWarnings("unchecked")
    void setupNewValue(String fieldName, List<MultiselectItem> newData) {
        if (fieldsObject != null && fieldName != null) {
            for (IFilterField filterField : fieldsObject.getFilterFields()) {
                if (fieldName.equals(filterField.getInputName())) {
                    filterField.setNewValue(null, newData);
                    filterField.applyNewValue();
                    filterField.setInputValueToView();
                    break;
                }
            }
        }
    }

    /**
     * Writes the chosen request file list into the named field, in the same way.
     */
    void onSelectionRequestFilesSuccess(List<String> requests, String fieldName) {
        if (fieldsObject != null && fieldName != null) {
            for (IFilterField filterField : fieldsObject.getFilterFields()) {
                if (fieldName.equals(filterField.getInputName())) {
                    filterField.setNewValue(null, requests);
                    filterField.applyNewValue();
                    filterField.setInputValueToView();
                    break;
                }
            }
        }
    }
}
