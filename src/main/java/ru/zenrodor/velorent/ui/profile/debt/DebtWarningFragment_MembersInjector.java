/*
 * Writes an ApiRetrofit from the stored provider into a DebtWarningFragment's retrofit field when
 * injectMembers runs, following Dagger's MembersInjector contract.
 */
package ru.zenrodor.velorent.ui.profile.debt;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.retrofit.ApiRetrofit;

public final class DebtWarningFragment_MembersInjector implements MembersInjector<DebtWarningFragment> {
  private final Provider<ApiRetrofit> retrofitProvider;

  public DebtWarningFragment_MembersInjector(Provider<ApiRetrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<DebtWarningFragment> create(
      Provider<ApiRetrofit> retrofitProvider) {
    return new DebtWarningFragment_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(DebtWarningFragment instance) {
    // get() is called again on every injectMembers call, so injecting the same fragment twice
    // replaces the field with whatever the provider returns the second time.
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectRetrofit(DebtWarningFragment instance, ApiRetrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
