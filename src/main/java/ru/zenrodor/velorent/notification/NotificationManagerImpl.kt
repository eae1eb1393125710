/*
 * Forwards show, hide and hide-all straight to the system notification service, using the
 * notification id as the key, so showing again with the same id replaces the earlier notification.
 * It also holds one PublishSubject for the lifetime of this object, and every caller of
 * getPushNotificationsPublisher receives that same subject.
 */
package ru.zenrodor.velorent.notification

import android.app.Notification
import android.content.Context

import io.reactivex.subjects.PublishSubject

import ru.zenrodor.velorent.core.extension.notificationManager

class NotificationManagerImpl(private val context: Context) : NotificationManager {

    /**
     * A PublishSubject replays nothing, so subscribers receive only the events emitted after they
     * subscribe.
     */
    private val pushNotificationsPublish = PublishSubject.create<String>()

    override fun getPushNotificationsPublisher(): PublishSubject<String> {
        return pushNotificationsPublish
    }

    override fun showNotification(notificationId: Int, notification: Notification) {
        context.notificationManager.notify(notificationId, notification)
    }

    override fun hideNotification(notificationId: Int) {
        context.notificationManager.cancel(notificationId)
    }

    override fun hideNotifications() {
        context.notificationManager.cancelAll()
    }
}
