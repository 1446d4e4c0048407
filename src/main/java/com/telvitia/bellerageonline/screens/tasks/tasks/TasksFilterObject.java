/*
 * Applies the task screen's rules on top of the generic FiltersObject built from the server's
 * filter fields. Choosing the "unassigned" request status disables the assignTo and additional
 * fields, and strips them from both the applied and the pending value maps. When no saved default
 * exists, additional starts as overdue plus current, assignTo starts with all four options, and
 * tags start with nothing checked. Clearing all values resets tags to an empty list instead of
 * null.
 */
package com.telvitia.bellerageonline.screens.tasks.tasks;

import android.content.Context;

import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.utils.filters.FiltersObject;
import com.telvitia.bellerageonline.utils.filters.IFilterField;
import com.telvitia.bellerageonline.utils.filters.concrete_filter_fields.MultipleFilterField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class TasksFilterObject extends FiltersObject {

    public final static String PROJECTS_FIELD_NAME = "projects";
    final static String COMPLETED_VALUE = "completed";
    final static String STATUS_FIELD_NAME = "requestStatus";
    final static String STATUS_FIELD_VALUE_COMPLETED = "completed";
    final static String STATUS_FIELD_VALUE_INPROGRESS = "inprogress";
    private final static String STATUS_FIELD_VALUE_UNASSIGNED = "unassigned";
    private final static String UNASSIGNED_VALUE = "unassigned";

    final static String DATE_TO_FIELD_NAME = "dateTo";
    private final static String TAGS_FIELD_NAME = "tags";
    final static String ADDITIONAL_FIELD_NAME = "additional";
    final static String DATE_FROM_FIELD_NAME = "dateFrom";

    private final static String ADDITIONAL_FIELD_VALUE_OVERDUE = "overdue";
    private final static String ADDITIONAL_FIELD_VALUE_CURRENT = "current";
    private final static String ADDITIONAL_FIELD_VALUE_PLANNED = "planned";
    /**
     * Lists every option of the additional field; the class's own defaults use only the first two.
     */
    final static List<String> ADDITIONAL_FIELD_ALL_VALUES = Arrays.asList(ADDITIONAL_FIELD_VALUE_OVERDUE,
            ADDITIONAL_FIELD_VALUE_CURRENT, ADDITIONAL_FIELD_VALUE_PLANNED);

    private final static String ASSIGN_TO_FIELD_VALUE_MY = "assignedToMe";
    private final static String ASSIGN_TO_FIELD_VALUE_ASSIGNED_BY_ME = "assignedByMe";
    private final static String ASSIGN_TO_FIELD_VALUE_FOLLOWED_BY_ME = "followedByMe";
    private final static String ASSIGN_TO_FIELD_VALUE_MY_TEAM = "assignedMyTeam";
    private final static String ASSIGN_TO_FIELD_NAME = "assignTo";
    /**
     * Lists all four assignTo options; it is the default when no saved value for assignTo is
     * given.
     */
    private final static List<String> ASSIGN_TO_FIELD_ALL_VALUES = Arrays.asList(ASSIGN_TO_FIELD_VALUE_MY,
            ASSIGN_TO_FIELD_VALUE_MY_TEAM, ASSIGN_TO_FIELD_VALUE_ASSIGNED_BY_ME,
                                                                                 ASSIGN_TO_FIELD_VALUE_FOLLOWED_BY_ME);

    public TasksFilterObject(List<FilterField> filterFields, Context context) {
        super(filterFields, context, true, false);
    }

    @Override
    protected void onNewValueChanged(String inputName, Object newValue) {
        // The base class records the new value first, then the field enablement is adjusted. For
        // example, requestStatus set to "unassigned" disables assignTo and additional, while any
        // other value, including null, enables them again.
        super.onNewValueChanged(inputName, newValue);

        // бехавиор для статуса "не назначенные"
        if (STATUS_FIELD_NAME.equals(inputName)) {
            boolean statusIsUnassigned = UNASSIGNED_VALUE.equals(newValue);
            this.setFieldEnabled(ASSIGN_TO_FIELD_NAME, !statusIsUnassigned);
            this.setFieldEnabled(ADDITIONAL_FIELD_NAME, !statusIsUnassigned);
        }
    }

    @Override
    public HashMap<String, Object> getFiltersHashMap() {
        HashMap<String, Object> filters = super.getFiltersHashMap();
        // Calling equals on the constant makes a missing or null status count as not unassigned,
        // so the two fields are only removed when the status is exactly "unassigned".
        boolean statusIsUnassigned = UNASSIGNED_VALUE.equals(filters.get(STATUS_FIELD_NAME));
        if (statusIsUnassigned) {
            filters.remove(ASSIGN_TO_FIELD_NAME);
            filters.remove(ADDITIONAL_FIELD_NAME);
        }
        return filters;
    }

    @Override
    public HashMap<String, Object> getNewValuesHashMap() {
        HashMap<String, Object> newValues = super.getNewValuesHashMap();
        // Pending values get the same stripping as the applied filters, so the two maps cannot
        // disagree about the disabled fields.
        boolean statusIsUnassigned = UNASSIGNED_VALUE.equals(newValues.get(STATUS_FIELD_NAME));
        if (statusIsUnassigned) {
            newValues.remove(ASSIGN_TO_FIELD_NAME);
            newValues.remove(ADDITIONAL_FIELD_NAME);
        }
        return newValues;
    }

    @Override
    public void setDefaultValues(HashMap<String, Object> defaultValues) {
        super.setDefaultValues(defaultValues);

        // A missing key and a key mapped to null both count as having no saved default here.
        if (defaultValues.get(ADDITIONAL_FIELD_NAME) == null) {
            // по умолчанию просроченные и текущие
            for (IFilterField field: filterFields) {
                if (field.getInputName().equals(ADDITIONAL_FIELD_NAME)) {
                    field.setDefaultValue(null, Arrays.asList(ADDITIONAL_FIELD_VALUE_OVERDUE,
                            ADDITIONAL_FIELD_VALUE_CURRENT));
                    // Only the first field named additional gets the default, because the loop
                    // stops at the first match.
                    break;
                }
            }
        }
        if (defaultValues.get(ASSIGN_TO_FIELD_NAME) == null) {
            // по умолчанию все значения
            for (IFilterField field: filterFields) {
                if (field.getInputName().equals(ASSIGN_TO_FIELD_NAME)) {
                    field.setDefaultValue(null, ASSIGN_TO_FIELD_ALL_VALUES);
                }
            }
        }
        if (defaultValues.get(TAGS_FIELD_NAME) == null) {
            // по умолчанию теги не отмечены
            for (IFilterField field: filterFields) {
                // Only fields of the multiple-choice type can take the all-checked flag, so a tags
                // field of any other type keeps the base default.
                if (field.getInputName().equals(TAGS_FIELD_NAME) && field instanceof MultipleFilterField) {
                    ((MultipleFilterField)field).setDefaultAllChecked(false);
                }
            }
        }
    }

    @Override
    public void clearAllValuesToNull() {
        super.clearAllValuesToNull();
        // теги сбрасываем пустым списком
        HashMap<String, Object> nullValues = new HashMap<>();
        // Tags get an empty list after the base class nulls everything, so the tags field reads as
        // an empty selection.
        nullValues.put(TAGS_FIELD_NAME, new ArrayList<String>());
        this.setValues(nullValues);

    }
}
