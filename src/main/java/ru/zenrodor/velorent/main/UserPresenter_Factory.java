/*
 * Builds UserPresenter objects from a UserInteractor and a PreferencesRepository. get delegates to
 * provideInstance, which resolves both Providers and calls the UserPresenter constructor.
 * newUserPresenter does the same from values that are already resolved. Every get call runs the
 * constructor again, so no presenter instance is cached here.
 */
package ru.zenrodor.velorent.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.interactor.UserInteractor;
import ru.zenrodor.velorent.core.repository.PreferencesRepository;

public final class UserPresenter_Factory implements Factory<UserPresenter> {
  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<PreferencesRepository> preferencesProvider;

  public UserPresenter_Factory(Provider<UserInteractor> userInteractorProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    this.userInteractorProvider = userInteractorProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserPresenter get() {
    return provideInstance(userInteractorProvider, preferencesProvider);
  }

  public static UserPresenter provideInstance(
      Provider<UserInteractor> userInteractorProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    // Java evaluates arguments left to right, so the interactor Provider is asked before the
    // preferences Provider.
    return new UserPresenter(userInteractorProvider.get(), preferencesProvider.get());
  }

  /**
   * create only stores the Providers; no presenter is built until get is called.
   */
  public static UserPresenter_Factory create(
      Provider<UserInteractor> userInteractorProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    return new UserPresenter_Factory(userInteractorProvider, preferencesProvider);
  }

  public static UserPresenter newUserPresenter(UserInteractor userInteractor,
      PreferencesRepository preferences) {
    return new UserPresenter(userInteractor, preferences);
  }
}
