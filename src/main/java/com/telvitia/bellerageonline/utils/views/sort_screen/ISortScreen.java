/*
 * Controls a sort screen: initial setup from settings, reading or resetting the current sort
 * props, and visibility.
 */
package com.telvitia.bellerageonline.utils.views.sort_screen;

import com.telvitia.bellerageonline.data.api.models.utils.common.SortProps;

public interface ISortScreen {

    SortProps clearSortToDefault();
    SortProps getCurrentSortProps();
    void init(SortScreenSettings settings);

    int getVisibility();
    void setVisible(boolean visible);
}
