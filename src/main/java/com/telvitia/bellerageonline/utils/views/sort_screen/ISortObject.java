/*
 * One sort option, a text label paired with the value it stands for.
 */
package com.telvitia.bellerageonline.utils.views.sort_screen;

public interface ISortObject {
    String getText();
    Object getValue();
}
