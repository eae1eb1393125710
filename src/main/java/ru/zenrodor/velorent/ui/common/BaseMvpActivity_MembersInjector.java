/*
 * Injects only the preferences repository into a BaseMvpActivity. It reads the value from the
 * provider each time injectMembers runs and leaves the assignment to BaseActivity_MembersInjector,
 * since the field is reached through BaseActivity.
 */
package ru.zenrodor.velorent.ui.common;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.PreferencesRepository;

public final class BaseMvpActivity_MembersInjector implements MembersInjector<BaseMvpActivity> {
  private final Provider<PreferencesRepository> preferencesProvider;

  public BaseMvpActivity_MembersInjector(Provider<PreferencesRepository> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<BaseMvpActivity> create(
      Provider<PreferencesRepository> preferencesProvider) {
    return new BaseMvpActivity_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(BaseMvpActivity instance) {
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
  }
}
