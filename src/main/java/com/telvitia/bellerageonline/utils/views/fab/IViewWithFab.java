/*
 * Callback for a view that handles a floating action button tap.
 */
package com.telvitia.bellerageonline.utils.views.fab;

public interface IViewWithFab {
    void onFabClick();
}
