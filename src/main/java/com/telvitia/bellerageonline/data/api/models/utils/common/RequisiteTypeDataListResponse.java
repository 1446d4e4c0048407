/*
 * Table-shaped response made of header names (thead) and row items (tbody). Nothing here assigns
 * either field, so both getters may return null.
 */
package com.telvitia.bellerageonline.data.api.models.utils.common;

import java.util.List;

public class RequisiteTypeDataListResponse {
    private List<RequisiteTypeDataItem> tbody;
    private List<String> thead;

    public List<RequisiteTypeDataItem> getTbody() {
        return tbody;
    }

    public List<String> getThead() {
        return thead;
    }
}
