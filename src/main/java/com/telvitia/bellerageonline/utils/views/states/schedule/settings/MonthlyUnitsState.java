/*
 * Builds the two choices for how a monthly schedule is counted, by days or by weeks, with labels
 * taken from a resource array by position.
 */
package com.telvitia.bellerageonline.utils.views.states.schedule.settings;

import android.content.Context;

import com.telvitia.bellerageonline.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MonthlyUnitsState {
  /**
   * These match the list indices: by-days is added first and by-weeks second.
   */
  public static final int POSITION_BY_DAYS = 0;
  public static final int POSITION_BY_WEEKS = 1;

  private final List<MonthlyUnit> monthlyUnits;

  public MonthlyUnitsState (Context context) {
    final String[] types = context.getResources().getStringArray(R.array.monthly_units_options);

    final MonthlyUnit byDays = new MonthlyUnit(types[0], true);
    final MonthlyUnit byWeeks = new MonthlyUnit(types[1], false);

    List<MonthlyUnit> periodsList = Arrays.asList(
            byDays,
            byWeeks
    );
    monthlyUnits = new ArrayList<>(periodsList);
  }

  public List<MonthlyUnit> getMonthlyUnits() {
    return monthlyUnits;
  }

  /**
   * A non-static inner class, so each unit keeps a reference to the state that created it and
   * needs an enclosing instance to be built.
   */
  public class MonthlyUnit {
    private String name;
    private boolean byDays;
    private boolean enabled;

    public MonthlyUnit(String name, boolean byDays) {
      this.name = name;
      this.byDays = byDays;
      // Every unit starts enabled; only setEnabled changes that.
      this.enabled = true;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public boolean isByDays() {
      return byDays;
    }

    public void setByDays(boolean byDays) {
      this.byDays = byDays;
    }

    public boolean isEnabled() {
      return enabled;
    }

    public void setEnabled(boolean enabled) {
      this.enabled = enabled;
    }
  }
}
