/*
 * Asynchronous source of a document's attachments that reports either the loaded attachments or a
 * failure through the given callbacks, which DocumentFilesDialogView renders as its list or error
 * state.
 */
package com.telvitia.bellerageonline.screens.main.documents;

import com.telvitia.bellerageonline.data.api.models.main.documents.DocumentAttachments;
import com.telvitia.bellerageonline.data.api.models.main.documents.DocumentItem;

interface DocumentFilesSource {

    void load(DocumentItem item, SuccessCallback success, FailureCallback failure);

    interface SuccessCallback {
        void onSuccess(DocumentAttachments documentAttachments);
    }

    interface FailureCallback {
        void onFailure(Throwable throwable);
    }
}
