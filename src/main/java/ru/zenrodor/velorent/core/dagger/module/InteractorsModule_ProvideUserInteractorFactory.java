/*
 * Supplies a UserInteractor to Dagger by passing an ApiRetrofit and a PreferencesRepository to
 * provideUserInteractor on the stored InteractorsModule. Both dependencies are held as Providers
 * and read only when provideInstance runs. That means constructing the factory triggers no network
 * client or preferences setup. A null interactor from the module throws a NullPointerException
 * with the fixed message.
 */
package ru.zenrodor.velorent.core.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.interactor.UserInteractor;
import ru.zenrodor.velorent.core.repository.PreferencesRepository;
import ru.zenrodor.velorent.core.retrofit.ApiRetrofit;

public final class InteractorsModule_ProvideUserInteractorFactory implements Factory<UserInteractor> {
  private final InteractorsModule module;

  /**
   * Provider for the API client, read once per get() call.
   */
  private final Provider<ApiRetrofit> retrofitProvider;

  /**
   * Provider for the preferences store, read once per get() call, after the retrofit provider.
   */
  private final Provider<PreferencesRepository> preferencesProvider;

  public InteractorsModule_ProvideUserInteractorFactory(InteractorsModule module,
      Provider<ApiRetrofit> retrofitProvider, Provider<PreferencesRepository> preferencesProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserInteractor get() {
    return provideInstance(module, retrofitProvider, preferencesProvider);
  }

  public static UserInteractor provideInstance(InteractorsModule module,
      Provider<ApiRetrofit> retrofitProvider, Provider<PreferencesRepository> preferencesProvider) {
    // Java evaluates arguments left to right, so the ApiRetrofit is obtained before the
    // PreferencesRepository on every call; an exception from the first stops the second lookup.
    return proxyProvideUserInteractor(module, retrofitProvider.get(), preferencesProvider.get());
  }

  public static InteractorsModule_ProvideUserInteractorFactory create(InteractorsModule module,
      Provider<ApiRetrofit> retrofitProvider, Provider<PreferencesRepository> preferencesProvider) {
    return new InteractorsModule_ProvideUserInteractorFactory(module, retrofitProvider, preferencesProvider);
  }

  public static UserInteractor proxyProvideUserInteractor(InteractorsModule instance,
      ApiRetrofit retrofit, PreferencesRepository preferences) {
    return Preconditions.checkNotNull(instance.provideUserInteractor(retrofit, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
