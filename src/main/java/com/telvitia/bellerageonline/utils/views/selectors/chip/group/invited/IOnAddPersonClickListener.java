/*
 * Callback fired when the add chip of a chip group is tapped.
 */
package com.telvitia.bellerageonline.utils.views.selectors.chip.group.invited;

public interface IOnAddPersonClickListener {
    void onAddPersonClick();
}
