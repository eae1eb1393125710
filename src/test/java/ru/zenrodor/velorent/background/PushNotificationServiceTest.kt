/*
 * PushNotificationService gets a message and a new token as Firebase hands them
 * over (the service created by the system, then onMessageReceived / onNewToken), against the
 * stand-in server.
 */
package ru.zenrodor.velorent.background

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.services.PushNotificationService
import ru.zenrodor.velorent.notification.NotificationFactory
import ru.zenrodor.velorent.setup.idleFor
import ru.zenrodor.velorent.setup.idleUntil
import ru.zenrodor.velorent.testing.StandInRule
import ru.zenrodor.velorent.ui.common.NotificationActivity
import standin.State

/**
 * The service is created as the system creates it, and its callbacks are then called directly with
 * the data a push would carry.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationServiceTest {

    @get:Rule val standIn = StandInRule()

    /**
     * A getter, so each read fetches the seed user under the state lock; !! fails the test if that
     * user is missing.
     */
    private val user get() = synchronized(standIn.server.state) { standIn.server.state.user(State.SEED_PHONE)!! }

    @Test fun messagesArePostedAndEachTapShowsItsMessage() {
        val service = Robolectric.setupService(PushNotificationService::class.java)
        // Each message has its own operation and text, put as a JSON string under the single data
        // key "message".
        listOf("registration_status" to "Your account is confirmed", "order_finished" to "Your ride has ended").forEach { (operation, text) ->
            val json = """{"operation":"$operation","title":"Account","subtitle":"$text"}"""
            service.onMessageReceived(RemoteMessage.Builder("app@fcm").addData("message", json).build())
        }

        val posted = shadowOf(standIn.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // sorted() because the order of allNotifications is not relied on; each subtitle must come
        // out as the notification text.
        assertEquals(listOf("Your account is confirmed", "Your ride has ended"), posted.map { it.extras.getString(Notification.EXTRA_TEXT) }.sorted())
        // Both messages share the title, so checking the first is enough.
        assertEquals("Account", posted.first().extras.getString(Notification.EXTRA_TITLE))
        // Each content intent carries its operation under NOTIFICATION_TYPE, which is what keeps
        // the two taps apart.
        assertEquals(setOf("order_finished", "registration_status"),
                posted.map { shadowOf(it.contentIntent).savedIntent.getStringExtra(NotificationFactory.NOTIFICATION_TYPE) }.toSet())
        // Each tap opens NotificationActivity with its own message (a push that Firebase itself shows
        // while the app is in the background reaches it through SplashActivity's "message" extra).
        posted.forEach {
            // savedIntent is the Intent held by the notification's PendingIntent, so the activity
            // starts exactly as a tap would start it.
            val screen = Robolectric.buildActivity(NotificationActivity::class.java, shadowOf(it.contentIntent).savedIntent).setup().get()
            assertEquals(it.extras.getString(Notification.EXTRA_TEXT), screen.findViewById<TextView>(R.id.notification_message).text.toString())
        }
    }

    @Test fun newTokenReachesTheServerOnlyWhenSignedIn() {
        val service = Robolectric.setupService(PushNotificationService::class.java)
        // A token that arrives before sign-in must not be sent. 300 ms of idling gives a send time
        // to happen, so null afterwards means none was made.
        service.onNewToken("token-before-login")
        idleFor(300)
        assertNull(user.firebaseToken)

        standIn.signIn()
        // After sign-in the same callback must deliver the token; idleUntil waits for the server
        // to record it.
        service.onNewToken("token-1")
        idleUntil { user.firebaseToken == "token-1" }
    }
}
