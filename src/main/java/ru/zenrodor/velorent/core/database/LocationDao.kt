/*
 * Room access to stored locations: they are read oldest first by timestamp, inserted one at a time
 * replacing any row with the same key, and deleted either all together or by given rows.
 */
package ru.zenrodor.velorent.core.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LocationDao {
    @Query("SELECT * from location_table ORDER BY timestamp ASC")
    fun getAllLocations(): List<LocationEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLocation(location: LocationEntity)

    @Query("DELETE FROM location_table")
    fun deleteLocations()

    @Delete
    fun deleteLocations(locations: List<LocationEntity>)
}
