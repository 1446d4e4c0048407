/*
 * Builds the list of schedule periods by pairing each label from a resource array with the enum
 * constant at the same position.
 */
package com.telvitia.bellerageonline.utils.views.states.schedule.settings;

import android.content.Context;

import com.telvitia.bellerageonline.R;

import java.util.ArrayList;
import java.util.List;

public class SchedulePeriodState {
  private final List<SchedulePeriod> schedulePeriods;

  public SchedulePeriodState (Context context) {
    final String[] types = context.getResources().getStringArray(R.array.schedule_periods);

    schedulePeriods = new ArrayList<>();
    final SchedulePeriodType[] periodTypes = SchedulePeriodType.values();

    // If the array and the enum differ in length no periods are added and the list stays empty,
    // e.g. five labels against six constants.
    if(types.length == periodTypes.length) {
      for (int i = 0; i < periodTypes.length; i++) {
        schedulePeriods.add(new SchedulePeriod(types[i], periodTypes[i]));
      }
    }
  }

  public List<SchedulePeriod> getSchedulePeriods() {
    return schedulePeriods;
  }

  /**
   * Declaration order drives the pairing: label 0 goes with once, label 3 with monthly, label 5
   * with annualy.
   */
  public enum SchedulePeriodType {
    once, daily, weekly, monthly, quarterly, annualy
  }

  public class SchedulePeriod {
    private String name;
    private SchedulePeriodType type;

    public SchedulePeriod(String name, SchedulePeriodType type) {
      this.name = name;
      this.type = type;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public SchedulePeriodType getType() {
      return type;
    }

    public void setType(SchedulePeriodType type) {
      this.type = type;
    }
  }
}
