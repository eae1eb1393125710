/*
 * Injects a Router and a UserInteractor into a PaymentListFragment under Dagger's MembersInjector
 * contract. The providers are captured once at construction. Each injectMembers call reads one
 * value from each provider and assigns it through the matching static setter, router first and
 * then the interactor. The fragment receives no PaymentRepository from this class.
 */
package ru.zenrodor.velorent.ui.profile.payments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.interactor.UserInteractor;
import ru.terrakok.cicerone.Router;

public final class PaymentListFragment_MembersInjector implements MembersInjector<PaymentListFragment> {
  private final Provider<Router> routerProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  public PaymentListFragment_MembersInjector(Provider<Router> routerProvider,
      Provider<UserInteractor> userInteractorProvider) {
    this.routerProvider = routerProvider;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static MembersInjector<PaymentListFragment> create(Provider<Router> routerProvider,
      Provider<UserInteractor> userInteractorProvider) {
    return new PaymentListFragment_MembersInjector(routerProvider, userInteractorProvider);
  }

  @Override
  public void injectMembers(PaymentListFragment instance) {
    injectRouter(instance, routerProvider.get());
    injectUserInteractor(instance, userInteractorProvider.get());
  }

  public static void injectRouter(PaymentListFragment instance, Router router) {
    instance.router = router;
  }

  /**
   * A direct field write that can be called without any provider. A null interactor is stored as
   * is.
   */
  public static void injectUserInteractor(PaymentListFragment instance,
      UserInteractor userInteractor) {
    instance.userInteractor = userInteractor;
  }
}
