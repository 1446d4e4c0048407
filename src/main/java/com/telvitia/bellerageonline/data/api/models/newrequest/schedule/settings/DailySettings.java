/*
 * Holds a single period value string for a daily schedule, which can be copied, sent through an
 * Android Parcel and compared by that value. ScheduleSettings uses the copy helper, which accepts
 * null, when it duplicates its nested blocks.
 */
package com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.IScheduleSettingsContract;

import java.util.Objects;

public class DailySettings implements IScheduleSettingsContract.PeriodSettings, Parcelable {

  private String periodValue;

  public DailySettings() {
  }

  /**
   * Reads back the one string that writeToParcel writes, so a null period value comes back as
   * null.
   */
  private DailySettings(Parcel in) {
    periodValue = in.readString();
  }

  private DailySettings(DailySettings daily) {
    this.periodValue = daily.getPeriodValue();
  }

  /**
   * Returns null for null input and otherwise a new instance holding the same string, so callers
   * can copy an unset block without checking first.
   */
  static DailySettings getDailySettings(DailySettings daily) {
    return daily != null ? new DailySettings(daily) : null;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(periodValue);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<DailySettings> CREATOR = new Parcelable.Creator<DailySettings>() {
    @Override
    public DailySettings createFromParcel(Parcel in) {
      return new DailySettings(in);
    }

    @Override
    public DailySettings[] newArray(int size) {
      return new DailySettings[size];
    }
  };

  public String getPeriodValue() {
    return periodValue;
  }

  public void setPeriodValue(String periodValue) {
    this.periodValue = periodValue;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The exact class match means an instance of a subclass is never equal to a DailySettings.
    if (o == null || getClass() != o.getClass()) return false;
    DailySettings that = (DailySettings) o;
    return Objects.equals(periodValue, that.periodValue);
  }

  @Override
  public int hashCode() {
    return Objects.hash(periodValue);
  }
}
