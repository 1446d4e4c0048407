/*
 * Receives the picked hour and minute, or a cancel, from the time picker.
 */
package com.telvitia.bellerageonline.utils.views.dialogs;

public interface ITimePickerListener {

    void onSelected(TimePickerFragment fragment, int hours, int minutes);

    void onCanceled(TimePickerFragment fragment);

}
