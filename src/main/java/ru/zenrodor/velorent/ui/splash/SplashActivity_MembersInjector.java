/*
 * Fills a SplashActivity's injected fields from four providers. injectMembers pulls one value from
 * each provider per call, in a fixed order. The preferences field is written through the static
 * injectPreferences helper of BaseActivity_MembersInjector. The user interactor, API client and
 * location repository are written directly by this class's own static helpers. No value is checked
 * for null before it is stored.
 */
package ru.zenrodor.velorent.ui.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.interactor.UserInteractor;
import ru.zenrodor.velorent.core.repository.LocationRepository;
import ru.zenrodor.velorent.core.repository.PreferencesRepository;
import ru.zenrodor.velorent.core.retrofit.ApiRetrofit;
import ru.zenrodor.velorent.ui.common.BaseActivity_MembersInjector;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<PreferencesRepository> preferencesProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<ApiRetrofit> retrofitProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Only stores the providers. Nothing is fetched from them until injectMembers runs.
   */
  public SplashActivity_MembersInjector(Provider<PreferencesRepository> preferencesProvider,
      Provider<UserInteractor> userInteractorProvider, Provider<ApiRetrofit> retrofitProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.retrofitProvider = retrofitProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor but returns it typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<PreferencesRepository> preferencesProvider,
      Provider<UserInteractor> userInteractorProvider, Provider<ApiRetrofit> retrofitProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new SplashActivity_MembersInjector(preferencesProvider, userInteractorProvider, retrofitProvider, locationRepositoryProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The preferences field is set first, through another injector's helper rather than a local
    // method. The three fields handled by this class follow.
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    injectUserInteractor(instance, userInteractorProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
  }

  public static void injectUserInteractor(SplashActivity instance,
      UserInteractor userInteractor) {
    instance.userInteractor = userInteractor;
  }

  /**
   * Direct field writes like this one need the activity's fields to be visible from this package.
   * Private fields would not compile here.
   */
  public static void injectRetrofit(SplashActivity instance, ApiRetrofit retrofit) {
    instance.retrofit = retrofit;
  }

  public static void injectLocationRepository(SplashActivity instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }
}
