/*
 * Shows day checkboxes split across two rows and numbers them from 1, counting through the first
 * row and then on into the second. Callers preselect days with setInitialValues and get each
 * change, as a day number and new state, through a listener. They can also disable every box and
 * show or clear an error through ValidationUtils. Preselection and listener wiring walk both rows
 * with the same numbering, so a box reports the same number that checks it.
 */
package com.telvitia.bellerageonline.utils.views.selectors.days.week;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.telvitia.bellerageonline.databinding.ViewWeekDaysBinding;
import com.telvitia.bellerageonline.utils.ValidationUtils;

import java.util.List;

public class WeekDaysView extends LinearLayout {
    private ViewWeekDaysBinding viewBinding;
    private OnWeekDayCheckedChangedListener listener;

    public WeekDaysView(Context context) {
        super(context);
        init();
    }

    public WeekDaysView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeekDaysView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater li = LayoutInflater.from(getContext());
        // Inflating with this view as parent puts the layout's rows inside it. Every constructor
        // calls init because all other methods read viewBinding.
        viewBinding = ViewWeekDaysBinding.inflate(li, this);
        setOrientation(VERTICAL);
    }

    /**
     * Children that are not AppCompatCheckBox are skipped, but they still take up a day number.
     */
    private void setInitialCheckedState(LinearLayout container, int j) {
        View v = container.getChildAt(j);
        if (v instanceof AppCompatCheckBox) {
            AppCompatCheckBox cb = (AppCompatCheckBox) v;
            cb.setChecked(true);
        }
    }

    /**
     * Only checks boxes whose day is in the list and never unchecks any. With four boxes in the
     * first row, value 2 checks row one index 1 and value 6 checks row two index 1. Once a
     * listener is set, each box this checks fires it, so call this first to keep initial days from
     * being reported.
     */
    public void setInitialValues(List<Integer> initialValues) {
        int childCount = viewBinding.weekDaysRow1Ll.getChildCount();

        for (int i = 0; i < childCount; i++) {
            if (initialValues.contains(i + 1)) {
                setInitialCheckedState(viewBinding.weekDaysRow1Ll, i);
            }
        }

        int row2ChildCount = viewBinding.weekDaysRow2Ll.getChildCount();

        // days of the second row continue numbering after the first row
        for (int i = 0; i < row2ChildCount; i++) {
            if (initialValues.contains(childCount + i + 1)) {
                setInitialCheckedState(viewBinding.weekDaysRow2Ll, i);
            }
        }
    }

    private void setCallback(LinearLayout container, int j, int offset) {
        View v = container.getChildAt(j);
        if (v instanceof AppCompatCheckBox) {
            AppCompatCheckBox cb = (AppCompatCheckBox) v;
            // The number is fixed when the callback is made: with offset 4, index 0 reports day 5.
            Integer integer = j + offset + 1;
            // The listener field is read when the event fires, so a later listener replaces the
            // earlier one, and a null listener silences events.
            cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (listener != null)
                    listener.onCheckedChanged(integer, isChecked);
            });
        }
    }

    private void setWeekDaysCallbacks() {
        int childCount = viewBinding.weekDaysRow1Ll.getChildCount();

        for (int i = 0; i < childCount; i++)
            setCallback(viewBinding.weekDaysRow1Ll, i, 0);

        int row2ChildCount = viewBinding.weekDaysRow2Ll.getChildCount();

        for (int i = 0; i < row2ChildCount; i++)
            setCallback(viewBinding.weekDaysRow2Ll, i, childCount);
    }

    /**
     * Callbacks are installed only here, so box changes go unreported until this is called.
     */
    public void setOnWeekDayCheckedChangedListener(OnWeekDayCheckedChangedListener listener) {
        this.listener = listener;
        setWeekDaysCallbacks();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void disableCheckbox(LinearLayout container, int j) {
        View v = container.getChildAt(j);
        if (v instanceof AppCompatCheckBox) {
            AppCompatCheckBox cb = (AppCompatCheckBox) v;
            cb.setEnabled(false);
        }
    }

    public void disableWeekDays() {
        int childCount = viewBinding.weekDaysRow1Ll.getChildCount();

        for (int i = 0; i < childCount; i++)
            disableCheckbox(viewBinding.weekDaysRow1Ll, i);

        childCount = viewBinding.weekDaysRow2Ll.getChildCount();

        for (int i = 0; i < childCount; i++)
            disableCheckbox(viewBinding.weekDaysRow2Ll, i);
    }

    public void showError(String error) {
        ValidationUtils.showCustomSelectorError(
                getContext(), viewBinding.weekDaysTitleTv, viewBinding.weekDaysErrorTv, error);
    }

    public void clearError() {
        ValidationUtils.clearCustomSelectorError(
                getContext(), viewBinding.weekDaysTitleTv, viewBinding.weekDaysErrorTv);
    }

    public interface OnWeekDayCheckedChangedListener {
        void onCheckedChanged(Integer weekDay, boolean isChecked);
    }
}
