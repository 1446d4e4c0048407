package com.telvitia.bellerageonline.utils.views.selectors.chip.group;

import com.telvitia.bellerageonline.utils.views.selectors.chip.group.chips.IChip;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the chip list that the group view draws from.
 */
public class ChipGroupViewAdapter<T extends IChip> {
    private List<T> chips = new ArrayList<>();

    public List<T> getChips() {
        return chips;
    }

    public void setChips(List<T> chips) {
        // Stores the caller's list itself, so later changes to it by the caller show up here. A
        // null list makes isInitialized false, but drawChips would then fail.
        this.chips = chips;
    }

    /**
     * Adds chip to list
     *
     * @param chip chip which should be added to list
     */
    void addChip(T chip) {
        chips.add(chip);
    }

    /**
     * Removes chip from list
     *
     * @param chip chip to remove from list
     */
    void removeChip(T chip) {
        chips.remove(chip);
    }

    boolean isInitialized() {
        return chips != null && chips.size() > 0;
    }
}
