/*
 * Base class for the main screen's tab fragments. onCreate builds a new main component and
 * fragment component from the application's app component, reached through the hosting
 * MainActivity, and injects the database and HTTP client. Subclasses supply item updates and
 * recovery after a dropped network, and may override back handling and refresh.
 */
package com.telvitia.bellerageonline.screens.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.data.api.models.main.requests.RequestItem;
import com.telvitia.bellerageonline.data.db.IDatabase;
import com.telvitia.bellerageonline.di.components.IMainFragmentComponent;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

public abstract class MainFragment extends Fragment {

    @Inject
    protected IDatabase db;
    @Inject
    protected OkHttpClient client;
    protected IMainFragmentComponent component;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // requireContext is cast to MainActivity, so hosting this fragment in another activity
            // throws ClassCastException; with no activity attached, injection is skipped and db,
            // client and component stay null.
            this.component = ((App) ((MainActivity) requireContext()).getApplication())
                    .getAppComponent()
                    .createMainComponent()
                    .createMainFragmentComponent();
            component.inject(this);
        }
    }

    /**
     * Default back action shows the activity's exit dialog; does nothing when detached.
     */
    public void onBackPressed() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null)
            activity.showExitDialog();
    }

    public abstract void updateItem(RequestItem item);

    public abstract void initAfterNetworkDropped();

    public void refreshContent() {

    }

}
