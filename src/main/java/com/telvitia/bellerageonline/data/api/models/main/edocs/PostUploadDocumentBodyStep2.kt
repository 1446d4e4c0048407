/*
 * Second upload step body: a document id plus an SMS code.
 */
package com.telvitia.bellerageonline.data.api.models.main.edocs

class PostUploadDocumentBodyStep2(
    private var docId: String?,
    private var smsCode: String?
)
