/*
 * Builds MapPresenter objects from seven providers held by the factory. get delegates to
 * provideInstance, which pulls one value from each provider and passes them to the MapPresenter
 * constructor, so every get call yields a new presenter. create is a static shortcut for the
 * constructor. newMapPresenter builds a presenter from values already in hand and skips the
 * providers.
 */
package ru.zenrodor.velorent.main.map;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.interactor.StationsInteractor;
import ru.zenrodor.velorent.core.interactor.UserInteractor;
import ru.zenrodor.velorent.core.repository.LocationRepository;
import ru.zenrodor.velorent.core.repository.MapRepository;
import ru.zenrodor.velorent.core.repository.PreferencesRepository;
import ru.zenrodor.velorent.main.MainContracts;

public final class MapPresenter_Factory implements Factory<MapPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<MainContracts.Router> routerProvider;

  private final Provider<StationsInteractor> stationsInteractorProvider;

  private final Provider<MapRepository> mapRepositoryProvider;

  private final Provider<PreferencesRepository> preferencesProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public MapPresenter_Factory(Provider<Context> contextProvider,
      Provider<MainContracts.Router> routerProvider,
      Provider<StationsInteractor> stationsInteractorProvider,
      Provider<MapRepository> mapRepositoryProvider,
      Provider<PreferencesRepository> preferencesProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.routerProvider = routerProvider;
    this.stationsInteractorProvider = stationsInteractorProvider;
    this.mapRepositoryProvider = mapRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public MapPresenter get() {
    // The stored providers are passed through unchanged, and the fetching happens inside
    // provideInstance.
    return provideInstance(contextProvider, routerProvider, stationsInteractorProvider, mapRepositoryProvider, preferencesProvider, userInteractorProvider, locationRepositoryProvider);
  }

  /**
   * Java evaluates arguments left to right, so the providers are queried in the order context,
   * router, stations interactor, map repository, preferences, user interactor, location
   * repository. Nothing is cached, so two calls give two distinct presenters, and values the
   * providers return are passed on without a null check.
   */
  public static MapPresenter provideInstance(Provider<Context> contextProvider,
      Provider<MainContracts.Router> routerProvider,
      Provider<StationsInteractor> stationsInteractorProvider,
      Provider<MapRepository> mapRepositoryProvider,
      Provider<PreferencesRepository> preferencesProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new MapPresenter(contextProvider.get(), routerProvider.get(), stationsInteractorProvider.get(), mapRepositoryProvider.get(), preferencesProvider.get(), userInteractorProvider.get(), locationRepositoryProvider.get());
  }

  /**
   * Only stores the providers; nothing is fetched until get is called.
   */
  public static MapPresenter_Factory create(Provider<Context> contextProvider,
      Provider<MainContracts.Router> routerProvider,
      Provider<StationsInteractor> stationsInteractorProvider,
      Provider<MapRepository> mapRepositoryProvider,
      Provider<PreferencesRepository> preferencesProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new MapPresenter_Factory(contextProvider, routerProvider, stationsInteractorProvider, mapRepositoryProvider, preferencesProvider, userInteractorProvider, locationRepositoryProvider);
  }

  /**
   * Takes resolved values rather than providers, so a caller that already holds the dependencies
   * can build a presenter without the factory. The argument order matches the provider order used
   * by provideInstance.
   */
  public static MapPresenter newMapPresenter(Context context, MainContracts.Router router,
      StationsInteractor stationsInteractor, MapRepository mapRepository,
      PreferencesRepository preferences, UserInteractor userInteractor,
      LocationRepository locationRepository) {
    return new MapPresenter(context, router, stationsInteractor, mapRepository, preferences, userInteractor, locationRepository);
  }
}
