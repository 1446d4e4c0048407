/*
 * Read-only user entry with a display name, a guid and an avatar. BusinessProcessStep keeps a list
 * of these in usersByRole.
 */
package com.telvitia.bellerageonline.data.api.models.business_process;

import com.telvitia.bellerageonline.data.api.models.utils.common.Avatar;

public class BusinessProcessRoleUser {

    private String name;
    private String guid;
    private Avatar avatar;

    public String getName() {
        return name;
    }

    public String getGuid() {
        return guid;
    }

    public Avatar getAvatar() {
        return avatar;
    }
}
