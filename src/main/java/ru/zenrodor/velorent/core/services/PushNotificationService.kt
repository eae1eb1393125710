/*
 * Handles Firebase Cloud Messaging callbacks. Each incoming push carries JSON under the message
 * key, which is parsed into a PushMessage. Its operation, if present, is forwarded to the
 * notification manager's publisher, and the push is shown as a private-visibility notification. A
 * new registration token is sent through UserInteractor only while preferences report an
 * authenticated user, and that subscription is kept in tokenDisposable until onDestroy. The
 * injected fields are set in onCreate, so nothing may use them before it runs.
 */
package ru.zenrodor.velorent.core.services

import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.zenrodor.velorent.core.dagger.ComponentHolder
import ru.zenrodor.velorent.core.data.remote.PushMessage
import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.extension.unsubscribe
import ru.zenrodor.velorent.core.interactor.UserInteractor
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.notification.NotificationFactory
import ru.zenrodor.velorent.notification.NotificationManager

class PushNotificationService : FirebaseMessagingService() {

    companion object {
        private const val KEY_MESSAGE = "message"
    }

    private var tokenDisposable: Disposable? = null

    @Inject
    lateinit var notificationFactory: NotificationFactory

    @Inject
    lateinit var notificationManager: NotificationManager

    @Inject
    lateinit var userInteractor: UserInteractor

    @Inject
    lateinit var preferences: PreferencesRepository

    override fun onCreate() {
        // Injection runs before createChannel because the channel is built through the injected
        // factory.
        ComponentHolder.applicationComponents(applicationContext).inject(this)
        super.onCreate()
        notificationFactory.createChannel()
    }

    override fun onDestroy() {
        super.onDestroy()
        tokenDisposable?.unsubscribe()
        tokenDisposable = null
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // If parsing yields null, the method returns without publishing or showing anything.
        val message = Gson().fromJson(remoteMessage.data[KEY_MESSAGE], PushMessage::class.java) ?: return
        message.operation?.let {
            notificationManager.getPushNotificationsPublisher().onNext(it)
        }
        // Pushes whose operations have equal hash codes share one notification id, so a later one
        // replaces the earlier; pushes without an operation fall back to the RemoteMessage hash.
        val id = message.operation?.hashCode() ?: remoteMessage.hashCode()
        notificationManager.showNotification(id,
            notificationFactory.buildNotification(message, NotificationCompat.VISIBILITY_PRIVATE))
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        sendTokenToServer(token)
    }

    private fun sendTokenToServer(token: String) {
        // Without authentication the token is dropped, and a failed send is only printed.
        if (preferences.isAuthenticated()) {
            tokenDisposable = userInteractor.sendFirebaseTokenToServer(token)
                .makeBackground()
                .subscribe({
                }, {
                    it.printStackTrace()
                })
        }
    }
}
