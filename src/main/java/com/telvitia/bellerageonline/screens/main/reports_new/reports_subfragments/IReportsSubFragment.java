/*
 * Lets callers push a new list of report items into a sub-fragment.
 */
package com.telvitia.bellerageonline.screens.main.reports_new.reports_subfragments;

import java.util.List;

public interface IReportsSubFragment<T> {
    void setAdapterItems(List<T> listItems);
}
