/*
 * Gives a NetPayFragment its paymentRepository and router fields, implementing Dagger's
 * MembersInjector. create and the constructor only keep the two providers, and nothing is resolved
 * until injectMembers runs. At that point each provider is asked for a value, which is passed to a
 * static setter that assigns the field directly.
 */
package ru.zenrodor.velorent.ui.profile.payments.netpay;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.PaymentRepository;
import ru.terrakok.cicerone.Router;

public final class NetPayFragment_MembersInjector implements MembersInjector<NetPayFragment> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<Router> routerProvider;

  public NetPayFragment_MembersInjector(Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<Router> routerProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<NetPayFragment> create(
      Provider<PaymentRepository> paymentRepositoryProvider, Provider<Router> routerProvider) {
    return new NetPayFragment_MembersInjector(paymentRepositoryProvider, routerProvider);
  }

  @Override
  public void injectMembers(NetPayFragment instance) {
    // This must run before the fragment reads these fields, since the static setters are the only
    // code in this class that fills them.
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectPaymentRepository(NetPayFragment instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectRouter(NetPayFragment instance, Router router) {
    instance.router = router;
  }
}
