/*
 * Supplies a StationsInteractor to Dagger by handing a StationsRepository to
 * provideStationsInteractor on the stored InteractorsModule. The repository comes from a Provider
 * that is read only inside provideInstance, so no repository is created while the factory itself
 * is built. create builds the factory. The proxy method calls the module with an already resolved
 * repository and rejects a null result with a NullPointerException.
 */
package ru.zenrodor.velorent.core.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.interactor.StationsInteractor;
import ru.zenrodor.velorent.core.repository.StationsRepository;

public final class InteractorsModule_ProvideStationsInteractorFactory implements Factory<StationsInteractor> {
  private final InteractorsModule module;

  /**
   * Resolved lazily: each get() asks this Provider for a repository at call time.
   */
  private final Provider<StationsRepository> stationsRepositoryProvider;

  public InteractorsModule_ProvideStationsInteractorFactory(InteractorsModule module,
      Provider<StationsRepository> stationsRepositoryProvider) {
    this.module = module;
    this.stationsRepositoryProvider = stationsRepositoryProvider;
  }

  @Override
  public StationsInteractor get() {
    return provideInstance(module, stationsRepositoryProvider);
  }

  public static StationsInteractor provideInstance(InteractorsModule module,
      Provider<StationsRepository> stationsRepositoryProvider) {
    // Resolve the repository, then let the module build the interactor from it.
    return proxyProvideStationsInteractor(module, stationsRepositoryProvider.get());
  }

  public static InteractorsModule_ProvideStationsInteractorFactory create(InteractorsModule module,
      Provider<StationsRepository> stationsRepositoryProvider) {
    return new InteractorsModule_ProvideStationsInteractorFactory(module, stationsRepositoryProvider);
  }

  public static StationsInteractor proxyProvideStationsInteractor(InteractorsModule instance,
      StationsRepository stationsRepository) {
    return Preconditions.checkNotNull(instance.provideStationsInteractor(stationsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
