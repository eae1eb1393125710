/*
 * Fills the repository and router fields of an AdvancePaymentFragment that was created elsewhere,
 * implementing Dagger's MembersInjector. Both providers are held from construction. Each
 * injectMembers call pulls one value from each provider and hands it to a static setter, which
 * writes the field the fragment's code reads afterwards.
 */
package ru.zenrodor.velorent.ui.profile.advance;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.PaymentRepository;
import ru.terrakok.cicerone.Router;

public final class AdvancePaymentFragment_MembersInjector implements MembersInjector<AdvancePaymentFragment> {
  private final Provider<PaymentRepository> repositoryProvider;

  private final Provider<Router> routerProvider;

  public AdvancePaymentFragment_MembersInjector(Provider<PaymentRepository> repositoryProvider,
      Provider<Router> routerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<AdvancePaymentFragment> create(
      Provider<PaymentRepository> repositoryProvider, Provider<Router> routerProvider) {
    return new AdvancePaymentFragment_MembersInjector(repositoryProvider, routerProvider);
  }

  @Override
  public void injectMembers(AdvancePaymentFragment instance) {
    // get() runs once per field on every call, so whether fragments share objects depends on how
    // the provider was bound. A null instance fails with NullPointerException at the field
    // assignment.
    injectRepository(instance, repositoryProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectRepository(AdvancePaymentFragment instance,
      PaymentRepository repository) {
    instance.repository = repository;
  }

  public static void injectRouter(AdvancePaymentFragment instance, Router router) {
    instance.router = router;
  }
}
