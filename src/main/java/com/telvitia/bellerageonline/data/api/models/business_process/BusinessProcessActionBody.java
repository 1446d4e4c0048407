/*
 * Request body built with chained setters, each of which returns this. The exception is
 * setBpFormBody, which returns void and must be a separate statement. It carries action and task
 * guids, an option value, plain and formatted comments, and form data as raw maps. It has no
 * getters.
 */
package com.telvitia.bellerageonline.data.api.models.business_process;

import java.util.HashMap;
import java.util.List;

public class BusinessProcessActionBody {

    private String actionGuid;
    private String taskGuid;
    /**
     * An int, so an option value that was never set is sent as 0 rather than being left out.
     */
    private int value;
    private String comment;
    private String formattedComment;
    private List<HashMap> bpForm;

    public BusinessProcessActionBody setOptionValue(int value) {
        this.value = value;
        return this;
    }

    public BusinessProcessActionBody setActionGuid(String actionGuid) {
        this.actionGuid = actionGuid;
        return this;
    }

    public BusinessProcessActionBody setTaskGuid(String taskGuid) {
        this.taskGuid = taskGuid;
        return this;
    }

    public BusinessProcessActionBody setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public BusinessProcessActionBody setFormattedComment(String formattedComment) {
        this.formattedComment = formattedComment;
        return this;
    }

    public void setBpFormBody(List<HashMap> bpFormBody) {
        this.bpForm = bpFormBody;
    }

}
