/*
 * Request body naming a project, a request type and a business-process type number. Each setter
 * returns this, so calls chain, e.g. new BusinessProcessFieldsBody().setProjectId(p).setBpType(n).
 */
package com.telvitia.bellerageonline.data.api.models.business_process;

public class BusinessProcessFieldsBody {

    private String projectId;
    private String requestTypeId;
    /**
     * Boxed, so it stays null when never set, which is distinct from 0.
     */
    private Integer bpType;

    public String getProjectId() {
        return projectId;
    }

    public BusinessProcessFieldsBody setProjectId(String projectId) {
        this.projectId = projectId;
        return this;
    }

    public String getRequestTypeId() {
        return requestTypeId;
    }

    public BusinessProcessFieldsBody setRequestTypeId(String requestTypeId) {
        this.requestTypeId = requestTypeId;
        return this;
    }

    public Integer getBpType() {
        return bpType;
    }

    public BusinessProcessFieldsBody setBpType(Integer bpType) {
        this.bpType = bpType;
        return this;
    }
}
