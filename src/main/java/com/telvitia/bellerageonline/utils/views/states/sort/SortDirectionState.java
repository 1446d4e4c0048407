/*
 * Supplies the two sort directions as labelled choices, ascending mapped to false and descending
 * to true, together with the plain Boolean values in the same order.
 */
package com.telvitia.bellerageonline.utils.views.states.sort;

import android.content.Context;

import com.telvitia.bellerageonline.R;

import java.util.Arrays;
import java.util.List;

public class SortDirectionState {
  private final List<SortDirection> sortDirectionFields;
  private final List<Boolean> sortDirectionValues;

  public SortDirectionState(Context context) {
    final List<SortDirection> directionList = Arrays.asList(
        new SortDirection(context.getString(R.string.sort_direction_asc), false),
        new SortDirection(context.getString(R.string.sort_direction_desc), true)
    );
    this.sortDirectionFields = directionList;
    // Index i here matches index i of the fields list, so position 0 means ascending.
    this.sortDirectionValues = Arrays.asList(false, true);
  }

  public List<SortDirection> getSortDirectionFields() {
    return sortDirectionFields;
  }

  public List<Boolean> getSortDirectionValues() {
    return sortDirectionValues;
  }
}
