/*
 * Sets the two injected fields of a NotificationActivity: the preferences repository, reached
 * through BaseActivity, and a user presenter. Providers for both are stored at construction, and
 * each injectMembers call reads them in that fixed order.
 */
package ru.zenrodor.velorent.ui.common;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.PreferencesRepository;
import ru.zenrodor.velorent.main.UserPresenter;

public final class NotificationActivity_MembersInjector
    implements MembersInjector<NotificationActivity> {
  private final Provider<PreferencesRepository> preferencesProvider;

  private final Provider<UserPresenter> userPresenterProvider;

  public NotificationActivity_MembersInjector(
      Provider<PreferencesRepository> preferencesProvider,
      Provider<UserPresenter> userPresenterProvider) {
    this.preferencesProvider = preferencesProvider;
    this.userPresenterProvider = userPresenterProvider;
  }

  public static MembersInjector<NotificationActivity> create(
      Provider<PreferencesRepository> preferencesProvider,
      Provider<UserPresenter> userPresenterProvider) {
    return new NotificationActivity_MembersInjector(preferencesProvider, userPresenterProvider);
  }

  @Override
  public void injectMembers(NotificationActivity instance) {
    // The calls run in sequence, so an exception from preferencesProvider.get() leaves
    // userPresenter unset.
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    injectUserPresenter(instance, userPresenterProvider.get());
  }

  /**
   * Public and static so the presenter can be assigned without going through a provider; a second
   * call simply overwrites the field.
   */
  public static void injectUserPresenter(
      NotificationActivity instance, UserPresenter userPresenter) {
    instance.userPresenter = userPresenter;
  }
}
