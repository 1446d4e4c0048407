package com.telvitia.bellerageonline.data.api.models.settings;

/**
 * Response to a language change. Only the language name is read from it.
 */
public class ChangeLanguageResponse {

    private String name;

    /**
     * Get language name
     * @return language name
     */
    public String getName() {
        return name;
    }
}
