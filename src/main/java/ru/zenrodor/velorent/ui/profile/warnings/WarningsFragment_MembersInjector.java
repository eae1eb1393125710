/*
 * Fills a WarningsFragment's router and userInteractor fields. injectMembers takes one value from
 * each stored provider per call and writes it straight into the fragment.
 */
package ru.zenrodor.velorent.ui.profile.warnings;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.interactor.UserInteractor;
import ru.terrakok.cicerone.Router;

public final class WarningsFragment_MembersInjector implements MembersInjector<WarningsFragment> {
  private final Provider<Router> routerProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  public WarningsFragment_MembersInjector(Provider<Router> routerProvider,
      Provider<UserInteractor> userInteractorProvider) {
    this.routerProvider = routerProvider;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static MembersInjector<WarningsFragment> create(Provider<Router> routerProvider,
      Provider<UserInteractor> userInteractorProvider) {
    return new WarningsFragment_MembersInjector(routerProvider, userInteractorProvider);
  }

  @Override
  public void injectMembers(WarningsFragment instance) {
    // The router is set before the interactor. Each call asks the providers again, so whether
    // fragments share instances is decided by the providers, not here.
    injectRouter(instance, routerProvider.get());
    injectUserInteractor(instance, userInteractorProvider.get());
  }

  /**
   * Static so a caller that already holds a Router can set the field without building an injector.
   * It writes the field directly, so the field cannot be private.
   */
  public static void injectRouter(WarningsFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectUserInteractor(WarningsFragment instance,
      UserInteractor userInteractor) {
    instance.userInteractor = userInteractor;
  }
}
