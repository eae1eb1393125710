/*
 * Fills eight dependency fields of an existing MapFragment from eight providers held since
 * construction. create is a static shortcut to the constructor, and nothing is fetched until
 * injectMembers runs. injectMembers queries each provider once and hands the result to a static
 * setter. The location repository goes through FragmentWithLocation_MembersInjector, while the
 * other seven fields are set by this class's own static methods, which callers may also use
 * directly to set a single field.
 */
package ru.zenrodor.velorent.main.map;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.interactor.StationsInteractor;
import ru.zenrodor.velorent.core.interactor.UserInteractor;
import ru.zenrodor.velorent.core.interactor.VehiclesInteractor;
import ru.zenrodor.velorent.core.repository.LocationRepository;
import ru.zenrodor.velorent.core.repository.MapRepository;
import ru.zenrodor.velorent.core.repository.PreferencesRepository;
import ru.zenrodor.velorent.core.retrofit.ApiRetrofit;
import ru.zenrodor.velorent.main.MainContracts;
import ru.zenrodor.velorent.ui.common.FragmentWithLocation_MembersInjector;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  /**
   * This is the one provider whose value is not set by a setter in this class; injectMembers
   * passes it to the shared location injector instead.
   */
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<StationsInteractor> stationsInteractorProvider;

  private final Provider<MapRepository> mapRepositoryProvider;

  private final Provider<MainContracts.Router> routerProvider;

  private final Provider<VehiclesInteractor> vehiclesInteractorProvider;

  private final Provider<PreferencesRepository> preferencesProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<ApiRetrofit> retrofitProvider;

  public MapFragment_MembersInjector(Provider<LocationRepository> locationRepositoryProvider,
      Provider<StationsInteractor> stationsInteractorProvider,
      Provider<MapRepository> mapRepositoryProvider,
      Provider<MainContracts.Router> routerProvider,
      Provider<VehiclesInteractor> vehiclesInteractorProvider,
      Provider<PreferencesRepository> preferencesProvider,
      Provider<UserInteractor> userInteractorProvider, Provider<ApiRetrofit> retrofitProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.stationsInteractorProvider = stationsInteractorProvider;
    this.mapRepositoryProvider = mapRepositoryProvider;
    this.routerProvider = routerProvider;
    this.vehiclesInteractorProvider = vehiclesInteractorProvider;
    this.preferencesProvider = preferencesProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * All eight provider types differ, so a swapped argument here fails to compile rather than
   * wiring the wrong object into a field.
   */
  public static MembersInjector<MapFragment> create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<StationsInteractor> stationsInteractorProvider,
      Provider<MapRepository> mapRepositoryProvider,
      Provider<MainContracts.Router> routerProvider,
      Provider<VehiclesInteractor> vehiclesInteractorProvider,
      Provider<PreferencesRepository> preferencesProvider,
      Provider<UserInteractor> userInteractorProvider, Provider<ApiRetrofit> retrofitProvider) {
    return new MapFragment_MembersInjector(locationRepositoryProvider, stationsInteractorProvider, mapRepositoryProvider, routerProvider, vehiclesInteractorProvider, preferencesProvider, userInteractorProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(MapFragment instance) {
    // The location repository is set first through the shared injector, then the seven fields of
    // this class. The providers are queried in exactly this order on each call, and whatever they
    // return, null included, is stored without a check.
    FragmentWithLocation_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
    injectStationsInteractor(instance, stationsInteractorProvider.get());
    injectMapRepository(instance, mapRepositoryProvider.get());
    injectRouter(instance, routerProvider.get());
    injectVehiclesInteractor(instance, vehiclesInteractorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectUserInteractor(instance, userInteractorProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  /**
   * Each static setter assigns a field directly on the fragment, so those fields must be reachable
   * from this package. They can also be called on their own to set one dependency without touching
   * the rest.
   */
  public static void injectStationsInteractor(MapFragment instance,
      StationsInteractor stationsInteractor) {
    instance.stationsInteractor = stationsInteractor;
  }

  public static void injectMapRepository(MapFragment instance, MapRepository mapRepository) {
    instance.mapRepository = mapRepository;
  }

  public static void injectRouter(MapFragment instance, MainContracts.Router router) {
    instance.router = router;
  }

  public static void injectVehiclesInteractor(MapFragment instance,
      VehiclesInteractor vehiclesInteractor) {
    instance.vehiclesInteractor = vehiclesInteractor;
  }

  public static void injectPreferences(MapFragment instance, PreferencesRepository preferences) {
    instance.preferences = preferences;
  }

  public static void injectUserInteractor(MapFragment instance, UserInteractor userInteractor) {
    instance.userInteractor = userInteractor;
  }

  /**
   * The retrofit field is the last one injectMembers sets, and it receives the object exactly as
   * passed.
   */
  public static void injectRetrofit(MapFragment instance, ApiRetrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
