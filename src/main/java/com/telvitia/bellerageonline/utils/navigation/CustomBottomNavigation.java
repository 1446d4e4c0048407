/*
 * Adds helpers to the Material bottom navigation bar that collapse and restore its height, enable
 * or disable tabs, and add or remove numeric badges. The badge code reaches into the bar's first
 * child, the menu view, whose item views are indexed by tab position. setTabBadge appends the
 * badge as an item's last child, and clearNavigation relies on that order when it removes the
 * badge.
 */
package com.telvitia.bellerageonline.utils.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telvitia.bellerageonline.R;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class CustomBottomNavigation extends BottomNavigationView {

    public CustomBottomNavigation(Context context) {
        super(context);
    }

    public CustomBottomNavigation(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBottomNavigation(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showNavigation() {
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        // Only a zero height, as set by hideNavigation, is replaced with WRAP_CONTENT, and any
        // other height is kept. The view must already sit in a parent so that it has layout
        // params.
        if (layoutParams.height == 0) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.setLayoutParams(layoutParams);
        }
    }

    public void hideNavigation() {
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        layoutParams.height = 0;
        this.setLayoutParams(layoutParams);
    }

    public void enableTab(int position) {
        this.getMenu().getItem(position).setEnabled(true);
    }

    public void setTabBadge(int tabPosition, int badgeEvents) {
        // A count of zero or less adds nothing. Each positive call inflates a new badge view, so
        // taking off an earlier badge is left to clearNavigation.
        if (badgeEvents > 0) {
            BottomNavigationItemView itemView = (BottomNavigationItemView) ((BottomNavigationMenuView) this.getChildAt(0)).getChildAt(tabPosition);
            View badge = LayoutInflater.from(getContext()).inflate(R.layout.standard_badge, itemView, false);
            TextView textView = badge.findViewById(R.id.badge_tv);
            textView.setText(String.valueOf(badgeEvents));
            itemView.addView(badge);
        }
    }

    public void clearNavigation() {
        BottomNavigationMenuView navigation = (BottomNavigationMenuView) this.getChildAt(0);
        // The bound stops one short of the child count, so the last tab stays enabled and keeps
        // its badge. With five tabs, for example, only indexes 0 to 3 are cleared.
        for (int i = 0; i < navigation.getChildCount() - 1; i++) {
            this.getMenu().getItem(i).setEnabled(false);

            BottomNavigationItemView itemView = (BottomNavigationItemView) navigation.getChildAt(i);
            TextView textView = itemView.findViewById(R.id.badge_tv);
            // The badge is removed by position, as the item's last child.
            if (textView != null) {
                itemView.removeViewAt(itemView.getChildCount() - 1);
            }
        }
    }

    public void initBlueBadge(int currentSection) {
        BottomNavigationMenuView navigation = (BottomNavigationMenuView) this.getChildAt(0);
        if (navigation.getChildAt(currentSection) != null) {
            // Setting false first turns the true call into a real state change, so the item
            // refreshes its selected look even if it was already selected.
            navigation.getChildAt(currentSection).setSelected(false);
            navigation.getChildAt(currentSection).setSelected(true);
        }
    }
}
