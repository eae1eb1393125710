/*
 * Exposes RentActivityModule's provideRouter as a Factory for RentContracts.Presenter. Every get
 * call runs provideInstance and then proxyProvideRouter, which calls provideRouter again without
 * caching and rejects a null result with a NullPointerException carrying the message shown. Any
 * reuse of one presenter has to come from the module or a scope.
 */
package ru.zenrodor.velorent.rent.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.zenrodor.velorent.rent.RentContracts;

public final class RentActivityModule_ProvideRouterFactory implements Factory<RentContracts.Presenter> {
  private final RentActivityModule module;

  public RentActivityModule_ProvideRouterFactory(RentActivityModule module) {
    this.module = module;
  }

  @Override
  public RentContracts.Presenter get() {
    return provideInstance(module);
  }

  public static RentContracts.Presenter provideInstance(RentActivityModule module) {
    return proxyProvideRouter(module);
  }

  public static RentActivityModule_ProvideRouterFactory create(RentActivityModule module) {
    return new RentActivityModule_ProvideRouterFactory(module);
  }

  public static RentContracts.Presenter proxyProvideRouter(RentActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
