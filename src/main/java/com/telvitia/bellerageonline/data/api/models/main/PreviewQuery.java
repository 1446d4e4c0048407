/*
 * Carries a document guid and an optional file guid; the one-argument constructor leaves fileGuid
 * null.
 */
package com.telvitia.bellerageonline.data.api.models.main;

public class PreviewQuery {

    private final String docGuid;
    private String fileGuid;

    public PreviewQuery(String docGuid, String fileGuid) {
        this.docGuid = docGuid;
        this.fileGuid = fileGuid;
    }

    public PreviewQuery(String docGuid) {
        this.docGuid = docGuid;
    }

}
