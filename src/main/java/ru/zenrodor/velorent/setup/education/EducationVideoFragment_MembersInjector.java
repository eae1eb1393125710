/*
 * Fills the preferences and router fields of an existing EducationVideoFragment. injectMembers
 * reads one value from each provider, the PreferencesRepository first and the cicerone Router
 * second. It hands each value to a static setter that assigns the field directly.
 */
package ru.zenrodor.velorent.setup.education;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.PreferencesRepository;
import ru.terrakok.cicerone.Router;

public final class EducationVideoFragment_MembersInjector implements MembersInjector<EducationVideoFragment> {
  private final Provider<PreferencesRepository> preferencesProvider;

  private final Provider<Router> routerProvider;

  public EducationVideoFragment_MembersInjector(
      Provider<PreferencesRepository> preferencesProvider, Provider<Router> routerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<EducationVideoFragment> create(
      Provider<PreferencesRepository> preferencesProvider, Provider<Router> routerProvider) {
    return new EducationVideoFragment_MembersInjector(preferencesProvider, routerProvider);
  }

  @Override
  public void injectMembers(EducationVideoFragment instance) {
    // Providers are read on every injection, so injecting the same fragment twice overwrites both
    // fields with whatever the providers return at that moment.
    injectPreferences(instance, preferencesProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectPreferences(
      EducationVideoFragment instance, PreferencesRepository preferences) {
    // Direct assignment requires the field to stay non-private and reachable from this package;
    // making it private breaks this setter.
    instance.preferences = preferences;
  }

  public static void injectRouter(EducationVideoFragment instance, Router router) {
    // The value is stored as given, with no null check.
    instance.router = router;
  }
}
