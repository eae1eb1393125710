/*
 * Combines locally stored notifications with server-side paging of client messages, and exposes a
 * subject for pushing notification events. Local reads and view marking wrap database calls in
 * Observables that emit once and complete, reporting any database error through onError. The
 * remote page request sends page and size as a JSON body.
 */
package ru.zenrodor.velorent.core.repository

import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import ru.zenrodor.velorent.core.data.remote.MessagesResponse
import ru.zenrodor.velorent.core.database.NotificationEntity
import ru.zenrodor.velorent.core.database.NotificationsDatabase
import ru.zenrodor.velorent.core.extension.getResult
import ru.zenrodor.velorent.core.retrofit.ApiRetrofit

class NotificationsRepositoryImpl(
        private val retrofit: ApiRetrofit,
        private val notificationsDatabase: NotificationsDatabase
) : NotificationsRepository {
    /**
     * A PublishSubject replays nothing, so subscribers see only values pushed after they
     * subscribe. Every caller gets this same instance.
     */
    private val userNotificationsPublish: PublishSubject<Boolean> = PublishSubject.create()

    override fun getNotificationsPublisher(): PublishSubject<Boolean> {
        return userNotificationsPublish
    }

    override fun setNotificationsViewed(ids: List<Int>): Observable<Boolean> {
        return Observable.create { emitter ->
            try {
                // Ids are updated one at a time. If one fails, the ids before it stay marked as
                // viewed and the rest are skipped, because the exception ends the loop.
                ids.forEach {
                    val notification = notificationsDatabase.notificationsDao().findById(it)
                    notification.setViewed()
                    notificationsDatabase.notificationsDao().updateNotification(notification)
                }
                emitter.onNext(true)
                emitter.onComplete()
            } catch (ex: Exception) {
                emitter.onError(ex)
            }
        }
    }

    /**
     * Получить список локальных уведомлений
     */
    override fun getNotificationsList(): Observable<List<NotificationEntity>> {
        return Observable.create<List<NotificationEntity>> { emitter ->
            try {
                emitter.onNext(notificationsDatabase.notificationsDao().getAll())
                emitter.onComplete()
            } catch (throwable: Throwable) {
                emitter.onError(throwable)
            }
        }
    }

    /**
     * No database access here: each call fetches the page straight from the server.
     */
    override fun getRemoteNotifications(page: Int, size: Int): Observable<MessagesResponse> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("page", page)
        jsonObject.addProperty("size", size)

        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val body = jsonObject.toString().toRequestBody(mediaType)

        return retrofit.getClientNotifications(body).map { json -> json.getResult() }
    }

}
