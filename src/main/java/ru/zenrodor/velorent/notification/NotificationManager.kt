/*
 * Shows and cancels notifications by id, and exposes a shared publisher of push events as strings.
 */
package ru.zenrodor.velorent.notification

import android.app.Notification

import io.reactivex.subjects.PublishSubject

interface NotificationManager {

    fun getPushNotificationsPublisher(): PublishSubject<String>

    fun showNotification(notificationId: Int, notification: Notification)

    fun hideNotification(notificationId: Int)

    fun hideNotifications()
}
