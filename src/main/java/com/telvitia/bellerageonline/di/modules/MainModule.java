/*
 * Binds MainPresenter with the PerActivity annotation; the method always builds a new presenter,
 * so any sharing comes from the component carrying that annotation.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.screens.main.MainPresenter;
import com.telvitia.bellerageonline.utils.annotations.PerActivity;

import dagger.Provides;

@dagger.Module
public class MainModule {

    @PerActivity
    @Provides
    MainPresenter provideMainPresenter() {
        return new MainPresenter();
    }
}
