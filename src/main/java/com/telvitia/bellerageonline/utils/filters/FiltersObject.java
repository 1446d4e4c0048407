/*
 * Builds one IFilterField per FilterField description, choosing the concrete class by the
 * description's type string, and keeps the fields in filterFields in input order. Most public
 * methods loop over that list and delegate to each field: collecting current values
 * (getFiltersHashMap) and new values (getNewValuesHashMap) into one map, applying or clearing new
 * values, pushing values to views, and setting values or defaults from a map. Fields are matched
 * to map keys by input name, which is either a single String or a List of names for a field that
 * covers several keys. Fields report edits back through onNewValueChanged, which recomputes both
 * maps for the registered IOnNewValuesChangedListener. Clicks from some field types are forwarded
 * to listenerClicked.
 */
package com.telvitia.bellerageonline.utils.filters;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.data.api.models.utils.common.RequisiteTypeDataItem;
import com.telvitia.bellerageonline.utils.CommonUtils;
import com.telvitia.bellerageonline.utils.HashMapUtils;
import com.telvitia.bellerageonline.utils.filters.concrete_filter_fields.BPFormRequestFileSelect;
import com.telvitia.bellerageonline.utils.filters.concrete_filter_fields.CheckBoxField;
import com.telvitia.bellerageonline.utils.filters.concrete_filter_fields.DateFilterField;
import com.telvitia.bellerageonline.utils.filters.concrete_filter_fields.EmployeeSelectField;
import com.telvitia.bellerageonline.utils.filters.concrete_filter_fields.MultipleFilterField;
import com.telvitia.bellerageonline.utils.filters.concrete_filter_fields.NumberFilterField;
import com.telvitia.bellerageonline.utils.filters.concrete_filter_fields.PeriodFilterField;
import com.telvitia.bellerageonline.utils.filters.concrete_filter_fields.SelectFilterField;
import com.telvitia.bellerageonline.utils.filters.concrete_filter_fields.SelectFilterFieldForBpType;
import com.telvitia.bellerageonline.utils.filters.concrete_filter_fields.TextAreaField;
import com.telvitia.bellerageonline.utils.filters.concrete_filter_fields.TextFilterField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FiltersObject implements Parcelable {

	private static final String TAG = "FiltersObject";

	public static final String TYPE_SELECT = "select";
	public static final String TYPE_PERIOD = "period";
	public static final String TYPE_DATE = "date";
	public static final String TYPE_TEXT = "text";
	public static final String TYPE_TEXTAREA = "textarea";
	public static final String TYPE_NUMBER = "number";
	public static final String TYPE_EMPLOYEE_SELECT = "employee_select";
	public static final String TYPE_MULTIPLE = "multiple";
	public static final String TYPE_REQUEST_FILE_SELECT = "request_file_select";
	public static final String TYPE_RADIO_GROUP = "radio_group";
	public static final String TYPE_CHECKBOX = "checkbox";

	/**
	 * Filled by createFilterField during construction. The bulk methods walk it in this order, so
	 * when two fields write the same map key, the later field's value remains.
	 */
	protected List<IFilterField> filterFields = new ArrayList<>();

	protected FiltersObject(Parcel in) {
	}

	/**
	 * A null list yields an object with no fields. needClearButtons and forBp are passed unchanged
	 * to every field constructor.
	 */
	public FiltersObject(List<FilterField> filterFields, Context mContext,
						 boolean needClearButtons, boolean forBp) {
		if (filterFields != null) {
			for (FilterField field : filterFields) {
				createFilterField(field, mContext, needClearButtons, forBp);
			}
		}
	}

	/**
	 * A type string matching none of the TYPE_ constants creates no field and is dropped without
	 * error. Select and radio_group share one branch. Period, date, text, employee_select,
	 * request_file_select and the bpType select register click forwarders. Textarea, number,
	 * multiple, checkbox and other selects register none. Every created field gets
	 * this::onNewValueChanged.
	 */
	private void createFilterField(FilterField filterField, Context context, boolean needClearButtons, boolean forBp) {
		IFilterField newFilterField;
		switch (filterField.getType()) {
			case TYPE_SELECT:
			case TYPE_RADIO_GROUP:
				// the "bpType" select has its own field implementation and forwards clicks
				if ("bpType".equals(filterField.getInputName())) {
					newFilterField = new SelectFilterFieldForBpType(filterField, context, needClearButtons, forBp);
				} else {
					newFilterField = new SelectFilterField(filterField, context, needClearButtons, forBp);
				}
				if ("bpType".equals(filterField.getInputName())) {
					newFilterField.setOnFilterFieldClickedListener((inputName, requisiteType, v) ->
							listenerClicked.onFilterFieldClicked(inputName, requisiteType, v));
				}
				newFilterField.setOnFilterFieldClearedListener(v -> {
				});
				filterFields.add(newFilterField);
				newFilterField.setOnFilterFieldNewValueChanged(this::onNewValueChanged);
				break;
			case TYPE_PERIOD:
				newFilterField = new PeriodFilterField(filterField, context, needClearButtons, forBp);
				newFilterField.setOnFilterFieldClearedListener(v -> {
				});
				newFilterField.setOnFilterFieldClickedListener((inputName, requisiteType, v) -> {
					if (listenerClicked != null) {
						listenerClicked.onFilterFieldClicked(inputName, requisiteType, v);
					}
				});
				filterFields.add(newFilterField);
				newFilterField.setOnFilterFieldNewValueChanged(this::onNewValueChanged);
				break;
			case TYPE_DATE:
				newFilterField = new DateFilterField(filterField, context, needClearButtons, forBp);
				newFilterField.setOnFilterFieldClearedListener(v -> {
				});
				newFilterField.setOnFilterFieldClickedListener((inputName, requisiteType, v) ->
						listenerClicked.onFilterFieldClicked(inputName, requisiteType, v));
				newFilterField.setOnFilterFieldNewValueChanged(this::onNewValueChanged);
				filterFields.add(newFilterField);
				break;
			case TYPE_TEXT:
				newFilterField = new TextFilterField(filterField, context, needClearButtons, forBp);
				newFilterField.setOnFilterFieldClearedListener(v -> {
				});
				newFilterField.setOnFilterFieldClickedListener((inputName, requisiteType, v) ->
						listenerClicked.onFilterFieldClicked(inputName, requisiteType, v));
				filterFields.add(newFilterField);
				newFilterField.setOnFilterFieldNewValueChanged(this::onNewValueChanged);
				break;
			case TYPE_TEXTAREA:
				newFilterField = new TextAreaField(filterField, context, needClearButtons, forBp);
				filterFields.add(newFilterField);
				newFilterField.setOnFilterFieldNewValueChanged(this::onNewValueChanged);
				break;
			case TYPE_NUMBER:
				newFilterField = new NumberFilterField(filterField, context, needClearButtons, forBp);
				filterFields.add(newFilterField);
				newFilterField.setOnFilterFieldNewValueChanged(this::onNewValueChanged);
				break;
			case TYPE_EMPLOYEE_SELECT:
				newFilterField = new EmployeeSelectField(filterField, context, needClearButtons, forBp);
				newFilterField.setOnFilterFieldNewValueChanged(this::onNewValueChanged);
				newFilterField.setOnFilterFieldClickedListener((inputName, requisiteType, v)
						-> listenerClicked.onFilterFieldClicked(inputName, requisiteType, v));
				filterFields.add(newFilterField);
				break;
			case TYPE_MULTIPLE:
				newFilterField = new MultipleFilterField(filterField, context, needClearButtons, forBp);
				newFilterField.setOnFilterFieldClearedListener(v -> {
				});
				filterFields.add(newFilterField);
				newFilterField.setOnFilterFieldNewValueChanged(this::onNewValueChanged);
				break;
			case TYPE_REQUEST_FILE_SELECT:
				newFilterField = new BPFormRequestFileSelect(filterField, context, needClearButtons, forBp);
				newFilterField.setOnFilterFieldNewValueChanged(this::onNewValueChanged);
				newFilterField.setOnFilterFieldClickedListener((inputName, requisiteType, view) ->
						listenerClicked.onFilterFieldClicked(inputName, requisiteType, view));
				filterFields.add(newFilterField);
				break;
			case TYPE_CHECKBOX:
				newFilterField = new CheckBoxField(filterField, context, needClearButtons, forBp);
				newFilterField.setOnFilterFieldNewValueChanged(this::onNewValueChanged);
				filterFields.add(newFilterField);
				break;
		}
	}

	/**
	 * Ignores fieldName and newValue: it rebuilds both maps from every field, so the report covers
	 * all fields, not only the one that changed. getValues is called before isOtherValues, which
	 * receives the negation of HashMapUtils.equal on the two maps. When no listener is set,
	 * nothing is computed.
	 */
	protected void onNewValueChanged(String fieldName, Object newValue) {
		if (listenerNewValuesChanged != null) {
			HashMap<String, Object> oldValues = getFiltersHashMap();
			HashMap<String, Object> newValues = getNewValuesHashMap();
			listenerNewValuesChanged.getValues(oldValues, newValues);
			boolean isOtherValues = !HashMapUtils.equal(oldValues, newValues);
			listenerNewValuesChanged.isOtherValues(isOtherValues);
		}
	}

	public static final Creator<FiltersObject> CREATOR = new Creator<FiltersObject>() {
		@Override
		public FiltersObject createFromParcel(Parcel in) {
			return new FiltersObject(in);
		}

		@Override
		public FiltersObject[] newArray(int size) {
			return new FiltersObject[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

	/**
	 * Threads one map through every field: each field receives the map built so far and returns
	 * the map to continue with. A field can therefore add one key or, for a list-named field,
	 * several keys. With no fields the result is an empty map.
	 */
	public HashMap<String, Object> getNewValuesHashMap() {
		HashMap<String, Object> newFilters = new HashMap<>();
		for (IFilterField filterField : filterFields) {
			newFilters = filterField.getNewValuesHashMap(newFilters);
		}
		return newFilters;
	}

	/**
	 * Same accumulation as getNewValuesHashMap, but through each field's getFiltersHashMap.
	 */
	public HashMap<String, Object> getFiltersHashMap() {
		HashMap<String, Object> newFilters = new HashMap<>();
		for (IFilterField filterField : filterFields) {
			newFilters = filterField.getFiltersHashMap(newFilters);
		}
		return newFilters;
	}

	/**
	 * One entry per field, in filterFields order, so adding them to a layout in sequence preserves
	 * the definition order.
	 */
	public List<View> getFilterViews() {
		List<View> filterFieldsViews = new ArrayList<>();
		for (IFilterField filterField : filterFields) {
			filterFieldsViews.add(filterField.getFilterFieldView());
		}
		return filterFieldsViews;
	}

	/**
	 * This and the next bulk methods only delegate to every field in list order; what applying or
	 * clearing does is defined by the field classes.
	 */
	public void applyAllNewValues() {
		for (IFilterField filterField : filterFields) {
			filterField.applyNewValue();
		}
	}

	public void clearAllNewValues(Context context) {
		for (IFilterField filterField : filterFields) {
			filterField.clearNewValue(context);
		}
	}

	public void setInputValuesToViews() {
		for (IFilterField filterField : filterFields) {
			filterField.setInputValueToView();
		}
	}

	public void clearAllValues() {
		for (IFilterField filterField : filterFields) {
			filterField.clearValue();
		}
	}

	/**
	 * The forwarding lambdas read this field when a click happens, not when they are created, so
	 * it can be set after construction.
	 */
	private IOnFilterFieldClickedListener listenerClicked;

	public void setListenerClicked(IOnFilterFieldClickedListener listenerClicked) {
		this.listenerClicked = listenerClicked;
	}

	/**
	 * While null, onNewValueChanged returns at once and value edits are not reported.
	 */
	private IOnNewValuesChangedListener listenerNewValuesChanged;

	public void setListenerNewValuesChanged(IOnNewValuesChangedListener listenerNewValuesChanged) {
		this.listenerNewValuesChanged = listenerNewValuesChanged;
	}

	/**
	 * Every field whose requisite type equals the fixed string gets the item's guid via
	 * setInputNewValue and its first column via setNotGuidNewValue. Such a field must be a
	 * TextFilterField, or the cast throws ClassCastException. The item must have a String first
	 * column. Fields with a null requisite type are skipped before comparing.
	 */
	public void setCounterpartToFilters(RequisiteTypeDataItem counterpart) {
		for (IFilterField filterField : filterFields) {
			if (filterField.getRequisiteType() != null &&
					filterField.getRequisiteType().equals("РегистрыСведений.КонтрагентыИзБаз1С")) {
				TextFilterField textFilterField = (TextFilterField) filterField;
				textFilterField.setInputNewValue(counterpart.getGuid());
				textFilterField.setNotGuidNewValue((String) counterpart.getColumns().get(0));
			}
		}
	}

	/**
	 * Same steps as setCounterpartToFilters, but matching a different fixed requisite type string.
	 */
	public void setEmployeeToFilters(RequisiteTypeDataItem employee) {
		for (IFilterField filterField : filterFields) {
			if (filterField.getRequisiteType() != null &&
					filterField.getRequisiteType().equals("РегистрыСведений.СотрудникиИзБаз1С")) {
				TextFilterField textFilterField = (TextFilterField) filterField;
				textFilterField.setInputNewValue(employee.getGuid());
				textFilterField.setNotGuidNewValue((String) employee.getColumns().get(0));
			}
		}
	}

	/**
	 * Returns the answer of the first field whose input name equals inputName and that is a
	 * MultipleFilterField. A matching name on another field type keeps the search going, and no
	 * match gives false. The field's name object is the equals receiver, so a List-named field
	 * never equals the String argument.
	 */
	public boolean isAllOptions(String inputName) {
		for (IFilterField filterField : filterFields) {
			if (filterField.getInputName().equals(inputName)
					&& filterField instanceof MultipleFilterField) {
				return ((MultipleFilterField) filterField).isAllOptions();
			}
		}
		return false;
	}

	/**
	 * For each key, every field whose name is that key, or whose name list contains it, gets
	 * setNewValue(key, value). There is no break, so fields sharing a key all receive it, and keys
	 * matching no field are ignored. Example: with {from=X} and one field named by the list [from,
	 * to], only that field gets setNewValue("from", X).
	 */
	public void setNewValues(HashMap<String, Object> newFilter) {
		for (String str : newFilter.keySet()) {
			for (IFilterField field : filterFields) {
				Object o = field.getInputName();
				if (o instanceof String) {
					if (((String) o).equals(str)) {
						field.setNewValue(str, newFilter.get(str));
					}
				}
				if (o instanceof List) {
					List list = (List) o;
					// The name list is converted with CommonUtils.getCastedClass to a String list
					// before the contains check.
					if (CommonUtils.getCastedClass(list, String.class).contains(str)) {
						field.setNewValue(str, newFilter.get(str));
					}
				}
			}
		}
	}

	/**
	 * Uses the same String-or-List matching as setNewValues, so every field covering inputName is
	 * enabled or disabled.
	 */
	protected void setFieldEnabled(String inputName, boolean enabled) {
		for (IFilterField field : filterFields) {
			Object o = field.getInputName();
			if (o instanceof String) {
				if (((String) o).equals(inputName)) {
					field.setFieldEnabled(enabled);
				}
			}
			if (o instanceof List) {
				List list = (List) o;
				if (CommonUtils.getCastedClass(list, String.class).contains(inputName)) {
					field.setFieldEnabled(enabled);
				}
			}
		}
	}

	/**
	 * Clears defaults on all fields first, so a field whose names are absent from filters ends
	 * with no default. Unlike setNewValues, each key goes only to the first matching field
	 * (break). Example: with fields [A named [a, b], B named a], keys a and b both go to A, and B
	 * gets no default.
	 */
	protected void setDefaultValues(HashMap<String, Object> filters) {
		clearAllDefaultValues();
		for (String str : filters.keySet()) {
			for (IFilterField field : filterFields) {
				Object o = field.getInputName();
				if (o instanceof List) {
					List list = (List) o;
					if (list.contains(str)) {
						field.setDefaultValue(str, filters.get(str));
						break;
					}

				} else if (o instanceof String) {
					if (o.equals(str)) {
						field.setDefaultValue(str, filters.get(str));
						break;
					}
				}
			}
		}
	}

	private void clearAllDefaultValues() {
		for (IFilterField filterField : filterFields) {
			filterField.clearDefaultValue();
		}
	}

	/**
	 * Resetting every field to null first means a field with no non-null entry in filters ends
	 * null instead of keeping its previous value.
	 */
	public void applySettings(HashMap<String, Object> filters) {
		clearAllValuesToNull();
		setValues(filters);
	}

	/**
	 * Walks fields rather than keys. A String-named field takes filters.get(name), and a
	 * List-named field takes each of its names in turn. Null or absent entries are skipped, and
	 * one key can reach several fields.
	 */
	protected void setValues(HashMap<String, Object> filters) {
		for (IFilterField field : filterFields) {
			Object o = field.getInputName();
			if (o instanceof String) {
				Object obj = filters.get(o);
				if (obj != null) {
					field.setValue((String) o, obj);
				}

			} else if (o instanceof List) {
				List<String> list = (List) o;
				for (String str : list) {
					Object obj = filters.get(str);
					if (obj != null) {
						field.setValue(str, obj);
					}
				}
			}
		}

	}

	public void clearAllValuesToNull() {
		for (IFilterField filterField : filterFields) {
			filterField.clearValueToNull();
		}
	}

	/**
	 * Returns the value of the first field whose name equals inputName. A List-named field is
	 * never found, because String.equals rejects a List. A null inputName or no match returns
	 * null, which looks the same as a field whose value is null.
	 */
	public Object getFilterFieldValue(String inputName) {
		if (inputName != null) {
			for (IFilterField filterField : filterFields) {
				if (inputName.equals(filterField.getInputName())) {
					return filterField.getValue();
				}
			}
		}
		return null;
	}

	/**
	 * Returns the internal list itself, so adding or removing entries through it changes this
	 * object's fields.
	 */
	public List<IFilterField> getFilterFields() {
		return filterFields;
	}
}
