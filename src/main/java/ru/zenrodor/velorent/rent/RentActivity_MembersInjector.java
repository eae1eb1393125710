/*
 * Injects a RentActivity with a preferences repository, a rent presenter and a UserPresenter.
 * injectMembers reads each provider and stores the result in the activity. The preferences value
 * is handed to BaseActivity_MembersInjector's setter, and the two presenters are set by the static
 * setters declared here.
 */
package ru.zenrodor.velorent.rent;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.PreferencesRepository;
import ru.zenrodor.velorent.main.UserPresenter;
import ru.zenrodor.velorent.ui.common.BaseActivity_MembersInjector;

public final class RentActivity_MembersInjector implements MembersInjector<RentActivity> {
  private final Provider<PreferencesRepository> preferencesProvider;

  private final Provider<RentContracts.Presenter> presenterProvider;

  private final Provider<UserPresenter> userPresenterProvider;

  public RentActivity_MembersInjector(Provider<PreferencesRepository> preferencesProvider,
      Provider<RentContracts.Presenter> presenterProvider,
      Provider<UserPresenter> userPresenterProvider) {
    this.preferencesProvider = preferencesProvider;
    this.presenterProvider = presenterProvider;
    this.userPresenterProvider = userPresenterProvider;
  }

  public static MembersInjector<RentActivity> create(
      Provider<PreferencesRepository> preferencesProvider,
      Provider<RentContracts.Presenter> presenterProvider,
      Provider<UserPresenter> userPresenterProvider) {
    return new RentActivity_MembersInjector(preferencesProvider, presenterProvider, userPresenterProvider);
  }

  @Override
  public void injectMembers(RentActivity instance) {
    // Preferences are written first, before the two presenters, following the constructor's
    // parameter order.
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectUserPresenter(instance, userPresenterProvider.get());
  }

  /**
   * Plain field assignment with no null check or copy. It can be called on its own to place a
   * chosen presenter without going through the providers.
   */
  public static void injectPresenter(RentActivity instance, RentContracts.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUserPresenter(RentActivity instance, UserPresenter userPresenter) {
    instance.userPresenter = userPresenter;
  }
}
