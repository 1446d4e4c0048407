/*
 * Holds the GUID of a newly created request. The value can be read through a getter and changed
 * through a setter.
 */
package com.telvitia.bellerageonline.data.api.models.main.requests;

public class CreatedRequestResponse {

    private String createdRequestGuid;

    public String getCreatedRequestGuid() {
        return createdRequestGuid;
    }

    public void setCreatedRequestGuid(String createdRequestGuid) {
        this.createdRequestGuid = createdRequestGuid;
    }
}
