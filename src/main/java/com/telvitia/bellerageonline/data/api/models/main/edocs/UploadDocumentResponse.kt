/*
 * Upload result: the created document id and whether signing is available.
 */
package com.telvitia.bellerageonline.data.api.models.main.edocs

class UploadDocumentResponse(
    val docId: String,
    val signAvailable: Boolean,
)
