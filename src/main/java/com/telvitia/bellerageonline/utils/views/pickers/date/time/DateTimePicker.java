/*
 * Lets the user pick a date and then a time in two steps. show() opens a bottom-sheet date dialog,
 * and picking a date adds a time-picker fragment over the activity content. The chosen date and
 * time are combined into a LocalDateTime for the listener, and then the fragment is removed. Once
 * a selected value is set, show() starts from it instead of the initial value, but the range
 * limits use the initial value.
 */
package com.telvitia.bellerageonline.utils.views.pickers.date.time;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.dialogs.ITimePickerListener;
import com.telvitia.bellerageonline.utils.views.dialogs.TimePickerFragment;
import com.philliphsu.bottomsheetpickers.date.DatePickerDialog;

import java.util.Calendar;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

public class DateTimePicker {
    private static final String TAG_DATE_PICKER = "DATE_PICKER";
    private static final String TAG_TIME_PICKER = "TIME_PICKER";
    private final Context context;
    private final FragmentManager fragmentManager;
    private final OnDateTimeSetListener listener;
    /**
     * This is the start point and the anchor for the past and future limits. The builder defaults
     * it to today at 18:00.
     */
    private Calendar initialDateTime;
    /**
     * Null until setSelectedDateTime is called. When set, show() starts from it instead of
     * initialDateTime.
     */
    private Calendar selectedDateTime;
    private final boolean disablePast;
    private final boolean disableFuture;

    private DateTimePicker(@NonNull Context context, @NonNull FragmentManager fragmentManager, @Nullable OnDateTimeSetListener listener,
                           @NonNull LocalDateTime initialDateTime, boolean disablePast, boolean disableFuture) {
        Calendar initCalendar = Calendar.getInstance();
        // Year, month, day, hour and minute are set, while seconds and milliseconds keep the
        // values from Calendar.getInstance(). The month is converted to Calendar's 0-based index.
        initCalendar.set(initialDateTime.getYear(), initialDateTime.getMonthValue() - 1, initialDateTime.getDayOfMonth(), initialDateTime.getHour(), initialDateTime.getMinute());

        this.context = context;
        this.fragmentManager = fragmentManager;
        this.listener = listener;
        this.initialDateTime = initCalendar;
        this.disablePast = disablePast;
        this.disableFuture = disableFuture;
    }

    public void show() {
        Calendar currentCalendar;

        if (selectedDateTime == null) {
            currentCalendar = this.initialDateTime;
        } else {
            currentCalendar = this.selectedDateTime;
        }

        // A separate variable is needed because currentCalendar is assigned in two branches. The
        // lambda below can only capture an effectively final local.
        Calendar calendar = currentCalendar;

        // After a date is picked, the time picker is shown as a fragment on top of the content
        DatePickerDialog.OnDateSetListener dateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
            TimePickerFragment timePickerFragment = new TimePickerFragment();
            // The time picker opens at the hour and minute of the starting Calendar, because the
            // date dialog supplies only year, month and day.
            timePickerFragment.setInitialTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            timePickerFragment.setTimePickerListener(new ITimePickerListener() {
                @Override
                public void onSelected(TimePickerFragment fragment, int hourOfDay, int minute) {
                    // monthOfYear comes 0-based from the dialog, so +1 converts it to the
                    // LocalDateTime month.
                    LocalDateTime dateTime = LocalDateTime.of(year, monthOfYear + 1, dayOfMonth, hourOfDay, minute);

                    if (listener != null) {
                        listener.onDateTimeSet(dateTime);
                    }

                    // The fragment is removed after the listener runs, the same as on cancel.
                    removeTimePickerFragment(fragment);
                }

                @Override
                public void onCanceled(TimePickerFragment fragment) {
                    removeTimePickerFragment(fragment);
                }
            });

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // Adding it into android.R.id.content makes it overlay the whole activity. Putting it
            // on the back stack lets the back button close it.
            transaction.add(android.R.id.content, timePickerFragment, TAG_TIME_PICKER).addToBackStack(null).commit();
        };

        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(dateSetListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                .setFirstDayOfWeek(Calendar.MONDAY)
                .setHeaderColor(context.getResources().getColor(R.color.colorPrimary))
                .setAccentColor(context.getResources().getColor(R.color.colorPrimary));

        // Both limits use initialDateTime even when a selected value was the start point. With
        // both flags set, only that single day can be picked.
        if (disablePast) {
            builder.setMinDate(initialDateTime);
        }

        if (disableFuture) {
            builder.setMaxDate(initialDateTime);
        }

        DatePickerDialog datePickerDialog = builder.build();

        datePickerDialog.show(fragmentManager, TAG_DATE_PICKER);
    }

    /**
     * Commits a removal with a closing transition, then pops the back stack entry that was added
     * when the fragment was shown.
     */
    private void removeTimePickerFragment(TimePickerFragment timePickerFragment) {
        fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).remove(timePickerFragment).commit();
        fragmentManager.popBackStack();
    }

    /**
     * A null value leaves the current initial value unchanged.
     */
    public void setInitialDateTime(@Nullable LocalDateTime initialDateTime) {
        if (initialDateTime == null) {
            return;
        }

        Calendar cal = Calendar.getInstance();
        cal.set(initialDateTime.getYear(), initialDateTime.getMonthValue() - 1, initialDateTime.getDayOfMonth(), initialDateTime.getHour(), initialDateTime.getMinute());
        this.initialDateTime = cal;
    }

    /**
     * Later show() calls start from this value, but the past and future limits still use
     * initialDateTime.
     */
    public void setSelectedDateTime(LocalDateTime selectedDateTime) {
        Calendar cal = Calendar.getInstance();
        cal.set(selectedDateTime.getYear(), selectedDateTime.getMonthValue() - 1, selectedDateTime.getDayOfMonth(), selectedDateTime.getHour(), selectedDateTime.getMinute());
        this.selectedDateTime = cal;
    }

    public interface OnDateTimeSetListener {
        void onDateTimeSet(LocalDateTime dateTime);
    }

    public static class Builder {
        private OnDateTimeSetListener listener;
        private final Context context;
        private final FragmentManager fragmentManager;
        private LocalDateTime initialDateTime;
        private boolean disablePast = false;
        private boolean disableFuture = false;

        public Builder(@NonNull Context context, @NonNull FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
            // The default start is today at 18:00, and the past and future limits stay off unless
            // set.
            this.initialDateTime = LocalDateTime.of(LocalDate.now(), LocalTime.of(18, 0));
        }

        public Builder setOnDateTimeSetListener(OnDateTimeSetListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setInitialDateTime(LocalDateTime initialDateTime) {
            this.initialDateTime = initialDateTime;
            return this;
        }

        public Builder setDisablePast(boolean disablePast) {
            this.disablePast = disablePast;
            return this;
        }

        public Builder setDisableFuture(boolean disableFuture) {
            this.disableFuture = disableFuture;
            return this;
        }

        public DateTimePicker build() {
            return new DateTimePicker(context, fragmentManager, listener, initialDateTime, disablePast, disableFuture);
        }
    }
}
