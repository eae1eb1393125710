/*
 * Builds SetupPresenter instances through its constructor from a UserInteractor, an Android
 * Context and a PreferencesRepository. get() goes through provideInstance, which resolves the
 * three providers in that order and calls the constructor. newSetupPresenter does the same with
 * values the caller already holds. Unlike the module factories, there is no null check, because a
 * constructor call cannot yield null.
 */
package ru.zenrodor.velorent.setup.setup;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.interactor.UserInteractor;
import ru.zenrodor.velorent.core.repository.PreferencesRepository;

public final class SetupPresenter_Factory implements Factory<SetupPresenter> {
  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PreferencesRepository> preferencesProvider;

  public SetupPresenter_Factory(
      Provider<UserInteractor> userInteractorProvider,
      Provider<Context> contextProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    this.userInteractorProvider = userInteractorProvider;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SetupPresenter get() {
    return provideInstance(userInteractorProvider, contextProvider, preferencesProvider);
  }

  public static SetupPresenter provideInstance(
      Provider<UserInteractor> userInteractorProvider,
      Provider<Context> contextProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    // Every call runs the constructor, so this class keeps no instance of its own. Any reuse of a
    // single presenter has to come from whatever wraps this factory.
    return new SetupPresenter(userInteractorProvider.get(), contextProvider.get(), preferencesProvider.get());
  }

  public static SetupPresenter_Factory create(
      Provider<UserInteractor> userInteractorProvider,
      Provider<Context> contextProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    // Only the providers are captured here; the Context and other dependencies are resolved later,
    // when get() runs.
    return new SetupPresenter_Factory(userInteractorProvider, contextProvider, preferencesProvider);
  }

  public static SetupPresenter newSetupPresenter(UserInteractor userInteractor, Context context,
      PreferencesRepository preferencesRepository) {
    // The argument order mirrors SetupPresenter's constructor. If that constructor changes, this
    // method and provideInstance must change with it.
    return new SetupPresenter(userInteractor, context, preferencesRepository);
  }
}
