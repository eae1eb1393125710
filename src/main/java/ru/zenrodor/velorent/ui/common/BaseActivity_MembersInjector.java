/*
 * Sets the preferences repository on a BaseActivity with a value read from the stored provider
 * each time injectMembers runs.
 */
package ru.zenrodor.velorent.ui.common;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.PreferencesRepository;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<PreferencesRepository> preferencesProvider;

  public BaseActivity_MembersInjector(Provider<PreferencesRepository> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<PreferencesRepository> preferencesProvider) {
    return new BaseActivity_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Public and static so the injectors for the BaseActivity subclasses here call it for the
   * inherited field instead of assigning it themselves; it assigns whatever it receives, with no
   * checks.
   */
  public static void injectPreferences(BaseActivity instance, PreferencesRepository preferences) {
    instance.preferences = preferences;
  }
}
