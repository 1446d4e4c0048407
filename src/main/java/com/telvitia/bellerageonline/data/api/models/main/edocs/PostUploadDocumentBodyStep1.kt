/*
 * Request body for the first document upload step: a window id plus a nested Doc with document
 * type, comment, counterparty, requisites and counterparty metadata. Every setter returns its own
 * instance via apply, so calls chain in any order, and fields never set stay null.
 */
package com.telvitia.bellerageonline.data.api.models.main.edocs

import com.telvitia.bellerageonline.screens.wizard.steps.nedo_steps.counterparty_type_step.CounterpartyTypeViewModel

class PostUploadDocumentBodyStep1(
    private var windowId: String? = null,
    private var doc: Doc? = null
) {
    /**
     * Fields are private and reachable only through the chaining setters; setCounterparty stores
     * its argument as counterparty.
     */
    class Doc(
        private var docType: String? = null,
        private var comment: String? = null,
        private var counterparty: String? = null,
        private var typeRequisites: Map<*, *>? = null,
        private var counterpartMetadata: CounterpartyTypeViewModel.CounterpartyTypeFormData.CounterpartyOption.CounterpartMetaData? = null
    ) {
        fun setDocType(docType: String?) =
            apply { this.docType = docType }

        fun setComment(comment: String?) =
            apply { this.comment = comment }

        fun setCounterparty(id: String?) =
            apply { this.counterparty = id }

        fun setRequisites(typeRequisites: Map<*, *>?) =
            apply { this.typeRequisites = typeRequisites }

        fun setCounterpartMetadata(metadata: CounterpartyTypeViewModel.CounterpartyTypeFormData.CounterpartyOption.CounterpartMetaData?) =
            apply { this.counterpartMetadata = metadata }
    }

    fun setWindowId(windowId: String?) =
        apply { this.windowId = windowId }

    /**
     * Replaces any doc set earlier.
     */
    fun setDoc(doc: Doc) =
        apply { this.doc = doc }
}
