/*
 * Wraps RentActivityModule's provideRentActivity as a Factory, so the module's activity can be
 * requested wherever a RentActivity is needed. get goes through provideInstance to
 * proxyProvideRentActivity, which calls the module on every request and throws
 * NullPointerException with the given message if the module returns null.
 */
package ru.zenrodor.velorent.rent.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.zenrodor.velorent.rent.RentActivity;

public final class RentActivityModule_ProvideRentActivityFactory implements Factory<RentActivity> {
  private final RentActivityModule module;

  public RentActivityModule_ProvideRentActivityFactory(RentActivityModule module) {
    this.module = module;
  }

  @Override
  public RentActivity get() {
    return provideInstance(module);
  }

  public static RentActivity provideInstance(RentActivityModule module) {
    return proxyProvideRentActivity(module);
  }

  public static RentActivityModule_ProvideRentActivityFactory create(RentActivityModule module) {
    return new RentActivityModule_ProvideRentActivityFactory(module);
  }

  public static RentActivity proxyProvideRentActivity(RentActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideRentActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
