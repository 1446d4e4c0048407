/*
 * Drives a form for starting a business process inside the chat. It asks the API for the form's
 * field definitions for a project, request type and process type, then wraps them in a
 * FiltersObject that builds the field views, and hands those views to the view. Loads run on the
 * io scheduler and deliver on the main scheduler, and each new result replaces the FiltersObject
 * after the old one's listeners are detached. A field click opens a date picker, passes employee
 * selection out through the callback, or asks the view to show the type selector, and a chosen
 * type starts a fresh load. The entered values, the validation result and the selected type's tag
 * guid are read back from the current fields.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.start_bp;

import android.content.Context;
import android.text.format.DateFormat;

import androidx.appcompat.app.AppCompatActivity;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessFieldsBody;
import com.telvitia.bellerageonline.data.api.models.utils.common.AssignTo;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterFieldOption;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.IAdditionalViewsCallback;
import com.telvitia.bellerageonline.utils.HashMapUtils;
import com.telvitia.bellerageonline.utils.filters.FiltersObject;
import com.telvitia.bellerageonline.utils.filters.IFilterField;
import com.telvitia.bellerageonline.utils.filters.IOnFilterFieldClickedListener;
import com.telvitia.bellerageonline.utils.network.ISchedulerProvider;
import com.philliphsu.bottomsheetpickers.date.DatePickerDialog;

import io.reactivex.observers.DisposableSingleObserver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

public class ChatStartBusinessProcessPresenter {
    private String projectId;
    private String requestTypeId;
    private List<FilterField> bpFields;
    /**
     * Rebuilt from bpFields on every successful load and null until the first one. Its listeners
     * are cleared before its views are removed, so discarded views stop reporting clicks or value
     * changes.
     */
    private FiltersObject fieldsObject;
    private ISchedulerProvider schedulerProvider;
    private IAppComponent appComponent;
    private IChatStartBusinessProcessView view;
    /**
     * Set from the loaded fields in drawNewFields; getBpTag recomputes the value from bpFields
     * instead of reading this.
     */
    private String tagGuid;
    private IAdditionalViewsCallback callback;

    /**
     * Returns the tag guid of the first selected option of the first field named bpType. It
     * returns null when the list is null, no such field exists, or none of its options is
     * selected. Later bpType fields are never searched because of the outer break.
     */
    public static String getTagGuidForBpType(List<FilterField> bpFields) {
        String tagGuid = null;
        if (bpFields != null) {
            for (FilterField field : bpFields) {
                if ("bpType".equals(field.getInputName())) {
                    for (FilterFieldOption option : field.getOptions()) {
                        if (option.isSelected()) {
                            tagGuid = option.getTagGuid();
                            break;
                        }
                    }
                    break;
                }
            }
        }
        return tagGuid;
    }

    /**
     * Options of the first bpType field, or an empty list so the selector can still be refreshed
     * when the form has no type field; bpFields must not be null.
     */
    private static List<FilterFieldOption> getBpTypeOptions(List<FilterField> bpFields) {
        for (FilterField field : bpFields) {
            if ("bpType".equals(field.getInputName()))
                return field.getOptions();
        }
        return new ArrayList<>();
    }

    ChatStartBusinessProcessPresenter(IChatStartBusinessProcessView view,
                                      IAppComponent activity,
                                      ISchedulerProvider schedulerProvider,
                                      IAdditionalViewsCallback callback) {
        this.schedulerProvider = schedulerProvider;
        this.appComponent = activity;
        this.callback = callback;
        this.view = view;
    }

    public void onDestroy() {
        schedulerProvider = null;
        appComponent = null;
        projectId = null;
        requestTypeId = null;
        callback = null;
        bpFields = null;
        view = null;
    }

    /**
     * Both arguments must be non-null, since equals is called on them, and a changed project or
     * request type drops the cached fields. The form is then reloaded with type 0 unless fields
     * are cached and the value parsed for bpType is already "0". For example, reopening for the
     * same project and request type with type 0 still selected keeps the drawn fields, while
     * reopening after choosing type 2 reloads type 0 and clears the old views.
     */
    void onStartCreatingBusinessProcess(String projectId,
                               String requestTypeId) {
        if(!projectId.equals(this.projectId) || !requestTypeId.equals(this.requestTypeId)) {
            this.projectId = projectId;
            this.requestTypeId = requestTypeId;
            bpFields = null;
        }

        if(bpFields == null || !"0".equals(HashMapUtils.parseFilterFields(bpFields).get("bpType"))) {
            loadNotSelectedBpFields("0");
            // Old views are removed and the loader shown until drawNewFields puts new ones in.
            if (view != null && fieldsObject != null) {
                fieldsObject.setListenerClicked(null);
                fieldsObject.setListenerNewValuesChanged(null);
                view.clearFields(fieldsObject.getFilterViews());
            }
            if (view != null)
                view.onLoadNewFields();
        }
    }

    /**
     * defaultType goes through Integer.valueOf, so it must be a decimal integer string. The
     * request uses the project and request type stored by onStartCreatingBusinessProcess, and
     * nothing is loaded once onDestroy has cleared appComponent.
     */
    private void loadNotSelectedBpFields(String defaultType) {
        if(appComponent == null) return;

        appComponent.getApi().getBusinessProcessFields(
                new BusinessProcessFieldsBody()
                        .setRequestTypeId(requestTypeId)
                        .setProjectId(projectId)
                        .setBpType(Integer.valueOf(defaultType))
        ).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(new DisposableSingleObserver<List<FilterField>>() {
                    @Override
                    public void onSuccess(List<FilterField> filterFields) {
                        bpFields = filterFields;
                        drawNewFields();
                    }

                    // The loader shown by clearFields or onLoadNewFields is hidden and the failure
                    // shown; reopening the form loads the fields again.
                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.onFieldsLoadingFailed();
                        }
                    }
                });
    }

    /**
     * The item's value becomes the type sent to the API, so it must parse as an integer.
     */
    void changeType(FilterFieldOption item) {
        if(view != null && fieldsObject != null) {
            fieldsObject.setListenerClicked(null);
            fieldsObject.setListenerNewValuesChanged(null);
            view.clearFields(fieldsObject.getFilterViews());
        }
        loadNotSelectedBpFields(item.getValue());
    }

    private void drawNewFields() {
        // The view may already be destroyed when the fields arrive
        if(view == null) return;

        // Listeners of the replaced object are detached so it no longer calls back into this
        // presenter.
        if(fieldsObject != null) {
            fieldsObject.setListenerClicked(null);
            fieldsObject.setListenerNewValuesChanged(null);
        }
        tagGuid = getTagGuidForBpType(bpFields);
        fieldsObject = new FiltersObject(bpFields, view.getContext(), false, true);
        fieldsObject.clearAllNewValues(view.getContext());
        // The listener is built with the view's context, which the date branch later casts to
        // AppCompatActivity.
        fieldsObject.setListenerClicked(getClickedListener(view.getContext()));

        if(view != null) {
            view.updateBpTypeSelector(getBpTypeOptions(bpFields));
            view.drawFields(fieldsObject.getFilterViews());
        }
    }

    /**
     * The date, employee and bpType checks below are not exclusive; each one is tested on every
     * click.
     */
    private IOnFilterFieldClickedListener getClickedListener(Context context) {
        return (inputName, type, view) -> {
            if("date".equals(type)) {
                Calendar now = Calendar.getInstance();
                // The picker opens on today's date, and the chosen date is written to the clicked
                // view as day.month.year. For example, year 2024, month 2 (zero-based, as in
                // Calendar) and day 5 become "05.03.2024".
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        (view1, year, month, dayOfMonth) -> {
                            Calendar cal = new GregorianCalendar();
                            cal.set(Calendar.YEAR, year);
                            cal.set(Calendar.MONTH, month);
                            cal.set(Calendar.DATE, dayOfMonth);
                            view.setText(DateFormat.format("dd.MM.yyyy", cal.getTime()));
                        },
                        now.get(Calendar.YEAR), // Initial year selection
                        now.get(Calendar.MONTH), // Initial month selection
                        now.get(Calendar.DAY_OF_MONTH) // Initial day selection
                );

                dpd.setHeaderColor(context.getResources().getColor(R.color.colorPrimary));
                // The context must be an AppCompatActivity, otherwise this cast throws.
                dpd.show(((AppCompatActivity)context).getSupportFragmentManager(), "DateDialog");
            }

            FilterField field = findFormFieldByInputName(inputName);
            if(field != null && "employee_select".equals(field.getType())) {
                // Sends the field's options, input name and label out. The chosen employee comes
                // back through the view's onStartBpEmployeeSelected into updateEmployeeValue.
                callback.onAction(
                        "chat_start_bp_view",
                        "select_employee",
                        Arrays.asList(new Serializable[]{
                                field.getOptions(),
                                inputName,
                                field.getLabel()
                        })
                );
            }

            if("bpType".equals(inputName))
                showBpTypeDialog();
        };
    }

    private void showBpTypeDialog() {
        if(view != null)
            view.showBpTypeSelector();
    }

    /**
     * Null until the first fields have been drawn.
     */
    public HashMap<String, Object> getSettings() {
        if(fieldsObject != null) {
            return fieldsObject.getNewValuesHashMap();
        }
        return null;
    }

    /**
     * Every field's validation runs, with no early exit on the first failure; with no fields drawn
     * the data counts as valid.
     */
    boolean isValidData() {
        boolean valid = true;
        if(fieldsObject != null) {
            for (IFilterField field : fieldsObject.getFilterFields())
                if (!field.validation()) valid = false;
        }
        return valid;
    }

    /**
     * Returns the first field whose input name matches, or null; inputName must not be null.
     */
    private FilterField findFormFieldByInputName(String inputName) {
        if (this.bpFields != null)
            for (FilterField field : this.bpFields)
                if (inputName.equals(field.getInputName()))
                    return field;
        return null;
    }

    String getBpTag() { return getTagGuidForBpType(bpFields); }

    /**
     * Only the first field with a matching input name is updated, and a null inputName or no drawn
     * fields leaves everything unchanged. The value is set, applied and then pushed to the field's
     * view, in that order.
     */
    void updateEmployeeValue(AssignTo assignTo, String inputName) {
        if(fieldsObject != null && inputName != null) {
            for (IFilterField field : fieldsObject.getFilterFields()) {
                if(inputName.equals(field.getInputName())) {
                    field.setNewValue(null, assignTo);
                    field.applyNewValue();
                    field.setInputValueToView();
                    break;
                }
            }
        }
    }
}
