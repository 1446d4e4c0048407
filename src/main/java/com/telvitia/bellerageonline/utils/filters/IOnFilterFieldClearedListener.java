/*
 * Single-method callback receiving the cleared field; FiltersObject registers no-op
 * implementations.
 */
package com.telvitia.bellerageonline.utils.filters;

public interface IOnFilterFieldClearedListener {
    void onFilterFieldCleared(IFilterField clearedFilterField);
}
