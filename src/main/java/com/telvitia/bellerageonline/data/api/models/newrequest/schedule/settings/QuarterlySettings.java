/*
 * Holds a quarterly schedule as a months list, a month-days list and a month number that starts at
 * -1. Like MonthlySettings, it implements the PeriodSettingsWithMonthDays contract, copies its
 * lists deeply, round-trips through an Android Parcel and compares on every field.
 */
package com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.IScheduleSettingsContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class QuarterlySettings implements IScheduleSettingsContract.PeriodSettingsWithMonthDays, Parcelable {

  private List<Integer> months = new ArrayList<>();
  private List<Integer> monthDays = new ArrayList<>();
  private int monthNumber = -1;

  public QuarterlySettings() {
  }

  /**
   * Reads monthNumber, then monthDays, then months, which is the exact order writeToParcel uses.
   * This order differs from the field declarations, so keep both methods in step when changing
   * either one.
   */
  private QuarterlySettings(Parcel in) {
    monthNumber = in.readInt();
    monthDays = in.readArrayList(Integer.class.getClassLoader());
    months = in.readArrayList(Integer.class.getClassLoader());
  }

  /**
   * Lists are copied into new ArrayLists, which requires both source lists to be non-null;
   * monthNumber is copied as a plain int.
   */
  private QuarterlySettings(QuarterlySettings quarterly) {
    this.months = new ArrayList<>(quarterly.getMonths());
    this.monthDays = new ArrayList<>(quarterly.getMonthDays());
    this.monthNumber = quarterly.getMonthNumber();
  }

  static QuarterlySettings getQuarterlySettings(QuarterlySettings quarterly) {
    return quarterly != null ? new QuarterlySettings(quarterly) : null;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(monthNumber);
    dest.writeList(monthDays);
    dest.writeList(months);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<QuarterlySettings> CREATOR = new Parcelable.Creator<QuarterlySettings>() {
    @Override
    public QuarterlySettings createFromParcel(Parcel in) {
      return new QuarterlySettings(in);
    }

    @Override
    public QuarterlySettings[] newArray(int size) {
      return new QuarterlySettings[size];
    }
  };

  @Override
  public List<Integer> getMonths() {
    return months;
  }

  // The given months are ignored.
  @Override
  public void setMonths(List<Integer> months) {
    return;
  }

  @Override
  public List<Integer> getMonthDays() {
    return monthDays;
  }

  @Override
  public void setMonthDays(List<Integer> monthDays) {
    // Keeps the caller's list reference rather than copying it.
    this.monthDays = monthDays;
  }

  public int getMonthNumber() {
    return monthNumber;
  }

  public void setMonthNumber(int monthNumber) {
    this.monthNumber = monthNumber;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    QuarterlySettings that = (QuarterlySettings) o;
    // Compares the int first, then both lists element by element in order.
    return monthNumber == that.monthNumber &&
        Objects.equals(months, that.months) &&
        Objects.equals(monthDays, that.monthDays);
  }

  @Override
  public int hashCode() {
    return Objects.hash(months, monthDays, monthNumber);
  }
}
