/*
 * Supplies a VehiclesInteractor to Dagger by passing a VehiclesRepository and a
 * PreferencesRepository to provideVehiclesInteractor on the stored InteractorsModule. Both inputs
 * are kept as Providers and resolved only inside provideInstance, so each get() fetches them at
 * that moment. create builds the factory, while the proxy method lets a caller that already holds
 * both objects call the module directly. A null interactor throws a NullPointerException.
 */
package ru.zenrodor.velorent.core.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.interactor.VehiclesInteractor;
import ru.zenrodor.velorent.core.repository.PreferencesRepository;
import ru.zenrodor.velorent.core.repository.VehiclesRepository;

public final class InteractorsModule_ProvideVehiclesInteractorFactory implements Factory<VehiclesInteractor> {
  private final InteractorsModule module;

  /**
   * Provider for the vehicles repository; it is not read until get() runs.
   */
  private final Provider<VehiclesRepository> vehiclesRepositoryProvider;

  /**
   * Provider for the preferences store, resolved after the vehicles repository on each call.
   */
  private final Provider<PreferencesRepository> preferencesProvider;

  public InteractorsModule_ProvideVehiclesInteractorFactory(InteractorsModule module,
      Provider<VehiclesRepository> vehiclesRepositoryProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    this.module = module;
    this.vehiclesRepositoryProvider = vehiclesRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public VehiclesInteractor get() {
    return provideInstance(module, vehiclesRepositoryProvider, preferencesProvider);
  }

  public static VehiclesInteractor provideInstance(InteractorsModule module,
      Provider<VehiclesRepository> vehiclesRepositoryProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    // Arguments are evaluated left to right, so the vehicles repository is obtained first; if that
    // lookup throws, the preferences provider is not reached.
    return proxyProvideVehiclesInteractor(module, vehiclesRepositoryProvider.get(), preferencesProvider.get());
  }

  public static InteractorsModule_ProvideVehiclesInteractorFactory create(
      InteractorsModule module, Provider<VehiclesRepository> vehiclesRepositoryProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    return new InteractorsModule_ProvideVehiclesInteractorFactory(module, vehiclesRepositoryProvider, preferencesProvider);
  }

  public static VehiclesInteractor proxyProvideVehiclesInteractor(InteractorsModule instance,
      VehiclesRepository vehiclesRepository, PreferencesRepository preferences) {
    return Preconditions.checkNotNull(instance.provideVehiclesInteractor(vehiclesRepository, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
