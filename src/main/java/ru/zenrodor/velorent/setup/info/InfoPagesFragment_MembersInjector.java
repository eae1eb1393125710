/*
 * Sets the router and userInteractor fields on an existing InfoPagesFragment. The router field is
 * typed SetupContracts.Presenter, so it receives the setup presenter, not a cicerone Router as in
 * the education fragment. injectMembers resolves the presenter, then the interactor, and assigns
 * each through its own static setter.
 */
package ru.zenrodor.velorent.setup.info;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.interactor.UserInteractor;
import ru.zenrodor.velorent.setup.SetupContracts;

public final class InfoPagesFragment_MembersInjector implements MembersInjector<InfoPagesFragment> {
  private final Provider<SetupContracts.Presenter> routerProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  public InfoPagesFragment_MembersInjector(
      Provider<SetupContracts.Presenter> routerProvider,
      Provider<UserInteractor> userInteractorProvider) {
    this.routerProvider = routerProvider;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static MembersInjector<InfoPagesFragment> create(
      Provider<SetupContracts.Presenter> routerProvider,
      Provider<UserInteractor> userInteractorProvider) {
    return new InfoPagesFragment_MembersInjector(routerProvider, userInteractorProvider);
  }

  @Override
  public void injectMembers(InfoPagesFragment instance) {
    // The presenter provider is resolved before the interactor provider; both are read afresh for
    // each fragment passed in.
    injectRouter(instance, routerProvider.get());
    injectUserInteractor(instance, userInteractorProvider.get());
  }

  public static void injectRouter(InfoPagesFragment instance, SetupContracts.Presenter router) {
    // The field must stay non-private and visible to this package for this assignment to compile.
    instance.router = router;
  }

  public static void injectUserInteractor(InfoPagesFragment instance,
      UserInteractor userInteractor) {
    // The interactor is stored as received, with no null check.
    instance.userInteractor = userInteractor;
  }
}
