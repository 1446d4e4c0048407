/*
 * Contract for a loader view whose caption text and visibility callers can set.
 */
package com.telvitia.bellerageonline.utils.views.loader;

public interface IOverlappingLoader {
    void setDescription(String description);
    void setVisible(boolean isVisible);
}
