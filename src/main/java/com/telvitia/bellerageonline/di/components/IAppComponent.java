/*
 * Declares the application-wide Dagger component built from AppModule, NetworkModule and
 * LauncherModule. Dagger generates its implementation, which hands out shared objects such as the
 * API interfaces, database, prefs, cookie manager and repositories, and fills @Inject members of
 * screens, view models, holders and views. It also opens child subcomponents for single screens.
 * Every binding is reached through one instance of the generated component, so a binding scoped to
 * @PerApplication is built once per instance and shared by the getters, the inject targets and
 * each child created from it.
 */
package com.telvitia.bellerageonline.di.components;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.BaseActivity;
import com.telvitia.bellerageonline.data.api.IApi;
import com.telvitia.bellerageonline.data.api.IApiBI;
import com.telvitia.bellerageonline.data.api.IApiEdo;
import com.telvitia.bellerageonline.data.api.IApiNew;
import com.telvitia.bellerageonline.data.api.ISuspendApiBO;
import com.telvitia.bellerageonline.data.api.models.chat.ContactInfo;
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.RequestTags;
import com.telvitia.bellerageonline.data.api.models.login.UserInfo;
import com.telvitia.bellerageonline.data.api.models.main.MainInfo;
import com.telvitia.bellerageonline.data.db.IDatabase;
import com.telvitia.bellerageonline.data.prefs.IPrefs;
import com.telvitia.bellerageonline.data.repositories.Repository;
import com.telvitia.bellerageonline.di.modules.AppModule;
import com.telvitia.bellerageonline.di.modules.LauncherModule;
import com.telvitia.bellerageonline.di.modules.NetworkModule;
import com.telvitia.bellerageonline.fragments.contact.ContactViewModel;
import com.telvitia.bellerageonline.fragments.contacts.ContactsViewModel;
import com.telvitia.bellerageonline.fragments.notificationSettings.allProjects.NotificationSettingsViewModel;
import com.telvitia.bellerageonline.fragments.notificationSettings.oneProject.DetailNotificationSettingsViewModel;
import com.telvitia.bellerageonline.screens.chat_new.ChatActivity;
import com.telvitia.bellerageonline.screens.launcher.LauncherActivity;
import com.telvitia.bellerageonline.screens.launcher.LauncherViewModel;
import com.telvitia.bellerageonline.screens.login.LoginViewModel;
import com.telvitia.bellerageonline.screens.main.menu.MenuFragmentVM;
import com.telvitia.bellerageonline.screens.main.menu.bottom_dialog.BottomDialogFragmentVM;
import com.telvitia.bellerageonline.screens.main.menu.holders.ElementHolder;
import com.telvitia.bellerageonline.screens.main.menu.settings.SettingsFragmentVM;
import com.telvitia.bellerageonline.screens.main.menu.settings.properties.change_language.ChangeLanguageVM;
import com.telvitia.bellerageonline.screens.main.menu.settings.properties.change_start_screen.ChangeStartScreenVM;
import com.telvitia.bellerageonline.screens.main.requests.RequestViewHolder;
import com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views.setup_bp_requisites.requisite_fields.RequisiteTypedSelectField;
import com.telvitia.bellerageonline.screens.pin_new.PinActivity;
import com.telvitia.bellerageonline.screens.pin_new.PinUIDelegate;
import com.telvitia.bellerageonline.screens.pin_new.PinViewModel;
import com.telvitia.bellerageonline.screens.tasks_bridge.TasksViewModel;
import com.telvitia.bellerageonline.screens.wizard.passed_handlers.nedo_handler.NEdoPassedVM;
import com.telvitia.bellerageonline.screens.wizard.passed_handlers.nedo_handler.NEdoSmsViewModel;
import com.telvitia.bellerageonline.screens.wizard.steps.nedo_steps.comment_file_step.CommentFileStepViewModel;
import com.telvitia.bellerageonline.screens.wizard.steps.nedo_steps.counterparty_type_step.CounterpartyTypeViewModel;
import com.telvitia.bellerageonline.screens.wizard.steps.nedo_steps.requisites_step.RequisitesViewModel;
import com.telvitia.bellerageonline.utils.annotations.PerApplication;
import com.telvitia.bellerageonline.utils.section_filters.SettingsController;
import com.telvitia.bellerageonline.utils.section_filters.view.dialogs.tags_filter.TagsFilterDialog;
import com.telvitia.bellerageonline.utils.section_filters.view.dialogs.tags_filter.TagsSelectorDialog;
import com.telvitia.bellerageonline.utils.section_filters.view.static_views.AppliedTagsView;
import com.squareup.picasso.Picasso;

import dagger.Component;

import java.net.CookieManager;
import java.util.HashMap;
import java.util.List;

@PerApplication
@Component(modules = {AppModule.class, NetworkModule.class, LauncherModule.class})
public interface IAppComponent {
    // Provision methods let code that is never injected pull a binding directly. Each return type
    // must match a binding in one of the modules, or Dagger's build fails.
    Picasso getPicasso();
    IDatabase getDatabase();
    IPrefs getPrefs();
    IApi getApi();
    IApiBI getApiBI();
    IApiNew getApiNew();
    IApiEdo getApiEdo();
    // Dagger keys these bindings by their full generic type, so the five getters resolve to five
    // distinct bindings even though the raw Repository type is shared. A provider must declare the
    // exact type argument, including HashMap<String, List<String>> for the access map.
    Repository<MainInfo> getMainInfoRepo();
    Repository<UserInfo> geUserInfoRepo();
    Repository<ContactInfo> getContactInfo();
    Repository<HashMap<String, List<String>>> getUserAccessHM();
    Repository<RequestTags> getTags();

    // Factory methods take no arguments, so Dagger must be able to create each child's modules
    // itself. Each call returns a new child whose scoped bindings live only as long as the caller
    // keeps that child.
    ISetupNotificationsComponent createSetupNotificationsComponent();
    IMultiselectComponent createMultiselectComponent();

    // Members injection fills only the @Inject members of the declared parameter type and its
    // superclasses. Java picks the overload by static type, so an activity passed as BaseActivity
    // gets none of the fields declared in its own subclass.
    void inject(App app);
    void inject(BaseActivity activity);
    // The LauncherActivity overload exists so that its own @Inject fields are filled. It is chosen
    // only when the caller holds a LauncherActivity-typed reference.
    void inject(LauncherActivity activity);

    CookieManager getCookieManager();
    IMainComponent createMainComponent();

    void inject(PinActivity activity);

    ITasksComponent createTasksComponent();
    ISuspendApiBO getSuspendApiBO();
    // View models are injected after construction rather than built by Dagger, so their @Inject
    // members stay unset until the matching method here runs.
    void inject(LauncherViewModel viewModel);
    void inject(LoginViewModel viewModel);
    void inject(PinViewModel viewModel);
    void inject(TasksViewModel viewModel);

    void inject(NotificationSettingsViewModel notificationSettingsViewModel);
    void inject(DetailNotificationSettingsViewModel detailNotificationSettingsViewModel);
    IFilePickerFragmentComponent createFilePickerFragmentComponent();
    void inject(PinUIDelegate pinUIDelegate);
    // Holders, views and dialogs are injected the same way. They resolve bindings from this
    // component only, never from a screen subcomponent.
    void inject(ElementHolder elementHolder);

    void inject(RequestViewHolder requestViewHolder);

    void inject(TagsFilterDialog tagsFilterDialog);
    void inject(TagsSelectorDialog tagsFilterDialog);
    void inject(AppliedTagsView appliedTagsWorker);

    INotificationsHistoryComponent createNotificationsHistoryComponent();
    void inject(ChatActivity chatActivity);
    void inject(ContactViewModel contactViewModel);
    void inject(ContactsViewModel contactsViewModel);
    void inject(SettingsFragmentVM settingsFragmentVM);
    void inject(BottomDialogFragmentVM bottomDialogFragmentVM);
    void inject(ChangeLanguageVM changeLanguageVM);
    void inject(ChangeStartScreenVM changeStartScreenVM);
    void inject(MenuFragmentVM menuFragmentVM);

    IPushReportComponent createPushReportComponent();
    IReportPreviewComponent createReportPreviewComponent();

    INewRequestComponent createNewRequestComponent();

    void inject(NEdoPassedVM nEdoPassedVM);
    void inject(NEdoSmsViewModel nEdoSmsViewModel);
    IExpandableSelectorComponent createExpandableSelectorComponent();

    void inject(RequisiteTypedSelectField requisiteTypedSelectField);
    void inject(SettingsController controller);

    void inject(CommentFileStepViewModel commentFileStepViewModel);
    void inject(CounterpartyTypeViewModel counterpartyTypeViewModel);
    void inject(RequisitesViewModel requisitesViewModel);
}
