// Stands in for com.philliphsu.bottomsheetpickers.date.DatePickerDialog (the BottomSheetPickers
// library), which no registry serves: a bottom sheet for picking one day, reporting it with a
// zero-based month as java.util.Calendar counts months.
package com.philliphsu.bottomsheetpickers.date;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.DateFormat;
import java.util.Calendar;

public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        /**
         * monthOfYear is zero-based: 0 is January.
         */
        void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    private int year;
    private int month;
    private int day;
    private int firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
    private int headerColor = Color.DKGRAY;
    private int accentColor = Color.DKGRAY;
    private Calendar minDate;
    private Calendar maxDate;
    private TextView yearTv;
    private TextView dateTv;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = monthOfYear;
        dialog.day = dayOfMonth;
        return dialog;
    }

    public void setHeaderColor(int color) {
        this.headerColor = color;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            year = savedInstanceState.getInt("year", year);
            month = savedInstanceState.getInt("month", month);
            day = savedInstanceState.getInt("day", day);
        }
        Context context = requireContext();
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(createContent(context));
        return dialog;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("year", year);
        outState.putInt("month", month);
        outState.putInt("day", day);
    }

    private LinearLayout createContent(Context context) {
        int px16 = dp(context, 16);
        int px8 = dp(context, 8);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setBackgroundColor(headerColor);
        header.setPadding(px16, px16, px16, px16);
        yearTv = new TextView(context);
        yearTv.setTextColor(0xCCFFFFFF);
        yearTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        dateTv = new TextView(context);
        dateTv.setTextColor(Color.WHITE);
        dateTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        header.addView(yearTv);
        header.addView(dateTv);
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The platform CalendarView stands in for the library's own month pages, and the header's
        // year text here is plain text, where the library's header opens a year list when tapped.
        CalendarView calendarView = new CalendarView(context);
        calendarView.setFirstDayOfWeek(firstDayOfWeek);
        if (minDate != null) {
            calendarView.setMinDate(startOfDay(minDate));
        }
        if (maxDate != null) {
            calendarView.setMaxDate(startOfDay(maxDate));
        }
        Calendar selected = Calendar.getInstance();
        selected.clear();
        selected.set(year, month, day);
        // The start day is kept inside the allowed range, which the calendar requires.
        if (minDate != null && selected.getTimeInMillis() < startOfDay(minDate)) {
            selected.setTimeInMillis(startOfDay(minDate));
        }
        if (maxDate != null && selected.getTimeInMillis() > startOfDay(maxDate)) {
            selected.setTimeInMillis(startOfDay(maxDate));
        }
        year = selected.get(Calendar.YEAR);
        month = selected.get(Calendar.MONTH);
        day = selected.get(Calendar.DAY_OF_MONTH);
        calendarView.setDate(selected.getTimeInMillis(), false, true);
        calendarView.setOnDateChangeListener((view, y, m, d) -> {
            year = y;
            month = m;
            day = d;
            updateHeader();
        });
        root.addView(calendarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(px8, px8, px8, px8);
        Button cancel = createButton(context, android.R.string.cancel);
        cancel.setOnClickListener(v -> dismiss());
        Button ok = createButton(context, android.R.string.ok);
        ok.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDateSet(this, year, month, day);
            }
            dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        updateHeader();
        return root;
    }

    private Button createButton(Context context, int textRes) {
        Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
        button.setText(textRes);
        button.setTextColor(accentColor);
        return button;
    }

    private void updateHeader() {
        Calendar selected = Calendar.getInstance();
        selected.clear();
        selected.set(year, month, day);
        yearTv.setText(String.valueOf(year));
        dateTv.setText(DateFormat.getDateInstance(DateFormat.LONG).format(selected.getTime()));
    }

    private static long startOfDay(Calendar calendar) {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return day.getTimeInMillis();
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public static class Builder {
        private final DatePickerDialog dialog;

        public Builder(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
            dialog = newInstance(listener, year, monthOfYear, dayOfMonth);
        }

        /**
         * One of Calendar.SUNDAY to Calendar.SATURDAY.
         */
        public Builder setFirstDayOfWeek(int firstDayOfWeek) {
            dialog.firstDayOfWeek = firstDayOfWeek;
            return this;
        }

        public Builder setHeaderColor(int color) {
            dialog.headerColor = color;
            return this;
        }

        public Builder setAccentColor(int color) {
            dialog.accentColor = color;
            return this;
        }

        public Builder setMinDate(Calendar minDate) {
            dialog.minDate = minDate;
            return this;
        }

        public Builder setMaxDate(Calendar maxDate) {
            dialog.maxDate = maxDate;
            return this;
        }

        public DatePickerDialog build() {
            return dialog;
        }
    }
}
