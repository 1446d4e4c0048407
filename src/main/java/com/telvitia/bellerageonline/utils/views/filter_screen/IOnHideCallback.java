/*
 * Callback with no arguments, run when a filter screen is hidden.
 */
package com.telvitia.bellerageonline.utils.views.filter_screen;

public interface IOnHideCallback {
    void onHide();
}
