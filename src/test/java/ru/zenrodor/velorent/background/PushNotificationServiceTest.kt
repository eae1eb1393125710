/*
 * Issue 12 part 1: PushNotificationService gets a message and a new token as Firebase hands them
 * over (the service created by the system, then onMessageReceived / onNewToken), against the
 * stand-in server.
 */
package ru.zenrodor.velorent.background

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.zenrodor.velorent.core.services.PushNotificationService
import ru.zenrodor.velorent.setup.idleFor
import ru.zenrodor.velorent.setup.idleUntil
import ru.zenrodor.velorent.testing.StandInRule
import ru.zenrodor.velorent.ui.splash.SplashActivity
import standin.State

@RunWith(RobolectricTestRunner::class)
class PushNotificationServiceTest {

    @get:Rule val standIn = StandInRule()

    private val user get() = synchronized(standIn.server.state) { standIn.server.state.user(State.SEED_PHONE)!! }

    @Test fun messageIsPostedAndItsTapOpensSplashWithTheMessage() {
        val json = """{"operation":"registration_status","title":"Account","subtitle":"Your account is confirmed"}"""
        Robolectric.setupService(PushNotificationService::class.java)
            .onMessageReceived(RemoteMessage.Builder("app@fcm").addData("message", json).build())

        val posted = shadowOf(standIn.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("Account", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Your account is confirmed", posted.extras.getString(Notification.EXTRA_TEXT))
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        assertEquals(json, tap.getStringExtra("message"))
    }

    @Test fun newTokenReachesTheServerOnlyWhenSignedIn() {
        val service = Robolectric.setupService(PushNotificationService::class.java)
        service.onNewToken("token-before-login")
        idleFor(300)
        assertNull(user.firebaseToken)

        standIn.signIn()
        service.onNewToken("token-1")
        idleUntil { user.firebaseToken == "token-1" }
    }
}
