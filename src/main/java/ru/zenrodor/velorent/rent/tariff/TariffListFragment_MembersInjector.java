/*
 * Fills the two injectable fields of a TariffListFragment from Dagger providers. The constructor
 * or create stores the providers, and injectMembers asks each one for a value at injection time
 * and writes it into the fragment through the static setters, which can also be called on their
 * own.
 */
package ru.zenrodor.velorent.rent.tariff;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.interactor.VehiclesInteractor;
import ru.zenrodor.velorent.rent.RentContracts;

public final class TariffListFragment_MembersInjector
    implements MembersInjector<TariffListFragment> {
  /**
   * The provider is kept rather than its value, so every injectMembers call fetches again; whether
   * that yields a new or a shared instance depends on the provider's binding.
   */
  private final Provider<VehiclesInteractor> stationServiceProvider;

  private final Provider<RentContracts.Presenter> rentPresenterProvider;

  public TariffListFragment_MembersInjector(
      Provider<VehiclesInteractor> stationServiceProvider,
      Provider<RentContracts.Presenter> rentPresenterProvider) {
    this.stationServiceProvider = stationServiceProvider;
    this.rentPresenterProvider = rentPresenterProvider;
  }

  public static MembersInjector<TariffListFragment> create(
      Provider<VehiclesInteractor> stationServiceProvider,
      Provider<RentContracts.Presenter> rentPresenterProvider) {
    return new TariffListFragment_MembersInjector(
        stationServiceProvider, rentPresenterProvider);
  }

  @Override
  public void injectMembers(TariffListFragment instance) {
    // The stationService field receives a VehiclesInteractor. Providers are queried in this order,
    // so a provider that throws here leaves rentPresenter unset.
    injectStationService(instance, stationServiceProvider.get());
    injectRentPresenter(instance, rentPresenterProvider.get());
  }

  public static void injectStationService(
      TariffListFragment instance, VehiclesInteractor stationService) {
    instance.stationService = stationService;
  }

  public static void injectRentPresenter(
      TariffListFragment instance, RentContracts.Presenter rentPresenter) {
    instance.rentPresenter = rentPresenter;
  }
}
