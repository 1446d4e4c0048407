/*
 * Holds a weekly schedule as a period value string plus a list of weekdays, implementing the
 * PeriodSettings contract alongside DailySettings. It supports a deep list copy, an Android Parcel
 * round trip and field-by-field equality.
 */
package com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.IScheduleSettingsContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WeeklySettings implements IScheduleSettingsContract.PeriodSettings, Parcelable {

  private String periodValue;
  /**
   * Starts empty rather than null, which the copy constructor relies on, since new
   * ArrayList<>(null) throws.
   */
  private List<Integer> weekDays = new ArrayList<>();

  public WeeklySettings() {
  }

  /**
   * Reads the string and then the list, mirroring writeToParcel; changing one order without the
   * other misreads the parcel.
   */
  private WeeklySettings(Parcel in) {
    periodValue = in.readString();
    weekDays = in.readArrayList(Integer.class.getClassLoader());
  }

  private WeeklySettings(WeeklySettings weekly) {
    this.periodValue = weekly.getPeriodValue();
    this.weekDays = new ArrayList<>(weekly.getWeekDays());
  }

  /**
   * Returns null for null input, and otherwise a copy whose weekday list is a new ArrayList,
   * separate from the source's list.
   */
  static WeeklySettings getWeeklySettings(WeeklySettings weekly) {
    return weekly != null ? new WeeklySettings(weekly) : null;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(periodValue);
    dest.writeList(weekDays);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<WeeklySettings> CREATOR = new Parcelable.Creator<WeeklySettings>() {
    @Override
    public WeeklySettings createFromParcel(Parcel in) {
      return new WeeklySettings(in);
    }

    @Override
    public WeeklySettings[] newArray(int size) {
      return new WeeklySettings[size];
    }
  };

  public String getPeriodValue() {
    return periodValue;
  }

  public void setPeriodValue(String periodValue) {
    this.periodValue = periodValue;
  }

  public List<Integer> getWeekDays() {
    return weekDays;
  }

  public void setWeekDays(List<Integer> weekDays) {
    // Stores the given reference, so a null here would make a later copy throw
    // NullPointerException.
    this.weekDays = weekDays;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    WeeklySettings that = (WeeklySettings) o;
    return Objects.equals(periodValue, that.periodValue) &&
        Objects.equals(weekDays, that.weekDays);
  }

  @Override
  public int hashCode() {
    return Objects.hash(periodValue, weekDays);
  }
}
