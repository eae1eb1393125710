/*
 * Sets the single vehiclesInteractor field of a VehicleFailureFragment from a provider.
 * injectMembers reads the provider on each call and hands the value to the static setter, which
 * can also be used on its own to place a chosen interactor.
 */
package ru.zenrodor.velorent.rent.failure;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.interactor.VehiclesInteractor;

public final class VehicleFailureFragment_MembersInjector implements MembersInjector<VehicleFailureFragment> {
  private final Provider<VehiclesInteractor> vehiclesInteractorProvider;

  public VehicleFailureFragment_MembersInjector(
      Provider<VehiclesInteractor> vehiclesInteractorProvider) {
    this.vehiclesInteractorProvider = vehiclesInteractorProvider;
  }

  public static MembersInjector<VehicleFailureFragment> create(
      Provider<VehiclesInteractor> vehiclesInteractorProvider) {
    return new VehicleFailureFragment_MembersInjector(vehiclesInteractorProvider);
  }

  @Override
  public void injectMembers(VehicleFailureFragment instance) {
    // The fragment must already exist. A null instance throws NullPointerException after the
    // provider has been read.
    injectVehiclesInteractor(instance, vehiclesInteractorProvider.get());
  }

  public static void injectVehiclesInteractor(VehicleFailureFragment instance,
      VehiclesInteractor vehiclesInteractor) {
    instance.vehiclesInteractor = vehiclesInteractor;
  }
}
