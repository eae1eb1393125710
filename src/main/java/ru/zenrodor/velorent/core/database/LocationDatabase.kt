/*
 * Room database at schema version 1 holding only location rows, reached through locationsDao.
 */
package ru.zenrodor.velorent.core.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [LocationEntity::class], version = 1, exportSchema = true)
abstract class LocationDatabase : RoomDatabase() {
    abstract fun locationsDao(): LocationDao
}
