/*
 * Supplies a NotificationFactory to Dagger by calling provideNotificationFactory on the stored
 * NotificationModule. get, provideInstance and the proxy method form one chain into that call. A
 * null result throws a NullPointerException with the fixed message.
 */
package ru.zenrodor.velorent.core.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.zenrodor.velorent.notification.NotificationFactory;

public final class NotificationModule_ProvideNotificationFactoryFactory implements Factory<NotificationFactory> {
  private final NotificationModule module;

  public NotificationModule_ProvideNotificationFactoryFactory(NotificationModule module) {
    this.module = module;
  }

  @Override
  public NotificationFactory get() {
    return provideInstance(module);
  }

  public static NotificationFactory provideInstance(NotificationModule module) {
    return proxyProvideNotificationFactory(module);
  }

  public static NotificationModule_ProvideNotificationFactoryFactory create(
      NotificationModule module) {
    return new NotificationModule_ProvideNotificationFactoryFactory(module);
  }

  public static NotificationFactory proxyProvideNotificationFactory(NotificationModule instance) {
    // The module is asked again on each request, so any sharing of one factory object is up to
    // provideNotificationFactory.
    return Preconditions.checkNotNull(instance.provideNotificationFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
