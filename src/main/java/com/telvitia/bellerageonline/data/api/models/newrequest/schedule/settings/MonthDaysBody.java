/*
 * Pairs a list of months with a working-days flag, both set once at construction; the list
 * reference is stored without being copied.
 */
package com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings;

import java.util.List;

public class MonthDaysBody {

  private final List<Integer> months;
  private final boolean workingDays;

  public MonthDaysBody(List<Integer> months, boolean workingDays) {
    this.months = months;
    this.workingDays = workingDays;
  }
}
