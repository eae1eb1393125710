/*
 * Provides the application context and two Room databases, each under its own file name and each
 * built once per component.
 */
package ru.zenrodor.velorent.core.dagger.module

import android.content.Context

import androidx.room.Room

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.zenrodor.velorent.core.database.LocationDatabase
import ru.zenrodor.velorent.core.database.NotificationsDatabase

@Module
class ApplicationModule(val context: Context) {
	@Provides @Singleton fun provideContext(): Context {
		return context.applicationContext
	}

	@Provides @Singleton fun provideUserNotificationsDB(): NotificationsDatabase {
		return Room.databaseBuilder(
				context.applicationContext, NotificationsDatabase::class.java, "UserNotifications"
		).build()
	}

	@Provides @Singleton fun provideUserLocationsDB(): LocationDatabase {
		// Unlike the notifications database, this one allows queries on the main thread, so its
		// DAO calls there don't throw IllegalStateException.
		return Room.databaseBuilder(
				context.applicationContext, LocationDatabase::class.java, "UserLocations"
		).allowMainThreadQueries().build()
	}
}
