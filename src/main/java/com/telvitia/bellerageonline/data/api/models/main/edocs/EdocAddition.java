/*
 * Read-only holder for a portion number and a further document-type guid; nothing in this class
 * assigns either field.
 */
package com.telvitia.bellerageonline.data.api.models.main.edocs;

public class EdocAddition {

    private Integer portion;
    private String docTypeOtherGuid;

    public Integer getPortion() {
        return portion;
    }

    public String getDocTypeOtherGuid() {
        return docTypeOtherGuid;
    }
}
