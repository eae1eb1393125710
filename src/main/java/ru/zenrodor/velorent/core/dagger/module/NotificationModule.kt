/*
 * Provides the notification manager and factory, each created once per component. Both use the
 * context given to the module as it is, whereas ApplicationModule converts its context to the
 * application context.
 */
package ru.zenrodor.velorent.core.dagger.module

import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.zenrodor.velorent.notification.NotificationFactory
import ru.zenrodor.velorent.notification.NotificationFactoryImpl
import ru.zenrodor.velorent.notification.NotificationManager
import ru.zenrodor.velorent.notification.NotificationManagerImpl

@Module
class NotificationModule(val context: Context) {
	@Provides @Singleton fun provideNotifications(): NotificationManager {
		return NotificationManagerImpl(context)
	}

	@Provides @Singleton fun provideNotificationFactory(): NotificationFactory {
		return NotificationFactoryImpl(context)
	}
}
