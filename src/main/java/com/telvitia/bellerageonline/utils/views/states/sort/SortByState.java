/*
 * Builds the sort-field choices for one section, pairing each display name with the value at the
 * same index from a matching resource array.
 */
package com.telvitia.bellerageonline.utils.views.states.sort;

import android.content.Context;

import com.telvitia.bellerageonline.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SortByState {
  private final List<SortBy> sortByFields;
  private List<String> sortByValues;

  public SortByState(Context context, SectionsWithSort currentSection) {
    this.sortByFields = new ArrayList<>();
    this.sortByValues = new ArrayList<>();
    String[] names = new String[0];
    switch (currentSection) {
      case requests:
        names = context.getResources().getStringArray(R.array.request_sort_by_names);
        // Arrays.asList gives a fixed-size view over the resource array, replacing the empty list
        // set above.
        sortByValues = Arrays.asList(context.getResources().getStringArray(R.array.request_sort_by_values));
        break;
      case tasks:
        names = context.getResources().getStringArray(R.array.tasks_sort_by_names);
        sortByValues = Arrays.asList(context.getResources().getStringArray(R.array.tasks_sort_by_values));
        break;
    }

    // The loop runs over names, so the values array needs at least as many entries; any extra
    // values appear only in sortByValues.
    for (int i = 0; i < names.length; i++) {
      sortByFields.add(new SortBy(names[i], sortByValues.get(i)));
    }
  }

  public List<SortBy> getSortByFields() {
    return sortByFields;
  }

  public List<String> getSortByValues() {
    return sortByValues;
  }
}
