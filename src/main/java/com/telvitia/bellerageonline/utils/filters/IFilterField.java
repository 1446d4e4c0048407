/*
 * Contract every filter field fulfils for FiltersObject: an input name as Object (String or List
 * of names in FiltersObject's matching), a view, current, new and default values, map export that
 * takes and returns the accumulating map, enable state, validation and three listener hooks.
 * FiltersObject invokes these methods on each field in list order.
 */
package com.telvitia.bellerageonline.utils.filters;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

public interface IFilterField {

	Object getInputName();

	View getFilterFieldView();

	void applyNewValue();

	void clearNewValue(Context context);

	void clearValue();

	void clearValueToNull();

	void setDefaultValue(String inputName, Object value);

	void clearDefaultValue();

	Object getValue();

	void setValue(String inputName, Object value);

	HashMap<String, Object> getNewValuesHashMap(HashMap<String, Object> filters);

	HashMap<String, Object> getFiltersHashMap(HashMap<String, Object> filters);

	void setInputValueToView();

	void setOnFilterFieldClearedListener(IOnFilterFieldClearedListener listener);

	void setOnFilterFieldClickedListener(IOnFilterFieldClickedListener listener);

	void setOnFilterFieldNewValueChanged(IOnFilterFieldNewValueChanged listener);

	void setNewValue(String inputName, Object value);

	String getRequisiteType();

	void setFieldEnabled(boolean enabled);

	boolean validation();
}
