/*
 * Carries one int, days, with only a getter; no code here assigns it.
 */
package com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings;

public class MonthDaysResponse {

  private int days;

  public int getDays() {
    return days;
  }
}
