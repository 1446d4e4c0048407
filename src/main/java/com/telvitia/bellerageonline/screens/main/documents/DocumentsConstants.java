/*
 * Holds the document status strings and a table that turns a numeric ISO 4217 currency code into
 * the symbol text DocumentViewHolder shows. The code constants and the symbol constants pair up by
 * currency.
 */
package com.telvitia.bellerageonline.screens.main.documents;

class DocumentsConstants {

    static final String STATUS_PENDING = "pending";
    static final String STATUS_CONDITIONAL = "conditional";

    /**
     * Numeric codes are kept as strings because the view holder switches on the String currency
     * value.
     */
    static final String CURRENCY_CODE_ISO4217_RUB = "643";
    static final String CURRENCY_CODE_ISO4217_CZK = "203";
    static final String CURRENCY_CODE_ISO4217_UAH = "980";
    static final String CURRENCY_CODE_ISO4217_BYN = "933";
    static final String CURRENCY_CODE_ISO4217_USD = "840";
    static final String CURRENCY_CODE_ISO4217_EUR = "978";

    static final String CURRENCY_CODE_UNICODE_RUB = "\u20BD";
    static final String CURRENCY_CZK = "Kč";
    static final String CURRENCY_CODE_UNICODE_UAH = "\u20B4";
    static final String CURRENCY_BYN = "Br";
    static final String CURRENCY_CODE_UNICODE_USD = "$";
    static final String CURRENCY_CODE_UNICODE_EUR = "\u20AC";

}
