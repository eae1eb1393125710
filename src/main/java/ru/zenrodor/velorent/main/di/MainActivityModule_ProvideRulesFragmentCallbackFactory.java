/*
 * Supplies an IRulesFragmentCallback from a MainActivityModule, passing it a PreferencesRepository
 * taken from a Provider. The call chain runs from get to provideInstance to
 * proxyProvideRulesFragmentCallback, which invokes provideRulesFragmentCallback on the module. A
 * null result makes Preconditions.checkNotNull throw a NullPointerException, so this factory never
 * returns null to its consumers.
 */
package ru.zenrodor.velorent.main.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.PreferencesRepository;
import ru.zenrodor.velorent.setup.IRulesFragmentCallback;

public final class MainActivityModule_ProvideRulesFragmentCallbackFactory implements Factory<IRulesFragmentCallback> {
  private final MainActivityModule module;

  private final Provider<PreferencesRepository> preferencesProvider;

  public MainActivityModule_ProvideRulesFragmentCallbackFactory(MainActivityModule module,
      Provider<PreferencesRepository> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public IRulesFragmentCallback get() {
    return provideInstance(module, preferencesProvider);
  }

  public static IRulesFragmentCallback provideInstance(MainActivityModule module,
      Provider<PreferencesRepository> preferencesProvider) {
    return proxyProvideRulesFragmentCallback(module, preferencesProvider.get());
  }

  public static MainActivityModule_ProvideRulesFragmentCallbackFactory create(
      MainActivityModule module, Provider<PreferencesRepository> preferencesProvider) {
    return new MainActivityModule_ProvideRulesFragmentCallbackFactory(module, preferencesProvider);
  }

  /**
   * The method is static and takes resolved values, so a caller that already has the module and
   * the repository can get the callback without any Provider or factory object.
   */
  public static IRulesFragmentCallback proxyProvideRulesFragmentCallback(MainActivityModule instance,
      PreferencesRepository preferences) {
    return Preconditions.checkNotNull(instance.provideRulesFragmentCallback(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
