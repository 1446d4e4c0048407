/*
 * Puts an IApi into the api field of a CommentFileStepViewModel. The IApi comes from the Dagger
 * provider passed in at construction. injectMembers takes one value from that provider and hands
 * it to the static injectApi, which callers can also use on their own.
 */
package com.telvitia.bellerageonline.screens.wizard.steps.nedo_steps.comment_file_step;

import com.telvitia.bellerageonline.data.api.IApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentFileStepViewModel_MembersInjector implements MembersInjector<CommentFileStepViewModel> {
    private final Provider<IApi> apiProvider;

    public CommentFileStepViewModel_MembersInjector(Provider<IApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static MembersInjector<CommentFileStepViewModel> create(Provider<IApi> apiProvider) {
        return new CommentFileStepViewModel_MembersInjector(apiProvider);
    }

    @Override
    public void injectMembers(CommentFileStepViewModel instance) {
        injectApi(instance, apiProvider.get());
    }

    /**
     * Assigns the field directly, so api must be visible from this package and cannot be private.
     */
    public static void injectApi(CommentFileStepViewModel instance, IApi api) {
        instance.api = api;
    }
}
