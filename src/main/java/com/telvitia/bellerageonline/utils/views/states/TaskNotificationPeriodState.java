/*
 * Builds the choices for a notification lead-time unit by pairing each id from a resource array
 * with a label. Index 0 is labelled from the not_selected string resource. The other indices take
 * their labels from a built-in English or Russian table, chosen by the device locale's language.
 */
package com.telvitia.bellerageonline.utils.views.states;

import android.content.Context;

import com.telvitia.bellerageonline.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Units of a task's notification lead time. The ids come from task_notification_period_ids, in
 * its order: first the "no period" entry, then days, hours and minutes (NewRequestPresenter scales
 * index 2 by 24 and index 3 by 24 * 60 against a lead time in days).
 */
public class TaskNotificationPeriodState {
  /**
   * Indexed from array position 1, because position 0 is the unselected entry.
   */
  private static final String[] UNITS_EN = {"Days", "Hours", "Minutes"};
  private static final String[] UNITS_RU = {"Дни", "Часы", "Минуты"};

  private final List<TaskNotificationPeriod> taskNotificationPeriods;

  @SuppressWarnings("deprecation")
  public TaskNotificationPeriodState(Context context) {
    final String[] ids = context.getResources().getStringArray(R.array.task_notification_period_ids);
    // Every language other than Russian falls back to English; Configuration.locale is the
    // deprecated field the suppression covers.
    final String[] units = "ru".equals(context.getResources().getConfiguration().locale.getLanguage())
        ? UNITS_RU : UNITS_EN;

    taskNotificationPeriods = new ArrayList<>();
    for (int i = 0; i < ids.length; i++) {
      final String name;
      // Example: with four ids, the labels are not_selected followed by units[0] to units[2]; a
      // fifth id would overrun the table and show its own id text.
      if (i == 0) {
        name = context.getString(R.string.not_selected);
      } else {
        // An id beyond the known units is shown as it is.
        name = i - 1 < units.length ? units[i - 1] : ids[i];
      }
      taskNotificationPeriods.add(new TaskNotificationPeriod(name, ids[i]));
    }
  }

  public List<TaskNotificationPeriod> getTaskNotificationPeriods() {
    // Returns the internal list itself, so a change made by one caller is seen by every later
    // reader.
    return taskNotificationPeriods;
  }

  public class TaskNotificationPeriod {
    private final String name;
    private final String id;

    public TaskNotificationPeriod(String name, String id) {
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
