/*
 * Declares notification access: a change signal, marking ids as viewed, reading the stored list,
 * and fetching a server page. The signal is a PublishSubject, so a late subscriber gets no earlier
 * values.
 */
package ru.zenrodor.velorent.core.repository

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.zenrodor.velorent.core.data.remote.MessagesResponse
import ru.zenrodor.velorent.core.database.NotificationEntity

interface NotificationsRepository {
    fun getNotificationsPublisher(): PublishSubject<Boolean>

    fun setNotificationsViewed(ids: List<Int>): Observable<Boolean>

    fun getNotificationsList(): Observable<List<NotificationEntity>>

    fun getRemoteNotifications(page: Int, size: Int): Observable<MessagesResponse>
}
