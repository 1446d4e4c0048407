/*
 * Material tab layout that builds one text tab per TabObject from the supplied settings and
 * forwards selections as positions. init must run before getSelectedTabId, because that method
 * reads the stored settings to map the selected position back to an object's id. Tabs are added in
 * list order, so a tab's position indexes the list directly.
 */
package com.telvitia.bellerageonline.utils.views.tab_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

public class TabsLayout extends TabLayout implements ITabLayout {

    private TabLayoutSettings settings;

    public TabsLayout(Context context) {
        super(context);
        initView();
    }

    public TabsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TabsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public int getTabsCount() {
        return getTabCount();
    }

    @Override
    public void setSelectedTab(int id) {

    }

    @Override
    public void init(TabLayoutSettings tabLayoutSettings) {
        // Clears tabs left by an earlier init, so repeated calls rebuild the strip instead of
        // appending to it.
        if (getTabsCount() > 0) {
            removeAllTabs();
        }
        this.settings = tabLayoutSettings;
        for (TabObject tabObject : tabLayoutSettings.tabObjects) {
            Tab tab = newTab();
            tab.setText(tabObject.getName());
            addTab(tab);
        }
        // The first child is taken as the container holding one view per tab.
        ViewGroup tabStrip = (ViewGroup) getChildAt(0);
        int tabsCount = tabStrip.getChildCount();
        for (int i = 0; i < tabsCount; i++) {
            View child = tabStrip.getChildAt(i);
            // Wrap-content width with weight 1 makes the tabs share spare width equally; for
            // example, three tabs each get a third of the leftover space.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            child.setLayoutParams(layoutParams);
        }
        // The listener reads settings when a selection happens, so it uses whatever settings the
        // latest init stored.
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // A null callback is allowed, and selections are then ignored.
                if (settings.onTabSelectedListener != null) {
                    settings.onTabSelectedListener.onTabSelected(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {

            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });
    }

    @Override
    public String getSelectedTabId() {
        // If no tab is selected the position is -1, so the list lookup throws
        // IndexOutOfBoundsException.
        return settings.tabObjects.get(getSelectedTabPosition()).getId();
    }

    private void initView() {

    }

}
