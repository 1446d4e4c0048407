/*
 * Performs member injection for App. It keeps one provider per injected dependency, and
 * injectMembers pulls a value from each, writes it straight into the matching field, and only then
 * calls initializeApplication. The static inject methods let a single member be set without a full
 * injector instance.
 */
package com.telvitia.bellerageonline;

import com.telvitia.bellerageonline.data.prefs.IPrefs;
import com.telvitia.bellerageonline.data.repositories.RepositoryController;
import com.telvitia.bellerageonline.utils.lock_controller.LockController;
import com.telvitia.bellerageonline.utils.query_listener.IQueryListener;
import com.telvitia.bellerageonline.utils.tact_generator.ITactGenerator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class App_MembersInjector implements MembersInjector<App> {
  // Providers are held rather than values, so each injectMembers call asks them afresh; whether
  // that yields the same instance depends on how the component scopes the binding.
  private final Provider<IPrefs> prefsProvider;

  private final Provider<ITactGenerator> tactGeneratorProvider;

  private final Provider<IQueryListener> queryListenerProvider;

  private final Provider<RepositoryController> repositoryControllerProvider;

  private final Provider<LockController> lockControllerProvider;

  public App_MembersInjector(Provider<IPrefs> prefsProvider,
      Provider<ITactGenerator> tactGeneratorProvider,
      Provider<IQueryListener> queryListenerProvider,
      Provider<RepositoryController> repositoryControllerProvider,
      Provider<LockController> lockControllerProvider) {
    this.prefsProvider = prefsProvider;
    this.tactGeneratorProvider = tactGeneratorProvider;
    this.queryListenerProvider = queryListenerProvider;
    this.repositoryControllerProvider = repositoryControllerProvider;
    this.lockControllerProvider = lockControllerProvider;
  }

  // Takes the providers in the same order as the constructor and simply forwards them.
  public static MembersInjector<App> create(Provider<IPrefs> prefsProvider,
      Provider<ITactGenerator> tactGeneratorProvider,
      Provider<IQueryListener> queryListenerProvider,
      Provider<RepositoryController> repositoryControllerProvider,
      Provider<LockController> lockControllerProvider) {
    return new App_MembersInjector(prefsProvider, tactGeneratorProvider, queryListenerProvider, repositoryControllerProvider, lockControllerProvider);
  }

  @Override
  public void injectMembers(App instance) {
    injectPrefs(instance, prefsProvider.get());
    injectTactGenerator(instance, tactGeneratorProvider.get());
    injectQueryListener(instance, queryListenerProvider.get());
    injectRepositoryController(instance, repositoryControllerProvider.get());
    injectLockController(instance, lockControllerProvider.get());
    // Must stay last: initializeApplication reads prefs and registers the lifecycle observer whose
    // callback uses tactGenerator and lockController.
    injectInitializeApplication(instance);
  }

  @InjectedFieldSignature("com.telvitia.bellerageonline.App.prefs")
  public static void injectPrefs(App instance, IPrefs prefs) {
    // Direct assignment works because App's injected fields are package-private or public and this
    // class shares App's package.
    instance.prefs = prefs;
  }

  @InjectedFieldSignature("com.telvitia.bellerageonline.App.tactGenerator")
  public static void injectTactGenerator(App instance, ITactGenerator tactGenerator) {
    instance.tactGenerator = tactGenerator;
  }

  @InjectedFieldSignature("com.telvitia.bellerageonline.App.queryListener")
  public static void injectQueryListener(App instance, IQueryListener queryListener) {
    instance.queryListener = queryListener;
  }

  @InjectedFieldSignature("com.telvitia.bellerageonline.App.repositoryController")
  public static void injectRepositoryController(App instance,
      RepositoryController repositoryController) {
    instance.repositoryController = repositoryController;
  }

  @InjectedFieldSignature("com.telvitia.bellerageonline.App.lockController")
  public static void injectLockController(App instance, LockController lockController) {
    instance.lockController = lockController;
  }

  // Method injection has no provider; it just invokes the @Inject method on the already populated
  // instance.
  public static void injectInitializeApplication(App instance) {
    instance.initializeApplication();
  }
}
