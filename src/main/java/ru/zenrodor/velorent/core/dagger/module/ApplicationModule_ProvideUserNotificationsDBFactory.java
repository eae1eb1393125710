/*
 * Hands a NotificationsDatabase to Dagger by calling provideUserNotificationsDB on the stored
 * ApplicationModule. get delegates to the static provideInstance, which delegates to the proxy
 * method, so every path ends in that single module call. A null result from the module throws a
 * NullPointerException with the fixed message.
 */
package ru.zenrodor.velorent.core.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.zenrodor.velorent.core.database.NotificationsDatabase;

public final class ApplicationModule_ProvideUserNotificationsDBFactory implements Factory<NotificationsDatabase> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideUserNotificationsDBFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public NotificationsDatabase get() {
    return provideInstance(module);
  }

  public static NotificationsDatabase provideInstance(ApplicationModule module) {
    return proxyProvideUserNotificationsDB(module);
  }

  public static ApplicationModule_ProvideUserNotificationsDBFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideUserNotificationsDBFactory(module);
  }

  public static NotificationsDatabase proxyProvideUserNotificationsDB(ApplicationModule instance) {
    // The module is called again on each request, so whether the same database comes back is up to
    // provideUserNotificationsDB.
    return Preconditions.checkNotNull(instance.provideUserNotificationsDB(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
