/*
 * Sets the user interactor, notifications repository and router on an existing
 * NotificationsFragment. The constructor and create only keep the three providers. injectMembers
 * later takes one value from each provider, in that order, and hands it to the matching static
 * setter, which assigns the fragment's field directly.
 */
package ru.zenrodor.velorent.main.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.interactor.UserInteractor;
import ru.zenrodor.velorent.core.repository.NotificationsRepository;
import ru.zenrodor.velorent.main.MainContracts;

public final class NotificationsFragment_MembersInjector implements MembersInjector<NotificationsFragment> {
  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  private final Provider<MainContracts.Router> routerProvider;

  public NotificationsFragment_MembersInjector(Provider<UserInteractor> userInteractorProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<MainContracts.Router> routerProvider) {
    this.userInteractorProvider = userInteractorProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<NotificationsFragment> create(
      Provider<UserInteractor> userInteractorProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<MainContracts.Router> routerProvider) {
    return new NotificationsFragment_MembersInjector(userInteractorProvider, notificationsRepositoryProvider, routerProvider);
  }

  @Override
  public void injectMembers(NotificationsFragment instance) {
    // Every call queries all three providers again. Re-injecting a fragment therefore replaces
    // each field with whatever the providers return at that moment, null included, since no check
    // is made.
    injectUserInteractor(instance, userInteractorProvider.get());
    injectNotificationsRepository(instance, notificationsRepositoryProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectUserInteractor(NotificationsFragment instance,
      UserInteractor userInteractor) {
    instance.userInteractor = userInteractor;
  }

  public static void injectNotificationsRepository(NotificationsFragment instance,
      NotificationsRepository notificationsRepository) {
    instance.notificationsRepository = notificationsRepository;
  }

  /**
   * Like the other setters, this can be used on its own to replace just the router on an already
   * injected fragment.
   */
  public static void injectRouter(NotificationsFragment instance, MainContracts.Router router) {
    instance.router = router;
  }
}
