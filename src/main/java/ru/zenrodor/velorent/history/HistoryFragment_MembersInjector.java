/*
 * Fills the three dependency fields of a HistoryFragment: a Router, a HistoryInteractor and a
 * VehiclesInteractor. The caller supplies one Provider per field, through either the constructor
 * or the static create method. injectMembers asks each Provider for a value and hands it to the
 * matching static setter. The static setters can also be called on their own to set one field
 * directly, without the Providers.
 */
package ru.zenrodor.velorent.history;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.interactor.HistoryInteractor;
import ru.zenrodor.velorent.core.interactor.VehiclesInteractor;
import ru.terrakok.cicerone.Router;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  private final Provider<Router> routerProvider;

  private final Provider<HistoryInteractor> historyInteractorProvider;

  private final Provider<VehiclesInteractor> vehiclesInteractorProvider;

  public HistoryFragment_MembersInjector(Provider<Router> routerProvider,
      Provider<HistoryInteractor> historyInteractorProvider,
      Provider<VehiclesInteractor> vehiclesInteractorProvider) {
    this.routerProvider = routerProvider;
    this.historyInteractorProvider = historyInteractorProvider;
    this.vehiclesInteractorProvider = vehiclesInteractorProvider;
  }

  public static MembersInjector<HistoryFragment> create(Provider<Router> routerProvider,
      Provider<HistoryInteractor> historyInteractorProvider,
      Provider<VehiclesInteractor> vehiclesInteractorProvider) {
    return new HistoryFragment_MembersInjector(routerProvider, historyInteractorProvider, vehiclesInteractorProvider);
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    // Provider.get is called once per field on every injection, so whether instances are shared
    // depends on how each Provider was built. The router is resolved and set first, then the two
    // interactors.
    injectRouter(instance, routerProvider.get());
    injectHistoryInteractor(instance, historyInteractorProvider.get());
    injectVehiclesInteractor(instance, vehiclesInteractorProvider.get());
  }

  public static void injectRouter(HistoryFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectHistoryInteractor(HistoryFragment instance,
      HistoryInteractor historyInteractor) {
    instance.historyInteractor = historyInteractor;
  }

  public static void injectVehiclesInteractor(HistoryFragment instance,
      VehiclesInteractor vehiclesInteractor) {
    instance.vehiclesInteractor = vehiclesInteractor;
  }
}
