/*
 * Supplies the MainActivity returned by a MainActivityModule's provideMainActivity method. get,
 * provideInstance and proxyProvideMainActivity form a chain that ends in that call. The result
 * passes through Preconditions.checkNotNull, so a null from the module throws a
 * NullPointerException with the message shown instead of being handed on.
 */
package ru.zenrodor.velorent.main.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.zenrodor.velorent.main.MainActivity;

public final class MainActivityModule_ProvideMainActivityFactory implements Factory<MainActivity> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideMainActivityFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public MainActivity get() {
    return provideInstance(module);
  }

  public static MainActivity provideInstance(MainActivityModule module) {
    return proxyProvideMainActivity(module);
  }

  public static MainActivityModule_ProvideMainActivityFactory create(MainActivityModule module) {
    return new MainActivityModule_ProvideMainActivityFactory(module);
  }

  public static MainActivity proxyProvideMainActivity(MainActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
