/*
 * Contract between the step business-process form presenter and its Android widget. The presenter
 * pushes built field views, validation state and scroll targets through it, and reads back the
 * context and the comment text. The host calls init once, then start for each option, and forwards
 * selection results and lifecycle events.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.step_bp_form;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessOption;
import com.telvitia.bellerageonline.data.api.models.utils.common.AssignTo;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.IAdditionalViewsCallback;
import com.telvitia.bellerageonline.utils.network.ISchedulerProvider;

import java.util.List;

public interface IStepBpFormView {

    Context getContext();

    /**
     * In the shown implementation this creates the presenter, so it has to come before start and
     * before every call that reaches the presenter.
     */
    void init(@NonNull IAppComponent component, @NonNull ISchedulerProvider schedulerProvider,
              IAdditionalViewsCallback callback);


    /**
     * bpForm is a raw list of field descriptions; null means the option has no form fields.
     */
    void start(@NonNull BusinessProcessOption option, @NonNull String actionGuid, @NonNull String taskGuid,
               @Nullable List bpForm, Editable commentEditable, String title);

    void onMultipleSelectOK(Intent data);

    void onSelectionRequestFilesSuccess(Object payload);

    boolean onBackPressed();

    void drawFields(List<View> filterViews);

    void removeFields();

    void scrollToNotValidField(View filterFieldView);

    void onStepEmployeeSelected(AssignTo assignTo, String inputName);

    Editable getMessage();

    View getCommentFieldView();

    void showCommentValidation(boolean isValid);

    void onSuccess();

    void onDestroy();
}
