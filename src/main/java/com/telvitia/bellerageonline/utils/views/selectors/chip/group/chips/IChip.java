/*
 * Reports a chip's full horizontal footprint in pixels, used for fitting rows.
 */
package com.telvitia.bellerageonline.utils.views.selectors.chip.group.chips;

public interface IChip {
    int getChipWidth();
}
