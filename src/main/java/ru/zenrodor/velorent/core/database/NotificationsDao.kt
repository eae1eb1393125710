/*
 * A Room DAO on notification_table that looks a row up by mId, updates a whole row by its primary
 * key, and reads all rows. None of these suspend, so they block the calling thread.
 */
package ru.zenrodor.velorent.core.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update

@Dao
interface NotificationsDao {
    @Query("SELECT * FROM notification_table WHERE mId = :id")
    fun findById(id: Int): NotificationEntity

    @Update
    fun updateNotification(notification: NotificationEntity)

    @Query("SELECT * FROM notification_table")
    fun getAll(): List<NotificationEntity>
}
