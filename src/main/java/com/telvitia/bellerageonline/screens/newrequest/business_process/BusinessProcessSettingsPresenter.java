/*
 * Builds the business-process start form from a list of FilterField definitions and reacts to
 * clicks on its fields. createFields wraps the definitions in a FiltersObject that renders the
 * views, restores preset start values and updates the subject text. A click opens a date picker,
 * an employee selector or the type selector, depending on the field. Choosing a new type calls
 * changeType, which fetches fresh fields from the api and passes them back into createFields.
 * filterFields and fieldsObject stay null until the first createFields, so getSettings, getFields
 * and isValidValues must not be called before it.
 */
package com.telvitia.bellerageonline.screens.newrequest.business_process;

import android.content.Intent;
import android.text.format.DateFormat;

import com.telvitia.bellerageonline.BaseActivity;
import com.telvitia.bellerageonline.BasePresenter;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessFieldsBody;
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.RequestTags;
import com.telvitia.bellerageonline.data.api.models.newrequest.RequestTag;
import com.telvitia.bellerageonline.data.api.models.utils.common.AssignTo;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterFieldOption;
import com.telvitia.bellerageonline.data.repositories.Repository;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.start_bp.ChatStartBusinessProcessPresenter;
import com.telvitia.bellerageonline.utils.filters.FiltersObject;
import com.telvitia.bellerageonline.utils.filters.IFilterField;
import com.telvitia.bellerageonline.utils.filters.IOnFilterFieldClickedListener;
import com.telvitia.bellerageonline.utils.views.selectors.expandable.ExpandableSelectorActivity;
import com.philliphsu.bottomsheetpickers.date.DatePickerDialog;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the current form definitions and their FiltersObject, and keeps currentSubject and tagGuid
 * in step with the selected type.
 */
public class BusinessProcessSettingsPresenter extends BasePresenter<IBusinessProcessView> {

    /**
     * Input name of the type field: used to find that field, to read the preset type from
     * startSettings and to open the type selector on click.
     */
    private static final String BP_TYPE_INPUT_NAME = "bpType";
    /**
     * Key whose empty-string value getSettings drops, so isValidValues counts it as missing.
     */
    private static final String CURRENCY_INPUT_NAME = "ВалютаСчета";

    private final String projectId;
    private final String requestTypeId;
    /**
     * Preset values, applied only when their bpType equals the bpType value of the freshly built
     * form.
     */
    private final HashMap<String, Object> startSettings;
    private final String[] selectedTags;
    /**
     * Rewritten by replaceNameInCurrentSubject on every createFields.
     */
    private String currentSubject;
    private List<FilterField> filterFields;
    private FiltersObject fieldsObject;
    private String tagGuid;

    BusinessProcessSettingsPresenter(String projectId, String requestTypeId,
        HashMap<String, Object> startSettings, String[] selectedTags,
        String currentSubject) {

        this.projectId = projectId;
        this.requestTypeId = requestTypeId;
        this.startSettings = startSettings;
        this.selectedTags = selectedTags;
        this.currentSubject = currentSubject;
    }

    void createFields(List<FilterField> fields, BaseActivity activity, String nameCurrentTypeBp) {
        // Skipped on the first call because fieldsObject is still null; on later calls the old
        // views lose their listeners and are removed before new ones are drawn.
        if (view != null && fieldsObject != null) {//при повторной отрисовке сперва рвем все связи со старыми вью
            fieldsObject.setListenerClicked(null);//убираем слушатель кликов у поля
            fieldsObject.setListenerNewValuesChanged(null);//убираем слушатель новых значений у поля
            view.clearFields(fieldsObject.getFilterViews());
        }

        this.tagGuid = ChatStartBusinessProcessPresenter.getTagGuidForBpType(fields);//для отображения иконки тега

        filterFields = fields;
        FilterFieldOption currentBpOption = getSelectedBpTypeOption(filterFields);
        // On the first build nameCurrentTypeBp is null, so the name comes from the new fields
        // themselves; after a type change it is the previous type's name, so that name can be
        // found and replaced in the subject.
        replaceNameInCurrentSubject(currentBpOption, (nameCurrentTypeBp == null) ? BusinessProcessSettingsPresenter.getCurrentTypeName(fields) : nameCurrentTypeBp);
        fieldsObject = new FiltersObject(filterFields, activity, false, true);
        fieldsObject.clearAllNewValues(activity);

        String startType =  (String) startSettings.get(BP_TYPE_INPUT_NAME);

        HashMap<String,Object> newValuesHashMap = fieldsObject.getNewValuesHashMap();
        Object typeStartBP = newValuesHashMap.get(BP_TYPE_INPUT_NAME);

        // Example: presets saved with bpType "2" are restored while the form's type is "2", but
        // not after the user switches to "3".
        if (startType != null && startType.equals(typeStartBP)) {
            fieldsObject.setNewValues(startSettings);
            fieldsObject.applyAllNewValues();
            fieldsObject.setInputValuesToViews();
        }

        // The click listener is attached only after any preset values have been applied.
        fieldsObject.setListenerClicked(getClickedListener(activity));

        if (view != null) view.drawFields(fieldsObject.getFilterViews());
        showBpTag(tagGuid);
    }

    private IOnFilterFieldClickedListener getClickedListener(BaseActivity activity) {
        // The three checks are independent, so one field may match more than one of them.
        return (inputName, fieldType, fieldView) -> {
            if ("date".equals(fieldType)) {

                // The picker opens on today's date.
                Calendar initialDate = Calendar.getInstance();
                DatePickerDialog dialog = DatePickerDialog.newInstance(
                    (view, year, monthOfYear, dayOfMonth) -> {
                        Calendar calendar = new GregorianCalendar();
                        calendar.set(Calendar.YEAR, year);
                        // monthOfYear is passed straight through because the picker and
                        // Calendar.MONTH share the same month numbering; the time of day is not
                        // shown, since only the date is formatted.
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // The picked date goes into the field view's text as day.month.year.
                        fieldView.setText(
                            DateFormat.format("dd.MM.yyyy", calendar.getTime())
                        );
                    },
                    initialDate.get(Calendar.YEAR),
                    initialDate.get(Calendar.MONTH),
                    initialDate.get(Calendar.DAY_OF_MONTH)
                );
                dialog.setHeaderColor(activity.getResources().getColor(R.color.colorPrimary));
                dialog.show(activity.getSupportFragmentManager(), "DateDialog");

            }

            FilterField field = findFormFieldByInputName(inputName);
            if (field != null && "employee_select".equals(field.getType())) {

                String title = field.getLabel();
                // Key under which the employee list is handed to the selector through the app's
                // shared data.
                final String FILTERS_ITEMS = "SELECTOR_ITEMS";
                boolean isMultiSelector = false;
                List<FilterFieldOption> fieldOptions = field.getOptions();

                List<AssignTo> employees = new ArrayList<>();
                // Each option becomes one AssignTo, keeping its name, guid, group flag, parent
                // guid and avatar.
                for (FilterFieldOption option: fieldOptions) {
                    AssignTo newEm = new AssignTo(
                        option.getName(),
                        option.getGuid(),
                        option.isGroup(),
                        option.getParentGuid(),
                        option.getAvatar()
                    );

                    employees.add(newEm);
                }

                // inputName travels with the intent; onEmployeeSelected later finds the field by
                // this name.
                Intent intent = ExpandableSelectorActivity.createStartIntent(activity, title, isMultiSelector, inputName);
                if (activity != null && getApp(activity) != null) {
                    getApp(activity).addSharedData(FILTERS_ITEMS, employees);
                    activity.startActivityForResult(intent, BusinessProcessSettingsActivity.SELECT_EMPLOYEE);
                }
            }

            if (BP_TYPE_INPUT_NAME.equals(inputName)) {
                showBpTypeDialog();
            }
        };
    }

    /**
     * Linear search returning the first match; it returns null when no fields are built yet or
     * nothing matches, and inputName must not be null.
     */
    private FilterField findFormFieldByInputName(String inputName) {
        if (filterFields != null) {
            for (FilterField field : filterFields) {
                if (inputName.equals(field.getInputName())) {
                    return field;
                }
            }
        }
        return null;
    }

    private void showBpTypeDialog() {
        if (view != null) view.showBpTypeSelector(selectedTags);
    }

    /**
     * newType must be a numeric string, because Integer.valueOf throws on anything else before the
     * request is sent.
     */
    private void requestForNewFields(String newType) {
        if (api != null && view != null) {
            view.showLoader();

            // The old type name is taken before the request, so that after success createFields
            // can swap it out of the subject.
            String currentType = getCurrentTypeName(filterFields);
            Single<List<FilterField>> singleFields = api.getBusinessProcessFields(
                new BusinessProcessFieldsBody()
                    .setProjectId(projectId)
                    .setRequestTypeId(requestTypeId)
                    .setBpType(Integer.valueOf(newType))
            );
            // Runs the request on the io scheduler and delivers the result on the main thread; if
            // the request fails, the old fields stay on screen.
            singleFields.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            new DisposableSingleObserver<List<FilterField>>() {
                                @Override
                                public void onSuccess(List<FilterField> fields) {
                                    if (view != null) {
                                        createFields(fields, view.getActivity(), currentType);
                                        view.hideLoader();
                                  }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (view != null) {
                                        view.hideLoader();
                                    }
                                }
                    }
            );
        }
    }

    /**
     * Loads the tags asynchronously and shows the last tag whose guid matches. The view gets null
     * when nothing matches, including when tagGuid is null, and a load error leaves the view
     * unchanged.
     */
    private void showBpTag(String tagGuid) {
        if (appComponent != null) {
            appComponent.getTags().load(new Repository.RepositoryLoadCallback<RequestTags>() {
                @Override public void onLoad(RequestTags tags) {
                    if (view != null) {
                        RequestTag bpTag = null;
                        for(RequestTag tag : tags) {
                            if (tag.getGuid().equals(tagGuid)) {
                                bpTag = tag;
                            }
                        }
                        view.showBpTag(bpTag);
                    }
                }

                @Override public void onError(Throwable error) { }
            });
        }
    }

    /**
     * Returns the name of the first selected option of the first type field, or null when there is
     * no type field or no option is selected.
     */
    private static String getCurrentTypeName(List<FilterField> filterFields) {
        for (FilterField field: filterFields) {
            if (BP_TYPE_INPUT_NAME.equals(field.getInputName())) {
                List<FilterFieldOption> options = field.getOptions();
                for (FilterFieldOption option: options) {
                    if (option.isSelected()) {
                        return option.getName();
                    }
                }
                return null;
            }
        }

        return null;
    }

    /**
     * Unlike getCurrentTypeName, this keeps scanning and returns the last selected option.
     */
    private static FilterFieldOption getSelectedBpTypeOption(List<FilterField> filterFields) {
        for (FilterField field: filterFields) {
            if (BP_TYPE_INPUT_NAME.equals(field.getInputName())) {
                FilterFieldOption selectedOption = null;
                for (FilterFieldOption option: field.getOptions()) {
                    if (option.isSelected()) {
                        selectedOption = option;
                    }
                }

                return selectedOption;
            }
        }

        return null;
    }

    public HashMap<String, Object> getSettings() {
        HashMap<String, Object> settings = fieldsObject.getNewValuesHashMap();

        // Every value stored under this key must be a String or null, because the cast would throw
        // on any other type.
        if("".equals((String) settings.get(CURRENCY_INPUT_NAME)))
            settings.remove(CURRENCY_INPUT_NAME);

        return settings;
    }

    /**
     * Shallow copy, so callers can reorder or resize the list without touching filterFields.
     */
    ArrayList<FilterField> getFields() {
        return new ArrayList<>(filterFields);
    }

    /**
     * A required field passes when its key, or each of its keys, is present in the settings; the
     * value itself is not checked. The loop keeps going after a failure and returns false if any
     * key is missing. Example: a required currency field holding "" is removed by getSettings, so
     * the result is false.
     */
    boolean isValidValues() {

        HashMap<String, Object> values = getSettings();
        boolean isValidValues = true;

        for (FilterField field : filterFields) {
            if (field.isRequired()) {
                // The input name is taken as Object and may be a single String or a List of names;
                // a value of any other type is not checked.
                Object inputNameObject = field.getInputName();

                if (inputNameObject instanceof String) {
                    String inputName = (String) inputNameObject;
                    if (!values.containsKey(inputName))
                        isValidValues = false;

                } else if (inputNameObject instanceof List) {
                    @SuppressWarnings("unchecked")
                    List<String> inputNames = (List<String>) inputNameObject;
                    for (String inputName : inputNames) {
                        if (!values.containsKey(inputName))
                            isValidValues = false;
                    }
                }
            }
        }

        return isValidValues;
    }

    String getTagGuid() {
        return tagGuid;
    }

    /**
     * The option value is the numeric type id sent to the api.
     */
    void changeType(FilterFieldOption filterFieldOption) {
        requestForNewFields(filterFieldOption.getValue());
    }

    /**
     * Example: with subject "Repair Standard", old name "Standard" and new option "Urgent" with
     * value "5", the subject becomes "Repair Urgent"; with value "0" it becomes "Repair ". An
     * empty subject takes the option name unless the value is "0", and when no option is selected
     * the subject is cleared.
     */
    private void replaceNameInCurrentSubject(FilterFieldOption bpOption, String currentNameBpType) {
        if (bpOption != null) {
            //если пользователем выбран процесс без типа, а в тексте сообщения имя типа уже было, то его надо удалить
            //если пользователь меняет в стартере тип процесса,
            //то  ищем в сообщении прошлое имя типа и удаляем его
            //вставляем в сообщение текущее имя типа если выбранное значение - тип процесса
            String bpTypeGuidValue = bpOption.getValue();
            if (currentSubject != null && !currentSubject.isEmpty()) {
                if (currentSubject.contains(currentNameBpType)) {
                    currentSubject = currentSubject.replace(currentNameBpType, !"0".equals(bpTypeGuidValue) ? bpOption.getName() : "");
                }
            } else {
                if (!"0".equals(bpTypeGuidValue)) {
                    currentSubject = bpOption.getName();
                }
            }
        } else {
            currentSubject = "";
        }
    }

    String getCurrentSubject() {
        return currentSubject;
    }

    /**
     * Sets, applies and displays the selected employee on the first field with a matching input
     * name; nothing happens when the form is not built yet or inputName is null.
     */
    void onEmployeeSelected(AssignTo selectorResult, String inputName) {
        if (fieldsObject != null && inputName != null) {
            List<IFilterField> filterFields = fieldsObject.getFilterFields();
            for (IFilterField field : filterFields) {
                if (inputName.equals(field.getInputName())) {
                    field.setNewValue(null, selectorResult);
                    field.applyNewValue();
                    field.setInputValueToView();
                    break;
                }
            }
        }
    }

}
