/*
 * Gathers all settings of one schedule: string fields such as the period type and expiration date,
 * two flags, and one optional nested block per period kind (daily, weekly, monthly, quarterly).
 * The copy constructor builds an independent copy by passing each nested block to that block's
 * copy helper, which accepts null. The clear methods drop a block by setting it to null. The whole
 * tree can travel through an Android Parcel, with each nested block written as its own Parcelable,
 * and equality covers every field, including the nested blocks.
 */
package com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class ScheduleSettings implements Parcelable {

  private String carryEvent;
  private String createBefore;
  /**
   * Both flags start false, and the nested blocks below start null, meaning no settings for that
   * period kind.
   */
  private boolean defaultOnClient = false;
  private String expirationDate;
  private String periodType;
  private boolean workingDays = false;
  private DailySettings daily;
  private WeeklySettings weekly;
  private MonthlySettings monthly;
  private QuarterlySettings quarterly;

  public ScheduleSettings() {
  }

  /**
   * Must read in exactly the order writeToParcel writes: the four strings and two flag bytes
   * interleaved as declared, then daily, weekly, monthly and quarterly. Each nested read passes
   * that class's loader so the Parcel can find its CREATOR.
   */
  private ScheduleSettings(Parcel in) {
    carryEvent = in.readString();
    createBefore = in.readString();
    defaultOnClient = in.readByte() != 0x00;
    expirationDate = in.readString();
    periodType = in.readString();
    workingDays = in.readByte() != 0x00;
    daily = in.readParcelable(DailySettings.class.getClassLoader());
    weekly = in.readParcelable(WeeklySettings.class.getClassLoader());
    monthly = in.readParcelable(MonthlySettings.class.getClassLoader());
    quarterly = in.readParcelable(QuarterlySettings.class.getClassLoader());
  }

  /**
   * String fields are shared as they are, since strings are immutable. Each nested block is
   * rebuilt through its static copy helper, which returns null for a null block and otherwise
   * deep-copies its lists, so editing the copy's nested lists leaves the original unchanged.
   */
  public ScheduleSettings(ScheduleSettings scheduleSettings) {
    this.carryEvent = scheduleSettings.getCarryEvent();
    this.createBefore = scheduleSettings.getCreateBefore();
    this.defaultOnClient = scheduleSettings.isDefaultOnClient();
    this.expirationDate = scheduleSettings.getExpirationDate();
    this.periodType = scheduleSettings.getPeriodType();
    this.workingDays = scheduleSettings.isWorkingDays();
    this.daily = DailySettings.getDailySettings(scheduleSettings.getDaily());
    this.weekly = WeeklySettings.getWeeklySettings(scheduleSettings.getWeekly());
    this.monthly = MonthlySettings.getMonthlySettings(scheduleSettings.getMonthly());
    this.quarterly = QuarterlySettings.getQuarterlySettings(scheduleSettings.getQuarterly());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(carryEvent);
    dest.writeString(createBefore);
    dest.writeByte((byte) (defaultOnClient ? 0x01 : 0x00));
    dest.writeString(expirationDate);
    dest.writeString(periodType);
    dest.writeByte((byte) (workingDays ? 0x01 : 0x00));
    // writeParcelable also records the block's class name and accepts null, so an unset block
    // reads back as null.
    dest.writeParcelable(daily, flags);
    dest.writeParcelable(weekly, flags);
    dest.writeParcelable(monthly, flags);
    dest.writeParcelable(quarterly, flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<ScheduleSettings> CREATOR = new Parcelable.Creator<ScheduleSettings>() {
    @Override
    public ScheduleSettings createFromParcel(Parcel in) {
      return new ScheduleSettings(in);
    }

    @Override
    public ScheduleSettings[] newArray(int size) {
      return new ScheduleSettings[size];
    }
  };

  public String getCarryEvent() {
    return carryEvent;
  }

  public void setCarryEvent(String carryEvent) {
    this.carryEvent = carryEvent;
  }

  public String getCreateBefore() {
    return createBefore;
  }

  public void setCreateBefore(String createBefore) {
    this.createBefore = createBefore;
  }

  public boolean isDefaultOnClient() {
    return defaultOnClient;
  }

  public void setDefaultOnClient(boolean defaultOnClient) {
    this.defaultOnClient = defaultOnClient;
  }

  public String getExpirationDate() {
    return expirationDate;
  }

  public void setExpirationDate(String expirationDate) {
    this.expirationDate = expirationDate;
  }

  public String getPeriodType() {
    return periodType;
  }

  public void setPeriodType(String periodType) {
    this.periodType = periodType;
  }

  public boolean isWorkingDays() {
    return workingDays;
  }

  public void setWorkingDays(boolean workingDays) {
    this.workingDays = workingDays;
  }

  public DailySettings getDaily() {
    return daily;
  }

  public void setDaily(DailySettings daily) {
    this.daily = daily;
  }

  public WeeklySettings getWeekly() {
    return weekly;
  }

  public void setWeekly(WeeklySettings weekly) {
    this.weekly = weekly;
  }

  public MonthlySettings getMonthly() {
    return monthly;
  }

  public void setMonthly(MonthlySettings monthly) {
    this.monthly = monthly;
  }

  public QuarterlySettings getQuarterly() {
    return quarterly;
  }

  public void setQuarterly(QuarterlySettings quarterly) {
    this.quarterly = quarterly;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    ScheduleSettings that = (ScheduleSettings) o;
    // Nested blocks are compared with their own equals, so two settings are equal only when each
    // period block matches field by field or both are null.
    return defaultOnClient == that.defaultOnClient &&
        workingDays == that.workingDays &&
        Objects.equals(carryEvent, that.carryEvent) &&
        Objects.equals(createBefore, that.createBefore) &&
        Objects.equals(expirationDate, that.expirationDate) &&
        Objects.equals(periodType, that.periodType) &&
        Objects.equals(daily, that.daily) &&
        Objects.equals(weekly, that.weekly) &&
        Objects.equals(monthly, that.monthly) &&
        Objects.equals(quarterly, that.quarterly);
  }

  @Override
  public int hashCode() {
    return Objects.hash(carryEvent, createBefore, defaultOnClient, expirationDate, periodType, workingDays, daily, weekly, monthly, quarterly);
  }

  /**
   * A cleared block reads back as null after a parcel round trip and counts as null in equals and
   * hashCode.
   */
  public void clearDaily() {
    daily = null;
  }

  public void clearWeekly() {
    weekly = null;
  }

  public void clearMonthly() {
    monthly = null;
  }

  public void clearQuarterly() {
    quarterly = null;
  }
}
