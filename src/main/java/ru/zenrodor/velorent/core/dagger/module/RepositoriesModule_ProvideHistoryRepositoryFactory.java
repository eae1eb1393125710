/*
 * Supplies a HistoryRepository to Dagger by passing an ApiRetrofit to provideHistoryRepository on
 * the stored RepositoriesModule. The client comes from a Provider resolved only inside
 * provideInstance, so it is fetched when get() runs and not when the factory is built. The proxy
 * method rejects a null repository with a NullPointerException.
 */
package ru.zenrodor.velorent.core.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.HistoryRepository;
import ru.zenrodor.velorent.core.retrofit.ApiRetrofit;

public final class RepositoriesModule_ProvideHistoryRepositoryFactory implements Factory<HistoryRepository> {
  private final RepositoriesModule module;

  /**
   * Provider for the API client, read once per get() call.
   */
  private final Provider<ApiRetrofit> retrofitProvider;

  public RepositoriesModule_ProvideHistoryRepositoryFactory(RepositoriesModule module,
      Provider<ApiRetrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HistoryRepository get() {
    return provideInstance(module, retrofitProvider);
  }

  public static HistoryRepository provideInstance(RepositoriesModule module,
      Provider<ApiRetrofit> retrofitProvider) {
    // Resolve the API client, then let the module wrap it in a repository.
    return proxyProvideHistoryRepository(module, retrofitProvider.get());
  }

  public static RepositoriesModule_ProvideHistoryRepositoryFactory create(
      RepositoriesModule module, Provider<ApiRetrofit> retrofitProvider) {
    return new RepositoriesModule_ProvideHistoryRepositoryFactory(module, retrofitProvider);
  }

  public static HistoryRepository proxyProvideHistoryRepository(RepositoriesModule instance,
      ApiRetrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideHistoryRepository(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
