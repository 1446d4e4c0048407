/*
 * Declares the subcomponent for the main screen's fragments. It fills the @Inject members of the
 * four fragments and builds the presenter for three of them. It is opened from the main component,
 * so it sees that component's activity-scoped bindings and all app-level ones.
 */
package com.telvitia.bellerageonline.di.components;

import com.telvitia.bellerageonline.di.modules.MainFragmentModule;
import com.telvitia.bellerageonline.screens.main.MainFragment;
import com.telvitia.bellerageonline.screens.main.documents.DocumentsFragment;
import com.telvitia.bellerageonline.screens.main.documents.DocumentsFragmentPresenter;
import com.telvitia.bellerageonline.screens.main.edocs.EdocsFragment;
import com.telvitia.bellerageonline.screens.main.edocs.EdocsFragmentPresenter;
import com.telvitia.bellerageonline.screens.main.requests.RequestsFragment;
import com.telvitia.bellerageonline.screens.main.requests.RequestsFragmentPresenter;

import dagger.Subcomponent;

@Subcomponent(modules = MainFragmentModule.class)
public interface IMainFragmentComponent {
    void inject(MainFragment fragment);
    void inject(RequestsFragment fragment);
    void inject(EdocsFragment fragment);
    void inject(DocumentsFragment fragment);

    /**
     * Because this component has no scope, each call yields whatever the presenter's own binding
     * scope allows. An unscoped presenter comes back as a fresh instance on every call.
     */
    RequestsFragmentPresenter getRequestsFragmentPresenter();
    EdocsFragmentPresenter getEdocsFragmentPresenter();
    DocumentsFragmentPresenter getDocumentsFragmentPresenter();
}
