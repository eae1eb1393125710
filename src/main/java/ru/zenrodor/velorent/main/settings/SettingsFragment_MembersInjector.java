/*
 * Fills the router and preferences fields of an existing SettingsFragment from two providers. A
 * caller gets the injector from create and calls injectMembers once the fragment has been built,
 * and every such call asks each provider for a value again.
 */
package ru.zenrodor.velorent.main.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.PreferencesRepository;
import ru.zenrodor.velorent.main.MainContracts;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<MainContracts.Router> routerProvider;

  private final Provider<PreferencesRepository> preferencesProvider;

  public SettingsFragment_MembersInjector(Provider<MainContracts.Router> routerProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    this.routerProvider = routerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<MainContracts.Router> routerProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    return new SettingsFragment_MembersInjector(routerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectRouter(instance, routerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectRouter(SettingsFragment instance, MainContracts.Router router) {
    instance.router = router;
  }

  public static void injectPreferences(SettingsFragment instance,
      PreferencesRepository preferences) {
    instance.preferences = preferences;
  }
}
