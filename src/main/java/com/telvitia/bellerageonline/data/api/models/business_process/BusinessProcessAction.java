/*
 * One action a user can take on a business-process task. It holds a title, a color, an action
 * string, task and action guids, selectable options, an optional form of FilterField entries, an
 * embedded request guid and a completed flag. Fields are only read through getters. equals and
 * hashCode cover all nine fields, so two actions are equal only when their option and form lists
 * match element by element.
 */
package com.telvitia.bellerageonline.data.api.models.business_process;

import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;

import java.util.List;
import java.util.Objects;

public class BusinessProcessAction {

    private String title;
    private String color;
    private String action;
    private String taskGuid;
    private String actionGuid;
    private List<BusinessProcessOption> options;
    private List<FilterField> bpForm;
    private String embeddedBPRequestGuid;
    /**
     * Primitive, so it reads false when never assigned, while every other field reads null.
     */
    private boolean bpCompleted;

    public String getColor() {
        return color;
    }

    public String getTaskGuid() {
        return taskGuid;
    }

    public String getActionGuid() {
        return actionGuid;
    }

    public List<BusinessProcessOption> getOptions() {
        return options;
    }

    public String getTitle() {
        return title;
    }

    public String getAction() {
        return action;
    }


    public String getEmbeddedBPRequestGuid() {
        return embeddedBPRequestGuid;
    }

    public boolean isBpCompleted() {
        return bpCompleted;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BusinessProcessAction that = (BusinessProcessAction) o;
        return bpCompleted == that.bpCompleted && Objects.equals(title, that.title) && Objects.equals(color, that.color) && Objects.equals(action, that.action) && Objects.equals(taskGuid, that.taskGuid) && Objects.equals(actionGuid, that.actionGuid) && Objects.equals(options, that.options) && Objects.equals(bpForm, that.bpForm) && Objects.equals(embeddedBPRequestGuid, that.embeddedBPRequestGuid);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields as equals. The different order changes the hash value but
        // not the equals/hashCode contract.
        return Objects.hash(title, color, action, taskGuid, actionGuid, options, bpForm, bpCompleted, embeddedBPRequestGuid);
    }

    public List<FilterField> getBpForm() {
        return bpForm;
    }

}
