/*
 * A Dagger MembersInjector that fills PushNotificationService's four injected fields from
 * providers. create only stores the providers, so nothing is resolved until injectMembers runs.
 * injectMembers then asks each provider for a value in a fixed order (notification factory,
 * notification manager, user interactor, preferences) and assigns it straight to the field. The
 * fields must therefore be reachable from this package rather than private. The static inject
 * methods each set a single field, so code that builds the service by hand can fill fields one at
 * a time.
 */
package ru.zenrodor.velorent.core.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.interactor.UserInteractor;
import ru.zenrodor.velorent.core.repository.PreferencesRepository;
import ru.zenrodor.velorent.notification.NotificationFactory;
import ru.zenrodor.velorent.notification.NotificationManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PushNotificationService_MembersInjector implements MembersInjector<PushNotificationService> {
  private final Provider<NotificationFactory> notificationFactoryProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<PreferencesRepository> preferencesProvider;

  public PushNotificationService_MembersInjector(
      Provider<NotificationFactory> notificationFactoryProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    this.notificationFactoryProvider = notificationFactoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<PushNotificationService> create(
      Provider<NotificationFactory> notificationFactoryProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    return new PushNotificationService_MembersInjector(
        notificationFactoryProvider, notificationManagerProvider, userInteractorProvider, preferencesProvider);
  }

  // Every call asks the providers again and caches nothing; whether a value is new or shared
  // depends on how the component scopes that binding.
  @Override
  public void injectMembers(PushNotificationService instance) {
    injectNotificationFactory(instance, notificationFactoryProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectUserInteractor(instance, userInteractorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  // The static setters assign without null checks, so a null argument leaves the field null.
  public static void injectNotificationFactory(PushNotificationService instance,
      NotificationFactory notificationFactory) {
    instance.notificationFactory = notificationFactory;
  }

  public static void injectNotificationManager(PushNotificationService instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectUserInteractor(PushNotificationService instance,
      UserInteractor userInteractor) {
    instance.userInteractor = userInteractor;
  }

  public static void injectPreferences(PushNotificationService instance,
      PreferencesRepository preferences) {
    instance.preferences = preferences;
  }
}
