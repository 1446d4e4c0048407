/*
 * Serves DocumentsFragmentPresenter by routing get() through a static proxy that calls
 * MainFragmentModule.provideDocumentsFragmentPresenter. The module method builds a new presenter
 * on each call and this class stores none, so two get() calls never return the same object.
 */
package com.telvitia.bellerageonline.di.modules;

import com.telvitia.bellerageonline.screens.main.documents.DocumentsFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainFragmentModule_ProvideDocumentsFragmentPresenterFactory implements Factory<DocumentsFragmentPresenter> {
  private final MainFragmentModule module;

  public MainFragmentModule_ProvideDocumentsFragmentPresenterFactory(MainFragmentModule module) {
    this.module = module;
  }

  @Override
  public DocumentsFragmentPresenter get() {
    return proxyProvideDocumentsFragmentPresenter(module);
  }

  public static MainFragmentModule_ProvideDocumentsFragmentPresenterFactory create(
      MainFragmentModule module) {
    return new MainFragmentModule_ProvideDocumentsFragmentPresenterFactory(module);
  }

  public static DocumentsFragmentPresenter proxyProvideDocumentsFragmentPresenter(
      MainFragmentModule instance) {
    // Throws NullPointerException with this message if the module ever returns null.
    return Preconditions.checkNotNull(instance.provideDocumentsFragmentPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
