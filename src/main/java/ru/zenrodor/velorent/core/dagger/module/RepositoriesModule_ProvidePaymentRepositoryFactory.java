/*
 * Supplies a PaymentRepository that RepositoriesModule builds around an ApiRetrofit client. get()
 * forwards the stored module and provider to provideInstance. provideInstance resolves the client
 * and passes it to proxyProvidePaymentRepository, which makes the module call and the null check.
 */
package ru.zenrodor.velorent.core.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.repository.PaymentRepository;
import ru.zenrodor.velorent.core.retrofit.ApiRetrofit;

public final class RepositoriesModule_ProvidePaymentRepositoryFactory implements Factory<PaymentRepository> {
  private final RepositoriesModule module;

  /**
   * Not resolved in the constructor; a client is requested each time get() runs.
   */
  private final Provider<ApiRetrofit> retrofitProvider;

  public RepositoriesModule_ProvidePaymentRepositoryFactory(RepositoriesModule module,
      Provider<ApiRetrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaymentRepository get() {
    return provideInstance(module, retrofitProvider);
  }

  public static PaymentRepository provideInstance(RepositoriesModule module,
      Provider<ApiRetrofit> retrofitProvider) {
    // An exception from the client provider ends the call before providePaymentRepository runs.
    return proxyProvidePaymentRepository(module, retrofitProvider.get());
  }

  public static RepositoriesModule_ProvidePaymentRepositoryFactory create(
      RepositoriesModule module, Provider<ApiRetrofit> retrofitProvider) {
    return new RepositoriesModule_ProvidePaymentRepositoryFactory(module, retrofitProvider);
  }

  public static PaymentRepository proxyProvidePaymentRepository(RepositoriesModule instance,
      ApiRetrofit retrofit) {
    // A null from providePaymentRepository is turned into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.providePaymentRepository(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
