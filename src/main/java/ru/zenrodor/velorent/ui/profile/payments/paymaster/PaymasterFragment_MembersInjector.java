/*
 * Completes a PaymasterFragment by assigning a PaymentRepository and a Router to its fields
 * through Dagger's MembersInjector contract. The providers passed to create are kept unchanged.
 * injectMembers resolves them in order, repository then router, and each static setter performs a
 * single field assignment.
 */
package ru.zenrodor.velorent.ui.profile.payments.paymaster;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.PaymentRepository;
import ru.terrakok.cicerone.Router;

public final class PaymasterFragment_MembersInjector implements MembersInjector<PaymasterFragment> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<Router> routerProvider;

  public PaymasterFragment_MembersInjector(Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<Router> routerProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<PaymasterFragment> create(
      Provider<PaymentRepository> paymentRepositoryProvider, Provider<Router> routerProvider) {
    return new PaymasterFragment_MembersInjector(paymentRepositoryProvider, routerProvider);
  }

  @Override
  public void injectMembers(PaymasterFragment instance) {
    // get() runs on each call, so two injections of one fragment, or of two fragments, share
    // objects only if the provider hands back the same instance.
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectPaymentRepository(PaymasterFragment instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectRouter(PaymasterFragment instance, Router router) {
    instance.router = router;
  }
}
