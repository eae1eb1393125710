/*
 * Supplies a LocationsRepository that RepositoriesModule builds from three inputs: the ApiRetrofit
 * client, the PreferencesRepository and the LocationDatabase. The constructor only stores the
 * three providers, so creating the factory builds none of them. get() passes the providers to
 * provideInstance, which resolves each one and forwards the values to
 * proxyProvideLocationsRepository. That method makes the module call and rejects a null result.
 */
package ru.zenrodor.velorent.core.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.database.LocationDatabase;
import ru.zenrodor.velorent.core.repository.LocationsRepository;
import ru.zenrodor.velorent.core.repository.PreferencesRepository;
import ru.zenrodor.velorent.core.retrofit.ApiRetrofit;

public final class RepositoriesModule_ProvideLocationsRepositoryFactory implements Factory<LocationsRepository> {
  private final RepositoriesModule module;

  /**
   * Asked for a client on each get(); creating this factory does not build the client.
   */
  private final Provider<ApiRetrofit> retrofitProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<LocationDatabase> locationDatabaseProvider;

  public RepositoriesModule_ProvideLocationsRepositoryFactory(RepositoriesModule module,
      Provider<ApiRetrofit> retrofitProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<LocationDatabase> locationDatabaseProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.locationDatabaseProvider = locationDatabaseProvider;
  }

  @Override
  public LocationsRepository get() {
    return provideInstance(module, retrofitProvider, preferencesRepositoryProvider, locationDatabaseProvider);
  }

  public static LocationsRepository provideInstance(RepositoriesModule module,
      Provider<ApiRetrofit> retrofitProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<LocationDatabase> locationDatabaseProvider) {
    // Java evaluates arguments left to right, so the providers are asked in the order retrofit,
    // preferences, database. An exception from any of them ends the call before the module runs.
    return proxyProvideLocationsRepository(module, retrofitProvider.get(), preferencesRepositoryProvider.get(), locationDatabaseProvider.get());
  }

  /**
   * Static alternative to the constructor that only wraps the given providers; nothing is resolved
   * until get() is called.
   */
  public static RepositoriesModule_ProvideLocationsRepositoryFactory create(
      RepositoriesModule module, Provider<ApiRetrofit> retrofitProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<LocationDatabase> locationDatabaseProvider) {
    return new RepositoriesModule_ProvideLocationsRepositoryFactory(module, retrofitProvider, preferencesRepositoryProvider, locationDatabaseProvider);
  }

  public static LocationsRepository proxyProvideLocationsRepository(RepositoriesModule instance,
      ApiRetrofit retrofit, PreferencesRepository preferencesRepository,
      LocationDatabase locationDatabase) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideLocationsRepository(retrofit, preferencesRepository, locationDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
