/*
 * Base presenter for tab fragments that takes its API clients and repositories from the
 * application's app component when start attaches a view. start must run before subclasses use any
 * field; if the fragment has no activity yet, only view is set and the rest stay null. finish sets
 * view, app and the three API fields to null, while the two repository fields keep their values.
 */
package com.telvitia.bellerageonline.screens.main;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.data.api.IApi;
import com.telvitia.bellerageonline.data.api.IApiBI;
import com.telvitia.bellerageonline.data.api.ISuspendApiBO;
import com.telvitia.bellerageonline.data.api.models.login.UserInfo;
import com.telvitia.bellerageonline.data.api.models.main.MainInfo;
import com.telvitia.bellerageonline.data.repositories.Repository;

public class MainFragmentPresenter implements IMainContract.FragmentPresenter {

    protected App app;
    protected IApi api;
    protected IApiBI apiBI;
    protected ISuspendApiBO suspendApiBO;
    protected Repository<MainInfo> mainInfoRepository;
    protected Repository<UserInfo> userInfoRepository;
    protected MainFragment view;

    @Override
    public void start(MainFragment view) {
        this.view = view;
        if (view.getActivity() != null) {
            app = ((App) this.view.getActivity().getApplication());
            api = app.getAppComponent().getApi();
            apiBI = app.getAppComponent().getApiBI();
            mainInfoRepository = app.getAppComponent().getMainInfoRepo();
            userInfoRepository = app.getAppComponent().geUserInfoRepo();
            suspendApiBO = app.getAppComponent().getSuspendApiBO();
        }
    }

    @Override
    public void finish() {
        view = null;
        app = null;
        api = null;
        apiBI = null;
        suspendApiBO = null;
    }
}
