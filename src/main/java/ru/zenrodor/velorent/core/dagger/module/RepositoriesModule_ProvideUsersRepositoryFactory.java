/*
 * Supplies a NotificationsRepository obtained from RepositoriesModule.provideUsersRepository,
 * which takes the ApiRetrofit client and the NotificationsDatabase. Both providers are stored at
 * construction and resolved only inside provideInstance, on each get().
 * proxyProvideUsersRepository makes the module call and turns a null result into a
 * NullPointerException.
 */
package ru.zenrodor.velorent.core.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.zenrodor.velorent.core.database.NotificationsDatabase;
import ru.zenrodor.velorent.core.repository.NotificationsRepository;
import ru.zenrodor.velorent.core.retrofit.ApiRetrofit;

/**
 * Injection sites receive a NotificationsRepository, even though the module method used is
 * provideUsersRepository.
 */
public final class RepositoriesModule_ProvideUsersRepositoryFactory implements Factory<NotificationsRepository> {
  private final RepositoriesModule module;

  private final Provider<ApiRetrofit> retrofitProvider;

  /**
   * Resolved after the retrofit provider on each call, so if that provider throws, this one is
   * never asked.
   */
  private final Provider<NotificationsDatabase> notificationsDatabaseProvider;

  public RepositoriesModule_ProvideUsersRepositoryFactory(RepositoriesModule module,
      Provider<ApiRetrofit> retrofitProvider,
      Provider<NotificationsDatabase> notificationsDatabaseProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.notificationsDatabaseProvider = notificationsDatabaseProvider;
  }

  @Override
  public NotificationsRepository get() {
    return provideInstance(module, retrofitProvider, notificationsDatabaseProvider);
  }

  public static NotificationsRepository provideInstance(RepositoriesModule module,
      Provider<ApiRetrofit> retrofitProvider,
      Provider<NotificationsDatabase> notificationsDatabaseProvider) {
    // Arguments are evaluated left to right: the client first, then the database, then the module
    // call.
    return proxyProvideUsersRepository(module, retrofitProvider.get(), notificationsDatabaseProvider.get());
  }

  public static RepositoriesModule_ProvideUsersRepositoryFactory create(RepositoriesModule module,
      Provider<ApiRetrofit> retrofitProvider,
      Provider<NotificationsDatabase> notificationsDatabaseProvider) {
    return new RepositoriesModule_ProvideUsersRepositoryFactory(module, retrofitProvider, notificationsDatabaseProvider);
  }

  public static NotificationsRepository proxyProvideUsersRepository(RepositoriesModule instance,
      ApiRetrofit retrofit, NotificationsDatabase notificationsDatabase) {
    // A null from the module is rejected with this message instead of being returned.
    return Preconditions.checkNotNull(instance.provideUsersRepository(retrofit, notificationsDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
