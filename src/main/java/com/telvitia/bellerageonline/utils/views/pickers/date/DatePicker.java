/*
 * Wraps a bottom-sheet date dialog behind a builder. The builder collects LocalDate settings with
 * defaults, and the private constructor converts them to Calendar values and clamps the start date
 * into the optional range. show() builds and displays a dialog each time it is called. The picked
 * date is turned back into a LocalDate and passed to the listener if one is set. setInitialDate
 * replaces the start date after construction.
 */
package com.telvitia.bellerageonline.utils.views.pickers.date;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.telvitia.bellerageonline.R;
import com.philliphsu.bottomsheetpickers.date.DatePickerDialog;

import java.util.Calendar;

import org.threeten.bp.LocalDate;

public class DatePicker {
    private static final String TAG_DATE_PICKER = "DATE_PICKER";
    private final Context context;
    private final FragmentManager fragmentManager;
    private final OnDateSetListener listener;
    private Calendar initialDate;
    private final Calendar minDate;
    private final Calendar maxDate;
    /**
     * When set, show() makes the start date the lowest selectable date and ignores minDate.
     */
    private final boolean disablePast;
    private final boolean disableFuture;

    private DatePicker(@NonNull Context context, @NonNull FragmentManager fragmentManager, @Nullable OnDateSetListener listener,
                      @NonNull LocalDate initialDate, @Nullable LocalDate minDate, @Nullable LocalDate maxDate,
                      boolean disablePast, boolean disableFuture) {
        // Calendar.getInstance() keeps the current time of day, and only year, month and day are
        // overwritten. Calendar months count from 0, so a LocalDate month value of 3 becomes index
        // 2.
        Calendar initCalendar = Calendar.getInstance();
        initCalendar.set(initialDate.getYear(), initialDate.getMonthValue() - 1, initialDate.getDayOfMonth());
        Calendar minCal = null;
        Calendar maxCal = null;

        // Clamp the initial date into the [minDate, maxDate] range
        if (minDate != null) {
            minCal = Calendar.getInstance();
            minCal.set(minDate.getYear(), minDate.getMonthValue() - 1, minDate.getDayOfMonth());

            // If the start is earlier than the minimum, the same minCal object becomes the start,
            // so both fields share it.
            if (minCal.after(initCalendar)) {
                initCalendar = minCal;
            }
        }

        if (maxDate != null) {
            maxCal = Calendar.getInstance();
            maxCal.set(maxDate.getYear(), maxDate.getMonthValue() - 1, maxDate.getDayOfMonth());

            // This check runs after the minimum check, so when minDate is later than maxDate the
            // start ends up at maxDate.
            if (maxCal.before(initCalendar)) {
                initCalendar = maxCal;
            }
        }

        this.context = context;
        this.fragmentManager = fragmentManager;
        this.listener = listener;
        this.initialDate = initCalendar;
        this.minDate = minCal;
        this.maxDate = maxCal;
        this.disablePast = disablePast;
        this.disableFuture = disableFuture;
    }

    public void show() {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder((view, year, monthOfYear, dayOfMonth) -> {
            // The dialog reports a 0-based month, hence the +1: month index 11 gives LocalDate
            // month 12.
            LocalDate date = LocalDate.of(year, monthOfYear + 1, dayOfMonth);

            if (this.listener != null) {
                this.listener.onDateSet(date);
            }
        }, initialDate.get(Calendar.YEAR), initialDate.get(Calendar.MONTH), initialDate.get(Calendar.DAY_OF_MONTH))
                .setFirstDayOfWeek(Calendar.MONDAY)
                .setHeaderColor(context.getResources().getColor(R.color.colorPrimary))
                .setAccentColor(context.getResources().getColor(R.color.colorPrimary));

        // disablePast takes priority over an explicit minDate. The start date, possibly already
        // clamped, becomes the lower bound.
        if (disablePast) {
            builder.setMinDate(initialDate);
        } else if (minDate != null) {
            builder.setMinDate(minDate);
        }

        // The upper bound follows the same rule: disableFuture pins it to the start date and
        // ignores maxDate.
        if (disableFuture) {
            builder.setMaxDate(initialDate);
        } else if (maxDate != null) {
            builder.setMaxDate(maxDate);
        }

        DatePickerDialog datePickerDialog = builder.build();

        // Each call builds and shows a new dialog under the same fragment tag.
        datePickerDialog.show(fragmentManager, TAG_DATE_PICKER);
    }

    /**
     * Unlike the constructor, this does not clamp the new value into the min and max range.
     */
    public void setInitialDate(LocalDate initialDate) {
        Calendar cal = Calendar.getInstance();
        cal.set(initialDate.getYear(), initialDate.getMonthValue() - 1, initialDate.getDayOfMonth());
        this.initialDate = cal;
    }

    public interface OnDateSetListener {
        void onDateSet(LocalDate date);
    }

    /**
     * Defaults are no listener, today as the start date, no range, and neither past nor future
     * disabled.
     */
    public static class Builder {
        private OnDateSetListener listener = null;
        private final Context context;
        private final FragmentManager fragmentManager;
        private LocalDate initialDate = LocalDate.now();
        private LocalDate minDate = null;
        private LocalDate maxDate = null;
        private boolean disablePast = false;
        private boolean disableFuture = false;

        public Builder(@NonNull Context context, @NonNull FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        public Builder setOnDateSetListener(OnDateSetListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setInitialDate(LocalDate initialDate) {
            this.initialDate = initialDate;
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

        public Builder setMinDate(LocalDate minDate) {
            this.minDate = minDate;
            return this;
        }

        public Builder setMaxDate(LocalDate maxDate) {
            this.maxDate = maxDate;
            return this;
        }

        public DatePicker build() {
            return new DatePicker(context, fragmentManager, listener, initialDate, minDate, maxDate, disablePast, disableFuture);
        }
    }
}
