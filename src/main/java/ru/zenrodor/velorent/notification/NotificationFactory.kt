/*
 * Defines how push messages become notifications, and the extra key that carries the message's
 * operation type.
 */
package ru.zenrodor.velorent.notification

import android.app.Notification

import ru.zenrodor.velorent.core.data.remote.PushMessage

interface NotificationFactory {

    fun createChannel()

    fun buildNotification(message: PushMessage, visibility: Int): Notification

    companion object {
        const val NOTIFICATION_TYPE = "notification_type"
    }
}
