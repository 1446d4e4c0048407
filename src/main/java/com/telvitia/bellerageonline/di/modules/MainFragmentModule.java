/*
 * Supplies the presenters for four main-screen fragments: requests, documents, new reports and
 * edocs. None of the four methods is scoped, so every injection point receives its own presenter,
 * each built with a no-argument constructor.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.screens.main.documents.DocumentsFragmentPresenter;
import com.telvitia.bellerageonline.screens.main.edocs.EdocsFragmentPresenter;
import com.telvitia.bellerageonline.screens.main.reports_new.NewReportsFragmentPresenter;
import com.telvitia.bellerageonline.screens.main.requests.RequestsFragmentPresenter;

import dagger.Provides;

@dagger.Module
public class MainFragmentModule {

    @Provides
    RequestsFragmentPresenter provideRequestsFragmentPresenter() {
        return new RequestsFragmentPresenter();
    }

    @Provides
    DocumentsFragmentPresenter provideDocumentsFragmentPresenter() {
        return new DocumentsFragmentPresenter();
    }

    /**
     * The method name says reports but it returns NewReportsFragmentPresenter; the paired factory
     * class takes its name from this method.
     */
    @Provides
    NewReportsFragmentPresenter provideReportsFragmentPresenter() {
        return new NewReportsFragmentPresenter();
    }

    @Provides
    EdocsFragmentPresenter provideEdocsFragmentPresenter() {
        return new EdocsFragmentPresenter();
    }
}
