/*
 * Binds MultiselectPresenter with the PerActivity annotation through
 * provideAddParticipantsPresenter, building it with its no-argument constructor.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.screens.multiselect.MultiselectPresenter;
import com.telvitia.bellerageonline.utils.annotations.PerActivity;

import dagger.Provides;

@dagger.Module
public class MultiselectModule {

    @PerActivity
    @Provides
    MultiselectPresenter provideAddParticipantsPresenter() {
        return new MultiselectPresenter();
    }
}
