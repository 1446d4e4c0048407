/*
 * Carries a list of invitee strings; the constructor keeps the caller's list reference rather than
 * a copy.
 */
package com.telvitia.bellerageonline.data.api.models.chat;

import java.util.List;

public class InviteesAddModel {

    private final List<String> invitees;

    public InviteesAddModel(List<String> invitees) {
        this.invitees = invitees;
    }
}
