/*
 * Supplies a PreferencesRepository to Dagger by passing an Android Context to
 * preferencesRepository on the stored RepositoriesModule. The Context comes from a Provider read
 * only inside provideInstance, so it is looked up when get() runs. The proxy method rejects a null
 * repository with a NullPointerException carrying the fixed message.
 */
package ru.zenrodor.velorent.core.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.PreferencesRepository;

public final class RepositoriesModule_PreferencesRepositoryFactory implements Factory<PreferencesRepository> {
  private final RepositoriesModule module;

  /**
   * Provider for the Android Context; it is read once per get() call.
   */
  private final Provider<Context> contextProvider;

  public RepositoriesModule_PreferencesRepositoryFactory(RepositoriesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesRepository get() {
    return provideInstance(module, contextProvider);
  }

  public static PreferencesRepository provideInstance(RepositoriesModule module,
      Provider<Context> contextProvider) {
    // Fetch the Context first, then let the module build the repository around it.
    return proxyPreferencesRepository(module, contextProvider.get());
  }

  public static RepositoriesModule_PreferencesRepositoryFactory create(RepositoriesModule module,
      Provider<Context> contextProvider) {
    return new RepositoriesModule_PreferencesRepositoryFactory(module, contextProvider);
  }

  public static PreferencesRepository proxyPreferencesRepository(RepositoriesModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.preferencesRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
