/*
 * Declares the activity-scoped subcomponent for the main screen. It injects MainActivity, builds
 * its presenter, and opens the fragment child, which inherits these bindings. @PerActivity objects
 * are therefore shared between the activity and its fragments for as long as one instance is kept.
 */
package com.telvitia.bellerageonline.di.components;

import com.telvitia.bellerageonline.di.modules.MainFragmentModule;
import com.telvitia.bellerageonline.di.modules.MainModule;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.screens.main.MainPresenter;
import com.telvitia.bellerageonline.utils.annotations.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {MainModule.class, MainFragmentModule.class})
public interface IMainComponent {
    void inject(MainActivity mainActivity);
    MainPresenter createMainPresenter();
    // Each call makes a new fragment child, but every child shares this component's scoped
    // instances.
    IMainFragmentComponent createMainFragmentComponent();
}
