/*
 * Receives a tapped attachment file together with the document whose files are listed.
 */
package com.telvitia.bellerageonline.screens.main.documents;

import com.telvitia.bellerageonline.data.api.models.main.documents.AttachmentsFile;
import com.telvitia.bellerageonline.data.api.models.main.documents.DocumentItem;

interface DocumentFilesClickHandler {

    void onClick(DocumentItem currentDocumentItem, AttachmentsFile item);
}
