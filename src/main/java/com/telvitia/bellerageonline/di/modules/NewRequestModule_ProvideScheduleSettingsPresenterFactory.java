/*
 * Wraps NewRequestModule.provideScheduleSettingsPresenter in a Factory. The module passed to
 * create is kept, and each get goes through the static proxy, which invokes it and rejects a null
 * presenter.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.ScheduleSettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewRequestModule_ProvideScheduleSettingsPresenterFactory implements Factory<ScheduleSettingsPresenter> {
  private final NewRequestModule module;

  public NewRequestModule_ProvideScheduleSettingsPresenterFactory(NewRequestModule module) {
    this.module = module;
  }

  @Override
  public ScheduleSettingsPresenter get() {
    // Nothing is cached here, so repeated calls return whatever the module method constructs each
    // time.
    return proxyProvideScheduleSettingsPresenter(module);
  }

  public static NewRequestModule_ProvideScheduleSettingsPresenterFactory create(NewRequestModule module) {
    return new NewRequestModule_ProvideScheduleSettingsPresenterFactory(module);
  }

  public static ScheduleSettingsPresenter proxyProvideScheduleSettingsPresenter(
      NewRequestModule instance) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideScheduleSettingsPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
