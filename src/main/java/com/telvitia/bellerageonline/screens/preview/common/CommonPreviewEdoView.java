/*
 * Methods a screen implements so the edo action dialog can be driven from outside: opening and
 * closing it, moving it through comment, SMS and confirmation steps, showing a certificate or its
 * error, and reporting results.
 */
package com.telvitia.bellerageonline.screens.preview.common;

import com.telvitia.bellerageonline.data.api.models.utils.common.ProjectUserCertificate;

public interface CommonPreviewEdoView {

    enum ACTION_MODE {
        CANCELLABLE,
        CANCELLATION,
        SIGN
    }

    ACTION_MODE getActionMode();

    /**
     * Shows the dialog for confirming an edo action.
     */
    void showActionsDialog();

    /**
     * Hides the edo action dialog.
     */
    void hideActionsDialog();

    void onCommentInput();

    void onSMSSending();

    void onConfirmationRequest();

    void showCertificateError(String message);

    void showCertificate(ProjectUserCertificate certificate);

    void onSuccessConfirmation();

    void onErrorConfirmation(String message);

    void onSMSQuerySuccess();
}
