/*
 * Builds a synthetic MotionEvent with the given action at the view's top-left corner in screen
 * coordinates, with down and event times both set to the current uptime and no meta state.
 */
package com.telvitia.bellerageonline.utils;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public class MotionEventUtils {
    public static MotionEvent getMotionEventForView(View view, int action){
        int[] positions = new int[2];
        view.getLocationOnScreen(positions);
        return MotionEvent.obtain(
                SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(),
                action,
                positions[0],
                positions[1],
                0
        );
    }
}
