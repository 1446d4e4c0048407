/*
 * Holds the quoted message of a reply as three text fields, with getters only. Equality is by
 * value, so a re-parsed reply compares equal to the one already held.
 */
package com.telvitia.bellerageonline.data.api.models.chat;

import java.util.Objects;

/**
 * The message a chat message answers: its guid (to jump to it), author name and text.
 */
public class Reply {
    private String guid;
    private String authorName;
    private String message;

    public String getGuid() {
        return guid;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Compared by value, so MessageItem.equals sees an unchanged reply as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Reply reply = (Reply) o;
        // All three fields take part, and null equals null, so two replies that both lack an
        // author name still match.
        return Objects.equals(guid, reply.guid) &&
                Objects.equals(authorName, reply.authorName) &&
                Objects.equals(message, reply.message);
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields that equals compares.
        return Objects.hash(guid, authorName, message);
    }
}
