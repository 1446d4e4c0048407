/*
 * Holds the view and the app-wide API clients and main-info repository that presenters work with.
 * start casts the view to AppCompatActivity and its application to App, reads the app's dependency
 * component from it, and copies the clients and repository into fields that subclasses use. finish
 * clears the view, component, api and repository so that later calls made through those fields can
 * see null and stop.
 */
package com.telvitia.bellerageonline;

import androidx.appcompat.app.AppCompatActivity;

import com.telvitia.bellerageonline.data.api.IApi;
import com.telvitia.bellerageonline.data.api.IApiBI;
import com.telvitia.bellerageonline.data.api.IApiNew;
import com.telvitia.bellerageonline.data.api.models.main.MainInfo;
import com.telvitia.bellerageonline.data.prefs.IPrefs;
import com.telvitia.bellerageonline.data.repositories.Repository;
import com.telvitia.bellerageonline.di.components.IAppComponent;

public class BasePresenter<T extends IBaseContract.View> implements IBaseContract.Presenter<T> {

    protected T view;
    protected IAppComponent appComponent;

    protected IApi api;
    protected IApiBI apiBI;
    protected IApiNew apiNew;

    protected Repository<MainInfo> mainInfoRepository;

    @Override
    public void start(T view){
        this.view = view;
        // This double cast throws ClassCastException unless the view is an AppCompatActivity whose
        // application is App.
        this.appComponent = ((App) ((AppCompatActivity) view).getApplication()).getAppComponent();
        this.api = this.appComponent.getApi();
        this.apiBI = this.appComponent.getApiBI();
        this.mainInfoRepository = this.appComponent.getMainInfoRepo();
        this.apiNew = this.appComponent.getApiNew();
    }

    @Override
    public void finish() {
        this.view = null;
        this.appComponent = null;
        this.api = null;
        this.mainInfoRepository = null;
    }

    @Override
    public App getApp(AppCompatActivity view){
        // getApp and getPrefs read the component afresh from the activity passed in, so they do
        // not depend on start having run.
        return (App) ((AppCompatActivity) view).getApplication();
    }

    @Override
    public IPrefs getPrefs(AppCompatActivity view){
        return this.getApp(view).getAppComponent().getPrefs();
    }
}
