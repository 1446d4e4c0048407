/*
 * Puts an IApiEdo into the apiEdo field of a CounterpartyTypeViewModel. The IApiEdo comes from the
 * provider captured when the injector is created. Dagger calls injectMembers, which reads the
 * provider once and passes the result to the static injectApiEdo.
 */
package com.telvitia.bellerageonline.screens.wizard.steps.nedo_steps.counterparty_type_step;

import com.telvitia.bellerageonline.data.api.IApiEdo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CounterpartyTypeViewModel_MembersInjector implements MembersInjector<CounterpartyTypeViewModel> {
    private final Provider<IApiEdo> apiEdoProvider;

    public CounterpartyTypeViewModel_MembersInjector(Provider<IApiEdo> apiEdoProvider) {
        this.apiEdoProvider = apiEdoProvider;
    }

    public static MembersInjector<CounterpartyTypeViewModel> create(
            Provider<IApiEdo> apiEdoProvider) {
        return new CounterpartyTypeViewModel_MembersInjector(apiEdoProvider);
    }

    @Override
    public void injectMembers(CounterpartyTypeViewModel instance) {
        // The provider is asked again on every injection; whether it returns a shared or a fresh
        // instance depends on how IApiEdo is bound.
        injectApiEdo(instance, apiEdoProvider.get());
    }

    public static void injectApiEdo(CounterpartyTypeViewModel instance, IApiEdo apiEdo) {
        instance.apiEdo = apiEdo;
    }
}
