/*
 * Base fragment for one period type of schedule settings. Injection binds its presenter, starts it
 * with this fragment, has it create settings and errors, then replaces the settings with any
 * parcel passed in the arguments and reads the editable flag. retrievePeriodSettings validates and
 * returns the model only when no errors remain, otherwise it shows the errors and returns null;
 * onDestroy tells the presenter to drop its references.
 */
package com.telvitia.bellerageonline.screens.newrequest.schedule.settings;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.di.components.IScheduleSettingsFragmentComponent;

import javax.inject.Inject;

public abstract class PeriodSettingsFragment<P extends PeriodSettingsFragmentPresenter> extends Fragment implements IScheduleSettingsContract.Fragment {

    protected boolean editable;

    @Inject
    protected P presenter;
    protected IScheduleSettingsFragmentComponent component;

    @Inject
    public void initializePeriodSettingsFragment() {
        presenter.start(this);
        presenter.initializePeriodSettings();
        presenter.initializeSubmitErrors();

        Bundle bundle = getArguments();
        if(bundle != null) {
            // A missing key leaves editable false.
            editable = bundle.getBoolean("EDITABLE");

            Parcelable parcelable = bundle.getParcelable("PERIOD_SETTINGS");
            // A parcel that is not a PeriodSettings is ignored, keeping whatever
            // initializePeriodSettings created.
            if (parcelable instanceof IScheduleSettingsContract.PeriodSettings) {
                IScheduleSettingsContract.PeriodSettings scheduleSettings = (IScheduleSettingsContract.PeriodSettings) parcelable;
                presenter.setPeriodSettings(scheduleSettings);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getActivity() != null){
            // Requires the host context to be a ScheduleSettingsActivity; any other host throws a
            // ClassCastException here.
            component = ((App)((ScheduleSettingsActivity)requireContext()).getApplication())
                    .getAppComponent()
                    .createNewRequestComponent()
                    .createScheduleSettingsFragmentComponent();
        }
    }

    @Override
    public IScheduleSettingsContract.PeriodSettings retrievePeriodSettings() {
        presenter.validateSettings();
        IScheduleSettingsContract.SubmitErrors submitErrors = presenter.getSubmitErrors();
        if(submitErrors == null || submitErrors.isEmpty()){
            return presenter.getPeriodSettings();
        } else {
            showSubmitErrors();
            return null;
        }
    }

    @Override
    public void onDestroy() {
        presenter.finish();
        super.onDestroy();
    }

}
