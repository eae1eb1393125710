/*
 * Fills a StripeFragment's stripeRepository and router fields under Dagger's MembersInjector
 * contract. The repository field is typed as the general PaymentRepository, so the provider given
 * to create decides which implementation it receives, not this class. injectMembers takes one
 * value from each stored provider and assigns them through the static setters.
 */
package ru.zenrodor.velorent.ui.profile.payments.stripe;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.PaymentRepository;
import ru.terrakok.cicerone.Router;

public final class StripeFragment_MembersInjector implements MembersInjector<StripeFragment> {
  private final Provider<PaymentRepository> stripeRepositoryProvider;

  private final Provider<Router> routerProvider;

  public StripeFragment_MembersInjector(Provider<PaymentRepository> stripeRepositoryProvider,
      Provider<Router> routerProvider) {
    this.stripeRepositoryProvider = stripeRepositoryProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<StripeFragment> create(
      Provider<PaymentRepository> stripeRepositoryProvider, Provider<Router> routerProvider) {
    return new StripeFragment_MembersInjector(stripeRepositoryProvider, routerProvider);
  }

  @Override
  public void injectMembers(StripeFragment instance) {
    // The repository is injected first, then the router. No value is checked, so a null from a
    // provider ends up in the field.
    injectStripeRepository(instance, stripeRepositoryProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectStripeRepository(StripeFragment instance,
      PaymentRepository stripeRepository) {
    instance.stripeRepository = stripeRepository;
  }

  public static void injectRouter(StripeFragment instance, Router router) {
    instance.router = router;
  }
}
