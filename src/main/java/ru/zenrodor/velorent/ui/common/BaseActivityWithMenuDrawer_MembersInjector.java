/*
 * Supplies a BaseActivityWithMenuDrawer with its preferences repository, the only field this
 * injector sets. The value is read from the stored provider on each injectMembers call and
 * assigned through the BaseActivity setter, because the field is reached through that base class.
 */
package ru.zenrodor.velorent.ui.common;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.PreferencesRepository;

public final class BaseActivityWithMenuDrawer_MembersInjector
    implements MembersInjector<BaseActivityWithMenuDrawer> {
  private final Provider<PreferencesRepository> preferencesProvider;

  public BaseActivityWithMenuDrawer_MembersInjector(
      Provider<PreferencesRepository> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<BaseActivityWithMenuDrawer> create(
      Provider<PreferencesRepository> preferencesProvider) {
    return new BaseActivityWithMenuDrawer_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(BaseActivityWithMenuDrawer instance) {
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
  }
}
