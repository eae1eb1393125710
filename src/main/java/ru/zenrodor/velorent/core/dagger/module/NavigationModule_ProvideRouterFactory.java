/*
 * Supplies a Cicerone Router to Dagger by calling provideRouter on the stored NavigationModule.
 * get passes through provideInstance to the proxy method, which rejects a null router with a
 * NullPointerException.
 */
package ru.zenrodor.velorent.core.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.terrakok.cicerone.Router;

public final class NavigationModule_ProvideRouterFactory implements Factory<Router> {
  private final NavigationModule module;

  public NavigationModule_ProvideRouterFactory(NavigationModule module) {
    this.module = module;
  }

  @Override
  public Router get() {
    return provideInstance(module);
  }

  public static Router provideInstance(NavigationModule module) {
    return proxyProvideRouter(module);
  }

  public static NavigationModule_ProvideRouterFactory create(NavigationModule module) {
    return new NavigationModule_ProvideRouterFactory(module);
  }

  public static Router proxyProvideRouter(NavigationModule instance) {
    // Whether every caller receives the same router is decided inside provideRouter, which runs on
    // each request.
    return Preconditions.checkNotNull(instance.provideRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
