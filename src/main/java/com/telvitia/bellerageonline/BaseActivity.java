/*
 * Base for screens that need the database, the lock controller and handling of network changes.
 * onCreate injects dependencies from the App component. onResume makes the activity the app's
 * connection listener, starts listening for connectivity broadcasts and redirects to the PIN
 * screen when the app is locked, and onPause undoes the listener and receiver. Subclasses
 * implement init, which is called again with internetReconnected set to true when connectivity
 * returns.
 */
package com.telvitia.bellerageonline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telvitia.bellerageonline.data.db.IDatabase;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.screens.pin_new.PinActivity;
import com.telvitia.bellerageonline.utils.TelvitiaCompat;
import com.telvitia.bellerageonline.utils.lock_controller.LockController;
import com.telvitia.bellerageonline.utils.network.IInternetConnectionListener;

import javax.inject.Inject;

public abstract class BaseActivity extends AppCompatActivity implements IInternetConnectionListener {
    @Inject
    protected IDatabase db;
    @Inject
    LockController lockController;

    protected IAppComponent appComponent;

    /**
     * True after a loss of connectivity has been seen and not yet followed by a reconnect; it
     * limits the toast to once per outage.
     */
    private boolean internetDropped = false;

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            App app = (App) getApplication();

            if (app.isInternetAvailable()) {
                if (internetDropped) {
                    // Only a change from dropped to connected triggers the reload, which goes with
                    // no saved state to the listener App currently holds, the activity resumed
                    // most recently.
                    internetDropped = false;

                    ((BaseActivity) app.getConnectionListener()).init(null, true);
                }
            } else {
                if (!internetDropped) {
                    Toast.makeText(context, R.string.error_no_internet, Toast.LENGTH_LONG).show();
                }
                internetDropped = true;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appComponent = ((App)getApplication()).getAppComponent();
        appComponent.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        ((App) getApplication()).setConnectionListener(this);

        TelvitiaCompat.registerReceiver(this, networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // The data URI is copied into the extras because only the extras are passed to
        // PinActivity, together with this screen's class; this screen is then finished.
        if (lockController.getAppLocked()) {
            getIntent().putExtra("DataString", getIntent().getDataString());
            PinActivity.start(this, getClass(), getIntent().getExtras());
            finish();
        }
    }

    @Override
    protected void onPause() {
        ((App) getApplication()).setConnectionListener(null);

        // Unregistering here balances the registration in onResume, so the receiver only runs
        // while the activity is resumed.
        unregisterReceiver(networkReceiver);

        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    protected abstract void init(Bundle savedInstanceState, boolean internetReconnected);

    @Override
    public void onInternetUnavailable() {
    }
}
