/*
 * Callback run when a person chip's remove button is tapped.
 */
package com.telvitia.bellerageonline.utils.views.selectors.chip.group.chips.person;

public interface IOnPersonChipRemoveListener {
    void onPersonRemove(PersonChip sender, IPersonChipItem person);
}
