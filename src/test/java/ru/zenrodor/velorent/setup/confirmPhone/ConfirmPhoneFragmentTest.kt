/*
 * Tests the SMS code screen for a number the server already knows. The screen is opened the way
 * sign-in opens it, and sends its first code on opening. Tests count calls to the send endpoint in
 * the server's request log to check the 30 s cooldown and the send limit. They set the screen's
 * stored send time to push the countdown forward, and deliver SmsRetriever broadcasts as if a text
 * had come in. One test puts its own RxJava error handler in place and puts the old one back
 * afterwards, because that handler is global.
 */
package ru.zenrodor.velorent.setup.confirmPhone

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.repository.PreferencesRepositoryImpl
import ru.zenrodor.velorent.main.MainActivity
import ru.zenrodor.velorent.setup.SetupActivity
import ru.zenrodor.velorent.setup.assertStarted
import ru.zenrodor.velorent.setup.awaitFragment
import ru.zenrodor.velorent.setup.idleFor
import ru.zenrodor.velorent.setup.idleUntil
import ru.zenrodor.velorent.setup.nextStarted
import ru.zenrodor.velorent.testing.StandInRule
import standin.State

/** The SMS code screen of a known number, reached as sign-in reaches it (router.showConfirmPhone(null)); the code typed or read from the SMS. */
@RunWith(RobolectricTestRunner::class)
class ConfirmPhoneFragmentTest {

    @get:Rule val standIn = StandInRule()

    @Before
    fun freshFlow() {
        // These SetupActivity statics carry over between tests in the shared JVM, so each test
        // resets them.
        SetupActivity.setRegistration(false)
        SetupActivity.setOfferFinished(false)
    }

    /** The screen once the answer to its first send has come: the countdown shows. */
    private fun smsScreen(): ConfirmPhoneFragment {
        // The seed number goes in as the stored login before the activity is built, since the
        // screen is opened with null instead of a number.
        PreferencesRepositoryImpl(standIn.context).login = State.SEED_PHONE
        val activity = Robolectric.buildActivity(SetupActivity::class.java, Intent(standIn.context, SetupActivity::class.java)
            .putExtra(SetupActivity.BUNDLE_WITH_LOGIN, true)).setup().get()
        activity.router.showConfirmPhone(null)
        val screen = activity.awaitFragment<ConfirmPhoneFragment>()
        // The pattern matches 00:00 to 00:39, for example "00:29" shortly after the first send, so
        // it only holds once the countdown has started.
        idleUntil { screen.requireView().findViewById<TextView>(R.id.btnResendCode).text.matches(Regex("00:[0-3]\\d")) }
        return screen
    }

    /**
     * The server logs every request, so this counts each code sent, refused or not.
     */
    private fun sends() = standIn.server.requests.count { it.path == "user/phone/confirm" }

    @Test
    fun resendWaitsOutTheCooldownAndStopsAtTheLimit() {
        val screen = smsScreen()
        val resend = screen.requireView().findViewById<TextView>(R.id.btnResendCode)
        val code = screen.requireView().findViewById<TextInputLayout>(R.id.etVerificationCode)
        idleUntil { sends() == 1 && !resend.isEnabled }
        assertTrue(resend.text.toString(), resend.text.matches(Regex("00:[0-3]\\d")))

        // Within 30 s nothing is sent again
        resend.performClick()
        idleFor(500)
        assertEquals(1, sends())

        // Past the cooldown each tap sends; after more than ten sends the next one is refused
        while (sends() < 11) {
            val before = sends()
            // A send time of 0 puts the last send far in the past, so each tap is past the
            // cooldown. Starting from one send, the loop runs ten times and takes the count to 11.
            screen.preferences.smsSendTimeMillis = 0L
            resend.performClick()
            idleUntil { sends() > before }
            // Gives the screen time to handle each answer before the next tap.
            idleFor(200)
        }
        screen.preferences.smsSendTimeMillis = 0L
        resend.performClick()
        // The twelfth tap is refused and no request goes out: the error appears and the count
        // stays at 11.
        idleUntil { code.error != null }
        assertEquals(screen.getString(R.string.register_error_much_attempts), code.error.toString())
        assertEquals(11, sends())
    }

    @Test
    fun theCountdownRunsOutOnTheMainThreadAndResendSendsAgain() {
        val errors = mutableListOf<Throwable>()
        val handler = RxJavaPlugins.getErrorHandler()
        // Errors Rx cannot deliver, such as one thrown when the countdown touches its view, go to
        // this list instead of the default handler. The test can then assert that none came.
        RxJavaPlugins.setErrorHandler { errors += it }
        try {
            val screen = smsScreen()
            val resend = screen.requireView().findViewById<TextView>(R.id.btnResendCode)
            // As if the code was sent 28 s ago: the countdown starts again with 2 s left
            screen.preferences.smsSendTimeMillis = System.currentTimeMillis() - 28_000
            resend.performClick()
            // Stops once the button is enabled again or an error arrives, so a failure shows up as
            // a list entry rather than a timeout.
            idleUntil { resend.isEnabled || errors.isNotEmpty() }
            assertEquals(listOf<Throwable>(), errors)
            // Once the countdown is over, the text is no longer a mm:ss time.
            assertFalse(resend.text.toString(), resend.text.matches(Regex("\\d\\d:\\d\\d")))
            resend.performClick()
            idleUntil { sends() == 2 }
        } finally {
            // The handler is global to RxJavaPlugins, and later tests in the same JVM would
            // inherit the collecting one.
            RxJavaPlugins.setErrorHandler(handler)
        }
    }

    @Test
    fun aWrongCodeIsRefused() {
        val screen = smsScreen()
        idleUntil { standIn.server.smsCode(State.SEED_PHONE) != null }
        val code = screen.requireView().findViewById<TextInputLayout>(R.id.etVerificationCode)
        // Picks a code that always differs from the one the server sent: "111111" when that code
        // is "000000", otherwise "000000".
        val wrong = if (standIn.server.smsCode(State.SEED_PHONE) == "000000") "111111" else "000000"
        code.editText!!.setText(wrong)
        screen.requireView().findViewById<Button>(R.id.btnNext).performClick()
        idleUntil { code.error != null }
        // No token was stored and the screen is still open, so the wrong code neither signed the
        // user in nor closed the screen.
        assertNull(PreferencesRepositoryImpl(standIn.context).auth)
        assertFalse(screen.requireActivity().isFinishing)
    }

    @Test
    fun aCodeReadFromTheSmsSignsIn() {
        smsScreen()
        // Builds a broadcast shaped like the one SmsRetriever sends: a success status plus the
        // message text.
        fun retrieved(text: String) = standIn.context.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS)).putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, text))

        // A text without a code changes nothing
        retrieved("Your ride has ended")
        idleFor(500)
        // No token request was made, so a message without a code was ignored.
        assertFalse(standIn.server.requests.any { it.path == "oauth/token" })

        // Uses the last text the server logged for this number, so the code in it is the current
        // one.
        retrieved(synchronized(standIn.server.state) { standIn.server.state.smsLog[State.SEED_PHONE]!!.last() })
        assertStarted(nextStarted(), MainActivity::class.java)
        assertNotNull(PreferencesRepositoryImpl(standIn.context).auth?.token)
    }
}
