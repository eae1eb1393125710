/*
 * Supplies the app's own NotificationManager type, not the Android system service, by calling
 * provideNotifications on the stored NotificationModule. get passes through provideInstance to the
 * proxy method. A null manager from the module throws a NullPointerException.
 */
package ru.zenrodor.velorent.core.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.zenrodor.velorent.notification.NotificationManager;

public final class NotificationModule_ProvideNotificationsFactory implements Factory<NotificationManager> {
  private final NotificationModule module;

  public NotificationModule_ProvideNotificationsFactory(NotificationModule module) {
    this.module = module;
  }

  @Override
  public NotificationManager get() {
    return provideInstance(module);
  }

  public static NotificationManager provideInstance(NotificationModule module) {
    return proxyProvideNotifications(module);
  }

  public static NotificationModule_ProvideNotificationsFactory create(NotificationModule module) {
    return new NotificationModule_ProvideNotificationsFactory(module);
  }

  public static NotificationManager proxyProvideNotifications(NotificationModule instance) {
    // Each get() calls the module again, so whether one manager is shared depends on
    // provideNotifications.
    return Preconditions.checkNotNull(instance.provideNotifications(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
