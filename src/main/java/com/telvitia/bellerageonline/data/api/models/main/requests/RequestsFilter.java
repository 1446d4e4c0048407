/*
 * Holds the criteria for filtering requests: type, author, a last-message date range, a number
 * range and an unread flag. The full constructor sets all seven criteria, while the empty
 * constructor leaves every one null. Each setter changes one criterion on its own.
 */
package com.telvitia.bellerageonline.data.api.models.main.requests;

import com.telvitia.bellerageonline.data.api.models.utils.common.IFilters;

public class RequestsFilter implements IFilters {
    /**
     * Boxed and reference fields let null stand for an unset criterion; the no-argument
     * constructor leaves every field that way.
     */
    private Integer type;
    private String author;
    private String lastMessageDateFrom;
    private String lastMessageDateTo;
    /**
     * The number bounds are strings rather than numbers, so any parsing or range check happens
     * outside this class.
     */
    private String numberFrom;
    private String numberTo;
    private Boolean unread;

    /**
     * Takes primitives for type and unread, which are autoboxed, so a filter built here always has
     * both non-null.
     */
    public RequestsFilter(int type, String author, String lastMessageDateFrom, String lastMessageDateTo, String numberFrom, String numberTo, boolean unread){
        this.type = type;
        this.author = author;
        this.lastMessageDateFrom = lastMessageDateFrom;
        this.lastMessageDateTo = lastMessageDateTo;
        this.numberFrom = numberFrom;
        this.numberTo = numberTo;
        this.unread = unread;
    }

    public RequestsFilter(){

    }

    public Integer getType() {
        return type;
    }

    public String getAuthor() {
        return author;
    }

    public String getLastMessageDateFrom() {
        return lastMessageDateFrom;
    }

    public String getLastMessageDateTo() {
        return lastMessageDateTo;
    }

    public String getNumberFrom() {
        return numberFrom;
    }

    public String getNumberTo() {
        return numberTo;
    }

    /**
     * Returns the boxed value, which can be null; unboxing a null result into a boolean would
     * throw.
     */
    public Boolean isUnread() {
        return unread;
    }


    /**
     * Accepts null, which returns the criterion to the unset state that the no-argument
     * constructor gives.
     */
    public void setType(Integer type) {
        this.type = type;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setLastMessageDateFrom(String lastMessageDateFrom) {
        this.lastMessageDateFrom = lastMessageDateFrom;
    }

    public void setLastMessageDateTo(String lastMessageDateTo) {
        this.lastMessageDateTo = lastMessageDateTo;
    }

    public void setNumberFrom(String numberFrom) {
        this.numberFrom = numberFrom;
    }

    public void setNumberTo(String numberTo) {
        this.numberTo = numberTo;
    }

    public void setUnread(Boolean unread) {
        this.unread = unread;
    }
}
