/*
 * Holds invited people. The constructor stores the given list and getInvitees returns that same
 * list, so changes made through either reference show in both.
 */
package com.telvitia.bellerageonline.data.api.models.chat;

import com.telvitia.bellerageonline.data.api.models.newrequest.InvitedPerson;

import java.util.ArrayList;

public class InviteesResponse {

    private final ArrayList<InvitedPerson> invitees;

    public ArrayList<InvitedPerson> getInvitees() {
        return invitees;
    }

    public InviteesResponse(ArrayList<InvitedPerson> invitees) {
        this.invitees = invitees;
    }
}
