/*
 * Supplies a LocaleRepository that RepositoriesModule builds from an Android Context. get() hands
 * the stored module and Context provider to provideInstance. provideInstance resolves the Context
 * on every call and passes it to proxyProvideLocaleRepository, which runs the module method and
 * rejects a null result.
 */
package ru.zenrodor.velorent.core.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.LocaleRepository;

public final class RepositoriesModule_ProvideLocaleRepositoryFactory implements Factory<LocaleRepository> {
  /**
   * Module whose provideLocaleRepository builds each result; this factory keeps no result of its
   * own.
   */
  private final RepositoriesModule module;

  private final Provider<Context> contextProvider;

  public RepositoriesModule_ProvideLocaleRepositoryFactory(RepositoriesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocaleRepository get() {
    return provideInstance(module, contextProvider);
  }

  public static LocaleRepository provideInstance(RepositoriesModule module,
      Provider<Context> contextProvider) {
    return proxyProvideLocaleRepository(module, contextProvider.get());
  }

  public static RepositoriesModule_ProvideLocaleRepositoryFactory create(RepositoriesModule module,
      Provider<Context> contextProvider) {
    return new RepositoriesModule_ProvideLocaleRepositoryFactory(module, contextProvider);
  }

  public static LocaleRepository proxyProvideLocaleRepository(RepositoriesModule instance,
      Context context) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null, so get() never hands back null.
    return Preconditions.checkNotNull(instance.provideLocaleRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
