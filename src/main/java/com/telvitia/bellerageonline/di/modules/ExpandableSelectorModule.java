/*
 * Binds ExpandableSelectorPresenter with the PerActivity annotation, so whether one presenter is
 * shared across injections is decided by the component carrying that annotation, not by this
 * method, which always constructs a new one.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.utils.annotations.PerActivity;
import com.telvitia.bellerageonline.utils.views.selectors.expandable.ExpandableSelectorPresenter;

import dagger.Provides;

@dagger.Module
public class ExpandableSelectorModule {

    @PerActivity
    @Provides
    ExpandableSelectorPresenter provideExpandableSelectorPresenter() {
        return new ExpandableSelectorPresenter();
    }
}
