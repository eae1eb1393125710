/*
 * Supplies a SetupActivity with five dependencies. Construction keeps one provider per dependency,
 * and injectMembers pulls a value from each and assigns it in the order preferences,
 * userPresenter, router, retrofit, locationRepository. The preferences field is set through
 * BaseActivity_MembersInjector, while the other four are set by this class's own static setters.
 */
package ru.zenrodor.velorent.setup;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.LocationRepository;
import ru.zenrodor.velorent.core.repository.PreferencesRepository;
import ru.zenrodor.velorent.core.retrofit.ApiRetrofit;
import ru.zenrodor.velorent.main.UserPresenter;
import ru.zenrodor.velorent.ui.common.BaseActivity_MembersInjector;

public final class SetupActivity_MembersInjector implements MembersInjector<SetupActivity> {
  private final Provider<PreferencesRepository> preferencesProvider;

  private final Provider<UserPresenter> userPresenterProvider;

  /**
   * The router field is typed as SetupContracts.Presenter, not as a navigation Router.
   */
  private final Provider<SetupContracts.Presenter> routerProvider;

  private final Provider<ApiRetrofit> retrofitProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public SetupActivity_MembersInjector(
      Provider<PreferencesRepository> preferencesProvider,
      Provider<UserPresenter> userPresenterProvider,
      Provider<SetupContracts.Presenter> routerProvider,
      Provider<ApiRetrofit> retrofitProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.userPresenterProvider = userPresenterProvider;
    this.routerProvider = routerProvider;
    this.retrofitProvider = retrofitProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  /**
   * Static factory that returns the same injector the constructor builds, typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<SetupActivity> create(
      Provider<PreferencesRepository> preferencesProvider,
      Provider<UserPresenter> userPresenterProvider,
      Provider<SetupContracts.Presenter> routerProvider,
      Provider<ApiRetrofit> retrofitProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new SetupActivity_MembersInjector(
        preferencesProvider,
        userPresenterProvider,
        routerProvider,
        retrofitProvider,
        locationRepositoryProvider);
  }

  @Override
  public void injectMembers(SetupActivity instance) {
    // Reuses the base activity injector's setter for preferences, since this class defines no
    // injectPreferences of its own; a change to that field has to be made there.
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    injectUserPresenter(instance, userPresenterProvider.get());
    injectRouter(instance, routerProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
  }

  /**
   * Public and static, so a caller that already holds a UserPresenter can set the field without an
   * injector instance.
   */
  public static void injectUserPresenter(SetupActivity instance, UserPresenter userPresenter) {
    instance.userPresenter = userPresenter;
  }

  public static void injectRouter(SetupActivity instance, SetupContracts.Presenter router) {
    instance.router = router;
  }

  public static void injectRetrofit(SetupActivity instance, ApiRetrofit retrofit) {
    instance.retrofit = retrofit;
  }

  public static void injectLocationRepository(
      SetupActivity instance, LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }
}
