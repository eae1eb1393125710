/*
 * Sets three fields on an existing SignInFragment: router, typed as SetupContracts.Presenter, then
 * userInteractor, then preferences. injectMembers reads each provider once per call in that order
 * and passes the value to a matching static setter. Each setter writes the field directly, so the
 * same setters can be used to place test values without providers.
 */
package ru.zenrodor.velorent.setup.signin;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.interactor.UserInteractor;
import ru.zenrodor.velorent.core.repository.PreferencesRepository;
import ru.zenrodor.velorent.setup.SetupContracts;

public final class SignInFragment_MembersInjector implements MembersInjector<SignInFragment> {
  private final Provider<SetupContracts.Presenter> routerProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<PreferencesRepository> preferencesProvider;

  public SignInFragment_MembersInjector(
      Provider<SetupContracts.Presenter> routerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    this.routerProvider = routerProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SignInFragment> create(
      Provider<SetupContracts.Presenter> routerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    return new SignInFragment_MembersInjector(routerProvider, userInteractorProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(SignInFragment instance) {
    // The order is presenter, interactor, preferences; a provider that depends on an earlier one's
    // side effects relies on this order.
    injectRouter(instance, routerProvider.get());
    injectUserInteractor(instance, userInteractorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectRouter(SignInFragment instance, SetupContracts.Presenter router) {
    // The presenter lands in a field named router; the fragment's code reads it under that name.
    instance.router = router;
  }

  public static void injectUserInteractor(SignInFragment instance, UserInteractor userInteractor) {
    // Direct writes like this require the field to be non-private and accessible from this
    // package.
    instance.userInteractor = userInteractor;
  }

  public static void injectPreferences(SignInFragment instance,
      PreferencesRepository preferences) {
    // The preferences value is stored without a null check; a null provider result reaches the
    // fragment unchanged.
    instance.preferences = preferences;
  }
}
