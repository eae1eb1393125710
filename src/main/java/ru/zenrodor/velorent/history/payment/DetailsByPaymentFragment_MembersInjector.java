/*
 * Injects a single HistoryInteractor into a DetailsByPaymentFragment. The Provider is kept from
 * construction and is asked for a value only when injectMembers runs, which then writes that value
 * into the fragment's interactor field.
 */
package ru.zenrodor.velorent.history.payment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.interactor.HistoryInteractor;

public final class DetailsByPaymentFragment_MembersInjector implements MembersInjector<DetailsByPaymentFragment> {
  private final Provider<HistoryInteractor> interactorProvider;

  public DetailsByPaymentFragment_MembersInjector(
      Provider<HistoryInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<DetailsByPaymentFragment> create(
      Provider<HistoryInteractor> interactorProvider) {
    return new DetailsByPaymentFragment_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(DetailsByPaymentFragment instance) {
    injectInteractor(instance, interactorProvider.get());
  }

  /**
   * Overwrites any value already set on the fragment.
   */
  public static void injectInteractor(DetailsByPaymentFragment instance,
      HistoryInteractor interactor) {
    instance.interactor = interactor;
  }
}
