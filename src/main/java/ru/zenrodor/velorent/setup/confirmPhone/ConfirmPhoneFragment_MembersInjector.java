/*
 * Injects a ConfirmPhoneFragment with a SetupContracts.Presenter held in its router field, a
 * UserInteractor and a PreferencesRepository. Providers are stored at construction, and
 * injectMembers reads them in that order and writes each value through a static setter. No other
 * injector's setter is called here, unlike in ConfirmFragment and SetupActivity.
 */
package ru.zenrodor.velorent.setup.confirmPhone;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.interactor.UserInteractor;
import ru.zenrodor.velorent.core.repository.PreferencesRepository;
import ru.zenrodor.velorent.setup.SetupContracts;

public final class ConfirmPhoneFragment_MembersInjector
    implements MembersInjector<ConfirmPhoneFragment> {
  /**
   * Typed as SetupContracts.Presenter, the same type SetupActivity receives in its router field,
   * not the Cicerone Router used by SupportFragment.
   */
  private final Provider<SetupContracts.Presenter> routerProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<PreferencesRepository> preferencesProvider;

  public ConfirmPhoneFragment_MembersInjector(
      Provider<SetupContracts.Presenter> routerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    this.routerProvider = routerProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<ConfirmPhoneFragment> create(
      Provider<SetupContracts.Presenter> routerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    return new ConfirmPhoneFragment_MembersInjector(
        routerProvider, userInteractorProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(ConfirmPhoneFragment instance) {
    // Each injectMembers call asks the providers anew, so injecting the same fragment again may
    // replace its fields with different instances, depending on the bindings.
    injectRouter(instance, routerProvider.get());
    injectUserInteractor(instance, userInteractorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectRouter(
      ConfirmPhoneFragment instance, SetupContracts.Presenter router) {
    instance.router = router;
  }

  public static void injectUserInteractor(
      ConfirmPhoneFragment instance, UserInteractor userInteractor) {
    instance.userInteractor = userInteractor;
  }

  public static void injectPreferences(
      ConfirmPhoneFragment instance, PreferencesRepository preferences) {
    instance.preferences = preferences;
  }
}
