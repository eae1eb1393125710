/*
 * Sets three dependencies on an existing CurrentOrdersFragment from providers kept since
 * construction. injectMembers queries the location provider first and passes its value to
 * FragmentWithLocation_MembersInjector, the same shared setter the map fragment uses. It then
 * fills the vehicles interactor and preferences repository through this class's own static
 * setters.
 */
package ru.zenrodor.velorent.main.orders;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.interactor.VehiclesInteractor;
import ru.zenrodor.velorent.core.repository.LocationRepository;
import ru.zenrodor.velorent.core.repository.PreferencesRepository;
import ru.zenrodor.velorent.ui.common.FragmentWithLocation_MembersInjector;

public final class CurrentOrdersFragment_MembersInjector implements MembersInjector<CurrentOrdersFragment> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<VehiclesInteractor> vehiclesInteractorProvider;

  /**
   * The fragment field this feeds is named preferencesRepository, not preferences as on the map
   * and franchise fragments, so the setter name differs too.
   */
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public CurrentOrdersFragment_MembersInjector(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<VehiclesInteractor> vehiclesInteractorProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.vehiclesInteractorProvider = vehiclesInteractorProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  public static MembersInjector<CurrentOrdersFragment> create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<VehiclesInteractor> vehiclesInteractorProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new CurrentOrdersFragment_MembersInjector(locationRepositoryProvider, vehiclesInteractorProvider, preferencesRepositoryProvider);
  }

  @Override
  public void injectMembers(CurrentOrdersFragment instance) {
    // Each call fetches all three values afresh and stores them as returned, with no null check;
    // calling it again overwrites the earlier fields.
    FragmentWithLocation_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
    injectVehiclesInteractor(instance, vehiclesInteractorProvider.get());
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
  }

  public static void injectVehiclesInteractor(CurrentOrdersFragment instance,
      VehiclesInteractor vehiclesInteractor) {
    instance.vehiclesInteractor = vehiclesInteractor;
  }

  public static void injectPreferencesRepository(CurrentOrdersFragment instance,
      PreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }
}
