/*
 * Supplies a MultiselectPresenter by calling provideAddParticipantsPresenter on the held
 * MultiselectModule each time get runs. The result is checked for null, so a module method that
 * returns null fails at once with a NullPointerException carrying the message below, and null
 * never reaches the object that asked for the presenter.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.screens.multiselect.MultiselectPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiselectModule_ProvideAddParticipantsPresenterFactory implements Factory<MultiselectPresenter> {
  private final MultiselectModule module;

  public MultiselectModule_ProvideAddParticipantsPresenterFactory(MultiselectModule module) {
    this.module = module;
  }

  @Override
  public MultiselectPresenter get() {
    return proxyProvideAddParticipantsPresenter(module);
  }

  public static MultiselectModule_ProvideAddParticipantsPresenterFactory create(
      MultiselectModule module) {
    return new MultiselectModule_ProvideAddParticipantsPresenterFactory(module);
  }

  public static MultiselectPresenter proxyProvideAddParticipantsPresenter(
      MultiselectModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAddParticipantsPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
