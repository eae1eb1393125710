/*
 * Sets the router and interactor fields of an OrderDetailsFragment from two Providers held since
 * construction. injectMembers reads each Provider once per call and passes the result to a static
 * setter. Each setter is a plain field write with no null check, and the setters can be used alone
 * to inject a single value.
 */
package ru.zenrodor.velorent.history.details;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.interactor.HistoryInteractor;
import ru.terrakok.cicerone.Router;

public final class OrderDetailsFragment_MembersInjector implements MembersInjector<OrderDetailsFragment> {
  private final Provider<Router> routerProvider;

  private final Provider<HistoryInteractor> interactorProvider;

  public OrderDetailsFragment_MembersInjector(Provider<Router> routerProvider,
      Provider<HistoryInteractor> interactorProvider) {
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<OrderDetailsFragment> create(Provider<Router> routerProvider,
      Provider<HistoryInteractor> interactorProvider) {
    return new OrderDetailsFragment_MembersInjector(routerProvider, interactorProvider);
  }

  @Override
  public void injectMembers(OrderDetailsFragment instance) {
    // The router Provider is resolved before the interactor Provider, which matters only if
    // resolving them has side effects.
    injectRouter(instance, routerProvider.get());
    injectInteractor(instance, interactorProvider.get());
  }

  public static void injectRouter(OrderDetailsFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectInteractor(OrderDetailsFragment instance,
      HistoryInteractor interactor) {
    instance.interactor = interactor;
  }
}
