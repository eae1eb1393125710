package ru.zenrodor.velorent.core.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One recorded fix of the track; id 0 lets Room assign the next one. locationTime is stored in the
 * "timestamp" column that LocationDao orders by.
 */
@Entity(tableName = "location_table")
data class LocationEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val accuracy: Float,
    @ColumnInfo(name = "timestamp") val locationTime: Long
)
