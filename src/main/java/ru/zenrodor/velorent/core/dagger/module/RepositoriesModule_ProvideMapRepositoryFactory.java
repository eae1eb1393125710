/*
 * Supplies a MapRepository from RepositoriesModule with no further inputs. get() passes the stored
 * module through provideInstance to proxyProvideMapRepository, which calls provideMapRepository.
 */
package ru.zenrodor.velorent.core.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.zenrodor.velorent.core.repository.MapRepository;

public final class RepositoriesModule_ProvideMapRepositoryFactory implements Factory<MapRepository> {
  private final RepositoriesModule module;

  public RepositoriesModule_ProvideMapRepositoryFactory(RepositoriesModule module) {
    this.module = module;
  }

  @Override
  public MapRepository get() {
    return provideInstance(module);
  }

  public static MapRepository provideInstance(RepositoriesModule module) {
    return proxyProvideMapRepository(module);
  }

  public static RepositoriesModule_ProvideMapRepositoryFactory create(RepositoriesModule module) {
    return new RepositoriesModule_ProvideMapRepositoryFactory(module);
  }

  public static MapRepository proxyProvideMapRepository(RepositoriesModule instance) {
    // Throws NullPointerException with this message when the module returns null. The factory
    // keeps no result, so each get() calls the module again.
    return Preconditions.checkNotNull(instance.provideMapRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
