/*
 * Receives the chosen sort properties when a sort is applied; the value may be null.
 */
package com.telvitia.bellerageonline.utils.views.sort_screen;

import androidx.annotation.Nullable;

import com.telvitia.bellerageonline.data.api.models.utils.common.SortProps;

public interface IOnApplySortCallback {
    void onApply(@Nullable SortProps sortProps);
}
