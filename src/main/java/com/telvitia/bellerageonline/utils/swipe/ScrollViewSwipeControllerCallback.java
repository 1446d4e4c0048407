/*
 * Notified when ScrollViewSwipeController finishes hiding its scroll view.
 */
package com.telvitia.bellerageonline.utils.swipe;

public interface ScrollViewSwipeControllerCallback {
    void onAnimationEnd();
}
