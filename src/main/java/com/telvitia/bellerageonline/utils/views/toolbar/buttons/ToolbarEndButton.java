/*
 * Fluent description of one toolbar end action: an icon resource, a click listener and a badge
 * count. Toolbar.drawButtons turns each instance into an inflated view.
 */
package com.telvitia.bellerageonline.utils.views.toolbar.buttons;

import android.view.View;

public class ToolbarEndButton {

    /**
     * Zero hides the badge; only counts above zero are shown.
     */
    private int badgeCount = 0;
    private int icon;
    private View.OnClickListener onClickListener;

    public ToolbarEndButton setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
        return this;
    }

    public ToolbarEndButton setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public ToolbarEndButton setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public int getIcon() {
        return icon;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
