/*
 * Read-only message of a business-process step: its text, a date kept as a string, a list of
 * requisites and an action status. BusinessProcessStep.getMessage returns one of these.
 */
package com.telvitia.bellerageonline.data.api.models.business_process;

import com.telvitia.bellerageonline.data.api.models.chat.BusinessProcessActionStatus;
import com.telvitia.bellerageonline.data.api.models.chat.BusinessProcessRequisite;

import java.util.List;

public class BusinessProcessStepMessage {

    private String text;
    private String date;
    private List<BusinessProcessRequisite> bpRequisites;
    private BusinessProcessActionStatus bpActionStatus;

    public String getDate() {
        return date;
    }

    public String getText() {
        return text;
    }

    public List<BusinessProcessRequisite> getBpRequisites() {
        return bpRequisites;
    }

    public BusinessProcessActionStatus getBpActionStatus() {
        return bpActionStatus;
    }
}
