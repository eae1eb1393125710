/*
 * Wires a CalendarFragment's router and historyInteractor fields. The two Providers are stored at
 * construction, and injectMembers calls get on each one and assigns the results through static
 * setters, router first. Because each setter is a plain field write, calling injectMembers twice
 * replaces the earlier values, and a null from a Provider leaves the field null.
 */
package ru.zenrodor.velorent.history.filter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.interactor.HistoryInteractor;
import ru.terrakok.cicerone.Router;

public final class CalendarFragment_MembersInjector implements MembersInjector<CalendarFragment> {
  private final Provider<Router> routerProvider;

  private final Provider<HistoryInteractor> historyInteractorProvider;

  public CalendarFragment_MembersInjector(Provider<Router> routerProvider,
      Provider<HistoryInteractor> historyInteractorProvider) {
    this.routerProvider = routerProvider;
    this.historyInteractorProvider = historyInteractorProvider;
  }

  public static MembersInjector<CalendarFragment> create(Provider<Router> routerProvider,
      Provider<HistoryInteractor> historyInteractorProvider) {
    return new CalendarFragment_MembersInjector(routerProvider, historyInteractorProvider);
  }

  @Override
  public void injectMembers(CalendarFragment instance) {
    injectRouter(instance, routerProvider.get());
    injectHistoryInteractor(instance, historyInteractorProvider.get());
  }

  /**
   * This setter is static, so a caller that already holds a Router can set it without building
   * this injector.
   */
  public static void injectRouter(CalendarFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectHistoryInteractor(CalendarFragment instance,
      HistoryInteractor historyInteractor) {
    instance.historyInteractor = historyInteractor;
  }
}
