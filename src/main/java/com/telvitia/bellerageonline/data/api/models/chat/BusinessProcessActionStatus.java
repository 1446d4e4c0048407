/*
 * Carries the status values read from a message, exposed through getters only. Equality is by
 * value over all four fields, so two separately parsed copies of the same status compare equal.
 */
package com.telvitia.bellerageonline.data.api.models.chat;

import java.util.Objects;

/**
 * Status a business-process action left on a message: its name, description, type (which picks
 * the icon) and the colour of its badge as a "#RRGGBB" string.
 */
public class BusinessProcessActionStatus {
    private String name;
    private String description;
    private String type;
    private String color;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getColor() {
        return color;
    }

    /**
     * Compared by value, so MessageItem.equals sees an unchanged status as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BusinessProcessActionStatus that = (BusinessProcessActionStatus) o;
        // Objects.equals treats two nulls as equal, so a status with no colour matches another
        // with no colour; all four fields must agree.
        return Objects.equals(name, that.name) &&
                Objects.equals(description, that.description) &&
                Objects.equals(type, that.type) &&
                Objects.equals(color, that.color);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal statuses always give equal
        // hash codes.
        return Objects.hash(name, description, type, color);
    }
}
