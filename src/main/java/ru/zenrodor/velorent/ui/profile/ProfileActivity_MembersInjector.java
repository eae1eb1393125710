/*
 * Fills a ProfileActivity's preferences repository, navigator holder and user presenter from three
 * stored providers. The inherited preferences field uses the BaseActivity setter, and the other
 * two fields use this class's static setters. Values are fetched only when injectMembers runs, in
 * that same order.
 */
package ru.zenrodor.velorent.ui.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.PreferencesRepository;
import ru.zenrodor.velorent.main.UserPresenter;
import ru.zenrodor.velorent.ui.common.BaseActivity_MembersInjector;
import ru.terrakok.cicerone.NavigatorHolder;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<PreferencesRepository> preferencesProvider;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<UserPresenter> userPresenterProvider;

  /**
   * The parameter order here is preferences, navigator holder, then user presenter, unlike
   * SupportActivity_MembersInjector; the types differ, so passing them in the wrong order fails to
   * compile instead of crossing them.
   */
  public ProfileActivity_MembersInjector(
      Provider<PreferencesRepository> preferencesProvider,
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<UserPresenter> userPresenterProvider) {
    this.preferencesProvider = preferencesProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.userPresenterProvider = userPresenterProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<PreferencesRepository> preferencesProvider,
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<UserPresenter> userPresenterProvider) {
    return new ProfileActivity_MembersInjector(
        preferencesProvider, navigatorHolderProvider, userPresenterProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    // Assignment follows the constructor order, so if the navigator holder provider throws, the
    // user presenter stays unset while preferences is already in place.
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
    injectUserPresenter(instance, userPresenterProvider.get());
  }

  /**
   * Static setter for the navigator holder, usable without a provider; it assigns the value with
   * no checks.
   */
  public static void injectNavigatorHolder(
      ProfileActivity instance, NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }

  /**
   * Static setter for the user presenter; calling it again replaces the value already on the
   * activity.
   */
  public static void injectUserPresenter(ProfileActivity instance, UserPresenter userPresenter) {
    instance.userPresenter = userPresenter;
  }
}
