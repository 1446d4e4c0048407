/*
 * Immutable metadata for a business-process type: five values are set in the constructor and only
 * read afterwards. Through ISimpleTextModel it shows the name as display text and hands back the
 * guid as the item's value, so a list of these shows names and yields guids.
 */
package com.telvitia.bellerageonline.data.api.models.business_process;

import com.telvitia.bellerageonline.utils.views.item_views.ISimpleTextModel;

public class BPTypeProjectMeta implements ISimpleTextModel {

    private final Integer bpTypeRowNumber;
    private final String guid;
    private final String name;
    private final String requestType;
    private final String tagId;

    public BPTypeProjectMeta(Integer bpTypeRowNumber, String guid, String name, String requestType, String tagId) {
        this.bpTypeRowNumber = bpTypeRowNumber;
        this.guid = guid;
        this.name = name;
        this.requestType = requestType;
        this.tagId = tagId;
    }

    public Integer getBpTypeRowNumber() {
        return bpTypeRowNumber;
    }

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getTagId() {
        return tagId;
    }

    /**
     * True only when guid and name are both non-null, which means getText and getValue both have
     * something to return. The row number, request type and tag id are not checked and may still
     * be null.
     */
    public boolean isInitialized(){
        return guid != null && name != null;
    }

    @Override
    public String getText() {
        return name;
    }

    @Override
    public Object getValue() {
        return guid;
    }
}
