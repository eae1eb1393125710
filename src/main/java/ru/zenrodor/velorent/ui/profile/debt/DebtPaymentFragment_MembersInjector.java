/*
 * Supplies a DebtPaymentFragment with its PaymentRepository and Router through Dagger's
 * MembersInjector contract. The constructor, also reached through create, stores the two
 * providers. injectMembers then takes one value from each and writes it straight into the
 * fragment's fields through the static setters, so those fields must be reachable from this
 * package.
 */
package ru.zenrodor.velorent.ui.profile.debt;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.PaymentRepository;
import ru.terrakok.cicerone.Router;

public final class DebtPaymentFragment_MembersInjector implements MembersInjector<DebtPaymentFragment> {
  private final Provider<PaymentRepository> repositoryProvider;

  private final Provider<Router> routerProvider;

  public DebtPaymentFragment_MembersInjector(Provider<PaymentRepository> repositoryProvider,
      Provider<Router> routerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<DebtPaymentFragment> create(
      Provider<PaymentRepository> repositoryProvider, Provider<Router> routerProvider) {
    return new DebtPaymentFragment_MembersInjector(repositoryProvider, routerProvider);
  }

  @Override
  public void injectMembers(DebtPaymentFragment instance) {
    // The repository is set before the router. Both are plain field writes with no null checks, so
    // a provider that returns null leaves its field null.
    injectRepository(instance, repositoryProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectRepository(DebtPaymentFragment instance,
      PaymentRepository repository) {
    instance.repository = repository;
  }

  public static void injectRouter(DebtPaymentFragment instance, Router router) {
    instance.router = router;
  }
}
