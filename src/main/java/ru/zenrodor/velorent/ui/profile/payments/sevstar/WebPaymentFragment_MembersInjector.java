/*
 * Sets the repository and router fields of a WebPaymentFragment, implementing Dagger's
 * MembersInjector. Both providers are stored at construction and each is queried once per
 * injectMembers call. Their results go through static setters that write the fields without
 * checks.
 */
package ru.zenrodor.velorent.ui.profile.payments.sevstar;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.PaymentRepository;
import ru.terrakok.cicerone.Router;

public final class WebPaymentFragment_MembersInjector implements MembersInjector<WebPaymentFragment> {
  private final Provider<PaymentRepository> repositoryProvider;

  private final Provider<Router> routerProvider;

  public WebPaymentFragment_MembersInjector(Provider<PaymentRepository> repositoryProvider,
      Provider<Router> routerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<WebPaymentFragment> create(
      Provider<PaymentRepository> repositoryProvider, Provider<Router> routerProvider) {
    return new WebPaymentFragment_MembersInjector(repositoryProvider, routerProvider);
  }

  @Override
  public void injectMembers(WebPaymentFragment instance) {
    injectRepository(instance, repositoryProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  /**
   * Being static, this lets a caller set the field from a value already in hand. Passing a null
   * instance throws NullPointerException at the assignment.
   */
  public static void injectRepository(WebPaymentFragment instance,
      PaymentRepository repository) {
    instance.repository = repository;
  }

  public static void injectRouter(WebPaymentFragment instance, Router router) {
    instance.router = router;
  }
}
