/*
 * Receives the item the user picks; row holders call it on click.
 */
package com.telvitia.bellerageonline.utils.views.selectors.expandable;

public interface IExpandableSelectorItemCallback {
    void onSelectItem(IExpandableSelectorItem item);
}
