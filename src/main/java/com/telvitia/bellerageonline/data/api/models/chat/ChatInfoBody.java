/*
 * Collects optional chat changes through chained setters that each return this. For example, new
 * ChatInfoBody().setRating(5).setUrgent(true) fills only two fields and leaves the rest null.
 */
package com.telvitia.bellerageonline.data.api.models.chat;

public class ChatInfoBody {

    private Boolean inProgress = null;
    private Integer rating = null;
    private Boolean onClient = null;
    private String type = null;
    private Boolean urgent;

    /**
     * Unboxes inProgress, so call it only after setInProgress; otherwise the null field throws
     * NullPointerException.
     */
    public boolean isInProgress() {
        return inProgress;
    }

    public ChatInfoBody setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
        return this;
    }

    /**
     * Same rule as isInProgress: setRating must have been called first.
     */
    public int getRating() {
        return rating;
    }

    public ChatInfoBody setRating(int rating) {
        this.rating = rating;
        return this;
    }

    public boolean isOnClient() {
        return onClient;
    }

    public ChatInfoBody setOnClient(boolean onClient) {
        this.onClient = onClient;
        return this;
    }

    public String getType() {
        return type;
    }

    public ChatInfoBody setType(String type) {
        this.type = type;
        return this;
    }

    public ChatInfoBody setUrgent(boolean isUrgent) {
        this.urgent = isUrgent;
        return this;
    }
}
