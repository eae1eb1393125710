/*
 * Gives a HistoryFilterFragment its router and interactor by reading two Providers. create and the
 * constructor only store the Providers, and nothing is resolved until injectMembers runs.
 * injectMembers then fetches one value from each Provider and writes it into the fragment's fields
 * through the static setters below.
 */
package ru.zenrodor.velorent.history.filter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.interactor.HistoryInteractor;
import ru.terrakok.cicerone.Router;

public final class HistoryFilterFragment_MembersInjector implements MembersInjector<HistoryFilterFragment> {
  private final Provider<Router> routerProvider;

  private final Provider<HistoryInteractor> interactorProvider;

  public HistoryFilterFragment_MembersInjector(Provider<Router> routerProvider,
      Provider<HistoryInteractor> interactorProvider) {
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<HistoryFilterFragment> create(Provider<Router> routerProvider,
      Provider<HistoryInteractor> interactorProvider) {
    return new HistoryFilterFragment_MembersInjector(routerProvider, interactorProvider);
  }

  @Override
  public void injectMembers(HistoryFilterFragment instance) {
    injectRouter(instance, routerProvider.get());
    injectInteractor(instance, interactorProvider.get());
  }

  public static void injectRouter(HistoryFilterFragment instance, Router router) {
    instance.router = router;
  }

  /**
   * The field is written directly, so for this assignment to compile, interactor on the fragment
   * must be visible from this package.
   */
  public static void injectInteractor(HistoryFilterFragment instance,
      HistoryInteractor interactor) {
    instance.interactor = interactor;
  }
}
