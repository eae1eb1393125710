/*
 * Injects three dependencies into a MainActivity: the preferences repository, a UserPresenter and
 * a MainContracts.Router. injectMembers hands the preferences write to
 * BaseActivity_MembersInjector.injectPreferences. It then sets the two MainActivity fields through
 * its own static setters, each resolving its Provider once per call.
 */
package ru.zenrodor.velorent.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.PreferencesRepository;
import ru.zenrodor.velorent.ui.common.BaseActivity_MembersInjector;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<PreferencesRepository> preferencesProvider;

  private final Provider<UserPresenter> userPresenterProvider;

  private final Provider<MainContracts.Router> routerProvider;

  public MainActivity_MembersInjector(Provider<PreferencesRepository> preferencesProvider,
      Provider<UserPresenter> userPresenterProvider,
      Provider<MainContracts.Router> routerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.userPresenterProvider = userPresenterProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<PreferencesRepository> preferencesProvider,
      Provider<UserPresenter> userPresenterProvider,
      Provider<MainContracts.Router> routerProvider) {
    return new MainActivity_MembersInjector(preferencesProvider, userPresenterProvider, routerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The preferences value is written first, before the activity's own fields. The presenter and
    // router are therefore set on an instance whose preferences are already in place.
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    injectUserPresenter(instance, userPresenterProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectUserPresenter(MainActivity instance, UserPresenter userPresenter) {
    instance.userPresenter = userPresenter;
  }

  public static void injectRouter(MainActivity instance, MainContracts.Router router) {
    instance.router = router;
  }
}
