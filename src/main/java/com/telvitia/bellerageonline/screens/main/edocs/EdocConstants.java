/*
 * Package-visible string keys that the edocs row binding compares against. They cover status GUID
 * values matched in EdocViewHolder's status switch, direction codes that pick the incoming or
 * outgoing icon, and numeric ISO 4217 currency codes paired with the symbols shown in their place.
 */
package com.telvitia.bellerageonline.screens.main.edocs;

public class EdocConstants {

    /**
     * Each split status value is still a compile-time constant despite the concatenation, which is
     * what lets EdocViewHolder use it as a switch case label.
     */
    static final String STATUS_NEW = "Новый";
    static final String STATUS_REJECTED = "ОтказОтПодписания";
    static final String STATUS_SIGN_WAITING = "ОжиданиеПодписи" +
            "Конрагента";
    static final String STATUS_CANCELLED = "ПодтверждениеАнн" +
            "улирования";
    static final String STATUS_PROCESSING = "ПовторноеПолучение" +
            "ПечатнойФормы";
    static final String STATUS_SIGNED = "ДокументооборотЗаве" +
            "ршен";
    static final String STATUS_CANCELLATION_REJECTED = "ОтказАнн" +
            "улирования";
    static final String STATUS_REQUEST_CANCELLATION = "ЗапросАн" +
            "нулирования";
    static final String STATUS_REQUEST_CANCELLATION_COUNTERPART = "ЗапросАн" +
            "нулированияОтКонтра" +
            "гента";

    static final String DIRECTION_IN = "in";
    static final String DIRECTION_OUT = "out";

    /**
     * EdocViewHolder maps each numeric code to the matching symbol below, and any other code shows
     * no symbol.
     */
    static final String CURRENCY_CODE_ISO4217_USD = "840";
    static final String CURRENCY_CODE_ISO4217_EUR = "978";
    static final String CURRENCY_CODE_ISO4217_UAH = "980";
    static final String CURRENCY_CODE_ISO4217_RUB = "643";

    static final String CURRENCY_CODE_UNICODE_USD = "$";
    static final String CURRENCY_CODE_UNICODE_EUR = "€";
    static final String CURRENCY_CODE_UNICODE_UAH = "₴";
    static final String CURRENCY_CODE_UNICODE_RUB = "₽";

}
