/*
 * Widget subclass that groups several single-stat widgets under one type.
 */
package com.telvitia.bellerageonline.screens.bi.models;

import java.util.List;

public class SingleStatsSet extends Widget {

    private final List<Widget> singleStats;

    public SingleStatsSet(String typeSinglestat, List<Widget> singleStatsList) {
        // Calls the one-argument Widget constructor, so the base singleStatsList stays null and
        // getSingleStatsIds on this object returns an empty list; the group lives in singleStats
        // instead.
        super(typeSinglestat);
        this.singleStats = singleStatsList;
    }

    public List<Widget> getSingleStats() {
        return singleStats;
    }
}
