/*
 * Pairs each id from carry_event_option_ids with the label at the same index of a built-in English
 * or Russian table, and exposes the resulting list to a picker. The table is chosen once, in the
 * constructor, from the device locale's language.
 */
package com.telvitia.bellerageonline.utils.views.states.schedule.settings;

import android.content.Context;

import com.telvitia.bellerageonline.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Where a scheduled event that falls on a day off is moved. The ids come from
 * carry_event_option_ids, in its order, which ScheduleSettingsActivity relies on; the labels are
 * given here by position: the next working day, the previous working day, or not moved.
 */
public class CarryEventState {
  /**
   * Position i labels ids[i]. Reordering this array or the resource array without the other would
   * mislabel the options.
   */
  private static final String[] NAMES_EN = {
      "To the next working day", "To the previous working day", "Do not move"};
  private static final String[] NAMES_RU = {
      "На следующий рабочий день", "На предыдущий рабочий день", "Не переносить"};

  private final List<CarryEvent> carryEventOptions;

  @SuppressWarnings("deprecation")
  public CarryEventState(Context context) {
    final String[] ids = context.getResources().getStringArray(R.array.carry_event_option_ids);
    // Every language other than Russian gets English; Configuration.locale is the deprecated field
    // the suppression covers.
    final String[] names = "ru".equals(context.getResources().getConfiguration().locale.getLanguage())
        ? NAMES_RU : NAMES_EN;

    // Example: four ids would get the three table labels, and the fourth id would show its own
    // text.
    carryEventOptions = new ArrayList<>();
    for (int i = 0; i < ids.length; i++) {
      // An id beyond the known labels is shown as it is.
      carryEventOptions.add(new CarryEvent(i < names.length ? names[i] : ids[i], ids[i]));
    }
  }

  public List<CarryEvent> getCarryEventOptions() {
    // Returns the internal list itself, not a copy.
    return carryEventOptions;
  }

  public class CarryEvent {
    private final String name;
    private final String id;

    public CarryEvent(String name, String id) {
      this.name = name;
      this.id = id;
    }

    public String getName() {
      return name;
    }

    public String getId() {
      return id;
    }
  }
}
