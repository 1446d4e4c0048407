/*
 * Shows a time picker in 24-hour mode with select and cancel buttons, and reports the choice to a
 * single listener. The start time and the listener are plain fields that the host sets; the picker
 * is filled from them in onViewCreated. Both buttons pass the fragment itself back along with the
 * result.
 */
package com.telvitia.bellerageonline.utils.views.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telvitia.bellerageonline.databinding.BottomSheetTimePickerBinding;

public class TimePickerFragment extends Fragment {

    private BottomSheetTimePickerBinding viewBinding;
    private ITimePickerListener listener;

    /**
     * Start time used when setInitialTime is not called: 18:00.
     */
    private int initialHour = 18;
    private int initialMinutes = 0;

    public TimePickerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewBinding = BottomSheetTimePickerBinding.inflate(inflater, container, false);
        return viewBinding.getRoot();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewBinding.bottomSheetTimePicker.setIs24HourView(true);
        viewBinding.bottomSheetTimePicker.setCurrentHour(initialHour);
        viewBinding.bottomSheetTimePicker.setCurrentMinute(initialMinutes);
        viewBinding.btnSelect.setOnClickListener(v->{
            // With no listener set, both buttons do nothing.
            if(listener!=null)
                listener.onSelected(this,viewBinding.bottomSheetTimePicker.getCurrentHour(),viewBinding.bottomSheetTimePicker.getCurrentMinute());
        });
        viewBinding.btnCancel.setOnClickListener(v-> {
            if (listener != null)
                listener.onCanceled(this);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Takes effect only if called before the view is created, because onViewCreated reads these
     * fields once.
     */
    public void setInitialTime(int initialHour, int initialMinutes) {
        this.initialHour = initialHour;
        this.initialMinutes = initialMinutes;
    }

    public void setTimePickerListener(ITimePickerListener listener){
        this.listener = listener;
    }
}
