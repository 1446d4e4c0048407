/*
 * Map helpers for filter state: an equality check that treats null maps specially, extraction of
 * chosen values from select-type filter fields, and a copy of a String-keyed map. The three share
 * no state. The map built by parseFilterFields has the same shape that copyHM duplicates and equal
 * compares.
 */
package com.telvitia.bellerageonline.utils;

import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterFieldOption;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class HashMapUtils {
    /**
     * Returns false when either map is null, even when both are. Sizes and key sets must match,
     * and then each value is compared with Objects.equals, so two null values count as equal.
     * {a=null} against {a=null} gives true; {a=null} against {a=1} gives false.
     */
    public static boolean equal(HashMap hashMap1, HashMap hashMap2) {
        if (hashMap1 == null || hashMap2 == null) {
            return false;
        }

        if (hashMap1.size() != hashMap2.size()) {
            return false;
        }

        if (!hashMap1.keySet().equals(hashMap2.keySet())) {
            return false;
        }

        for (Object key : hashMap1.keySet()) {
            if (!Objects.equals(hashMap1.get(key), hashMap2.get(key))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only filters of type "select" contribute. For each one, the value of the first selected
     * option is stored under the filter's input name and later selected options are skipped. A
     * select filter with nothing selected adds no key, and a later filter with the same input name
     * overwrites an earlier one.
     */
    public static HashMap<String, Object> parseFilterFields(List<FilterField> filters) {
        HashMap<String, Object> fields = new HashMap<>();
        for (FilterField filter : filters) {
            if ("select".equals(filter.getType())) {
                for (FilterFieldOption filterFieldOption : filter.getOptions()) {
                    if (filterFieldOption.isSelected()) {
                        fields.put((String) filter.getInputName(), filterFieldOption.getValue());
                        break;
                    }
                }
            }
        }

        return fields;
    }

    /**
     * Puts the same key and value references into a new map, so later puts or removes on either
     * map leave the other alone, but changes inside a shared value show through both. A null
     * argument returns null.
     */
    public static HashMap<String, Object> copyHM(HashMap<String, Object> forCopy) {
        if (forCopy != null) {
            HashMap<String, Object> copy = new HashMap<>();
            for (String key : forCopy.keySet()) {
                copy.put(key, forCopy.get(key));
            }
            return copy;
        }
        return null;
    }
}
