/*
 * Supplies a LocationRepository from RepositoriesModule with no other inputs: get() calls
 * provideInstance, which calls proxyProvideLocationRepository, which calls the module.
 */
package ru.zenrodor.velorent.core.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.zenrodor.velorent.core.repository.LocationRepository;

public final class RepositoriesModule_ProvideLocationRepositoryFactory implements Factory<LocationRepository> {
  private final RepositoriesModule module;

  public RepositoriesModule_ProvideLocationRepositoryFactory(RepositoriesModule module) {
    this.module = module;
  }

  @Override
  public LocationRepository get() {
    return provideInstance(module);
  }

  public static LocationRepository provideInstance(RepositoriesModule module) {
    return proxyProvideLocationRepository(module);
  }

  public static RepositoriesModule_ProvideLocationRepositoryFactory create(
      RepositoriesModule module) {
    return new RepositoriesModule_ProvideLocationRepositoryFactory(module);
  }

  public static LocationRepository proxyProvideLocationRepository(RepositoriesModule instance) {
    // A null from provideLocationRepository becomes a NullPointerException here. No result is
    // kept, so every get() calls the module again.
    return Preconditions.checkNotNull(instance.provideLocationRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
