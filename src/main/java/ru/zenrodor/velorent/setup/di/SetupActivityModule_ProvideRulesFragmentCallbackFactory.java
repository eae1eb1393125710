/*
 * Supplies an IRulesFragmentCallback by delegating to
 * SetupActivityModule.provideRulesFragmentCallback. It takes the same UserInteractor and
 * PreferencesRepository pair as the presenter factory. get() goes through provideInstance, which
 * resolves both providers on every call. provideInstance then hands the values to
 * proxyProvideRulesFragmentCallback, which rejects a null result. The static entry points allow
 * the same construction with providers or with concrete values.
 */
package ru.zenrodor.velorent.setup.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.interactor.UserInteractor;
import ru.zenrodor.velorent.core.repository.PreferencesRepository;
import ru.zenrodor.velorent.setup.IRulesFragmentCallback;

public final class SetupActivityModule_ProvideRulesFragmentCallbackFactory implements Factory<IRulesFragmentCallback> {
  private final SetupActivityModule module;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<PreferencesRepository> preferencesProvider;

  public SetupActivityModule_ProvideRulesFragmentCallbackFactory(
      SetupActivityModule module,
      Provider<UserInteractor> userInteractorProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    this.module = module;
    this.userInteractorProvider = userInteractorProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public IRulesFragmentCallback get() {
    return provideInstance(module, userInteractorProvider, preferencesProvider);
  }

  public static IRulesFragmentCallback provideInstance(
      SetupActivityModule module,
      Provider<UserInteractor> userInteractorProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    // Java evaluates arguments left to right, so the UserInteractor provider is consulted before
    // the PreferencesRepository provider; this matters if either provider has side effects.
    return proxyProvideRulesFragmentCallback(module, userInteractorProvider.get(), preferencesProvider.get());
  }

  public static SetupActivityModule_ProvideRulesFragmentCallbackFactory create(
      SetupActivityModule module,
      Provider<UserInteractor> userInteractorProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    // Construction only captures references; a broken provider shows up at the first get(), not
    // here.
    return new SetupActivityModule_ProvideRulesFragmentCallbackFactory(module, userInteractorProvider, preferencesProvider);
  }

  public static IRulesFragmentCallback proxyProvideRulesFragmentCallback(
      SetupActivityModule instance,
      UserInteractor userInteractor,
      PreferencesRepository preferencesRepository) {
    // A null from the module method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideRulesFragmentCallback(userInteractor, preferencesRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
