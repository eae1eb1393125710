/*
 * Injects a SupportFragment with a preferences repository, a Cicerone Router and an ApiRetrofit.
 * The constructor or create keeps one provider per field, and injectMembers calls get on each in
 * declaration order. It hands the values to the static setters, which assign them straight to the
 * fragment's fields.
 */
package ru.zenrodor.velorent.setup;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.PreferencesRepository;
import ru.zenrodor.velorent.core.retrofit.ApiRetrofit;
import ru.terrakok.cicerone.Router;

public final class SupportFragment_MembersInjector implements MembersInjector<SupportFragment> {
  private final Provider<PreferencesRepository> preferencesProvider;

  /**
   * Unlike SetupActivity, which gets a SetupContracts.Presenter for its router, this fragment
   * receives the Cicerone navigation Router.
   */
  private final Provider<Router> routerProvider;

  private final Provider<ApiRetrofit> retrofitProvider;

  public SupportFragment_MembersInjector(
      Provider<PreferencesRepository> preferencesProvider,
      Provider<Router> routerProvider,
      Provider<ApiRetrofit> retrofitProvider) {
    this.preferencesProvider = preferencesProvider;
    this.routerProvider = routerProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<SupportFragment> create(
      Provider<PreferencesRepository> preferencesProvider,
      Provider<Router> routerProvider,
      Provider<ApiRetrofit> retrofitProvider) {
    return new SupportFragment_MembersInjector(
        preferencesProvider, routerProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(SupportFragment instance) {
    // Each get happens per injection, so injecting two fragments queries every provider twice.
    injectPreferences(instance, preferencesProvider.get());
    injectRouter(instance, routerProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectPreferences(
      SupportFragment instance, PreferencesRepository preferences) {
    instance.preferences = preferences;
  }

  public static void injectRouter(SupportFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectRetrofit(SupportFragment instance, ApiRetrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
