/*
 * Wraps a list of AssignTo entries. Nothing in this class assigns the list, so the getter may
 * return null.
 */
package com.telvitia.bellerageonline.data.api.models.business_process;

import com.telvitia.bellerageonline.data.api.models.utils.common.AssignTo;

import java.util.List;

public class BpAssignToListResponse {

    private List<AssignTo> assignToList;

    public List<AssignTo> getAssignToList() {
        return assignToList;
    }
}
