/*
 * Builds script text for an event listener: it writes one info log line and returns an empty
 * string, ignoring the listener.
 */
package com.telvitia.bellerageonline.utils.views.highcharts_view.initializers;

import android.util.Log;

import com.telvitia.bellerageonline.utils.views.highcharts_view.EventListenerUtils;

public class EventListenersInitializer {
    public static String getScript(EventListenerUtils.EventListener eventListener) {
        Log.i("EVENTLISTENER: ", "getScript: ");
        return "";
    }
}
