/*
 * Injects a ConfirmFragment with five dependencies. The location repository is assigned through
 * MVPFragmentWithLocation_MembersInjector, and the user interactor, notification manager,
 * ApiRetrofit and preferences are assigned by the static setters here. injectMembers reads the
 * providers in declaration order and writes each value at once, so fields set before a failing
 * provider keep their new values.
 */
package ru.zenrodor.velorent.setup.confirm;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.interactor.UserInteractor;
import ru.zenrodor.velorent.core.repository.LocationRepository;
import ru.zenrodor.velorent.core.repository.PreferencesRepository;
import ru.zenrodor.velorent.core.retrofit.ApiRetrofit;
import ru.zenrodor.velorent.notification.NotificationManager;
import ru.zenrodor.velorent.ui.common.MVPFragmentWithLocation_MembersInjector;

public final class ConfirmFragment_MembersInjector implements MembersInjector<ConfirmFragment> {
  /**
   * The constructor and create take providers in field order; each has a distinct type, so swapped
   * arguments fail to compile.
   */
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  /**
   * This NotificationManager is the app's own type from its notification package, not Android's
   * system service class.
   */
  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<ApiRetrofit> retrofitProvider;

  private final Provider<PreferencesRepository> preferencesProvider;

  public ConfirmFragment_MembersInjector(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<ApiRetrofit> retrofitProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.retrofitProvider = retrofitProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<ConfirmFragment> create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<ApiRetrofit> retrofitProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    return new ConfirmFragment_MembersInjector(
        locationRepositoryProvider,
        userInteractorProvider,
        notificationManagerProvider,
        retrofitProvider,
        preferencesProvider);
  }

  @Override
  public void injectMembers(ConfirmFragment instance) {
    // The location repository goes through the other injector's static setter, so this class has
    // no injectLocationRepository of its own.
    MVPFragmentWithLocation_MembersInjector.injectLocationRepository(
        instance, locationRepositoryProvider.get());
    injectUserInteractor(instance, userInteractorProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * The static setters let code that already holds a value inject one field without building this
   * injector.
   */
  public static void injectUserInteractor(
      ConfirmFragment instance, UserInteractor userInteractor) {
    instance.userInteractor = userInteractor;
  }

  public static void injectNotificationManager(
      ConfirmFragment instance, NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectRetrofit(ConfirmFragment instance, ApiRetrofit retrofit) {
    instance.retrofit = retrofit;
  }

  public static void injectPreferences(
      ConfirmFragment instance, PreferencesRepository preferences) {
    instance.preferences = preferences;
  }
}
