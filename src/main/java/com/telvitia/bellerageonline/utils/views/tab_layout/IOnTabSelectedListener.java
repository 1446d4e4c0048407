/*
 * Callback receiving the zero-based position of the tab the user selects.
 */
package com.telvitia.bellerageonline.utils.views.tab_layout;

public interface IOnTabSelectedListener {

    void onTabSelected(int position);

}
