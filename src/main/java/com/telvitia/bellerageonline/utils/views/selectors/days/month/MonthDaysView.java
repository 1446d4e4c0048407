/*
 * Shows a wrapping set of checkboxes, one for each month day in the given list plus a final 'Last'
 * option, along with a loading indicator and an error state. setMonthDays stores the list and
 * redraws, checking the days whose values appear in checkedDays. The listener and the editable
 * flag are read only while drawing, so setEditable and setOnMonthDayCheckedChangedListener must be
 * called before setMonthDays to affect the boxes. Each change is reported as the day's value
 * together with its new checked state.
 */
package com.telvitia.bellerageonline.utils.views.selectors.days.month;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.MonthDay;
import com.telvitia.bellerageonline.databinding.ViewMonthDaysBinding;
import com.telvitia.bellerageonline.utils.ValidationUtils;

import java.util.List;

public class MonthDaysView extends LinearLayout {
    private OnMonthDayCheckedChangedListener listener;

    private List<MonthDay> monthDays;

    private ViewMonthDaysBinding viewBinding;

    private boolean editable = true;

    public MonthDaysView(Context context) {
        super(context);
        init();
    }

    public MonthDaysView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MonthDaysView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        viewBinding = ViewMonthDaysBinding.inflate(layoutInflater, this);

        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * A null or empty list returns before clearing, so earlier boxes stay on screen and no 'Last'
     * box is added; a missing context also returns early.
     */
    private void drawMonthDays(List<Integer> checkedDays) {
        if (monthDays == null || monthDays.size() == 0)
            return;

        Context context = getContext();

        if (context == null)
            return;

        viewBinding.monthDaysFlowLayout.removeAllViews();

        float scale = context.getResources().getDisplayMetrics().density;

        for (int i = 0; i < monthDays.size(); i++) {
            AppCompatCheckBox optionsCB = new AppCompatCheckBox(context);

            MonthDay monthDay = monthDays.get(i);

            String title = monthDay.getName();

            Integer value = monthDay.getValue();

            optionsCB.setText(title);
            optionsCB.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // 48 dp rounded to the nearest pixel: at density 2.75 this is 132 + 0.5, truncated to
            // 132.
            optionsCB.setWidth((int) (48 * scale + 0.5f));
            optionsCB.setEnabled(editable);
            // contains compares Integer values with equals. The box is checked before its listener
            // is attached, so this initial state is not reported as a change.
            if (checkedDays != null && checkedDays.contains(value))
                optionsCB.setChecked(true);

            // If no listener is set at draw time, these boxes report nothing, even if a listener
            // is set later.
            if(listener != null)
                optionsCB.setOnCheckedChangeListener((buttonView, isChecked) -> listener.onCheckedChanged(value, isChecked));

            viewBinding.monthDaysFlowLayout.addView(optionsCB);
        }

        // "Last" option is reported with the value -1
        AppCompatCheckBox lastSizeCB = new AppCompatCheckBox(context);
        lastSizeCB.setText("Last");
        lastSizeCB.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        lastSizeCB.setEnabled(editable);
        // Checked when checkedDays holds -1, the same value this box reports.
        if (checkedDays != null && checkedDays.contains(-1))
            lastSizeCB.setChecked(true);
        if(listener != null)
            lastSizeCB.setOnCheckedChangeListener((buttonView, isChecked) -> listener.onCheckedChanged(-1, isChecked));

        viewBinding.monthDaysFlowLayout.addView(lastSizeCB);
    }

    /**
     * Takes effect only on the next setMonthDays; boxes already drawn keep their enabled state.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setOnMonthDayCheckedChangedListener(OnMonthDayCheckedChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Every call rebuilds all boxes, so checks the user made that are not in checkedDays are
     * dropped.
     */
    public void setMonthDays(List<MonthDay> monthDays, List<Integer> checkedDays) {
        this.monthDays = monthDays;

        drawMonthDays(checkedDays);
    }

    public void setMonthDaysFetching(boolean isFetching) {
        // GONE rather than INVISIBLE, so the loader takes no space while hidden.
        viewBinding.centerLoader.setVisibility(isFetching ? View.VISIBLE : View.GONE);
    }

    public void showError(String error) {
        ValidationUtils.showCustomSelectorError(getContext(), viewBinding.monthDaysTitleTv, viewBinding.monthDaysErrorTv, error);
    }

    public void clearError() {
        ValidationUtils.clearCustomSelectorError(getContext(), viewBinding.monthDaysTitleTv, viewBinding.monthDaysErrorTv);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public interface OnMonthDayCheckedChangedListener {
        void onCheckedChanged(Integer day, boolean isChecked);
    }
}
