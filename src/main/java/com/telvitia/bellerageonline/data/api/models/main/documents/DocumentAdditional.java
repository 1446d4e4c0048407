/*
 * Holds a sum and a currency, both as text, with value equality over both fields. No constructor
 * or setters are declared, so nothing in this class assigns them.
 */
package com.telvitia.bellerageonline.data.api.models.main.documents;

import java.util.Objects;

public class DocumentAdditional {

    private String Sum;
    private String Currency;

    public String getSum() {
        return Sum;
    }

    public String getCurrency() {
        return Currency;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DocumentAdditional that = (DocumentAdditional) o;
        return Objects.equals(Sum, that.Sum) &&
                Objects.equals(Currency, that.Currency);
    }

    @Override
    public int hashCode() {
        return Objects.hash(Sum, Currency);
    }
}
