/*
 * Shows or hides the soft keyboard through the system InputMethodManager. showKeyboard asks only
 * after the view accepts focus, and hideKeyboard uses the window of an Activity's content view.
 * showIme takes a view and its focus flag: it shows the keyboard 150 ms later when focus is gained
 * and hides it at once when focus is lost.
 */
package com.telvitia.bellerageonline.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodManagerUtils {
    public static void showKeyboard(View view, Context context){
        if(view.requestFocus()){
            ((InputMethodManager)context.getSystemService(Activity.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * context must be an Activity, or the cast throws ClassCastException. The content view only
     * supplies the window token for the hide request.
     */
    public static void hideKeyboard(Context context){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View v = ((Activity) context).findViewById(android.R.id.content);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static void showIme(View v, boolean hasFocus) {
        if (hasFocus) {
            // The show request runs 150 ms later even if the view has lost focus by then. On both
            // paths a null manager is skipped.
            v.postDelayed(() -> {
                InputMethodManager imm = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(v, 0);
                }
            }, 150);

        } else {
            InputMethodManager imm = (InputMethodManager) v.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }

        }
    }
}
