/*
 * Builds the app-wide object graph and hands its parts to screens, view models and views, either
 * through public getters or by setting their members in inject calls. These parts are the network
 * client and API interfaces, preferences, database, repositories, image loading and lock control.
 * Builder collects the four modules, and the constructor wires lazy providers in dependency order.
 * Most providers are memoized: the first get() builds an object that every later caller shares. A
 * few values are instead made on each use by calling a module method directly: the BO and EDO
 * suspend APIs, the releases repository and several presenters. Inner component classes are made
 * fresh on every create call, own a module and their presenters, and reach back into this class's
 * providers for the database, lock controller and HTTP client.
 */
package com.telvitia.bellerageonline.di.components;

import android.app.Application;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.App_MembersInjector;
import com.telvitia.bellerageonline.BaseActivity;
import com.telvitia.bellerageonline.BaseActivity_MembersInjector;
import com.telvitia.bellerageonline.data.api.IApi;
import com.telvitia.bellerageonline.data.api.IApiBI;
import com.telvitia.bellerageonline.data.api.IApiEdo;
import com.telvitia.bellerageonline.data.api.IApiNew;
import com.telvitia.bellerageonline.data.api.ISuspendApiBO;
import com.telvitia.bellerageonline.data.api.ISuspendApiEdo;
import com.telvitia.bellerageonline.data.api.models.chat.ContactInfo;
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.RequestTags;
import com.telvitia.bellerageonline.data.api.models.login.UserInfo;
import com.telvitia.bellerageonline.data.api.models.main.MainInfo;
import com.telvitia.bellerageonline.data.api.models.release.ReleaseFeaturesResponse;
import com.telvitia.bellerageonline.data.db.IDatabase;
import com.telvitia.bellerageonline.data.prefs.IPrefs;
import com.telvitia.bellerageonline.data.repositories.Repository;
import com.telvitia.bellerageonline.data.repositories.RepositoryController;
import com.telvitia.bellerageonline.di.modules.AppModule;
import com.telvitia.bellerageonline.di.modules.AppModule_ProvideDatabaseFactory;
import com.telvitia.bellerageonline.di.modules.AppModule_ProvideLockControllerFactory;
import com.telvitia.bellerageonline.di.modules.AppModule_ProvidePrefsFactory;
import com.telvitia.bellerageonline.di.modules.AppModule_ProvideQueryListenerFactory;
import com.telvitia.bellerageonline.di.modules.AppModule_ProvideTactGeneratorFactory;
import com.telvitia.bellerageonline.di.modules.AppModule_ProvidesAppFactory;
import com.telvitia.bellerageonline.di.modules.AppModule_ProvidesApplicationFactory;
import com.telvitia.bellerageonline.di.modules.CropAvatarModule;
import com.telvitia.bellerageonline.di.modules.CropAvatarModule_ProvideCropAvatarPresenterFactory;
import com.telvitia.bellerageonline.di.modules.ExpandableSelectorModule;
import com.telvitia.bellerageonline.di.modules.ExpandableSelectorModule_ProvideExpandableSelectorPresenterFactory;
import com.telvitia.bellerageonline.di.modules.LauncherModule;
import com.telvitia.bellerageonline.di.modules.LauncherModule_ProvideReleasesRepoFactory;
import com.telvitia.bellerageonline.di.modules.MainFragmentModule;
import com.telvitia.bellerageonline.di.modules.MainFragmentModule_ProvideDocumentsFragmentPresenterFactory;
import com.telvitia.bellerageonline.di.modules.MainFragmentModule_ProvideEdocsFragmentPresenterFactory;
import com.telvitia.bellerageonline.di.modules.MainFragmentModule_ProvideRequestsFragmentPresenterFactory;
import com.telvitia.bellerageonline.di.modules.MainModule;
import com.telvitia.bellerageonline.di.modules.MainModule_ProvideMainPresenterFactory;
import com.telvitia.bellerageonline.di.modules.MultiselectModule;
import com.telvitia.bellerageonline.di.modules.MultiselectModule_ProvideAddParticipantsPresenterFactory;
import com.telvitia.bellerageonline.di.modules.NetworkModule;
import com.telvitia.bellerageonline.di.modules.NetworkModule_ProvideApiBIFactory;
import com.telvitia.bellerageonline.di.modules.NetworkModule_ProvideApiEdoFactory;
import com.telvitia.bellerageonline.di.modules.NetworkModule_ProvideApiFactory;
import com.telvitia.bellerageonline.di.modules.NetworkModule_ProvideApiNewFactory;
import com.telvitia.bellerageonline.di.modules.NetworkModule_ProvideAuthenticatorFactory;
import com.telvitia.bellerageonline.di.modules.NetworkModule_ProvideCookieManagerFactory;
import com.telvitia.bellerageonline.di.modules.NetworkModule_ProvideGsonConverterFactoryFactory;
import com.telvitia.bellerageonline.di.modules.NetworkModule_ProvideOkHttpClientBuilderFactory;
import com.telvitia.bellerageonline.di.modules.NetworkModule_ProvideOkHttpClientFactory;
import com.telvitia.bellerageonline.di.modules.NetworkModule_ProvidePicassoFactory;
import com.telvitia.bellerageonline.di.modules.NetworkModule_ProvideRetrofitBuilderFactory;
import com.telvitia.bellerageonline.di.modules.NetworkModule_ProvideRetrofitFactory;
import com.telvitia.bellerageonline.di.modules.NetworkModule_ProvideSuspendApiBOFactory;
import com.telvitia.bellerageonline.di.modules.NetworkModule_ProvideSuspendApiEdoFactory;
import com.telvitia.bellerageonline.di.modules.NewRequestModule;
import com.telvitia.bellerageonline.di.modules.NewRequestModule_ProvideNewRequestPresenterFactory;
import com.telvitia.bellerageonline.di.modules.NewRequestModule_ProvideScheduleSettingsPresenterFactory;
import com.telvitia.bellerageonline.di.modules.NotificationsHistoryModule;
import com.telvitia.bellerageonline.di.modules.NotificationsHistoryModule_ProvideNotificationsHistoryPresenterFactory;
import com.telvitia.bellerageonline.di.modules.PushReportModule;
import com.telvitia.bellerageonline.di.modules.PushReportModule_ProvidePushReportPresenterFactory;
import com.telvitia.bellerageonline.di.modules.ReportsPreviewModule;
import com.telvitia.bellerageonline.di.modules.ReportsPreviewModule_ProvideReportFragmentPresenterFactory;
import com.telvitia.bellerageonline.di.modules.RepositoryModule;
import com.telvitia.bellerageonline.di.modules.RepositoryModule_ProvideContactInfoRepoFactory;
import com.telvitia.bellerageonline.di.modules.RepositoryModule_ProvideMainInfoRepoFactory;
import com.telvitia.bellerageonline.di.modules.RepositoryModule_ProvideRepositoryControllerFactory;
import com.telvitia.bellerageonline.di.modules.RepositoryModule_ProvideTagsRepoFactory;
import com.telvitia.bellerageonline.di.modules.RepositoryModule_ProvideUserAccessHmRepoFactory;
import com.telvitia.bellerageonline.di.modules.RepositoryModule_ProvideUserInfoRepoFactory;
import com.telvitia.bellerageonline.di.modules.ScheduleSettingsFragmentModule;
import com.telvitia.bellerageonline.di.modules.ScheduleSettingsFragmentModule_ProvideDailySettingsFragmentPresenterFactory;
import com.telvitia.bellerageonline.di.modules.ScheduleSettingsFragmentModule_ProvideMonthlySettingsFragmentPresenterFactory;
import com.telvitia.bellerageonline.di.modules.ScheduleSettingsFragmentModule_ProvideQuarterlySettingsFragmentPresenterFactory;
import com.telvitia.bellerageonline.di.modules.ScheduleSettingsFragmentModule_ProvideWeeklySettingsFragmentPresenterFactory;
import com.telvitia.bellerageonline.di.modules.SetupNotificationsModule;
import com.telvitia.bellerageonline.di.modules.SetupNotificationsModule_ProvideSetupNotificationsPresenterFactory;
import com.telvitia.bellerageonline.di.modules.TasksModule;
import com.telvitia.bellerageonline.di.modules.TasksModule_ProvideAssignTaskPresenterFactory;
import com.telvitia.bellerageonline.di.modules.TasksModule_ProvideSchedulerPresenterFactory;
import com.telvitia.bellerageonline.di.modules.TasksModule_ProvideTaskHistoryPresenterFactory;
import com.telvitia.bellerageonline.fragments.contact.ContactViewModel;
import com.telvitia.bellerageonline.fragments.contact.ContactViewModel_MembersInjector;
import com.telvitia.bellerageonline.fragments.contacts.ContactsViewModel;
import com.telvitia.bellerageonline.fragments.contacts.ContactsViewModel_MembersInjector;
import com.telvitia.bellerageonline.fragments.notificationSettings.allProjects.NotificationSettingsViewModel;
import com.telvitia.bellerageonline.fragments.notificationSettings.allProjects.NotificationSettingsViewModel_MembersInjector;
import com.telvitia.bellerageonline.fragments.notificationSettings.oneProject.DetailNotificationSettingsViewModel;
import com.telvitia.bellerageonline.fragments.notificationSettings.oneProject.DetailNotificationSettingsViewModel_MembersInjector;
import com.telvitia.bellerageonline.screens.chat_new.ChatActivity;
import com.telvitia.bellerageonline.screens.cropavatar.CropAvatarActivity;
import com.telvitia.bellerageonline.screens.cropavatar.CropAvatarActivity_MembersInjector;
import com.telvitia.bellerageonline.screens.cropavatar.CropAvatarPresenter;
import com.telvitia.bellerageonline.screens.launcher.LauncherActivity;
import com.telvitia.bellerageonline.screens.launcher.LauncherActivity_MembersInjector;
import com.telvitia.bellerageonline.screens.launcher.LauncherViewModel;
import com.telvitia.bellerageonline.screens.launcher.LauncherViewModel_MembersInjector;
import com.telvitia.bellerageonline.screens.login.LoginViewModel;
import com.telvitia.bellerageonline.screens.login.LoginViewModel_MembersInjector;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.screens.main.MainActivity_MembersInjector;
import com.telvitia.bellerageonline.screens.main.MainFragment;
import com.telvitia.bellerageonline.screens.main.MainFragment_MembersInjector;
import com.telvitia.bellerageonline.screens.main.MainPresenter;
import com.telvitia.bellerageonline.screens.main.documents.DocumentsFragment;
import com.telvitia.bellerageonline.screens.main.documents.DocumentsFragmentPresenter;
import com.telvitia.bellerageonline.screens.main.documents.DocumentsFragment_MembersInjector;
import com.telvitia.bellerageonline.screens.main.edocs.EdocsFragment;
import com.telvitia.bellerageonline.screens.main.edocs.EdocsFragmentPresenter;
import com.telvitia.bellerageonline.screens.main.edocs.EdocsFragment_MembersInjector;
import com.telvitia.bellerageonline.screens.main.menu.MenuFragmentVM;
import com.telvitia.bellerageonline.screens.main.menu.MenuFragmentVM_MembersInjector;
import com.telvitia.bellerageonline.screens.main.menu.bottom_dialog.BottomDialogFragmentVM;
import com.telvitia.bellerageonline.screens.main.menu.bottom_dialog.BottomDialogFragmentVM_MembersInjector;
import com.telvitia.bellerageonline.screens.main.menu.holders.ElementHolder;
import com.telvitia.bellerageonline.screens.main.menu.holders.ElementHolder_MembersInjector;
import com.telvitia.bellerageonline.screens.main.menu.settings.SettingsFragmentVM;
import com.telvitia.bellerageonline.screens.main.menu.settings.SettingsFragmentVM_MembersInjector;
import com.telvitia.bellerageonline.screens.main.menu.settings.properties.change_language.ChangeLanguageVM;
import com.telvitia.bellerageonline.screens.main.menu.settings.properties.change_language.ChangeLanguageVM_MembersInjector;
import com.telvitia.bellerageonline.screens.main.menu.settings.properties.change_start_screen.ChangeStartScreenVM;
import com.telvitia.bellerageonline.screens.main.menu.settings.properties.change_start_screen.ChangeStartScreenVM_MembersInjector;
import com.telvitia.bellerageonline.screens.main.requests.RequestViewHolder;
import com.telvitia.bellerageonline.screens.main.requests.RequestViewHolder_MembersInjector;
import com.telvitia.bellerageonline.screens.main.requests.RequestsFragment;
import com.telvitia.bellerageonline.screens.main.requests.RequestsFragmentPresenter;
import com.telvitia.bellerageonline.screens.main.requests.RequestsFragment_MembersInjector;
import com.telvitia.bellerageonline.screens.multiselect.MultiselectPresenter;
import com.telvitia.bellerageonline.screens.multiselect.MultiselelectActivity;
import com.telvitia.bellerageonline.screens.multiselect.MultiselelectActivity_MembersInjector;
import com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views.setup_bp_requisites.requisite_fields.RequisiteTypedSelectField;
import com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views.setup_bp_requisites.requisite_fields.RequisiteTypedSelectField_MembersInjector;
import com.telvitia.bellerageonline.screens.newrequest.NewRequestActivity;
import com.telvitia.bellerageonline.screens.newrequest.NewRequestActivity_MembersInjector;
import com.telvitia.bellerageonline.screens.newrequest.NewRequestPresenter;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.MonthDaysFragment_MembersInjector;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.PeriodSettingsFragment_MembersInjector;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.ScheduleSettingsActivity;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.ScheduleSettingsActivity_MembersInjector;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.ScheduleSettingsPresenter;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.daily.DailySettingsFragment;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.daily.DailySettingsFragment_MembersInjector;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.monthly.MonthlySettingsFragment;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.monthly.MonthlySettingsFragment_MembersInjector;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.quarterly.QuarterlySettingsFragment;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.quarterly.QuarterlySettingsFragment_MembersInjector;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.weekly.WeeklySettingsFragment;
import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.weekly.WeeklySettingsFragment_MembersInjector;
import com.telvitia.bellerageonline.screens.notifications.notifications_history.NotificationsHistoryActivity;
import com.telvitia.bellerageonline.screens.notifications.notifications_history.NotificationsHistoryActivity_MembersInjector;
import com.telvitia.bellerageonline.screens.notifications.notifications_history.NotificationsHistoryPresenter;
import com.telvitia.bellerageonline.screens.notifications.push_report.PushReportActivity;
import com.telvitia.bellerageonline.screens.notifications.push_report.PushReportActivity_MembersInjector;
import com.telvitia.bellerageonline.screens.notifications.push_report.PushReportPresenter;
import com.telvitia.bellerageonline.screens.pin_new.PinActivity;
import com.telvitia.bellerageonline.screens.pin_new.PinUIDelegate;
import com.telvitia.bellerageonline.screens.pin_new.PinUIDelegate_MembersInjector;
import com.telvitia.bellerageonline.screens.pin_new.PinViewModel;
import com.telvitia.bellerageonline.screens.pin_new.PinViewModel_MembersInjector;
import com.telvitia.bellerageonline.screens.reportpreview.ReportPreviewActivity;
import com.telvitia.bellerageonline.screens.reportpreview.ReportPreviewActivity_MembersInjector;
import com.telvitia.bellerageonline.screens.reportpreview.ReportPreviewPresenter;
import com.telvitia.bellerageonline.screens.setup_notifications.SetupNotificationsActivity;
import com.telvitia.bellerageonline.screens.setup_notifications.SetupNotificationsActivity_MembersInjector;
import com.telvitia.bellerageonline.screens.setup_notifications.SetupNotificationsPresenter;
import com.telvitia.bellerageonline.screens.tasks.TasksBaseActivity_MembersInjector;
import com.telvitia.bellerageonline.screens.tasks.assign.task.AssignTaskActivity;
import com.telvitia.bellerageonline.screens.tasks.assign.task.AssignTaskActivity_MembersInjector;
import com.telvitia.bellerageonline.screens.tasks.assign.task.AssignTaskPresenter;
import com.telvitia.bellerageonline.screens.tasks.history.TaskHistoryActivity;
import com.telvitia.bellerageonline.screens.tasks.history.TaskHistoryActivity_MembersInjector;
import com.telvitia.bellerageonline.screens.tasks.history.TaskHistoryPresenter;
import com.telvitia.bellerageonline.screens.tasks.scheduler.SchedulerActivity;
import com.telvitia.bellerageonline.screens.tasks.scheduler.SchedulerPresenter;
import com.telvitia.bellerageonline.screens.tasks_bridge.TasksViewModel;
import com.telvitia.bellerageonline.screens.tasks_bridge.TasksViewModel_MembersInjector;
import com.telvitia.bellerageonline.screens.wizard.passed_handlers.nedo_handler.NEdoPassedVM;
import com.telvitia.bellerageonline.screens.wizard.passed_handlers.nedo_handler.NEdoPassedVM_MembersInjector;
import com.telvitia.bellerageonline.screens.wizard.passed_handlers.nedo_handler.NEdoSmsViewModel;
import com.telvitia.bellerageonline.screens.wizard.passed_handlers.nedo_handler.NEdoSmsViewModel_MembersInjector;
import com.telvitia.bellerageonline.screens.wizard.steps.nedo_steps.comment_file_step.CommentFileStepViewModel;
import com.telvitia.bellerageonline.screens.wizard.steps.nedo_steps.comment_file_step.CommentFileStepViewModel_MembersInjector;
import com.telvitia.bellerageonline.screens.wizard.steps.nedo_steps.counterparty_type_step.CounterpartyTypeViewModel;
import com.telvitia.bellerageonline.screens.wizard.steps.nedo_steps.counterparty_type_step.CounterpartyTypeViewModel_MembersInjector;
import com.telvitia.bellerageonline.screens.wizard.steps.nedo_steps.requisites_step.RequisitesViewModel;
import com.telvitia.bellerageonline.screens.wizard.steps.nedo_steps.requisites_step.RequisitesViewModel_MembersInjector;
import com.telvitia.bellerageonline.utils.lock_controller.LockController;
import com.telvitia.bellerageonline.utils.query_listener.IQueryListener;
import com.telvitia.bellerageonline.utils.section_filters.SettingsController;
import com.telvitia.bellerageonline.utils.section_filters.SettingsController_MembersInjector;
import com.telvitia.bellerageonline.utils.section_filters.view.dialogs.tags_filter.TagsFilterDialog;
import com.telvitia.bellerageonline.utils.section_filters.view.dialogs.tags_filter.TagsFilterDialog_MembersInjector;
import com.telvitia.bellerageonline.utils.section_filters.view.dialogs.tags_filter.TagsSelectorDialog;
import com.telvitia.bellerageonline.utils.section_filters.view.dialogs.tags_filter.TagsSelectorDialog_MembersInjector;
import com.telvitia.bellerageonline.utils.section_filters.view.static_views.AppliedTagsView;
import com.telvitia.bellerageonline.utils.section_filters.view.static_views.AppliedTagsView_MembersInjector;
import com.telvitia.bellerageonline.utils.tact_generator.ITactGenerator;
import com.telvitia.bellerageonline.utils.views.selectors.expandable.ExpandableSelectorActivity;
import com.telvitia.bellerageonline.utils.views.selectors.expandable.ExpandableSelectorActivity_MembersInjector;
import com.telvitia.bellerageonline.utils.views.selectors.expandable.ExpandableSelectorPresenter;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.net.CookieManager;
import java.util.HashMap;
import java.util.List;

import javax.inject.Provider;

import okhttp3.Authenticator;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Instances come only from Builder.build(). The private constructor runs initialize before
 * returning, so every provider field is assigned once a caller holds the component. Shared objects
 * live as long as this instance. A second component built from another Builder would hold its own
 * separate client, prefs, database and repositories, not the ones held here.
 */
public final class DaggerIAppComponent implements IAppComponent {
   /**
    * Provider fields are assigned only inside initialize. All of them except
    * provideSuspendApiBOProvider hold DoubleCheck wrappers, which build their value on the first
    * get() under a lock and return that same object on every later get(). Reading one of these
    * fields before initialize has run would give null.
    */
   private Provider<IApiBI> provideApiBIProvider;

   private Provider<IApiEdo> provideApiEdoProvider;

   private Provider<IApiNew> provideApiNewProvider;

   private Provider<IApi> provideApiProvider;

   private Provider<Authenticator> provideAuthenticatorProvider;

   private Provider<Repository<ContactInfo>> provideContactInfoRepoProvider;

   private Provider<CookieManager> provideCookieManagerProvider;

   private Provider<IDatabase> provideDatabaseProvider;

   private Provider<GsonConverterFactory> provideGsonConverterFactoryProvider;

   private Provider<LockController> provideLockControllerProvider;

   private Provider<Repository<MainInfo>> provideMainInfoRepoProvider;

   private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

   private Provider<OkHttpClient> provideOkHttpClientProvider;

   private Provider<Picasso> providePicassoProvider;

   private Provider<IPrefs> providePrefsProvider;

   private Provider<IQueryListener> provideQueryListenerProvider;

   private Provider<RepositoryController> provideRepositoryControllerProvider;

   private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

   private Provider<Retrofit> provideRetrofitProvider;

   private Provider<ISuspendApiBO> provideSuspendApiBOProvider;

   private Provider<ITactGenerator> provideTactGeneratorProvider;

   private Provider<Repository<RequestTags>> provideTagsRepoProvider;

   /**
    * Repository over a map from string keys to string lists. Like the main-info and user-info
    * repositories, it is built over the shared IApi.
    */
   private Provider<Repository<HashMap<String, List<String>>>> provideUserAccessHmRepoProvider;

   private Provider<Repository<UserInfo>> provideUserInfoRepoProvider;

   private Provider<App> providesAppProvider;

   private Provider<Application> providesApplicationProvider;

   /**
    * Stored after construction because getISuspendApiEdo and getSuspendApiBO go back to this
    * module on every call. The app and repository modules are only read inside initialize, so they
    * are not kept as fields.
    */
   private final NetworkModule networkModule;

   /**
    * Stored because getRepositoryOfReleaseFeaturesResponse asks this module for a releases
    * repository each time a LauncherViewModel is injected, long after the constructor has
    * returned.
    */
   private final LauncherModule launcherModule;

   /**
    * Both module fields are assigned before initialize runs. initialize itself reads its
    * parameters rather than these fields, so the two fields matter only for the per-call getters
    * further down.
    */
   private DaggerIAppComponent(NetworkModule networkModuleParam, AppModule appModuleParam, RepositoryModule repositoryModuleParam, LauncherModule launcherModuleParam) {
      this.networkModule = networkModuleParam;
      this.launcherModule = launcherModuleParam;
      this.initialize(networkModuleParam, appModuleParam, repositoryModuleParam, launcherModuleParam);
   }

   /**
    * Entry point for building the component. appModule must be set on the returned Builder before
    * build(); the network, repository and launcher modules may be left unset and get defaults.
    */
   public static Builder builder() {
      return new DaggerIAppComponent.Builder();
   }

   /**
    * Not cached. Each call asks LauncherModule for a repository and passes it the shared, memoized
    * IApi. Two LauncherViewModel injections therefore make two module calls that both receive one
    * and the same IApi object.
    */
   private Repository<ReleaseFeaturesResponse> getRepositoryOfReleaseFeaturesResponse() {
      return LauncherModule_ProvideReleasesRepoFactory.proxyProvideReleasesRepo(this.launcherModule, this.provideApiProvider.get());
   }

   /**
    * Not cached either. Each call hands the shared OkHttpClient and Gson converter factory to the
    * module, so this EDO suspend API is produced per injection. IApiEdo, by contrast, is held once
    * in provideApiEdoProvider.
    */
   private ISuspendApiEdo getISuspendApiEdo() {
      return NetworkModule_ProvideSuspendApiEdoFactory.proxyProvideSuspendApiEdo(this.networkModule, this.provideOkHttpClientProvider.get(), this.provideGsonConverterFactoryProvider.get());
   }

   /**
    * Nothing is built here; only the providers are wired, and objects appear on their first get().
    * Order matters because each factory captures the Provider objects passed to it at this moment.
    * A line that passes a field must come after the line that assigns that field. Moving, say, the
    * prefs line above the cookie-manager line would hand the prefs factory a null provider.
    */
   private void initialize(final NetworkModule networkModuleParam, final AppModule appModuleParam, final RepositoryModule repositoryModuleParam, final LauncherModule launcherModuleParam) {
      // The Application and cookie manager come first because prefs, Picasso and the HTTP client
      // builder all take them, directly or through prefs.
      this.providesApplicationProvider = DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(appModuleParam));
      this.provideCookieManagerProvider = DoubleCheck.provider(NetworkModule_ProvideCookieManagerFactory.create(networkModuleParam));
      // The first get() on prefs also creates the Application and CookieManager if they do not
      // exist yet. Because both are memoized, getCookieManager later returns the very
      // CookieManager that prefs received, and the client builder gets that one too.
      this.providePrefsProvider = DoubleCheck.provider(AppModule_ProvidePrefsFactory.create(appModuleParam, this.providesApplicationProvider, this.provideCookieManagerProvider));
      this.providesAppProvider = DoubleCheck.provider(AppModule_ProvidesAppFactory.create(appModuleParam));
      // The authenticator and, at the end of this method, the lock controller both take the prefs
      // provider. Since it is memoized, they and every class injected with prefs see one prefs
      // object.
      this.provideAuthenticatorProvider = DoubleCheck.provider(NetworkModule_ProvideAuthenticatorFactory.create(networkModuleParam, this.providePrefsProvider));
      // The client builder combines prefs, cookie manager, App and authenticator. Being memoized,
      // it is built once, and the single OkHttpClient below is derived from it.
      this.provideOkHttpClientBuilderProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientBuilderFactory.create(networkModuleParam, this.providePrefsProvider, this.provideCookieManagerProvider, this.providesAppProvider, this.provideAuthenticatorProvider));
      // This one OkHttpClient backs IApi via Retrofit, the three direct APIs, both suspend APIs,
      // Picasso and MainFragment's injected client.
      this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModuleParam, this.provideOkHttpClientBuilderProvider));
      this.provideGsonConverterFactoryProvider = DoubleCheck.provider(NetworkModule_ProvideGsonConverterFactoryFactory.create(networkModuleParam));
      // The Retrofit builder and Retrofit exist here only to produce IApi. For example, the first
      // getApi() builds, in order, the client builder, client, converter factory, Retrofit
      // builder, Retrofit and IApi. Each later getApi() returns the stored IApi without touching
      // any of them.
      this.provideRetrofitBuilderProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitBuilderFactory.create(networkModuleParam, this.provideOkHttpClientProvider, this.provideGsonConverterFactoryProvider));
      this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModuleParam, this.provideRetrofitBuilderProvider));
      this.provideApiProvider = DoubleCheck.provider(NetworkModule_ProvideApiFactory.create(networkModuleParam, this.provideRetrofitProvider));
      // Three more APIs, each memoized on its own, built straight from the shared client and
      // converter factory. None of them goes through the Retrofit instance above.
      this.provideApiBIProvider = DoubleCheck.provider(NetworkModule_ProvideApiBIFactory.create(networkModuleParam, this.provideOkHttpClientProvider, this.provideGsonConverterFactoryProvider));
      this.provideApiEdoProvider = DoubleCheck.provider(NetworkModule_ProvideApiEdoFactory.create(networkModuleParam, this.provideOkHttpClientProvider, this.provideGsonConverterFactoryProvider));
      this.provideApiNewProvider = DoubleCheck.provider(NetworkModule_ProvideApiNewFactory.create(networkModuleParam, this.provideOkHttpClientProvider, this.provideGsonConverterFactoryProvider));
      // The main-info, user-info and user-access repositories share the IApi instance. The contact
      // repository below uses IApiNew instead.
      this.provideMainInfoRepoProvider = DoubleCheck.provider(RepositoryModule_ProvideMainInfoRepoFactory.create(repositoryModuleParam, this.provideApiProvider));
      this.provideUserInfoRepoProvider = DoubleCheck.provider(RepositoryModule_ProvideUserInfoRepoFactory.create(repositoryModuleParam, this.provideApiProvider));
      this.provideUserAccessHmRepoProvider = DoubleCheck.provider(RepositoryModule_ProvideUserAccessHmRepoFactory.create(repositoryModuleParam, this.provideApiProvider));
      this.provideContactInfoRepoProvider = DoubleCheck.provider(RepositoryModule_ProvideContactInfoRepoFactory.create(repositoryModuleParam, this.provideApiNewProvider));
      // Unscoped: a new suspend API instance is created on each request
      this.provideSuspendApiBOProvider = NetworkModule_ProvideSuspendApiBOFactory.create(networkModuleParam, this.provideOkHttpClientProvider, this.provideGsonConverterFactoryProvider);
      // The tags repository is memoized over an unscoped API provider. It asks that provider
      // exactly once, when the repository is first built, and keeps that suspend API for its
      // lifetime. getSuspendApiBO does not hand out the one this repository holds, since it goes
      // to the module again.
      this.provideTagsRepoProvider = DoubleCheck.provider(RepositoryModule_ProvideTagsRepoFactory.create(repositoryModuleParam, this.provideSuspendApiBOProvider));
      // Picasso receives the shared OkHttpClient, so image requests run through the same client
      // object as the API calls.
      this.providePicassoProvider = DoubleCheck.provider(NetworkModule_ProvidePicassoFactory.create(networkModuleParam, this.providesApplicationProvider, this.provideOkHttpClientProvider));
      // The database, tact generator and query listener depend on nothing but the app module, so
      // their position in this sequence is free.
      this.provideDatabaseProvider = DoubleCheck.provider(AppModule_ProvideDatabaseFactory.create(appModuleParam));
      this.provideTactGeneratorProvider = DoubleCheck.provider(AppModule_ProvideTactGeneratorFactory.create(appModuleParam));
      this.provideQueryListenerProvider = DoubleCheck.provider(AppModule_ProvideQueryListenerFactory.create(appModuleParam));
      // The controller receives the five repository providers, not instances. Since each provider
      // is memoized, any repository it obtains is the same object injected elsewhere; for example,
      // its user-info repository is the one MenuFragmentVM and LoginViewModel hold.
      this.provideRepositoryControllerProvider = DoubleCheck.provider(RepositoryModule_ProvideRepositoryControllerFactory.create(repositoryModuleParam, this.provideUserInfoRepoProvider, this.provideUserAccessHmRepoProvider, this.provideMainInfoRepoProvider, this.provideContactInfoRepoProvider, this.provideTagsRepoProvider));
      // One lock controller, built from the shared prefs. It is handed to App, BaseActivity,
      // PinUIDelegate and every activity injected by the subcomponents.
      this.provideLockControllerProvider = DoubleCheck.provider(AppModule_ProvideLockControllerFactory.create(appModuleParam, this.providePrefsProvider));
   }

   /**
    * These getters hand out the memoized singletons. The first call to any of them can build its
    * whole dependency chain on the calling thread, and later calls just return the stored object.
    */
   public IApi getApi() {
      return this.provideApiProvider.get();
   }

   public IApiBI getApiBI() {
      return this.provideApiBIProvider.get();
   }

   public IApiEdo getApiEdo() {
      return this.provideApiEdoProvider.get();
   }

   /**
    * Unlike the neighbouring getters, this one bypasses provideSuspendApiBOProvider and calls the
    * module directly each time, with nothing cached here. SettingsController,
    * RequisiteTypedSelectField, TasksViewModel, both contact view models and both
    * notification-settings view models each receive the result of their own call.
    */
   public ISuspendApiBO getSuspendApiBO() {
      return NetworkModule_ProvideSuspendApiBOFactory.proxyProvideSuspendApiBO(this.networkModule, this.provideOkHttpClientProvider.get(), this.provideGsonConverterFactoryProvider.get());
   }

   public IApiNew getApiNew() {
      return this.provideApiNewProvider.get();
   }

   public Repository<MainInfo> getMainInfoRepo() {
      return this.provideMainInfoRepoProvider.get();
   }

   /**
    * Returns the memoized user-info repository. LauncherViewModel, LoginViewModel,
    * RequestViewHolder, MenuFragmentVM, SettingsFragmentVM, ChangeLanguageVM and ElementHolder all
    * hold this same object.
    */
   public Repository<UserInfo> geUserInfoRepo() {
      return this.provideUserInfoRepoProvider.get();
   }

   public Repository<HashMap<String, List<String>>> getUserAccessHM() {
      return this.provideUserAccessHmRepoProvider.get();
   }

   public Repository<ContactInfo> getContactInfo() {
      return this.provideContactInfoRepoProvider.get();
   }

   /**
    * The tags repository returned here is the one object held by the tag filter, tag selector,
    * applied-tags view and ChangeLanguageVM.
    */
   public Repository<RequestTags> getTags() {
      return this.provideTagsRepoProvider.get();
   }

   public CookieManager getCookieManager() {
      return this.provideCookieManagerProvider.get();
   }

   public Picasso getPicasso() {
      return this.providePicassoProvider.get();
   }

   /**
    * The database is shared by BaseActivity, PinViewModel, every subcomponent-injected activity
    * and the main fragments.
    */
   public IDatabase getDatabase() {
      return this.provideDatabaseProvider.get();
   }

   public IPrefs getPrefs() {
      return this.providePrefsProvider.get();
   }

   /**
    * Each inject overload forwards to a private method that sets the target's members and returns
    * it. Java picks the overload by the argument's static type. An activity passed as a
    * BaseActivity reference therefore gets only the BaseActivity members, not those of its own
    * class.
    */
   public void inject(App target) {
      this.injectApp(target);
   }

   public void inject(BaseActivity target) {
      this.injectBaseActivity(target);
   }

   public void inject(LauncherViewModel target) {
      this.injectLauncherViewModel(target);
   }

   public void inject(LauncherActivity target) {
      this.injectLauncherActivity(target);
   }

   public void inject(LoginViewModel target) {
      this.injectLoginViewModel(target);
   }

   public void inject(PinViewModel target) {
      this.injectPinViewModel(target);
   }

   public void inject(PinUIDelegate target) {
      this.injectPinUIDelegate(target);
   }

   public void inject(CounterpartyTypeViewModel target) {
      this.injectCounterpartyTypeViewModel(target);
   }

   public void inject(RequisitesViewModel target) {
      this.injectRequisitesViewModel(target);
   }

   public void inject(CommentFileStepViewModel target) {
      this.injectCommentFileStepViewModel(target);
   }

   public void inject(NEdoSmsViewModel target) {
      this.injectNEdoSmsViewModel(target);
   }

   public void inject(NEdoPassedVM target) {
      this.injectNEdoPassedVM(target);
   }

   public void inject(SettingsController target) {
      this.injectSettingsController(target);
   }

   public void inject(TagsFilterDialog target) {
      this.injectTagsFilterDialog(target);
   }

   public void inject(TagsSelectorDialog target) {
      this.injectTagsSelectorDialog(target);
   }

   public void inject(AppliedTagsView target) {
      this.injectAppliedTagsView(target);
   }

   public void inject(RequestViewHolder target) {
      this.injectRequestViewHolder(target);
   }

   public void inject(RequisiteTypedSelectField target) {
      this.injectRequisiteTypedSelectField(target);
   }

   public void inject(TasksViewModel target) {
      this.injectTasksViewModel(target);
   }

   public void inject(MenuFragmentVM target) {
      this.injectMenuFragmentVM(target);
   }

   public void inject(BottomDialogFragmentVM target) {
      this.injectBottomDialogFragmentVM(target);
   }

   public void inject(SettingsFragmentVM target) {
      this.injectSettingsFragmentVM(target);
   }

   public void inject(ChangeLanguageVM target) {
      this.injectChangeLanguageVM(target);
   }

   public void inject(ChangeStartScreenVM target) {
      this.injectChangeStartScreenVM(target);
   }

   public void inject(ElementHolder target) {
      this.injectElementHolder(target);
   }

   public void inject(ContactsViewModel target) {
      this.injectContactsViewModel(target);
   }

   public void inject(ContactViewModel target) {
      this.injectContactViewModel(target);
   }

   public void inject(NotificationSettingsViewModel target) {
      this.injectNotificationSettingsViewModel(target);
   }

   public void inject(DetailNotificationSettingsViewModel target) {
      this.injectDetailNotificationSettingsViewModel(target);
   }

   public void inject(ChatActivity target) {
   }

   public void inject(PinActivity target) {
   }

   /**
    * Each create call returns a new subcomponent with its own module object and presenter
    * providers. A presenter is shared only among injections made through the same subcomponent
    * instance. A caller that creates a new subcomponent per screen gets a new presenter per
    * screen.
    */
   public IMainComponent createMainComponent() {
      return new IMainComponentImpl();
   }

   public INewRequestComponent createNewRequestComponent() {
      return new INewRequestComponentImpl();
   }

   /**
    * The file-picker subcomponent keeps no state of its own. Its only job is to make crop-avatar
    * subcomponents.
    */
   public IFilePickerFragmentComponent createFilePickerFragmentComponent() {
      return new IFilePickerFragmentComponentImpl();
   }

   public IReportPreviewComponent createReportPreviewComponent() {
      return new IReportPreviewComponentImpl();
   }

   public ISetupNotificationsComponent createSetupNotificationsComponent() {
      return new ISetupNotificationsComponentImpl();
   }

   public ITasksComponent createTasksComponent() {
      return new ITasksComponentImpl();
   }

   public IExpandableSelectorComponent createExpandableSelectorComponent() {
      return new IExpandableSelectorComponentImpl();
   }

   public IMultiselectComponent createMultiselectComponent() {
      return new IMultiselectComponentImpl();
   }

   public INotificationsHistoryComponent createNotificationsHistoryComponent() {
      return new INotificationsHistoryComponentImpl();
   }

   public IPushReportComponent createPushReportComponent() {
      return new IPushReportComponentImpl();
   }

   /**
    * The five fields are set first and injectInitializeApplication is called last. That
    * initialization step therefore runs with prefs, tact generator, query listener, repository
    * controller and lock controller all in place.
    */
   private App injectApp(App instance) {
      App_MembersInjector.injectPrefs(instance, this.providePrefsProvider.get());
      App_MembersInjector.injectTactGenerator(instance, this.provideTactGeneratorProvider.get());
      App_MembersInjector.injectQueryListener(instance, this.provideQueryListenerProvider.get());
      App_MembersInjector.injectRepositoryController(instance, this.provideRepositoryControllerProvider.get());
      App_MembersInjector.injectLockController(instance, this.provideLockControllerProvider.get());
      App_MembersInjector.injectInitializeApplication(instance);
      return instance;
   }

   /**
    * Only the database and lock controller are set here. Every activity injected by the
    * subcomponents below repeats these two calls before its own presenter, so all of them share
    * this pair.
    */
   private BaseActivity injectBaseActivity(BaseActivity instance) {
      BaseActivity_MembersInjector.injectDb(instance, this.provideDatabaseProvider.get());
      BaseActivity_MembersInjector.injectLockController(instance, this.provideLockControllerProvider.get());
      return instance;
   }

   /**
    * The user-info repository is the shared singleton. The releases repository comes from a fresh
    * module call on every injection, over the shared IApi.
    */
   private LauncherViewModel injectLauncherViewModel(LauncherViewModel instance) {
      LauncherViewModel_MembersInjector.injectUserInfoRepository(instance, this.provideUserInfoRepoProvider.get());
      LauncherViewModel_MembersInjector.injectReleaseFeaturesRepository(instance, this.getRepositoryOfReleaseFeaturesResponse());
      return instance;
   }

   /**
    * The launcher activity gets prefs only, the same instance App and the view models receive.
    */
   private LauncherActivity injectLauncherActivity(LauncherActivity instance) {
      LauncherActivity_MembersInjector.injectPrefs(instance, this.providePrefsProvider.get());
      return instance;
   }

   /**
    * Login uses the shared prefs and user-info repository, so what it reads or writes goes through
    * the same objects LauncherViewModel and the menu see.
    */
   private LoginViewModel injectLoginViewModel(LoginViewModel instance) {
      LoginViewModel_MembersInjector.injectPrefs(instance, this.providePrefsProvider.get());
      LoginViewModel_MembersInjector.injectUserInfoRepository(instance, this.provideUserInfoRepoProvider.get());
      return instance;
   }

   /**
    * The PIN view model takes prefs and the database, both memoized, so they are the same objects
    * the activities use.
    */
   private PinViewModel injectPinViewModel(PinViewModel instance) {
      PinViewModel_MembersInjector.injectPrefs(instance, this.providePrefsProvider.get());
      PinViewModel_MembersInjector.injectDatabase(instance, this.provideDatabaseProvider.get());
      return instance;
   }

   /**
    * The PIN UI delegate gets the shared lock controller that App and every BaseActivity also
    * hold, next to prefs.
    */
   private PinUIDelegate injectPinUIDelegate(PinUIDelegate instance) {
      PinUIDelegate_MembersInjector.injectPrefs(instance, this.providePrefsProvider.get());
      PinUIDelegate_MembersInjector.injectLockController(instance, this.provideLockControllerProvider.get());
      return instance;
   }

   /**
    * The counterparty-type and requisites view models share the single memoized IApiEdo. The NEdo
    * view models below get a per-injection suspend EDO API instead.
    */
   private CounterpartyTypeViewModel injectCounterpartyTypeViewModel(CounterpartyTypeViewModel instance) {
      CounterpartyTypeViewModel_MembersInjector.injectApiEdo(instance, this.provideApiEdoProvider.get());
      return instance;
   }

   private RequisitesViewModel injectRequisitesViewModel(RequisitesViewModel instance) {
      RequisitesViewModel_MembersInjector.injectApiEdo(instance, this.provideApiEdoProvider.get());
      return instance;
   }

   /**
    * The comment-and-file step uses the shared IApi that goes through Retrofit, not one of the
    * direct APIs.
    */
   private CommentFileStepViewModel injectCommentFileStepViewModel(CommentFileStepViewModel instance) {
      CommentFileStepViewModel_MembersInjector.injectApi(instance, this.provideApiProvider.get());
      return instance;
   }

   /**
    * Each NEdo view model is given the result of its own getISuspendApiEdo call. NEdoSmsViewModel
    * and NEdoPassedVM therefore receive separate module calls, never a provider-held object.
    */
   private NEdoSmsViewModel injectNEdoSmsViewModel(NEdoSmsViewModel instance) {
      NEdoSmsViewModel_MembersInjector.injectApi(instance, this.getISuspendApiEdo());
      return instance;
   }

   private NEdoPassedVM injectNEdoPassedVM(NEdoPassedVM instance) {
      NEdoPassedVM_MembersInjector.injectApi(instance, this.getISuspendApiEdo());
      return instance;
   }

   /**
    * SettingsController receives a fresh getSuspendApiBO result, which is separate from the
    * suspend API kept inside the memoized tags repository.
    */
   private SettingsController injectSettingsController(SettingsController instance) {
      SettingsController_MembersInjector.injectApi(instance, this.getSuspendApiBO());
      return instance;
   }

   /**
    * The tag filter, tag selector and applied-tags view all receive the one memoized tags
    * repository. So do getTags callers and ChangeLanguageVM.
    */
   private TagsFilterDialog injectTagsFilterDialog(TagsFilterDialog instance) {
      TagsFilterDialog_MembersInjector.injectTagsRepo(instance, this.provideTagsRepoProvider.get());
      return instance;
   }

   private TagsSelectorDialog injectTagsSelectorDialog(TagsSelectorDialog instance) {
      TagsSelectorDialog_MembersInjector.injectTagsRepo(instance, this.provideTagsRepoProvider.get());
      return instance;
   }

   private AppliedTagsView injectAppliedTagsView(AppliedTagsView instance) {
      AppliedTagsView_MembersInjector.injectTagsRepo(instance, this.provideTagsRepoProvider.get());
      return instance;
   }

   /**
    * Each view holder injected here receives the same user-info repository object; holders are not
    * given copies.
    */
   private RequestViewHolder injectRequestViewHolder(RequestViewHolder instance) {
      RequestViewHolder_MembersInjector.injectUserInfoRepository(instance, this.provideUserInfoRepoProvider.get());
      return instance;
   }

   /**
    * Mixes the shared main-info repository with a per-injection BO suspend API from
    * getSuspendApiBO.
    */
   private RequisiteTypedSelectField injectRequisiteTypedSelectField(RequisiteTypedSelectField instance) {
      RequisiteTypedSelectField_MembersInjector.injectRepository(instance, this.provideMainInfoRepoProvider.get());
      RequisiteTypedSelectField_MembersInjector.injectApi(instance, this.getSuspendApiBO());
      return instance;
   }

   /**
    * The tasks view model gets its own BO suspend API per injection.
    */
   private TasksViewModel injectTasksViewModel(TasksViewModel instance) {
      TasksViewModel_MembersInjector.injectApi(instance, this.getSuspendApiBO());
      return instance;
   }

   /**
    * The menu view model holds three shared repositories: user info, main info and user access.
    */
   private MenuFragmentVM injectMenuFragmentVM(MenuFragmentVM instance) {
      MenuFragmentVM_MembersInjector.injectUserRepo(instance, this.provideUserInfoRepoProvider.get());
      MenuFragmentVM_MembersInjector.injectMainRepo(instance, this.provideMainInfoRepoProvider.get());
      MenuFragmentVM_MembersInjector.injectUserAccess(instance, this.provideUserAccessHmRepoProvider.get());
      return instance;
   }

   /**
    * The bottom dialog only needs the main-info repository.
    */
   private BottomDialogFragmentVM injectBottomDialogFragmentVM(BottomDialogFragmentVM instance) {
      BottomDialogFragmentVM_MembersInjector.injectMainRepo(instance, this.provideMainInfoRepoProvider.get());
      return instance;
   }

   /**
    * The settings view model pairs the user repository with the contact repository, which is built
    * over IApiNew rather than IApi.
    */
   private SettingsFragmentVM injectSettingsFragmentVM(SettingsFragmentVM instance) {
      SettingsFragmentVM_MembersInjector.injectUserRepo(instance, this.provideUserInfoRepoProvider.get());
      SettingsFragmentVM_MembersInjector.injectNewContactInfo(instance, this.provideContactInfoRepoProvider.get());
      return instance;
   }

   /**
    * All five shared repositories are set before injectInit, so that init step sees every one.
    * This is the only view model here given both the contact and the tags repositories.
    */
   private ChangeLanguageVM injectChangeLanguageVM(ChangeLanguageVM instance) {
      ChangeLanguageVM_MembersInjector.injectUserRepo(instance, this.provideUserInfoRepoProvider.get());
      ChangeLanguageVM_MembersInjector.injectMainRepo(instance, this.provideMainInfoRepoProvider.get());
      ChangeLanguageVM_MembersInjector.injectUserAccess(instance, this.provideUserAccessHmRepoProvider.get());
      ChangeLanguageVM_MembersInjector.injectContactRepo(instance, this.provideContactInfoRepoProvider.get());
      ChangeLanguageVM_MembersInjector.injectTagsRepo(instance, this.provideTagsRepoProvider.get());
      ChangeLanguageVM_MembersInjector.injectInit(instance);
      return instance;
   }

   /**
    * Start-screen selection reads only the user-access repository.
    */
   private ChangeStartScreenVM injectChangeStartScreenVM(ChangeStartScreenVM instance) {
      ChangeStartScreenVM_MembersInjector.injectUserAccess(instance, this.provideUserAccessHmRepoProvider.get());
      return instance;
   }

   /**
    * ElementHolder holds the shared user-info repository.
    */
   private ElementHolder injectElementHolder(ElementHolder instance) {
      ElementHolder_MembersInjector.injectUserRepo(instance, this.provideUserInfoRepoProvider.get());
      return instance;
   }

   /**
    * Picasso and the API are set before injectOnInject runs. ContactViewModel and the two
    * notification-settings view models follow the same order, members first and then OnInject,
    * each with its own getSuspendApiBO result.
    */
   private ContactsViewModel injectContactsViewModel(ContactsViewModel instance) {
      ContactsViewModel_MembersInjector.injectPicasso(instance, this.providePicassoProvider.get());
      ContactsViewModel_MembersInjector.injectApi(instance, this.getSuspendApiBO());
      ContactsViewModel_MembersInjector.injectOnInject(instance);
      return instance;
   }

   private ContactViewModel injectContactViewModel(ContactViewModel instance) {
      ContactViewModel_MembersInjector.injectPicasso(instance, this.providePicassoProvider.get());
      ContactViewModel_MembersInjector.injectApi(instance, this.getSuspendApiBO());
      ContactViewModel_MembersInjector.injectOnInject(instance);
      return instance;
   }

   /**
    * There is no Picasso here; only the per-injection BO suspend API is set before OnInject.
    */
   private NotificationSettingsViewModel injectNotificationSettingsViewModel(NotificationSettingsViewModel instance) {
      NotificationSettingsViewModel_MembersInjector.injectApi(instance, this.getSuspendApiBO());
      NotificationSettingsViewModel_MembersInjector.injectOnInject(instance);
      return instance;
   }

   private DetailNotificationSettingsViewModel injectDetailNotificationSettingsViewModel(DetailNotificationSettingsViewModel instance) {
      DetailNotificationSettingsViewModel_MembersInjector.injectApi(instance, this.getSuspendApiBO());
      DetailNotificationSettingsViewModel_MembersInjector.injectOnInject(instance);
      return instance;
   }

   /**
    * The module is created together with this subcomponent rather than passed in. Its memoized
    * presenter lives exactly as long as the subcomponent, so pushing another report screen through
    * the same instance reuses the presenter.
    */
   private final class IPushReportComponentImpl implements IPushReportComponent {
      /**
       * A field initializer runs before the constructor body, so this module is already set when
       * initialize reads it.
       */
      private final PushReportModule pushReportModule = new PushReportModule();

      private Provider<PushReportPresenter> providePushReportPresenterProvider;

      private IPushReportComponentImpl() {
         this.initialize();
      }

      private void initialize() {
         this.providePushReportPresenterProvider = DoubleCheck.provider(PushReportModule_ProvidePushReportPresenterFactory.create(this.pushReportModule));
      }

      public void inject(PushReportActivity target) {
         this.injectPushReportActivity(target);
      }

      /**
       * The base-class members come first, then the presenter, the same pattern as BaseActivity's
       * own injection.
       */
      private PushReportActivity injectPushReportActivity(PushReportActivity instance) {
         BaseActivity_MembersInjector.injectDb(instance, DaggerIAppComponent.this.provideDatabaseProvider.get());
         BaseActivity_MembersInjector.injectLockController(instance, DaggerIAppComponent.this.provideLockControllerProvider.get());
         PushReportActivity_MembersInjector.injectPresenter(instance, this.providePushReportPresenterProvider.get());
         return instance;
      }
   }

   /**
    * Same shape as the push-report subcomponent. The presenter is memoized per instance of this
    * class, not app-wide.
    */
   private final class INotificationsHistoryComponentImpl implements INotificationsHistoryComponent {
      private final NotificationsHistoryModule notificationsHistoryModule = new NotificationsHistoryModule();

      private Provider<NotificationsHistoryPresenter> provideNotificationsHistoryPresenterProvider;

      private INotificationsHistoryComponentImpl() {
         this.initialize();
      }

      private void initialize() {
         this.provideNotificationsHistoryPresenterProvider = DoubleCheck.provider(NotificationsHistoryModule_ProvideNotificationsHistoryPresenterFactory.create(this.notificationsHistoryModule));
      }

      public void inject(NotificationsHistoryActivity target) {
         this.injectNotificationsHistoryActivity(target);
      }

      /**
       * The database and lock controller come from the outer component's providers, so the history
       * screen shares them with every other activity.
       */
      private NotificationsHistoryActivity injectNotificationsHistoryActivity(NotificationsHistoryActivity instance) {
         BaseActivity_MembersInjector.injectDb(instance, DaggerIAppComponent.this.provideDatabaseProvider.get());
         BaseActivity_MembersInjector.injectLockController(instance, DaggerIAppComponent.this.provideLockControllerProvider.get());
         NotificationsHistoryActivity_MembersInjector.injectPresenter(instance, this.provideNotificationsHistoryPresenterProvider.get());
         return instance;
      }
   }

   /**
    * One module and one memoized presenter per instance. The activity receives that
    * MultiselectPresenter on every inject through this instance.
    */
   private final class IMultiselectComponentImpl implements IMultiselectComponent {
      private final MultiselectModule multiselectModule = new MultiselectModule();

      private Provider<MultiselectPresenter> provideAddParticipantsPresenterProvider;

      private IMultiselectComponentImpl() {
         this.initialize();
      }

      private void initialize() {
         this.provideAddParticipantsPresenterProvider = DoubleCheck.provider(MultiselectModule_ProvideAddParticipantsPresenterFactory.create(this.multiselectModule));
      }

      public void inject(MultiselelectActivity target) {
         this.injectMultiselelectActivity(target);
      }

      private MultiselelectActivity injectMultiselelectActivity(MultiselelectActivity instance) {
         BaseActivity_MembersInjector.injectDb(instance, DaggerIAppComponent.this.provideDatabaseProvider.get());
         BaseActivity_MembersInjector.injectLockController(instance, DaggerIAppComponent.this.provideLockControllerProvider.get());
         MultiselelectActivity_MembersInjector.injectPresenter(instance, this.provideAddParticipantsPresenterProvider.get());
         return instance;
      }
   }

   /**
    * The notification-setup presenter is created on first inject and reused for later injections
    * through this instance only.
    */
   private final class ISetupNotificationsComponentImpl implements ISetupNotificationsComponent {
      private final SetupNotificationsModule setupNotificationsModule = new SetupNotificationsModule();

      private Provider<SetupNotificationsPresenter> provideSetupNotificationsPresenterProvider;

      private ISetupNotificationsComponentImpl() {
         this.initialize();
      }

      private void initialize() {
         this.provideSetupNotificationsPresenterProvider = DoubleCheck.provider(SetupNotificationsModule_ProvideSetupNotificationsPresenterFactory.create(this.setupNotificationsModule));
      }

      public void inject(SetupNotificationsActivity target) {
         this.injectSetupNotificationsActivity(target);
      }

      private SetupNotificationsActivity injectSetupNotificationsActivity(SetupNotificationsActivity instance) {
         BaseActivity_MembersInjector.injectDb(instance, DaggerIAppComponent.this.provideDatabaseProvider.get());
         BaseActivity_MembersInjector.injectLockController(instance, DaggerIAppComponent.this.provideLockControllerProvider.get());
         SetupNotificationsActivity_MembersInjector.injectPresenter(instance, this.provideSetupNotificationsPresenterProvider.get());
         return instance;
      }
   }

   /**
    * The expandable-selector presenter is held per subcomponent, so separate create calls give
    * separate selectors separate presenters.
    */
   private final class IExpandableSelectorComponentImpl implements IExpandableSelectorComponent {
      private final ExpandableSelectorModule expandableSelectorModule = new ExpandableSelectorModule();

      private Provider<ExpandableSelectorPresenter> provideExpandableSelectorPresenterProvider;

      private IExpandableSelectorComponentImpl() {
         this.initialize();
      }

      private void initialize() {
         this.provideExpandableSelectorPresenterProvider = DoubleCheck.provider(ExpandableSelectorModule_ProvideExpandableSelectorPresenterFactory.create(this.expandableSelectorModule));
      }

      public void inject(ExpandableSelectorActivity target) {
         this.injectExpandableSelectorActivity(target);
      }

      private ExpandableSelectorActivity injectExpandableSelectorActivity(ExpandableSelectorActivity instance) {
         BaseActivity_MembersInjector.injectDb(instance, DaggerIAppComponent.this.provideDatabaseProvider.get());
         BaseActivity_MembersInjector.injectLockController(instance, DaggerIAppComponent.this.provideLockControllerProvider.get());
         ExpandableSelectorActivity_MembersInjector.injectPresenter(instance, this.provideExpandableSelectorPresenterProvider.get());
         return instance;
      }
   }

   /**
    * The three task presenters are memoized independently from one shared TasksModule. Each is
    * built only when its activity is first injected through this instance.
    */
   private final class ITasksComponentImpl implements ITasksComponent {
      private final TasksModule tasksModule = new TasksModule();

      private Provider<SchedulerPresenter> provideSchedulerPresenterProvider;

      private Provider<TaskHistoryPresenter> provideTaskHistoryPresenterProvider;

      private Provider<AssignTaskPresenter> provideAssignTaskPresenterProvider;

      private ITasksComponentImpl() {
         this.initialize();
      }

      private void initialize() {
         this.provideSchedulerPresenterProvider = DoubleCheck.provider(TasksModule_ProvideSchedulerPresenterFactory.create(this.tasksModule));
         this.provideTaskHistoryPresenterProvider = DoubleCheck.provider(TasksModule_ProvideTaskHistoryPresenterFactory.create(this.tasksModule));
         this.provideAssignTaskPresenterProvider = DoubleCheck.provider(TasksModule_ProvideAssignTaskPresenterFactory.create(this.tasksModule));
      }

      public void inject(SchedulerActivity target) {
         this.injectSchedulerActivity(target);
      }

      /**
       * The presenter goes through TasksBaseActivity's injector, followed by its initialization
       * method. That method runs after the base-activity fields and the presenter are set. The
       * history and assign activities below use their own injectors and have no such step.
       */
      private SchedulerActivity injectSchedulerActivity(SchedulerActivity instance) {
         BaseActivity_MembersInjector.injectDb(instance, DaggerIAppComponent.this.provideDatabaseProvider.get());
         BaseActivity_MembersInjector.injectLockController(instance, DaggerIAppComponent.this.provideLockControllerProvider.get());
         TasksBaseActivity_MembersInjector.injectPresenter(instance, (SchedulerPresenter)this.provideSchedulerPresenterProvider.get());
         TasksBaseActivity_MembersInjector.injectInitializeBaseActivity(instance);
         return instance;
      }

      public void inject(TaskHistoryActivity target) {
         this.injectTaskHistoryActivity(target);
      }

      /**
       * Task history gets its presenter through its own injector, after the shared base members.
       */
      private TaskHistoryActivity injectTaskHistoryActivity(TaskHistoryActivity instance) {
         BaseActivity_MembersInjector.injectDb(instance, DaggerIAppComponent.this.provideDatabaseProvider.get());
         BaseActivity_MembersInjector.injectLockController(instance, DaggerIAppComponent.this.provideLockControllerProvider.get());
         TaskHistoryActivity_MembersInjector.injectPresenter(instance, this.provideTaskHistoryPresenterProvider.get());
         return instance;
      }

      public void inject(AssignTaskActivity target) {
         this.injectAssignTaskActivity(target);
      }

      /**
       * Assign-task follows the same order: base members, then its memoized presenter.
       */
      private AssignTaskActivity injectAssignTaskActivity(AssignTaskActivity instance) {
         BaseActivity_MembersInjector.injectDb(instance, DaggerIAppComponent.this.provideDatabaseProvider.get());
         BaseActivity_MembersInjector.injectLockController(instance, DaggerIAppComponent.this.provideLockControllerProvider.get());
         AssignTaskActivity_MembersInjector.injectPresenter(instance, this.provideAssignTaskPresenterProvider.get());
         return instance;
      }
   }

   /**
    * The report-preview presenter is memoized per subcomponent, under the report-fragment provider
    * name.
    */
   private final class IReportPreviewComponentImpl implements IReportPreviewComponent {
      private final ReportsPreviewModule reportsPreviewModule = new ReportsPreviewModule();

      private Provider<ReportPreviewPresenter> provideReportFragmentPresenterProvider;

      private IReportPreviewComponentImpl() {
         this.initialize();
      }

      private void initialize() {
         this.provideReportFragmentPresenterProvider = DoubleCheck.provider(ReportsPreviewModule_ProvideReportFragmentPresenterFactory.create(this.reportsPreviewModule));
      }

      public void inject(ReportPreviewActivity target) {
         this.injectReportPreviewActivity(target);
      }

      private ReportPreviewActivity injectReportPreviewActivity(ReportPreviewActivity instance) {
         BaseActivity_MembersInjector.injectDb(instance, DaggerIAppComponent.this.provideDatabaseProvider.get());
         BaseActivity_MembersInjector.injectLockController(instance, DaggerIAppComponent.this.provideLockControllerProvider.get());
         ReportPreviewActivity_MembersInjector.injectPresenter(instance, this.provideReportFragmentPresenterProvider.get());
         return instance;
      }
   }

   /**
    * Holds nothing. Each call makes a new crop-avatar subcomponent with its own module.
    */
   private final class IFilePickerFragmentComponentImpl implements IFilePickerFragmentComponent {
      public ICropAvatarComponent createCropAvatarComponent() {
         return new ICropAvatarComponentImpl();
      }

      /**
       * Unlike most subcomponents here, this one keeps no presenter provider.
       * createCropAvatarPresenter and the activity injection each call the module separately, so a
       * presenter a caller creates comes from a different call than the one set on the activity.
       */
      private final class ICropAvatarComponentImpl implements ICropAvatarComponent {
         private final CropAvatarModule cropAvatarModule;

         private ICropAvatarComponentImpl() {
            this.cropAvatarModule = new CropAvatarModule();
         }

         public CropAvatarPresenter createCropAvatarPresenter() {
            return CropAvatarModule_ProvideCropAvatarPresenterFactory.proxyProvideCropAvatarPresenter(this.cropAvatarModule);
         }

         public void inject(CropAvatarActivity target) {
            this.injectCropAvatarActivity(target);
         }

         private CropAvatarActivity injectCropAvatarActivity(CropAvatarActivity instance) {
            BaseActivity_MembersInjector.injectDb(instance, DaggerIAppComponent.this.provideDatabaseProvider.get());
            BaseActivity_MembersInjector.injectLockController(instance, DaggerIAppComponent.this.provideLockControllerProvider.get());
            CropAvatarActivity_MembersInjector.injectPresenter(instance, CropAvatarModule_ProvideCropAvatarPresenterFactory.proxyProvideCropAvatarPresenter(this.cropAvatarModule));
            return instance;
         }
      }
   }

   /**
    * mainModule is set by its field initializer and mainFragmentModule in the constructor body.
    * Both happen before initialize runs and before any fragment subcomponent can read
    * mainFragmentModule.
    */
   private final class IMainComponentImpl implements IMainComponent {
      private final MainModule mainModule = new MainModule();

      private Provider<MainPresenter> provideMainPresenterProvider;

      private final MainFragmentModule mainFragmentModule;

      private void initialize() {
         this.provideMainPresenterProvider = DoubleCheck.provider(MainModule_ProvideMainPresenterFactory.create(this.mainModule));
      }

      /**
       * Returns the memoized presenter. Within one main subcomponent, the object returned here is
       * the same one injected into MainActivity.
       */
      public MainPresenter createMainPresenter() {
         return this.provideMainPresenterProvider.get();
      }

      public void inject(MainActivity target) {
         this.injectMainActivity(target);
      }

      /**
       * Fragment subcomponents read this component's mainFragmentModule. All their presenters
       * therefore come from one module object, even across several fragment subcomponents.
       */
      public IMainFragmentComponent createMainFragmentComponent() {
         return new IMainFragmentComponentImpl();
      }

      private MainActivity injectMainActivity(MainActivity instance) {
         BaseActivity_MembersInjector.injectDb(instance, DaggerIAppComponent.this.provideDatabaseProvider.get());
         BaseActivity_MembersInjector.injectLockController(instance, DaggerIAppComponent.this.provideLockControllerProvider.get());
         MainActivity_MembersInjector.injectPresenter(instance, this.provideMainPresenterProvider.get());
         return instance;
      }

      private IMainComponentImpl() {
         this.mainFragmentModule = new MainFragmentModule();
         this.initialize();
      }

      /**
       * Stateless inner class. Every getter and every injection asks mainFragmentModule again, so
       * nothing is cached at this level. A getter's result is a separate module call from the
       * presenter set on a fragment by inject.
       */
      private final class IMainFragmentComponentImpl implements IMainFragmentComponent {
         public RequestsFragmentPresenter getRequestsFragmentPresenter() {
            return MainFragmentModule_ProvideRequestsFragmentPresenterFactory.proxyProvideRequestsFragmentPresenter(IMainComponentImpl.this.mainFragmentModule);
         }

         public DocumentsFragmentPresenter getDocumentsFragmentPresenter() {
            return MainFragmentModule_ProvideDocumentsFragmentPresenterFactory.proxyProvideDocumentsFragmentPresenter(IMainComponentImpl.this.mainFragmentModule);
         }

         public EdocsFragmentPresenter getEdocsFragmentPresenter() {
            return MainFragmentModule_ProvideEdocsFragmentPresenterFactory.proxyProvideEdocsFragmentPresenter(IMainComponentImpl.this.mainFragmentModule);
         }

         public void inject(MainFragment target) {
            this.injectMainFragment(target);
         }

         public void inject(RequestsFragment target) {
            this.injectRequestsFragment(target);
         }

         public void inject(EdocsFragment target) {
            this.injectEdocsFragment(target);
         }

         public void inject(DocumentsFragment target) {
            this.injectDocumentsFragment(target);
         }

         /**
          * The MainFragment members are the shared OkHttpClient and database. No lock controller
          * is set, since fragments are not injected through the BaseActivity members.
          */
         private MainFragment injectMainFragment(MainFragment instance) {
            MainFragment_MembersInjector.injectClient(instance, DaggerIAppComponent.this.provideOkHttpClientProvider.get());
            MainFragment_MembersInjector.injectDb(instance, DaggerIAppComponent.this.provideDatabaseProvider.get());
            return instance;
         }

         /**
          * The requests, edocs and documents fragments first get the two MainFragment members,
          * then their own presenter from a direct module call.
          */
         private RequestsFragment injectRequestsFragment(RequestsFragment instance) {
            MainFragment_MembersInjector.injectClient(instance, DaggerIAppComponent.this.provideOkHttpClientProvider.get());
            MainFragment_MembersInjector.injectDb(instance, DaggerIAppComponent.this.provideDatabaseProvider.get());
            RequestsFragment_MembersInjector.injectPresenter(instance, MainFragmentModule_ProvideRequestsFragmentPresenterFactory.proxyProvideRequestsFragmentPresenter(IMainComponentImpl.this.mainFragmentModule));
            return instance;
         }

         private EdocsFragment injectEdocsFragment(EdocsFragment instance) {
            MainFragment_MembersInjector.injectClient(instance, DaggerIAppComponent.this.provideOkHttpClientProvider.get());
            MainFragment_MembersInjector.injectDb(instance, DaggerIAppComponent.this.provideDatabaseProvider.get());
            EdocsFragment_MembersInjector.injectPresenter(instance, MainFragmentModule_ProvideEdocsFragmentPresenterFactory.proxyProvideEdocsFragmentPresenter(IMainComponentImpl.this.mainFragmentModule));
            return instance;
         }

         private DocumentsFragment injectDocumentsFragment(DocumentsFragment instance) {
            MainFragment_MembersInjector.injectClient(instance, DaggerIAppComponent.this.provideOkHttpClientProvider.get());
            MainFragment_MembersInjector.injectDb(instance, DaggerIAppComponent.this.provideDatabaseProvider.get());
            DocumentsFragment_MembersInjector.injectPresenter(instance, MainFragmentModule_ProvideDocumentsFragmentPresenterFactory.proxyProvideDocumentsFragmentPresenter(IMainComponentImpl.this.mainFragmentModule));
            return instance;
         }

         private IMainFragmentComponentImpl() {
         }
      }
   }

   /**
    * Two presenters are memoized per instance. NewRequestActivity and ScheduleSettingsActivity
    * each get their own type, and repeated injections through the same instance reuse them.
    */
   private final class INewRequestComponentImpl implements INewRequestComponent {
      private final NewRequestModule newRequestModule = new NewRequestModule();

      private Provider<NewRequestPresenter> provideNewRequestPresenterProvider;

      private Provider<ScheduleSettingsPresenter> provideScheduleSettingsPresenterProvider;

      private INewRequestComponentImpl() {
         this.initialize();
      }

      private void initialize() {
         this.provideNewRequestPresenterProvider = DoubleCheck.provider(NewRequestModule_ProvideNewRequestPresenterFactory.create(this.newRequestModule));
         this.provideScheduleSettingsPresenterProvider = DoubleCheck.provider(NewRequestModule_ProvideScheduleSettingsPresenterFactory.create(this.newRequestModule));
      }

      public void inject(NewRequestActivity target) {
         this.injectNewRequestActivity(target);
      }

      public void inject(ScheduleSettingsActivity target) {
         this.injectScheduleSettingsActivity(target);
      }

      /**
       * Each schedule-settings fragment subcomponent makes its own ScheduleSettingsFragmentModule.
       * That module is not shared with this component or with other fragment subcomponents.
       */
      public IScheduleSettingsFragmentComponent createScheduleSettingsFragmentComponent() {
         return new IScheduleSettingsFragmentComponentImpl();
      }

      private NewRequestActivity injectNewRequestActivity(NewRequestActivity instance) {
         BaseActivity_MembersInjector.injectDb(instance, DaggerIAppComponent.this.provideDatabaseProvider.get());
         BaseActivity_MembersInjector.injectLockController(instance, DaggerIAppComponent.this.provideLockControllerProvider.get());
         NewRequestActivity_MembersInjector.injectPresenter(instance, this.provideNewRequestPresenterProvider.get());
         return instance;
      }

      private ScheduleSettingsActivity injectScheduleSettingsActivity(ScheduleSettingsActivity instance) {
         BaseActivity_MembersInjector.injectDb(instance, DaggerIAppComponent.this.provideDatabaseProvider.get());
         BaseActivity_MembersInjector.injectLockController(instance, DaggerIAppComponent.this.provideLockControllerProvider.get());
         ScheduleSettingsActivity_MembersInjector.injectPresenter(instance, this.provideScheduleSettingsPresenterProvider.get());
         return instance;
      }

      /**
       * No presenters are cached. Every fragment injection asks the module for its period
       * presenter.
       */
      private final class IScheduleSettingsFragmentComponentImpl implements IScheduleSettingsFragmentComponent {
         private final ScheduleSettingsFragmentModule scheduleSettingsFragmentModule;

         private IScheduleSettingsFragmentComponentImpl() {
            this.scheduleSettingsFragmentModule = new ScheduleSettingsFragmentModule();
         }

         public void inject(DailySettingsFragment target) {
            this.injectDailySettingsFragment(target);
         }

         public void inject(WeeklySettingsFragment target) {
            this.injectWeeklySettingsFragment(target);
         }

         public void inject(MonthlySettingsFragment target) {
            this.injectMonthlySettingsFragment(target);
         }

         public void inject(QuarterlySettingsFragment target) {
            this.injectQuarterlySettingsFragment(target);
         }

         /**
          * Order: the presenter field first, then the period-settings initialization method, then
          * the daily fragment's own init. Both initialization steps therefore run with the
          * presenter already set.
          */
         private DailySettingsFragment injectDailySettingsFragment(DailySettingsFragment instance) {
            PeriodSettingsFragment_MembersInjector.injectPresenter(instance, ScheduleSettingsFragmentModule_ProvideDailySettingsFragmentPresenterFactory.proxyProvideDailySettingsFragmentPresenter(this.scheduleSettingsFragmentModule));
            PeriodSettingsFragment_MembersInjector.injectInitializePeriodSettingsFragment(instance);
            DailySettingsFragment_MembersInjector.injectInit(instance);
            return instance;
         }

         /**
          * The weekly fragment repeats the daily order, with the weekly presenter from the module.
          */
         private WeeklySettingsFragment injectWeeklySettingsFragment(WeeklySettingsFragment instance) {
            PeriodSettingsFragment_MembersInjector.injectPresenter(instance, ScheduleSettingsFragmentModule_ProvideWeeklySettingsFragmentPresenterFactory.proxyProvideWeeklySettingsFragmentPresenter(this.scheduleSettingsFragmentModule));
            PeriodSettingsFragment_MembersInjector.injectInitializePeriodSettingsFragment(instance);
            WeeklySettingsFragment_MembersInjector.injectInit(instance);
            return instance;
         }

         /**
          * Monthly and quarterly add two MonthDaysFragment steps between the period-settings step
          * and their own init. Bundle arguments are applied first, then the month days are
          * initialized, and the class's own init comes last.
          */
         private MonthlySettingsFragment injectMonthlySettingsFragment(MonthlySettingsFragment instance) {
            PeriodSettingsFragment_MembersInjector.injectPresenter(instance, ScheduleSettingsFragmentModule_ProvideMonthlySettingsFragmentPresenterFactory.proxyProvideMonthlySettingsFragmentPresenter(this.scheduleSettingsFragmentModule));
            PeriodSettingsFragment_MembersInjector.injectInitializePeriodSettingsFragment(instance);
            MonthDaysFragment_MembersInjector.injectSetArgumentsFromBundle(instance);
            MonthDaysFragment_MembersInjector.injectInitializeMonthDays(instance);
            MonthlySettingsFragment_MembersInjector.injectInit(instance);
            return instance;
         }

         /**
          * Quarterly uses the same five-step order as monthly, differing only in the presenter the
          * module supplies.
          */
         private QuarterlySettingsFragment injectQuarterlySettingsFragment(QuarterlySettingsFragment instance) {
            PeriodSettingsFragment_MembersInjector.injectPresenter(instance, ScheduleSettingsFragmentModule_ProvideQuarterlySettingsFragmentPresenterFactory.proxyProvideQuarterlySettingsFragmentPresenter(this.scheduleSettingsFragmentModule));
            PeriodSettingsFragment_MembersInjector.injectInitializePeriodSettingsFragment(instance);
            MonthDaysFragment_MembersInjector.injectSetArgumentsFromBundle(instance);
            MonthDaysFragment_MembersInjector.injectInitializeMonthDays(instance);
            QuarterlySettingsFragment_MembersInjector.injectInit(instance);
            return instance;
         }
      }
   }

   /**
    * Each setter rejects null at once through checkNotNull. Leaving a setter uncalled is different
    * from passing null: build() fills in a default for every module except appModule.
    */
   public static final class Builder {
      private AppModule appModule;

      private RepositoryModule repositoryModule;

      private NetworkModule networkModule;

      private LauncherModule launcherModule;

      public Builder appModule(AppModule module) {
         this.appModule = Preconditions.checkNotNull(module);
         return this;
      }

      public Builder repositoryModule(RepositoryModule module) {
         this.repositoryModule = Preconditions.checkNotNull(module);
         return this;
      }

      public Builder networkModule(NetworkModule module) {
         this.networkModule = Preconditions.checkNotNull(module);
         return this;
      }

      public Builder launcherModule(LauncherModule module) {
         this.launcherModule = Preconditions.checkNotNull(module);
         return this;
      }

      /**
       * The network, repository and launcher modules are created with no-argument constructors
       * when not set. appModule has no default, and checkBuilderRequirement throws
       * IllegalStateException if it is missing. For example, builder().build() fails, while
       * builder().appModule(m).build() succeeds with three default modules.
       */
      public IAppComponent build() {
         if (this.networkModule == null) {
            this.networkModule = new NetworkModule();
         }

         Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);

         if (this.repositoryModule == null) {
            this.repositoryModule = new RepositoryModule();
         }

         if (this.launcherModule == null) {
            this.launcherModule = new LauncherModule();
         }

         // Arguments follow the constructor's parameter order (network, app, repository,
         // launcher), which differs from the order of the Builder's fields.
         return new DaggerIAppComponent(this.networkModule, this.appModule, this.repositoryModule, this.launcherModule);
      }

      /**
       * The constructor is private, so builder() is the only way to obtain a Builder.
       */
      private Builder() {
      }
   }
}
