/*
 * Fills a SupportActivity's injected fields from three stored providers: first the preferences
 * repository, then the user presenter, then the navigator holder. The constructor and create only
 * keep the providers. No value is fetched until injectMembers runs, and each run asks every
 * provider again. The inherited preferences field goes through BaseActivity_MembersInjector, while
 * the two fields of the activity itself use the static setters below.
 */
package ru.zenrodor.velorent.setup.support;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.PreferencesRepository;
import ru.zenrodor.velorent.main.UserPresenter;
import ru.zenrodor.velorent.ui.common.BaseActivity_MembersInjector;
import ru.terrakok.cicerone.NavigatorHolder;

public final class SupportActivity_MembersInjector implements MembersInjector<SupportActivity> {
  private final Provider<PreferencesRepository> preferencesProvider;

  private final Provider<UserPresenter> userPresenterProvider;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  public SupportActivity_MembersInjector(Provider<PreferencesRepository> preferencesProvider,
      Provider<UserPresenter> userPresenterProvider,
      Provider<NavigatorHolder> navigatorHolderProvider) {
    this.preferencesProvider = preferencesProvider;
    this.userPresenterProvider = userPresenterProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  public static MembersInjector<SupportActivity> create(
      Provider<PreferencesRepository> preferencesProvider,
      Provider<UserPresenter> userPresenterProvider,
      Provider<NavigatorHolder> navigatorHolderProvider) {
    return new SupportActivity_MembersInjector(
        preferencesProvider, userPresenterProvider, navigatorHolderProvider);
  }

  @Override
  public void injectMembers(SupportActivity instance) {
    // The preferences field is reached through BaseActivity, so its shared setter is reused here;
    // if this get() throws, the later two fields stay unset.
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    injectUserPresenter(instance, userPresenterProvider.get());
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
  }

  /**
   * Public and static so a caller that already holds a UserPresenter can set the field directly
   * without any provider; the value is assigned without checks.
   */
  public static void injectUserPresenter(SupportActivity instance, UserPresenter userPresenter) {
    instance.userPresenter = userPresenter;
  }

  public static void injectNavigatorHolder(
      SupportActivity instance, NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }
}
