/*
 * Supplies a VehiclesRepository that RepositoriesModule builds from an ApiRetrofit client. get()
 * passes the stored module and provider to provideInstance, which resolves the client and calls
 * proxyProvideVehiclesRepository. That method makes the module call and rejects null.
 */
package ru.zenrodor.velorent.core.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.VehiclesRepository;
import ru.zenrodor.velorent.core.retrofit.ApiRetrofit;

public final class RepositoriesModule_ProvideVehiclesRepositoryFactory implements Factory<VehiclesRepository> {
  private final RepositoriesModule module;

  /**
   * Kept as a provider, so the client is requested on every get() rather than once when the
   * factory is made.
   */
  private final Provider<ApiRetrofit> retrofitProvider;

  public RepositoriesModule_ProvideVehiclesRepositoryFactory(RepositoriesModule module,
      Provider<ApiRetrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VehiclesRepository get() {
    return provideInstance(module, retrofitProvider);
  }

  public static VehiclesRepository provideInstance(RepositoriesModule module,
      Provider<ApiRetrofit> retrofitProvider) {
    // An exception from the client provider ends the call before the module runs.
    return proxyProvideVehiclesRepository(module, retrofitProvider.get());
  }

  public static RepositoriesModule_ProvideVehiclesRepositoryFactory create(
      RepositoriesModule module, Provider<ApiRetrofit> retrofitProvider) {
    return new RepositoriesModule_ProvideVehiclesRepositoryFactory(module, retrofitProvider);
  }

  public static VehiclesRepository proxyProvideVehiclesRepository(RepositoriesModule instance,
      ApiRetrofit retrofit) {
    // Throws NullPointerException with this message if provideVehiclesRepository returns null.
    return Preconditions.checkNotNull(instance.provideVehiclesRepository(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
