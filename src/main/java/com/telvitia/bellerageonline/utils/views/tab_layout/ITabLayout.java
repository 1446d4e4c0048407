/*
 * Contract for a tab strip that is built from settings and queried by tab id.
 */
package com.telvitia.bellerageonline.utils.views.tab_layout;

public interface ITabLayout {

    int getTabsCount();

    String getSelectedTabId();

    void setSelectedTab(int id);

    void init(TabLayoutSettings tabLayoutSettings);

}
