/*
 * Fills the preferences field of an already created FranchiseFragment from a provider held since
 * construction; create and the constructor only store that provider, and the repository is fetched
 * when injectMembers runs.
 */
package ru.zenrodor.velorent.main.franchise;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.PreferencesRepository;

public final class FranchiseFragment_MembersInjector implements MembersInjector<FranchiseFragment> {
  private final Provider<PreferencesRepository> preferencesProvider;

  public FranchiseFragment_MembersInjector(
      Provider<PreferencesRepository> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<FranchiseFragment> create(
      Provider<PreferencesRepository> preferencesProvider) {
    return new FranchiseFragment_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(FranchiseFragment instance) {
    // The provider is queried on every call, so injecting the same fragment twice fetches the
    // repository twice and overwrites the field.
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(
      FranchiseFragment instance, PreferencesRepository preferences) {
    instance.preferences = preferences;
  }
}
