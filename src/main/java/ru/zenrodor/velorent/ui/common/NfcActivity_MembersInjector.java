/*
 * Prepares an NfcActivity by setting two fields in order: the preferences repository through the
 * BaseActivity setter, then the vehicles interactor through its own setter. Both values come from
 * providers passed to the constructor or create, and they are fetched again on each injectMembers
 * call.
 */
package ru.zenrodor.velorent.ui.common;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.interactor.VehiclesInteractor;
import ru.zenrodor.velorent.core.repository.PreferencesRepository;

public final class NfcActivity_MembersInjector implements MembersInjector<NfcActivity> {
  private final Provider<PreferencesRepository> preferencesProvider;

  private final Provider<VehiclesInteractor> vehiclesInteractorProvider;

  public NfcActivity_MembersInjector(
      Provider<PreferencesRepository> preferencesProvider,
      Provider<VehiclesInteractor> vehiclesInteractorProvider) {
    this.preferencesProvider = preferencesProvider;
    this.vehiclesInteractorProvider = vehiclesInteractorProvider;
  }

  public static MembersInjector<NfcActivity> create(
      Provider<PreferencesRepository> preferencesProvider,
      Provider<VehiclesInteractor> vehiclesInteractorProvider) {
    return new NfcActivity_MembersInjector(preferencesProvider, vehiclesInteractorProvider);
  }

  @Override
  public void injectMembers(NfcActivity instance) {
    // The inherited field is set first, as in the other activity injectors here; if this provider
    // throws, vehiclesInteractor is never assigned.
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    injectVehiclesInteractor(instance, vehiclesInteractorProvider.get());
  }

  /**
   * Public and static so a VehiclesInteractor already in hand can be put on the activity directly,
   * bypassing the provider; the value is assigned without checks.
   */
  public static void injectVehiclesInteractor(
      NfcActivity instance, VehiclesInteractor vehiclesInteractor) {
    instance.vehiclesInteractor = vehiclesInteractor;
  }
}
