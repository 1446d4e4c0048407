/*
 * Contract for a chip item that exposes an identifier and its display text.
 */
package com.telvitia.bellerageonline.utils.views.selectors.chip.group.chips.text;

public interface ITextChipItem {
    String getGuid();
    String getText();
}
