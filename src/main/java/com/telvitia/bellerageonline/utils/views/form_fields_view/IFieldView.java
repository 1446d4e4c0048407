/*
 * Declares the operations FormFieldsView performs on a field view, which it finds by input name
 * with hasInputName.
 */
package com.telvitia.bellerageonline.utils.views.form_fields_view;

public interface IFieldView {
    boolean isValid();

    boolean hasInputName(Object inputName);
    void setValue(Object value, Object inputName);

    void byNextButton();

    void setDisabledInput(boolean isDisabled);

    void setVisibility(int visibility);
}
