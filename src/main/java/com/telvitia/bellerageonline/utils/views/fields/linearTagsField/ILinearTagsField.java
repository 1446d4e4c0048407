/*
 * Contract for a field of tag chips: setTags supplies the catalogue of tag items, and
 * setupWithFiltersScreen links the field to a screen that chooses which tags to show.
 */
package com.telvitia.bellerageonline.utils.views.fields.linearTagsField;

import androidx.annotation.Nullable;

import com.telvitia.bellerageonline.utils.views.fields.chipField.IChipObjectItem;
import com.telvitia.bellerageonline.utils.views.filter_screen.IFilterScreen;

import java.util.List;

public interface ILinearTagsField {

    void setupWithFiltersScreen(IFilterScreen filterScreen);

    void setTags(@Nullable List<? extends IChipObjectItem> tags);
}
