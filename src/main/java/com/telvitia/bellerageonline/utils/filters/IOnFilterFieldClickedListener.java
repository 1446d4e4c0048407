/*
 * Passes a clicked field's input name, requisite type and TextView onward.
 */
package com.telvitia.bellerageonline.utils.filters;

import android.widget.TextView;

public interface IOnFilterFieldClickedListener {
    void onFilterFieldClicked(String inputName, String requisiteType, TextView view);
}
