/*
 * Describes a message's author by name, guid, avatar and an itsMe flag, with all four fixed at
 * construction.
 */
package com.telvitia.bellerageonline.data.api.models.chat;

import com.telvitia.bellerageonline.data.api.models.utils.common.Avatar;

import java.util.Objects;

public class MessageAuthor {
    private final String name;
    private final boolean itsMe;
    private final String guid;
    private final Avatar avatar;

    public MessageAuthor(String name, boolean itsMe, String guid, Avatar avatar) {
        this.name = name;
        this.itsMe = itsMe;
        this.guid = guid;
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public boolean isItsMe() {
        return itsMe;
    }

    public String getGuid() {
        return guid;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MessageAuthor that = (MessageAuthor) o;
        // Equality needs all four fields to match, so the same guid with a different avatar or
        // name counts as a different author. hashCode uses the same four fields, so equal authors
        // hash alike.
        return itsMe == that.itsMe &&
                Objects.equals(name, that.name) &&
                Objects.equals(guid, that.guid) &&
                Objects.equals(avatar, that.avatar);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, itsMe, guid, avatar);
    }
}
