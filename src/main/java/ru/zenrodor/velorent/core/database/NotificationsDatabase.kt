/*
 * A Room database that holds only NotificationEntity, at schema version 1, with schema export
 * turned off.
 */
package ru.zenrodor.velorent.core.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [NotificationEntity::class], version = 1, exportSchema = false)
abstract class NotificationsDatabase : RoomDatabase() {
    abstract fun notificationsDao(): NotificationsDao
}
