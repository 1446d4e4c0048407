/*
 * Holds process-wide state and wiring for the app. onCreate builds the dependency component and
 * injects this object, which fills the @Inject fields and then runs initializeApplication. That
 * method hooks the process lifecycle so the tact generator and lock controller follow foreground
 * and background changes, and it initialises date-time and Firebase support. It also registers the
 * push token when a login exists but no token is stored. Screens reach shared services through the
 * getters here, and BaseActivity sets and clears itself as the connection listener.
 */
package com.telvitia.bellerageonline;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.telvitia.bellerageonline.data.api.IApi;
import com.telvitia.bellerageonline.data.api.models.main.Device;
import com.telvitia.bellerageonline.data.prefs.IPrefs;
import com.telvitia.bellerageonline.data.repositories.RepositoryController;
import com.telvitia.bellerageonline.di.components.DaggerIAppComponent;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.di.modules.AppModule;
import com.telvitia.bellerageonline.screens.login.LoginActivity;
import com.telvitia.bellerageonline.utils.lock_controller.LockController;
import com.telvitia.bellerageonline.utils.network.DefaultSchedulerProvider;
import com.telvitia.bellerageonline.utils.network.IInternetConnectionListener;
import com.telvitia.bellerageonline.utils.query_listener.IQueryListener;
import com.telvitia.bellerageonline.utils.request_creator.RequestCreator;
import com.telvitia.bellerageonline.utils.request_creator.RequestCreatorFactory;
import com.telvitia.bellerageonline.utils.tact_generator.ITactGenerator;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jakewharton.threetenabp.AndroidThreeTen;

import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

public class App extends Application implements LifecycleEventObserver {
    /**
     * The currently resumed BaseActivity, set in its onResume and reset to null in onPause, so it
     * is null while no such activity is in the foreground.
     */
    private IInternetConnectionListener connectionListener;
    @Inject
    IPrefs prefs;
    @Inject
    ITactGenerator tactGenerator;
    @Inject
    IQueryListener queryListener;
    @Inject
    RepositoryController repositoryController;
    @Inject
    public LockController lockController;

    private IAppComponent appComponent;
    /**
     * Plain HashMap with no synchronization; entries live only as long as the process.
     */
    private final HashMap<String, List<?>> sharedData = new HashMap<>();

    public HashMap<String, List<?>> getSharedData() {
        return sharedData;
    }

    /**
     * Adding an existing key replaces its list rather than merging with it.
     */
    public void addSharedData(String key, List<?> value) {
        sharedData.put(key, value);
    }

    public void removeSharedData(String key) {
        sharedData.remove(key);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AppModule appModule = new AppModule(this);
        // appComponent is assigned before inject runs, so the token callback started from
        // initializeApplication during injection already finds it set.
        appComponent = DaggerIAppComponent.builder().appModule(appModule).build();
        appComponent.inject(this);
    }

    public IAppComponent getAppComponent() {
        return appComponent;
    }

    public ITactGenerator getTactGenerator() {
        return tactGenerator;
    }

    public IQueryListener getQueryListener() {
        return queryListener;
    }

    public IInternetConnectionListener getConnectionListener() {
        return connectionListener;
    }

    public void setConnectionListener(IInternetConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    /**
     * Returns false when the connectivity service is missing or there is no active network; a
     * network that exists but is not yet connected also counts as unavailable.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        }

        return false;
    }

    public void handleNotAuthorized() {
        // The login is read before prefs.clear() wipes it, so it can still be handed to
        // LoginActivity.
        String lastLogin = prefs.getLogin();

        prefs.clear();
        repositoryController.clearAll();
        FirebaseMessaging.getInstance().deleteToken();

        LoginActivity.start(getApplicationContext(), lastLogin);
    }

    /**
     * A new factory and scheduler provider are built on every call; type selects which creator is
     * returned.
     */
    public RequestCreator getRequestCreator(int type) {
        RequestCreatorFactory requestCreatorFactory = new RequestCreatorFactory();
        return requestCreatorFactory.createRequestCreator(type, appComponent, new DefaultSchedulerProvider());
    }

    @Inject
    void initializeApplication() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        AndroidThreeTen.init(this);
        FirebaseApp.initializeApp(this);

        // Retries registration on start-up for a logged-in user whose token was never stored, for
        // example after an earlier failed request.
        if (prefs.getLogin() != null && prefs.getMobileToken() == null)
            registerDeviceToken();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // The process lifecycle reports ON_START when the app as a whole comes to the foreground
        // and ON_STOP when it leaves, not per activity, so the generator runs only while the app
        // is visible.
        if (event == Lifecycle.Event.ON_START) {
            Log.i("LC_APP", "onStateChanged: START");
            tactGenerator.startTactGenerator();
            lockController.onAppForegrounded();
        } else if (event == Lifecycle.Event.ON_STOP) {
            Log.i("LC_APP", "onStateChanged: STOP");
            tactGenerator.stopTactGenerator();
            lockController.onAppBackgrounded();
        }
    }

    /**
     * Fetches the Firebase token asynchronously, sends it with device details to the backend on an
     * IO thread, and saves it in prefs only when the server answers with a success code. On any
     * failure nothing is stored, so initializeApplication tries again at the next start while a
     * login exists.
     */
    public void registerDeviceToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            // A failed token task would throw from getResult()
            if (!task.isSuccessful())
                return;

            String token = task.getResult();

            IApi api = appComponent.getApi();
            IPrefs prefs = appComponent.getPrefs();

            Device device = new Device(
                    "",
                    token,
                    "Android",
                    Build.VERSION.RELEASE,
                    Build.MANUFACTURER,
                    Build.MODEL,
                    String.valueOf(BuildConfig.VERSION_CODE));

            api.registerDeviceToken(device)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new DisposableSingleObserver<Response<Void>>() {
                        @Override
                        public void onSuccess(@NonNull Response<Void> myReply) {
                            if (myReply.isSuccessful()) {
                                prefs.setMobileToken(token);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                        }
                    });
        });
    }

    /**
     * Re-registers only when a token was already stored; without one, registration waits for the
     * check in initializeApplication at the next start.
     */
    public void handleNewFirebaseToken() {
        if (appComponent.getPrefs().getMobileToken() != null)
            registerDeviceToken();
    }
}
