/*
 * Supplies a UserPresenter to Dagger by passing a UserInteractor and a PreferencesRepository to
 * provideUserPresenter on the stored PresentersModule. Both inputs are Providers resolved only
 * inside provideInstance, so building the factory does not build the interactor or its own
 * dependencies. The interactor is resolved first, then the preferences. The proxy method rejects a
 * null presenter with a NullPointerException.
 */
package ru.zenrodor.velorent.core.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.interactor.UserInteractor;
import ru.zenrodor.velorent.core.repository.PreferencesRepository;
import ru.zenrodor.velorent.main.UserPresenter;

public final class PresentersModule_ProvideUserPresenterFactory implements Factory<UserPresenter> {
  private final PresentersModule module;

  /**
   * Provider for the interactor; reading it may in turn resolve that interactor's own
   * dependencies, such as the API client.
   */
  private final Provider<UserInteractor> userInteractorProvider;

  /**
   * Provider for the preferences store, read on each get() after the interactor provider.
   */
  private final Provider<PreferencesRepository> preferencesProvider;

  public PresentersModule_ProvideUserPresenterFactory(PresentersModule module,
      Provider<UserInteractor> userInteractorProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    this.module = module;
    this.userInteractorProvider = userInteractorProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserPresenter get() {
    return provideInstance(module, userInteractorProvider, preferencesProvider);
  }

  public static UserPresenter provideInstance(PresentersModule module,
      Provider<UserInteractor> userInteractorProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    // The left-to-right evaluation of arguments fixes the order: the interactor is obtained before
    // the preferences, and an exception from the first stops the second.
    return proxyProvideUserPresenter(module, userInteractorProvider.get(), preferencesProvider.get());
  }

  public static PresentersModule_ProvideUserPresenterFactory create(PresentersModule module,
      Provider<UserInteractor> userInteractorProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    return new PresentersModule_ProvideUserPresenterFactory(module, userInteractorProvider, preferencesProvider);
  }

  public static UserPresenter proxyProvideUserPresenter(PresentersModule instance,
      UserInteractor userInteractor, PreferencesRepository preferencesRepository) {
    return Preconditions.checkNotNull(instance.provideUserPresenter(userInteractor, preferencesRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
