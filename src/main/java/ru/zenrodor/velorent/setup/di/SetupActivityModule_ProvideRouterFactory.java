/*
 * Supplies a SetupContracts.Presenter to the injection graph by delegating to
 * SetupActivityModule.provideRouter, despite the router wording in the names. get() goes through
 * provideInstance, which pulls a UserInteractor and then a PreferencesRepository from their
 * providers. It passes both to proxyProvideRouter, where the module's result is null-checked. The
 * static methods let callers reuse the same path, either with providers or with dependencies they
 * already hold.
 */
package ru.zenrodor.velorent.setup.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.interactor.UserInteractor;
import ru.zenrodor.velorent.core.repository.PreferencesRepository;
import ru.zenrodor.velorent.setup.SetupContracts;

public final class SetupActivityModule_ProvideRouterFactory implements Factory<SetupContracts.Presenter> {
  private final SetupActivityModule module;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<PreferencesRepository> preferencesProvider;

  public SetupActivityModule_ProvideRouterFactory(
      SetupActivityModule module,
      Provider<UserInteractor> userInteractorProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    this.module = module;
    this.userInteractorProvider = userInteractorProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SetupContracts.Presenter get() {
    // Each call resolves both providers again, so whether the caller gets a new presenter depends
    // on what the providers and the module method return.
    return provideInstance(module, userInteractorProvider, preferencesProvider);
  }

  public static SetupContracts.Presenter provideInstance(
      SetupActivityModule module,
      Provider<UserInteractor> userInteractorProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    return proxyProvideRouter(module, userInteractorProvider.get(), preferencesProvider.get());
  }

  public static SetupActivityModule_ProvideRouterFactory create(
      SetupActivityModule module,
      Provider<UserInteractor> userInteractorProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    // create only stores the module and providers; nothing is resolved until get() is called.
    return new SetupActivityModule_ProvideRouterFactory(module, userInteractorProvider, preferencesProvider);
  }

  public static SetupContracts.Presenter proxyProvideRouter(
      SetupActivityModule instance,
      UserInteractor userInteractor,
      PreferencesRepository preferencesRepository) {
    // If provideRouter returns null, this throws NullPointerException with the given message
    // instead of handing null into the graph.
    return Preconditions.checkNotNull(instance.provideRouter(userInteractor, preferencesRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
