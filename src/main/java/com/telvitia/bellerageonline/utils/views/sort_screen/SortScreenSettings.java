/*
 * Holds the input for ISortScreen.init: the sort-by and direction options, the starting sort props
 * and the apply callback. Each setter returns this for chaining. Only setSortProps is public, so
 * the other values are set by subclasses or same-package code, or through the public fields.
 */
package com.telvitia.bellerageonline.utils.views.sort_screen;

import com.telvitia.bellerageonline.data.api.models.utils.common.SortProps;

import java.util.List;

public class SortScreenSettings {
    public List<ISortObject> sortByItems;
    public List<ISortObject> sortDirectionItems;
    public IOnApplySortCallback applyCallback;
    public SortProps sortProps;

    protected SortScreenSettings setApplyCallback(IOnApplySortCallback applyCallback) {
        this.applyCallback = applyCallback;

        return this;
    }

    public SortScreenSettings setSortProps(SortProps sortProps) {
        this.sortProps = sortProps;

        return this;
    }

    protected SortScreenSettings setSortByItems(List<ISortObject> sortByItems) {
        this.sortByItems = sortByItems;

        return this;
    }

    protected SortScreenSettings setSortDirectionItems(List<ISortObject> sortDirectionItems) {
        this.sortDirectionItems = sortDirectionItems;

        return this;
    }
}
