/*
 * Injects a single HistoryInteractor into a DetailsByTariffFragment. The Provider is stored at
 * construction and resolved only inside injectMembers, which then assigns the value to the
 * fragment's interactor field.
 */
package ru.zenrodor.velorent.history.tariff;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.interactor.HistoryInteractor;

public final class DetailsByTariffFragment_MembersInjector implements MembersInjector<DetailsByTariffFragment> {
  private final Provider<HistoryInteractor> interactorProvider;

  public DetailsByTariffFragment_MembersInjector(
      Provider<HistoryInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<DetailsByTariffFragment> create(
      Provider<HistoryInteractor> interactorProvider) {
    return new DetailsByTariffFragment_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(DetailsByTariffFragment instance) {
    // There is one get call per injection and nothing is cached here, so any reuse of the
    // interactor comes from the Provider itself.
    injectInteractor(instance, interactorProvider.get());
  }

  public static void injectInteractor(DetailsByTariffFragment instance,
      HistoryInteractor interactor) {
    instance.interactor = interactor;
  }
}
