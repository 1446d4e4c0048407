/*
 * Builds the application-wide object graph. The App given to the constructor is served both as App
 * and as Application. It also feeds the prefs, the Room database and the lock controller. Prefs
 * also needs a CookieManager from the graph, and the lock controller receives the prefs made here,
 * so the chain runs from Application and CookieManager to IPrefs to LockController.
 * RepositoryModule's bindings join the same graph through the include.
 */
package com.telvitia.bellerageonline.di.modules;

import android.app.Application;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.data.api.models.main.Device;
import com.telvitia.bellerageonline.data.db.IDatabase;
import com.telvitia.bellerageonline.data.db.room.AppRoomDatabase;
import com.telvitia.bellerageonline.data.prefs.IPrefs;
import com.telvitia.bellerageonline.data.prefs.Prefs;
import com.telvitia.bellerageonline.utils.annotations.PerApplication;
import com.telvitia.bellerageonline.utils.lock_controller.LockController;
import com.telvitia.bellerageonline.utils.query_listener.IQueryListener;
import com.telvitia.bellerageonline.utils.query_listener.QueryListener;
import com.telvitia.bellerageonline.utils.tact_generator.ITactGenerator;
import com.telvitia.bellerageonline.utils.tact_generator.TactGenerator;

import dagger.Provides;

import java.net.CookieManager;

@dagger.Module(
        includes = {
                RepositoryModule.class
        }
)
public class AppModule {

    // Every provider that needs a context reads this field. A null App here would make the App and
    // Application bindings fail their null checks when first requested.
    private final App app;

    public AppModule(App app) {
        this.app = app;
    }

    @PerApplication
    @Provides
    ITactGenerator provideTactGenerator() {
        return new TactGenerator();
    }

    @PerApplication
    @Provides
    IQueryListener provideQueryListener() {
        return new QueryListener();
    }

    @PerApplication
    @Provides
    Device provideDevice() {
        return new Device();
    }

    @PerApplication
    @Provides
    App providesApp() {
        return app;
    }

    @PerApplication
    @Provides
    Application providesApplication() {
        return app;
    }

    @PerApplication
    @Provides
    IPrefs providePrefs(Application app, CookieManager cookieManager) {
        return new Prefs(app, cookieManager);
    }

    @PerApplication
    @Provides
    IDatabase provideDatabase() {
        return new AppRoomDatabase(app.getApplicationContext());
    }

    @PerApplication
    @Provides
    LockController provideLockController(IPrefs prefs) {
        return new LockController(prefs, app);
    }
}
