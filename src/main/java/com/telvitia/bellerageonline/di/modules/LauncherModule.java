/*
 * Meets any Repository<ReleaseFeaturesResponse> request with a new ReleasesRepositoryImpl wrapping
 * the IApi taken from the graph. There is no scope annotation, so nothing is shared between
 * injections.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.data.api.IApi;
import com.telvitia.bellerageonline.data.api.models.release.ReleaseFeaturesResponse;
import com.telvitia.bellerageonline.data.repositories.Repository;
import com.telvitia.bellerageonline.data.repositories.launcher.ReleasesRepositoryImpl;

import dagger.Provides;

@dagger.Module
public class LauncherModule {

    @Provides
    Repository<ReleaseFeaturesResponse> provideReleasesRepo(IApi api) {
        return new ReleasesRepositoryImpl(api);
    }
}
