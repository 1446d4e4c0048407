/*
 * Immutable description of a request author: display name, GUID, role and avatar. All four are set
 * once in the constructor and read through getters. Addition groups these authors into a list.
 */
package com.telvitia.bellerageonline.data.api.models.main.requests;

import com.telvitia.bellerageonline.data.api.models.utils.common.Avatar;

public class Author {

    private final String name;
    private final String guid;
    private final String role;
    private final Avatar avatar;

    public Author(String name, String guid, String role, Avatar avatar) {
        this.name = name;
        this.guid = guid;
        this.role = role;
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public String getGuid() {
        return guid;
    }

    public String getRole() {
        return role;
    }

    public Avatar getAvatar() {
        return avatar;
    }
}
