/*
 * Supplies the spinner adapter callbacks for the schedule settings screen: one for the period
 * type, one for the carry event. Both label collapsed and drop-down rows by putting the item's
 * name into label_tv, and both forward a touched item to the shared presenter, which stores it and
 * updates the screen. The callbacks are inner classes, so each one reaches the presenter passed to
 * the outer constructor.
 */
package com.telvitia.bellerageonline.screens.newrequest.schedule.settings;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.adapters.ISpinAdapterCallback;
import com.telvitia.bellerageonline.utils.views.states.schedule.settings.CarryEventState;
import com.telvitia.bellerageonline.utils.views.states.schedule.settings.SchedulePeriodState;

public class ScheduleSettingsSpinnerChangeCallback {
    private final Context context;
    /**
     * Target of every selection made in either spinner.
     */
    private final ScheduleSettingsPresenter presenter;

    public ScheduleSettingsSpinnerChangeCallback(Context context, ScheduleSettingsPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * Builds a new callback on each call; all of them share this object's presenter.
     */
    public SchedulePeriodChangeCallback getSchedulerPeriodChangeCallback() {
        return new SchedulePeriodChangeCallback();
    }

    public CarryEventChangeCallback getCarryEventChangeCallback() {
        return new CarryEventChangeCallback();
    }

    /**
     * Adapter callback for the period spinner; choosing a period makes the presenter swap the
     * period fragment and show or hide the shared settings.
     */
    public class SchedulePeriodChangeCallback implements ISpinAdapterCallback<SchedulePeriodState.SchedulePeriod> {

        @Override
        public void initListItemView(View view, SchedulePeriodState.SchedulePeriod schedulePeriod) {
            TextView labelTextView = view.findViewById(R.id.label_tv);
            labelTextView.setText(schedulePeriod.getName());
        }

        @Override
        public void initDropDownListItemView(View view, SchedulePeriodState.SchedulePeriod schedulePeriod) {
            TextView labelTextView = view.findViewById(R.id.label_tv);
            labelTextView.setText(schedulePeriod.getName());
        }

        @Override
        public void onTouchListItemView(SchedulePeriodState.SchedulePeriod schedulePeriod, int position) {
            presenter.setSchedulePeriod(schedulePeriod);
        }
    }

    /**
     * Adapter callback for the carry event spinner; only the event's id is kept in the settings.
     */
    public class CarryEventChangeCallback implements ISpinAdapterCallback<CarryEventState.CarryEvent> {

        @Override
        public void initListItemView(View view, CarryEventState.CarryEvent carryEvent) {
            TextView labelTextView = view.findViewById(R.id.label_tv);
            labelTextView.setText(carryEvent.getName());
        }

        @Override
        public void initDropDownListItemView(View view, CarryEventState.CarryEvent carryEvent) {
            TextView labelTextView = view.findViewById(R.id.label_tv);
            labelTextView.setText(carryEvent.getName());
        }

        @Override
        public void onTouchListItemView(CarryEventState.CarryEvent carryEvent, int position) {
            presenter.setCarryEventValue(carryEvent);
        }
    }
}
