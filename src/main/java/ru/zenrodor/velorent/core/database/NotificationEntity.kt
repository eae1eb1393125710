/*
 * Room row for a user notification, filled from a received answer and later marked as read by
 * setViewed.
 */
package ru.zenrodor.velorent.core.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import ru.zenrodor.velorent.core.pojo.UserNotificationAnswer

@Entity(tableName = "notification_table")
class NotificationEntity {
    /**
     * The primary key is copied from the answer's mId.
     */
    @PrimaryKey var mId: Int = 0
    var mMessage: String? = null
    var mDate: String? = null
    var mType: Int = 0
    var mViewed: Boolean = false

    fun setNotificationEntity(message: UserNotificationAnswer) {
        mMessage = message.mMessage
        mDate = message.mDate
        mType = message.mType
        mId = message.mId
        // Copying an answer always resets the viewed flag, so saving an already seen notification
        // again marks it unread.
        mViewed = false
    }

    fun setViewed() {
        mViewed = true
    }
}
