/*
 * Builds one RecyclerFragment per MainTab up front and serves them as pager pages, with each tab's
 * name as its title. Every fragment gets the same IRecyclerAdapter and FloatingActionButton, so
 * all pages share them.
 */
package com.telvitia.bellerageonline.utils.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telvitia.bellerageonline.data.api.models.main.MainTab;
import com.telvitia.bellerageonline.utils.views.recycler.IRecyclerAdapter;
import com.telvitia.bellerageonline.utils.views.recycler.RecyclerFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class TabsAdapter extends FragmentPagerAdapter {
    /**
     * Parallel to tabs: index i holds the title of the fragment at index i.
     */
    private final ArrayList<String> titles = new ArrayList<>();
    private final ArrayList<RecyclerFragment> tabs = new ArrayList<>();

    public TabsAdapter(FragmentManager fm, List<MainTab> mainTabs, IRecyclerAdapter adapter, FloatingActionButton fab) {
        super(fm);

        for (MainTab tab : mainTabs) {
            this.titles.add(tab.getName());
            RecyclerFragment fragment = new RecyclerFragment();
            fragment.setAdapter(adapter);
            fragment.setFAB(fab);
            tabs.add(fragment);
        }
    }

    public ArrayList<RecyclerFragment> getTabs() {
        return tabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance built in the constructor rather than creating one on each call.
        return tabs.get(position);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }
}
