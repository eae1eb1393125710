/*
 * Produces a MainContracts.Router by calling provideMainRouter on a stored MainActivityModule with
 * a PreferencesRepository. get goes through provideInstance, which resolves the preferences
 * Provider, and then through proxyProvideMainRouter. proxyProvideMainRouter makes the module call
 * and rejects a null result via Preconditions.checkNotNull. Each get repeats the module call.
 */
package ru.zenrodor.velorent.main.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.PreferencesRepository;
import ru.zenrodor.velorent.main.MainContracts;

public final class MainActivityModule_ProvideMainRouterFactory implements Factory<MainContracts.Router> {
  private final MainActivityModule module;

  private final Provider<PreferencesRepository> preferencesProvider;

  public MainActivityModule_ProvideMainRouterFactory(MainActivityModule module,
      Provider<PreferencesRepository> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public MainContracts.Router get() {
    return provideInstance(module, preferencesProvider);
  }

  public static MainContracts.Router provideInstance(MainActivityModule module,
      Provider<PreferencesRepository> preferencesProvider) {
    // The Provider is resolved here rather than in the constructor. The repository is therefore
    // fetched again on each get and does not need to exist when the factory is created.
    return proxyProvideMainRouter(module, preferencesProvider.get());
  }

  public static MainActivityModule_ProvideMainRouterFactory create(MainActivityModule module,
      Provider<PreferencesRepository> preferencesProvider) {
    return new MainActivityModule_ProvideMainRouterFactory(module, preferencesProvider);
  }

  public static MainContracts.Router proxyProvideMainRouter(MainActivityModule instance,
      PreferencesRepository preferences) {
    return Preconditions.checkNotNull(instance.provideMainRouter(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
