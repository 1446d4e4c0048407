/*
 * Declares two listener types with the same signature, and adapts a callback into a listener that
 * forwards each data map to it.
 */
package com.telvitia.bellerageonline.utils.views.highcharts_view;

import java.util.HashMap;

public class EventListenerUtils {

    public interface EventListener {
        void onEvent(HashMap<?, ?> data);
    }

    public interface OnEventCallback {
        void onEvent(HashMap<?, ?> data);
    }

    public static EventListener createEventListener(final OnEventCallback arg) {
        return arg::onEvent;
    }

}
