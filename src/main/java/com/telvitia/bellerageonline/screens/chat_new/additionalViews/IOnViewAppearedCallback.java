/*
 * Two-stage notice that a panel started appearing, then finished appearing.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews;

public interface IOnViewAppearedCallback {
    void onStartAppear();
    void onAppeared();
}
