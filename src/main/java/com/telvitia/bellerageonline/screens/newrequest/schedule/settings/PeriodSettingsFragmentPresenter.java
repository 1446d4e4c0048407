/*
 * Shared state for period settings presenters: the bound fragment, the API client, the settings
 * model and the errors model, all cleared again by finish. start takes the API from the
 * application component only when the fragment is already attached to an activity; otherwise api
 * stays null and calls that check for it do nothing.
 */
package com.telvitia.bellerageonline.screens.newrequest.schedule.settings;

import android.app.Activity;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.data.api.IApi;

public abstract class PeriodSettingsFragmentPresenter<F extends PeriodSettingsFragment, S extends IScheduleSettingsContract.PeriodSettings, E extends IScheduleSettingsContract.SubmitErrors>
        implements IScheduleSettingsContract.FragmentPresenter<F, S, E> {

    protected F view;
    protected IApi api;
    protected S periodSettings;
    protected E submitErrors;
    protected App app;

    @Override
    public void start(F fragment) {
        view = fragment;
        Activity activity = fragment.getActivity();
        if(activity != null){
            app = (App) activity.getApplication();
            api = app.getAppComponent().getApi();
        }
    }

    @Override
    public S getPeriodSettings() {
        return periodSettings;
    }

    @Override
    public E getSubmitErrors(){
        return submitErrors;
    }

    @Override
    public void setPeriodSettings(IScheduleSettingsContract.PeriodSettings model) {
        // Unchecked cast: a model of another settings type is stored without error and fails only
        // where it is used as S.
        periodSettings = (S) model;
    }

    @Override
    public void clearAllSubmitErrors() {
        if(view != null && submitErrors != null) {
            if (!submitErrors.isEmpty()) {
                submitErrors.clear();
                view.clearSubmitErrors();
            }
        }
    }

    @Override
    public void finish() {
        periodSettings = null;
        submitErrors = null;
        view = null;
        app = null;
        api = null;
    }
}
