/*
 * Fills six fields of an existing StationFragment: the stations, vehicles and user interactors,
 * the rent presenter, preferences and the location repository. The constructor or create stores
 * the providers, and each injectMembers call reads all six and writes them through the static
 * setters declared here, one per field. Unlike in StationsListFragment_MembersInjector, the
 * location repository is set by this class's own setter, straight into the fragment's
 * locationRepository field.
 */
package ru.zenrodor.velorent.rent.station;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.interactor.StationsInteractor;
import ru.zenrodor.velorent.core.interactor.UserInteractor;
import ru.zenrodor.velorent.core.interactor.VehiclesInteractor;
import ru.zenrodor.velorent.core.repository.LocationRepository;
import ru.zenrodor.velorent.core.repository.PreferencesRepository;
import ru.zenrodor.velorent.rent.RentContracts;

public final class StationFragment_MembersInjector implements MembersInjector<StationFragment> {
  private final Provider<StationsInteractor> stationsInteractorProvider;

  private final Provider<VehiclesInteractor> vehiclesInteractorProvider;

  private final Provider<RentContracts.Presenter> rentPresenterProvider;

  private final Provider<PreferencesRepository> preferencesProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * All six Provider types differ, so a call that passes them out of order fails to compile;
   * create forwards its arguments in the same order.
   */
  public StationFragment_MembersInjector(
      Provider<StationsInteractor> stationsInteractorProvider,
      Provider<VehiclesInteractor> vehiclesInteractorProvider,
      Provider<RentContracts.Presenter> rentPresenterProvider,
      Provider<PreferencesRepository> preferencesProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.stationsInteractorProvider = stationsInteractorProvider;
    this.vehiclesInteractorProvider = vehiclesInteractorProvider;
    this.rentPresenterProvider = rentPresenterProvider;
    this.preferencesProvider = preferencesProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  public static MembersInjector<StationFragment> create(
      Provider<StationsInteractor> stationsInteractorProvider,
      Provider<VehiclesInteractor> vehiclesInteractorProvider,
      Provider<RentContracts.Presenter> rentPresenterProvider,
      Provider<PreferencesRepository> preferencesProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new StationFragment_MembersInjector(stationsInteractorProvider, vehiclesInteractorProvider, rentPresenterProvider, preferencesProvider, userInteractorProvider, locationRepositoryProvider);
  }

  @Override
  public void injectMembers(StationFragment instance) {
    injectStationsInteractor(instance, stationsInteractorProvider.get());
    injectVehiclesInteractor(instance, vehiclesInteractorProvider.get());
    injectRentPresenter(instance, rentPresenterProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectUserInteractor(instance, userInteractorProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
  }

  public static void injectStationsInteractor(StationFragment instance,
      StationsInteractor stationsInteractor) {
    instance.stationsInteractor = stationsInteractor;
  }

  public static void injectVehiclesInteractor(StationFragment instance,
      VehiclesInteractor vehiclesInteractor) {
    instance.vehiclesInteractor = vehiclesInteractor;
  }

  /**
   * Stores the presenter reference without copying or checking it, so a null argument simply
   * leaves the field null.
   */
  public static void injectRentPresenter(StationFragment instance,
      RentContracts.Presenter rentPresenter) {
    instance.rentPresenter = rentPresenter;
  }

  public static void injectPreferences(StationFragment instance,
      PreferencesRepository preferences) {
    instance.preferences = preferences;
  }

  public static void injectUserInteractor(StationFragment instance,
      UserInteractor userInteractor) {
    instance.userInteractor = userInteractor;
  }

  /**
   * Writes the fragment's own locationRepository field directly, so that field must be reachable
   * from this package.
   */
  public static void injectLocationRepository(StationFragment instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }
}
