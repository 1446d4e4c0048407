/*
 * Called from a task ChipField posts to the last view a draw places.
 */
package com.telvitia.bellerageonline.utils.views.fields.chipField;

public interface ILastViewDrawedCallback {
    void onDrawed();
}
