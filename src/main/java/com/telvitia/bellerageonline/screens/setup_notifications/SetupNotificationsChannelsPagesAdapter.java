/*
 * Feeds a pager one fragment per notification channel. The page count, the page content and the
 * page title all read the same list by position, so the list's order is the page order.
 */
package com.telvitia.bellerageonline.screens.setup_notifications;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per notification channel; each page is titled with its channel's name.
 */
public class SetupNotificationsChannelsPagesAdapter extends FragmentPagerAdapter {
    private final List<SetupNotificationsChannelFragment> fragments;

    /**
     * The list is stored as given, not copied, so later changes to it change what the pager sees.
     */
    public SetupNotificationsChannelsPagesAdapter(FragmentManager fm, List<SetupNotificationsChannelFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getChannelName();
    }
}
