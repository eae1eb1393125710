/*
 * Supplies a StationsRepository that RepositoriesModule builds from an ApiRetrofit client. get()
 * delegates to provideInstance, which resolves the client and passes it to
 * proxyProvideStationsRepository. That method calls the module and rejects null.
 */
package ru.zenrodor.velorent.core.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.StationsRepository;
import ru.zenrodor.velorent.core.retrofit.ApiRetrofit;

public final class RepositoriesModule_ProvideStationsRepositoryFactory implements Factory<StationsRepository> {
  private final RepositoriesModule module;

  /**
   * Stored unresolved, so the client is requested on every get() rather than once at construction.
   */
  private final Provider<ApiRetrofit> retrofitProvider;

  public RepositoriesModule_ProvideStationsRepositoryFactory(RepositoriesModule module,
      Provider<ApiRetrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StationsRepository get() {
    return provideInstance(module, retrofitProvider);
  }

  public static StationsRepository provideInstance(RepositoriesModule module,
      Provider<ApiRetrofit> retrofitProvider) {
    // If the client provider throws, the module method is not reached.
    return proxyProvideStationsRepository(module, retrofitProvider.get());
  }

  public static RepositoriesModule_ProvideStationsRepositoryFactory create(
      RepositoriesModule module, Provider<ApiRetrofit> retrofitProvider) {
    return new RepositoriesModule_ProvideStationsRepositoryFactory(module, retrofitProvider);
  }

  public static StationsRepository proxyProvideStationsRepository(RepositoriesModule instance,
      ApiRetrofit retrofit) {
    // Throws NullPointerException with this message if provideStationsRepository returns null.
    return Preconditions.checkNotNull(instance.provideStationsRepository(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
