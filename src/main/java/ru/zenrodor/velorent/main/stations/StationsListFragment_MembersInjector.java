/*
 * Supplies a StationsListFragment with six collaborators: a location repository, the stations,
 * user and vehicles interactors, a router and preferences. The providers are captured once at
 * construction, and injectMembers asks each one for a value and writes it into the fragment's
 * fields, so the fragment must already exist before injection. The location repository goes
 * through FragmentWithLocation_MembersInjector's static setter. The other five are written by
 * setters declared here, which can also be called directly with hand-built objects.
 */
package ru.zenrodor.velorent.main.stations;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.interactor.StationsInteractor;
import ru.zenrodor.velorent.core.interactor.UserInteractor;
import ru.zenrodor.velorent.core.interactor.VehiclesInteractor;
import ru.zenrodor.velorent.core.repository.LocationRepository;
import ru.zenrodor.velorent.core.repository.PreferencesRepository;
import ru.zenrodor.velorent.main.MainContracts;
import ru.zenrodor.velorent.ui.common.FragmentWithLocation_MembersInjector;

public final class StationsListFragment_MembersInjector implements MembersInjector<StationsListFragment> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<StationsInteractor> stationsInteractorProvider;

  private final Provider<MainContracts.Router> routerProvider;

  private final Provider<PreferencesRepository> preferencesProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<VehiclesInteractor> vehiclesInteractorProvider;

  /**
   * Each parameter has a different Provider type, so passing them in the wrong order does not
   * compile; create forwards them in this same order.
   */
  public StationsListFragment_MembersInjector(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<StationsInteractor> stationsInteractorProvider,
      Provider<MainContracts.Router> routerProvider,
      Provider<PreferencesRepository> preferencesProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<VehiclesInteractor> vehiclesInteractorProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.stationsInteractorProvider = stationsInteractorProvider;
    this.routerProvider = routerProvider;
    this.preferencesProvider = preferencesProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.vehiclesInteractorProvider = vehiclesInteractorProvider;
  }

  public static MembersInjector<StationsListFragment> create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<StationsInteractor> stationsInteractorProvider,
      Provider<MainContracts.Router> routerProvider,
      Provider<PreferencesRepository> preferencesProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<VehiclesInteractor> vehiclesInteractorProvider) {
    return new StationsListFragment_MembersInjector(locationRepositoryProvider, stationsInteractorProvider, routerProvider, preferencesProvider, userInteractorProvider, vehiclesInteractorProvider);
  }

  @Override
  public void injectMembers(StationsListFragment instance) {
    FragmentWithLocation_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
    injectStationsInteractor(instance, stationsInteractorProvider.get());
    injectRouter(instance, routerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectUserInteractor(instance, userInteractorProvider.get());
    injectVehiclesInteractor(instance, vehiclesInteractorProvider.get());
  }

  /**
   * These static setters assign the field directly, so the fragment's fields must be visible from
   * this package. They perform no null check and overwrite any earlier value.
   */
  public static void injectStationsInteractor(StationsListFragment instance,
      StationsInteractor stationsInteractor) {
    instance.stationsInteractor = stationsInteractor;
  }

  public static void injectRouter(StationsListFragment instance, MainContracts.Router router) {
    instance.router = router;
  }

  public static void injectPreferences(StationsListFragment instance,
      PreferencesRepository preferences) {
    instance.preferences = preferences;
  }

  public static void injectUserInteractor(StationsListFragment instance,
      UserInteractor userInteractor) {
    instance.userInteractor = userInteractor;
  }

  public static void injectVehiclesInteractor(StationsListFragment instance,
      VehiclesInteractor vehiclesInteractor) {
    instance.vehiclesInteractor = vehiclesInteractor;
  }
}
