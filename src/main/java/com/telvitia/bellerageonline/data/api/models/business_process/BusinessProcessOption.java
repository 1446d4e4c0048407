/*
 * One selectable answer of a business-process action, with a name, color, type label, int value
 * and a flag for whether a comment is required. getImageIdByType turns the type label into an
 * icon, and equals/hashCode cover all five instance fields.
 */
package com.telvitia.bellerageonline.data.api.models.business_process;

import com.telvitia.bellerageonline.R;

import java.util.Objects;

public class BusinessProcessOption {

    /**
     * Lower-case labels compared exactly against the option type, so "Positive" matches neither of
     * them.
     */
    private static final String POSITIVE_TYPE = "positive";
    private static final String NEGATIVE_TYPE = "negative";
    private String name;
    private String color;
    private String type;
    /**
     * Same int type that BusinessProcessActionBody.setOptionValue accepts.
     */
    private int value;
    private boolean requiredComment;

    /**
     * Exact match: "positive" gives ic_check_circle, "negative" gives ic_times_circle, and any
     * other label gives ic_question_circle. A null type throws NullPointerException from the
     * String switch.
     */
    public static int getImageIdByType(String type) {
        switch (type) {
            case POSITIVE_TYPE:
                return R.drawable.ic_check_circle;
            case NEGATIVE_TYPE:
                return R.drawable.ic_times_circle;
            default:
                return R.drawable.ic_question_circle;
        }
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public String getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public boolean isRequiredComment() {
        return requiredComment;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BusinessProcessOption that = (BusinessProcessOption) o;
        // The primitives are compared with == and the strings with Objects.equals, so null names,
        // colors or types on both sides count as equal.
        return value == that.value && requiredComment == that.requiredComment && Objects.equals(name, that.name) && Objects.equals(color, that.color) && Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, color, type, value, requiredComment);
    }

}
