/*
 * Sets the router and preferences fields on an existing RegisterUserFragment. The router field
 * holds a SetupContracts.Presenter. injectMembers resolves the presenter first, then the
 * PreferencesRepository, and assigns each through a static setter. The static setters can also be
 * called on their own with ready values.
 */
package ru.zenrodor.velorent.setup.register;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.PreferencesRepository;
import ru.zenrodor.velorent.setup.SetupContracts;

public final class RegisterUserFragment_MembersInjector implements MembersInjector<RegisterUserFragment> {
  private final Provider<SetupContracts.Presenter> routerProvider;

  private final Provider<PreferencesRepository> preferencesProvider;

  public RegisterUserFragment_MembersInjector(
      Provider<SetupContracts.Presenter> routerProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    this.routerProvider = routerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<RegisterUserFragment> create(
      Provider<SetupContracts.Presenter> routerProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    return new RegisterUserFragment_MembersInjector(routerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(RegisterUserFragment instance) {
    // Both providers are queried on each injection, so repeated injection replaces the fields with
    // the providers' current results.
    injectRouter(instance, routerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectRouter(RegisterUserFragment instance, SetupContracts.Presenter router) {
    // The field must stay non-private and in this package's reach for this direct write to
    // compile.
    instance.router = router;
  }

  public static void injectPreferences(
      RegisterUserFragment instance, PreferencesRepository preferences) {
    // No null check is made; whatever the caller or provider supplies is stored.
    instance.preferences = preferences;
  }
}
