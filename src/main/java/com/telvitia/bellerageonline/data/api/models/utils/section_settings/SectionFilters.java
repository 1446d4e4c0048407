/*
 * Holds a section's filter fields, sort properties, two lists of saved presets (standard and
 * custom) and the last-used preset. Each lookup scans standartSettings before customSettings and
 * returns the first match, so a standard preset wins over a custom one with the same id or
 * content. A null list is skipped, and no match returns null. Presets are matched by id, by sort
 * and filter contents, by the default flag, or by Settings.equals.
 */
package com.telvitia.bellerageonline.data.api.models.utils.section_settings;

import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.data.api.models.utils.common.SortProps;

import java.util.HashMap;
import java.util.List;

public class SectionFilters {
    private List<FilterField> filterFields;
    private SortProps sortProps;
    private List<Settings> customSettings;
    private List<Settings> standartSettings;
    private Settings lastSettings;

    public List<FilterField> getFilterFields() {
        return filterFields;
    }

    public SortProps getSortProps() {
        return sortProps;
    }

    public List<Settings> getCustomSettings() {
        return customSettings;
    }

    public List<Settings> getStandartSettings() {
        return standartSettings;
    }

    public Settings getLastSettings() {
        return lastSettings;
    }

    /**
     * @param id идентификатор настройки
     * @return имя настройки или null в случаи отсутствия настройки
     */
    public String getPresetNameById(String id) {
        // Ids are compared with equals on each preset's id, so a null argument matches nothing and
        // the method returns null.
        if (standartSettings != null) {
            for (Settings s : standartSettings) {
                if (s.getId().equals(id)) {
                    return s.getName();
                }
            }
        }
        if (customSettings != null) {
            for (Settings s : customSettings) {
                if (s.getId().equals(id)) {
                    return s.getName();
                }
            }
        }
        return null;
    }

    /**
     * Finds the preset whose sort properties and filter map both equal the given ones, so the
     * current choices can be recognised as a saved preset. Map equality ignores key order but
     * needs equal values. Each preset's sortProps must be non-null, since equals is called on it.
     */
    public Settings checkSettings(SortProps settingsEntity, HashMap<String, Object> bodyFilters) {
        if (standartSettings != null) {
            for (Settings s : standartSettings) {
                if (s.getSortProps().equals(settingsEntity) && s.getFilters().equals(bodyFilters)) {
                    return s;
                }
            }
        }
        if (customSettings != null) {
            for (Settings s : customSettings) {
                if (s.getSortProps().equals(settingsEntity) && s.getFilters().equals(bodyFilters)) {
                    return s;
                }
            }
        }
        return null;
    }

    /**
     * получение сета настроечных данных с isDefault = true
     *
     * @return или null если такой не найден
     */
    public Settings getDefaultSettings() {
        if (standartSettings != null) {
            for (Settings s : standartSettings) {
                if (s.isDefault()) {
                    return s;
                }
            }
        }
        if (customSettings != null) {
            for (Settings s : customSettings) {
                if (s.isDefault()) {
                    return s;
                }
            }
        }
        return null;
    }

    /**
     * Returns the list element equal to the given preset under Settings.equals. That comparison
     * covers name, id, sortProps and filters but not flags, so the result is the current instance,
     * with its own isDefault and other flags, that matches an older copy.
     */
    public Settings getNewDefaultSettings(Settings oldDefaultSettings) {
        if (standartSettings != null) {
            for (Settings s : standartSettings) {
                if (s.equals(oldDefaultSettings)) {
                    return s;
                }
            }
        }
        if (customSettings != null) {
            for (Settings s : customSettings) {
                if (s.equals(oldDefaultSettings)) {
                    return s;
                }
            }
        }
        return null;
    }

    /**
     * @param settingsId идентификатор объекта настроек, который нужно найти
     * @return Объект настроек или null, если объект не найден
     */
    public Settings getCustomSettingsItemById(String settingsId) {
        // Searches custom presets only; a standard preset with this id is never returned.
        if (customSettings == null) {
            return null;
        }
        for (Settings s : customSettings) {
            if (s.getId().equals(settingsId)) {
                return s;
            }
        }
        return null;
    }
}
