/*
 * Puts an IApiEdo into the apiEdo field of a RequisitesViewModel. The IApiEdo comes from the
 * provider given to the constructor or to create. injectMembers fetches one value per call and
 * delegates to the static injectApiEdo.
 */
package com.telvitia.bellerageonline.screens.wizard.steps.nedo_steps.requisites_step;

import com.telvitia.bellerageonline.data.api.IApiEdo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequisitesViewModel_MembersInjector implements MembersInjector<RequisitesViewModel> {
    private final Provider<IApiEdo> apiEdoProvider;

    public RequisitesViewModel_MembersInjector(Provider<IApiEdo> apiEdoProvider) {
        this.apiEdoProvider = apiEdoProvider;
    }

    public static MembersInjector<RequisitesViewModel> create(Provider<IApiEdo> apiEdoProvider) {
        return new RequisitesViewModel_MembersInjector(apiEdoProvider);
    }

    @Override
    public void injectMembers(RequisitesViewModel instance) {
        injectApiEdo(instance, apiEdoProvider.get());
    }

    public static void injectApiEdo(RequisitesViewModel instance, IApiEdo apiEdo) {
        // A direct field write, so apiEdo must not be private to RequisitesViewModel.
        instance.apiEdo = apiEdo;
    }
}
