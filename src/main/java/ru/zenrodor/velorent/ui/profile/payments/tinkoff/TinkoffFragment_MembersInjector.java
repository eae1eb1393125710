/*
 * Assigns a PaymentRepository and a Router to a TinkoffFragment's tinkoffRepository and router
 * fields, implementing Dagger's MembersInjector. The object holding the providers is built through
 * create or the constructor. injectMembers draws one value from each provider and hands each write
 * to a static setter. The provider, not this class, settles which PaymentRepository the fragment
 * receives.
 */
package ru.zenrodor.velorent.ui.profile.payments.tinkoff;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.PaymentRepository;
import ru.terrakok.cicerone.Router;

public final class TinkoffFragment_MembersInjector implements MembersInjector<TinkoffFragment> {
  private final Provider<PaymentRepository> tinkoffRepositoryProvider;

  private final Provider<Router> routerProvider;

  public TinkoffFragment_MembersInjector(Provider<PaymentRepository> tinkoffRepositoryProvider,
      Provider<Router> routerProvider) {
    this.tinkoffRepositoryProvider = tinkoffRepositoryProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<TinkoffFragment> create(
      Provider<PaymentRepository> tinkoffRepositoryProvider, Provider<Router> routerProvider) {
    return new TinkoffFragment_MembersInjector(tinkoffRepositoryProvider, routerProvider);
  }

  @Override
  public void injectMembers(TinkoffFragment instance) {
    injectTinkoffRepository(instance, tinkoffRepositoryProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  /**
   * Writes directly into the fragment's field, overwriting any earlier value, and can be used
   * without a provider.
   */
  public static void injectTinkoffRepository(TinkoffFragment instance,
      PaymentRepository tinkoffRepository) {
    instance.tinkoffRepository = tinkoffRepository;
  }

  public static void injectRouter(TinkoffFragment instance, Router router) {
    instance.router = router;
  }
}
