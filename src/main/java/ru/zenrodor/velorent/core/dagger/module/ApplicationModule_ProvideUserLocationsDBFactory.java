/*
 * Hands a LocationDatabase to Dagger by calling provideUserLocationsDB on the ApplicationModule
 * given at construction. The instance get, the static provideInstance and the proxy method form
 * one chain that ends in that module call. If the module returns null, Preconditions.checkNotNull
 * throws a NullPointerException with the fixed message.
 */
package ru.zenrodor.velorent.core.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.zenrodor.velorent.core.database.LocationDatabase;

public final class ApplicationModule_ProvideUserLocationsDBFactory implements Factory<LocationDatabase> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideUserLocationsDBFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public LocationDatabase get() {
    return provideInstance(module);
  }

  public static LocationDatabase provideInstance(ApplicationModule module) {
    return proxyProvideUserLocationsDB(module);
  }

  public static ApplicationModule_ProvideUserLocationsDBFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideUserLocationsDBFactory(module);
  }

  public static LocationDatabase proxyProvideUserLocationsDB(ApplicationModule instance) {
    // Every get() reaches the module again, so whether the same database comes back each time is
    // decided by provideUserLocationsDB.
    return Preconditions.checkNotNull(instance.provideUserLocationsDB(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
