/*
 * Injects a YouTubeFragment with a PreferencesRepository and a Cicerone Router. The providers are
 * kept from construction, and injectMembers reads each one and assigns it through the matching
 * static setter.
 */
package ru.zenrodor.velorent.setup;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.PreferencesRepository;
import ru.terrakok.cicerone.Router;

public final class YouTubeFragment_MembersInjector implements MembersInjector<YouTubeFragment> {
  private final Provider<PreferencesRepository> preferencesProvider;

  /**
   * The same Cicerone Router type that SupportFragment's router field receives.
   */
  private final Provider<Router> routerProvider;

  public YouTubeFragment_MembersInjector(
      Provider<PreferencesRepository> preferencesProvider, Provider<Router> routerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<YouTubeFragment> create(
      Provider<PreferencesRepository> preferencesProvider, Provider<Router> routerProvider) {
    return new YouTubeFragment_MembersInjector(preferencesProvider, routerProvider);
  }

  @Override
  public void injectMembers(YouTubeFragment instance) {
    // Preferences are set before the router, so if the preferences provider throws, the router
    // field stays as it was.
    injectPreferences(instance, preferencesProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectPreferences(
      YouTubeFragment instance, PreferencesRepository preferences) {
    instance.preferences = preferences;
  }

  public static void injectRouter(YouTubeFragment instance, Router router) {
    instance.router = router;
  }
}
