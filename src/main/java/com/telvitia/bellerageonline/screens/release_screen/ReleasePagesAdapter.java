package com.telvitia.bellerageonline.screens.release_screen;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One ReleasePageFragment per release page, in the order the pages were given.
 */
public class ReleasePagesAdapter extends FragmentStatePagerAdapter {

    private final List<ReleasePageObject> pages = new ArrayList<>();

    public ReleasePagesAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setupReleasePages(List<ReleasePageObject> pages) {
        this.pages.clear();
        if (pages != null) {
            this.pages.addAll(pages);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        ReleasePageFragment fragment = new ReleasePageFragment();
        fragment.setupReleasePageObject(pages.get(position));
        return fragment;
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
