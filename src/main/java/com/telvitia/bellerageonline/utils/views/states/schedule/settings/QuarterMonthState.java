/*
 * Builds a fixed list of three picker entries for a month within a quarter, each labelled with its
 * own number as text. No resources or locale are involved, so every instance holds the same
 * entries.
 */
package com.telvitia.bellerageonline.utils.views.states.schedule.settings;

import java.util.ArrayList;
import java.util.List;

/**
 * The three months of a quarter, numbered 1 to 3 in order, so list index + 1 is the month number.
 */
public class QuarterMonthState {
  private static final int MONTHS_IN_QUARTER = 3;

  private final List<QuarterMonth> quarterMonths;

  public QuarterMonthState() {
    quarterMonths = new ArrayList<>();
    for (int number = 1; number <= MONTHS_IN_QUARTER; number++) {
      // The label and the id carry the same number; for example, the second entry is labelled "2"
      // and has id 2.
      quarterMonths.add(new QuarterMonth(String.valueOf(number), number));
    }
  }

  public List<QuarterMonth> getQuarterMonths() {
    // Returns the internal list itself, not a copy.
    return quarterMonths;
  }

  public class QuarterMonth {
    private final String name;
    private final int id;

    public QuarterMonth(String name, int id) {
      this.name = name;
      this.id = id;
    }

    public String getName() {
      return name;
    }

    /**
     * The month's number within the quarter, 1 to 3.
     */
    public int getId() {
      return id;
    }
  }
}
