/*
 * Callbacks the presenter uses to drive its view: drawing and clearing field views, toggling the
 * loader and type selector, reporting a failed load, and supplying a context for building fields.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.start_bp;

import android.content.Context;
import android.view.View;

import com.telvitia.bellerageonline.data.api.models.utils.common.AssignTo;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterFieldOption;

import java.util.List;

public interface IChatStartBusinessProcessView {
    void drawFields(List<View> views);
    void showBpTypeSelector();
    void clearFields(List<View> views);
    void updateBpTypeSelector(List<FilterFieldOption> bpTypeOptions);
    void onLoadNewFields();
    void onFieldsLoadingFailed();
    /**
     * The implementation forwards this to the presenter's updateEmployeeValue.
     */
    void onStartBpEmployeeSelected(AssignTo assignTo, String inputName);
    Context getContext();
}
