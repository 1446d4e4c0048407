/*
 * Holds a monthly schedule: a byDays flag plus four integer lists for months, month days, weekdays
 * and week numbers. Instances can be deep-copied list by list, written to and read from an Android
 * Parcel, and compared on all five fields. The months and month-days accessors fulfil the
 * PeriodSettingsWithMonthDays contract, which QuarterlySettings also implements.
 */
package com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.IScheduleSettingsContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MonthlySettings implements IScheduleSettingsContract.PeriodSettingsWithMonthDays, Parcelable {

  /**
   * Defaults to true, and every list below starts empty rather than null, so a new instance can be
   * copied or parceled straight away.
   */
  private boolean byDays = true;
  private List<Integer> months = new ArrayList<>();
  private List<Integer> monthDays = new ArrayList<>();
  private List<Integer> weekDays = new ArrayList<>();
  private List<Integer> weekNumbers = new ArrayList<>();

  public MonthlySettings() {
  }

  /**
   * Fields are read in the order writeToParcel writes them: the flag byte, then months, monthDays,
   * weekDays and weekNumbers. Reordering either side alone shifts every later value.
   */
  private MonthlySettings(Parcel in) {
    // Any nonzero byte reads as true, which matches the 0x01/0x00 encoding in writeToParcel.
    byDays = in.readByte() != 0x00;
    months = in.readArrayList(Integer.class.getClassLoader());
    monthDays = in.readArrayList(Integer.class.getClassLoader());
    weekDays = in.readArrayList(Integer.class.getClassLoader());
    weekNumbers = in.readArrayList(Integer.class.getClassLoader());
  }

  /**
   * Each list is copied into a new ArrayList, so edits to the copy do not reach the source; the
   * Integer elements are shared because they are immutable. A null list in the source makes this
   * throw NullPointerException.
   */
  private MonthlySettings(MonthlySettings monthly) {
    this.byDays = monthly.isByDays();
    this.months = new ArrayList<>(monthly.getMonths());
    this.monthDays = new ArrayList<>(monthly.getMonthDays());
    this.weekDays = new ArrayList<>(monthly.getWeekDays());
    this.weekNumbers = new ArrayList<>(monthly.getWeekNumbers());
  }

  static MonthlySettings getMonthlySettings(MonthlySettings monthly) {
    return monthly != null ? new MonthlySettings(monthly) : null;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeByte((byte) (byDays ? 0x01 : 0x00));
    dest.writeList(months);
    dest.writeList(monthDays);
    dest.writeList(weekDays);
    dest.writeList(weekNumbers);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<MonthlySettings> CREATOR = new Parcelable.Creator<MonthlySettings>() {
    @Override
    public MonthlySettings createFromParcel(Parcel in) {
      return new MonthlySettings(in);
    }

    @Override
    public MonthlySettings[] newArray(int size) {
      return new MonthlySettings[size];
    }
  };

  public boolean isByDays() {
    return byDays;
  }

  public void setByDays(boolean byDays) {
    this.byDays = byDays;
  }

  @Override
  public List<Integer> getMonths() {
    return months;
  }

  @Override
  public void setMonths(List<Integer> months) {
    // Stores the caller's list itself, so later changes to that list show up here.
    this.months = months;
  }

  @Override
  public List<Integer> getMonthDays() {
    return monthDays;
  }

  @Override
  public void setMonthDays(List<Integer> monthDays) {
    this.monthDays = monthDays;
  }

  public List<Integer> getWeekDays() {
    return weekDays;
  }

  public void setWeekDays(List<Integer> weekDays) {
    this.weekDays = weekDays;
  }

  public List<Integer> getWeekNumbers() {
    return weekNumbers;
  }

  public void setWeekNumbers(List<Integer> weekNumbers) {
    this.weekNumbers = weekNumbers;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    MonthlySettings that = (MonthlySettings) o;
    return byDays == that.byDays &&
        Objects.equals(months, that.months) &&
        Objects.equals(monthDays, that.monthDays) &&
        Objects.equals(weekDays, that.weekDays) &&
        Objects.equals(weekNumbers, that.weekNumbers);
  }

  @Override
  public int hashCode() {
    return Objects.hash(byDays, months, monthDays, weekDays, weekNumbers);
  }
}
