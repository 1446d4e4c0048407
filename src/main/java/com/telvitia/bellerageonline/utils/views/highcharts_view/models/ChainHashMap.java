/*
 * A String-keyed HashMap whose put returns the map itself instead of the previous value, so puts
 * can be chained.
 */
package com.telvitia.bellerageonline.utils.views.highcharts_view.models;

import java.util.HashMap;

public class ChainHashMap extends HashMap<String, Object> {
    @Override
    public ChainHashMap put(String key, Object value) {
        super.put(key, value);
        return this;
    }
}
