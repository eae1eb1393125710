/*
 * Supplies the ApiRetrofit client that RetrofitModule builds from the preferences, location and
 * locale repositories. get() hands the stored module and three providers to provideInstance.
 * provideInstance resolves them left to right and passes the values to proxyProvideApiRetrofit,
 * which calls provideApiRetrofit and rejects null. The payment, stations, vehicles, locations and
 * notifications factories take an ApiRetrofit provider. The location and locale factories shown
 * need no ApiRetrofit, so those inputs do not loop back here.
 */
package ru.zenrodor.velorent.core.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.LocaleRepository;
import ru.zenrodor.velorent.core.repository.LocationRepository;
import ru.zenrodor.velorent.core.repository.PreferencesRepository;
import ru.zenrodor.velorent.core.retrofit.ApiRetrofit;

public final class RetrofitModule_ProvideApiRetrofitFactory implements Factory<ApiRetrofit> {
  private final RetrofitModule module;

  private final Provider<PreferencesRepository> preferencesProvider;

  /**
   * The LocationRepository factory shown takes only the module, so resolving it does not require
   * an ApiRetrofit.
   */
  private final Provider<LocationRepository> locationProvider;

  /**
   * The LocaleRepository factory shown builds from a Context alone, so resolving it does not
   * require an ApiRetrofit.
   */
  private final Provider<LocaleRepository> localeProvider;

  public RetrofitModule_ProvideApiRetrofitFactory(RetrofitModule module,
      Provider<PreferencesRepository> preferencesProvider,
      Provider<LocationRepository> locationProvider,
      Provider<LocaleRepository> localeProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.locationProvider = locationProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public ApiRetrofit get() {
    return provideInstance(module, preferencesProvider, locationProvider, localeProvider);
  }

  public static ApiRetrofit provideInstance(RetrofitModule module,
      Provider<PreferencesRepository> preferencesProvider,
      Provider<LocationRepository> locationProvider,
      Provider<LocaleRepository> localeProvider) {
    // The order is preferences, location, locale; if any provider throws, the later ones and the
    // module call are skipped.
    return proxyProvideApiRetrofit(module, preferencesProvider.get(), locationProvider.get(), localeProvider.get());
  }

  public static RetrofitModule_ProvideApiRetrofitFactory create(RetrofitModule module,
      Provider<PreferencesRepository> preferencesProvider,
      Provider<LocationRepository> locationProvider,
      Provider<LocaleRepository> localeProvider) {
    return new RetrofitModule_ProvideApiRetrofitFactory(module, preferencesProvider, locationProvider, localeProvider);
  }

  public static ApiRetrofit proxyProvideApiRetrofit(RetrofitModule instance,
      PreferencesRepository preferences, LocationRepository location, LocaleRepository locale) {
    // A null from provideApiRetrofit becomes a NullPointerException with this message, so no
    // dependent repository receives a null client.
    return Preconditions.checkNotNull(instance.provideApiRetrofit(preferences, location, locale), "Cannot return null from a non-@Nullable @Provides method");
  }
}
