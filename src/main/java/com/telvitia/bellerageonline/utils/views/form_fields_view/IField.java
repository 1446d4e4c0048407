/*
 * Describes one form field as FieldsFactory and FormFieldsView see it: its type picks the view and
 * its input name keys its value.
 */
package com.telvitia.bellerageonline.utils.views.form_fields_view;

import java.util.List;

public interface IField {
    Object getInputName();
    String getType();
    boolean isRequired();
    String getLabel();
    List<Object> getOptions();
    String getRequisiteType();


    interface OnValueChangedCallback {
        void onNewValue(Object value, Object nameInput);
    }
}
