/*
 * Holds the tab list and the selection callback that a tab layout reads when it is initialised.
 * The fields are package-private, so TabsLayout reads them directly.
 */
package com.telvitia.bellerageonline.utils.views.tab_layout;

import java.util.List;

public class TabLayoutSettings {

    List<TabObject> tabObjects;

    IOnTabSelectedListener onTabSelectedListener;

    public void setTabObjects(List<TabObject> tabObjects) {
        this.tabObjects = tabObjects;
    }

    public void setOnTabSelectedListener(IOnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }
}
