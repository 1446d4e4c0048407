/*
 * Holds a single language value, fixed at construction, as an immutable settings payload.
 */
package com.telvitia.bellerageonline.data.api.models.settings;

public class LanguageSettings {

    private final String language;

    /**
     * Language settings
     * @param language language
     */
    public LanguageSettings(String language) {
        this.language = language;
    }

}
