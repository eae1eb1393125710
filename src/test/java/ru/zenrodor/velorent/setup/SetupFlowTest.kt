/*
 * Drives SetupActivity from its first screen to the end of sign-in or of registration against the
 * test server, typing the SMS codes the server reports and checking the auth token saved in
 * preferences and the user the server records. Two tests build SetupActivity directly with login
 * shown and the confirm step skippable. The new-user test starts from SplashActivity and launches
 * the intent it starts. Every step waits on a fragment, a view or a server request before acting,
 * so each step needs the one before it to have finished.
 */
package ru.zenrodor.velorent.setup

import android.Manifest
import android.app.Application
import android.content.Intent
import android.telephony.TelephonyManager
import android.view.View
import android.webkit.WebView
import android.widget.Button
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.repository.PreferencesRepositoryImpl
import ru.zenrodor.velorent.main.MainActivity
import ru.zenrodor.velorent.setup.confirm.ConfirmFragment
import ru.zenrodor.velorent.setup.confirmPhone.ConfirmPhoneFragment
import ru.zenrodor.velorent.setup.info.InfoPagesFragment
import ru.zenrodor.velorent.setup.register.RegisterUserFragment
import ru.zenrodor.velorent.setup.signin.SignInFragment
import ru.zenrodor.velorent.testing.StandInRule
import ru.zenrodor.velorent.ui.common.PhoneInputView
import ru.zenrodor.velorent.ui.splash.SplashActivity
import standin.State

/** Sign-in by phone and SMS code; info pages, the rules and registration of a new user, as the app joins them. */
@RunWith(RobolectricTestRunner::class)
class SetupFlowTest {

    /**
     * The rule gives the test server and the app context; the server's request log and SMS codes
     * are what the tests wait on.
     */
    @get:Rule val standIn = StandInRule()

    /**
     * Registration and offer flags are set through the SetupActivity class, not an instance, so
     * each test clears them before it starts.
     */
    @Before
    fun freshFlow() {
        SetupActivity.setRegistration(false)
        SetupActivity.setOfferFinished(false)
    }

    /**
     * setup() takes the activity through create, start and resume with these extras, so the first
     * fragment is already being added when it returns.
     */
    private fun setup(withLogin: Boolean): SetupActivity = Robolectric.buildActivity(SetupActivity::class.java,
        Intent(standIn.context, SetupActivity::class.java)
            .putExtra(SetupActivity.BUNDLE_WITH_LOGIN, withLogin)
            .putExtra(SetupActivity.BUNDLE_CAN_SKIP_CONFIRM, true)).setup().get()

    /**
     * Moves the clock 300 ms after the phone is set, so work the phone change schedules can run
     * before the caller checks the login button.
     */
    private fun SignInFragment.enter(phone: String) {
        requireView().findViewById<PhoneInputView>(R.id.phoneComponent).phone = phone
        idleFor(300)
    }

    /**
     * The server records a code only once the app has asked for one, so this waits for it before
     * typing it and pressing next.
     */
    private fun ConfirmPhoneFragment.enterCode(phone: String) {
        idleUntil { standIn.server.smsCode(phone) != null }
        requireView().findViewById<TextInputLayout>(R.id.etVerificationCode).editText!!.setText(standIn.server.smsCode(phone))
        requireView().findViewById<Button>(R.id.btnNext).performClick()
    }

    @Test
    fun signInChecksThePhoneAndGoesThroughTheSmsCodeToTheMap() {
        val activity = setup(withLogin = true)
        val signIn = activity.awaitFragment<SignInFragment>()
        val login = signIn.requireView().findViewById<Button>(R.id.btnLogin)

        // "7900" is too short a number, so no check can pass and the login button must not become
        // visible.
        signIn.enter("7900")
        assertNotEquals(View.VISIBLE, login.visibility)
        signIn.enter(State.SEED_PHONE)
        idleUntil { login.visibility == View.VISIBLE }
        // The login button shows only after the check request has reached the server.
        assertTrue(standIn.server.requests.any { it.path == "user/phone/check" })

        login.performClick()
        val confirm = activity.awaitFragment<ConfirmPhoneFragment>()
        // Back on the SMS screen is the SMS stage's, not sign-in's (which would show the info pages)
        assertFalse(activity.router.onBackPressed())
        confirm.enterCode(State.SEED_PHONE)

        // After a correct code the map screen is started, and a token has been saved where
        // PreferencesRepositoryImpl reads it.
        assertStarted(nextStarted(), MainActivity::class.java)
        assertNotNull(PreferencesRepositoryImpl(standIn.context).auth?.token)
    }

    @Test
    fun theDevicesOwnNumberIsFilledInAndChecked() {
        // Grants READ_PHONE_STATE and sets the line number with a leading plus, so the app can
        // read the device's own number.
        val app = standIn.context as Application
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setLine1Number("+${State.SEED_PHONE}")
        // Sign-in as the first screen, as after logout
        val signIn = setup(withLogin = true).awaitFragment<SignInFragment>()
        // The number is sent to the check without the plus, as State.SEED_PHONE.
        idleUntil { standIn.server.requests.any { it.path == "user/phone/check" && it.query == "phone=${State.SEED_PHONE}" } }
        assertEquals(State.SEED_PHONE, signIn.requireView().findViewById<PhoneInputView>(R.id.phoneComponent).phone)
    }

    @Test
    fun newUserGoesFromTheInfoPagesThroughTheRulesAndRegistrationToTheSteps() {
        // A number the server has no user for, so sign-in leads on to the rules and registration.
        val phone = "79005550011"
        shadowOf(standIn.context as Application).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The splash screen starts SetupActivity; nextStarted() gives that intent, which is then
        // launched.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val activity = launch<SetupActivity>(nextStarted())
        activity.awaitFragment<InfoPagesFragment>().requireView().findViewById<Button>(R.id.btnNextStep).performClick()
        val signIn = activity.awaitFragment<SignInFragment>()
        signIn.enter(phone)
        val login = signIn.requireView().findViewById<Button>(R.id.btnLogin)
        idleUntil { login.visibility == View.VISIBLE }
        login.performClick()

        val rules = activity.awaitFragment<RulesFragment>()
        val page = rules.requireView().findViewById<WebView>(R.id.wvRules)
        // The rules page's buttons are never rendered here, so the test waits for the URL and then
        // calls the bridge itself.
        idleUntil { shadowOf(page).lastLoadedUrl == "https://www.bike-rental.example/agreement.html" }
        // The page's accept button calls the bridge
        val bridge = shadowOf(page).getJavascriptInterface("rulesFragmentCallback")
        // The bridge's class is not visible to the test, so onAcceptRules is found and called by
        // reflection.
        bridge.javaClass.getMethod("onAcceptRules").invoke(bridge)

        val register = activity.awaitFragment<RegisterUserFragment>().requireView()
        val button = register.findViewById<Button>(R.id.btnRegister)
        fun name(id: Int, text: String) = register.findViewById<TextInputLayout>(id).editText!!.setText(text)
        // Typed in lower case; the user stored on the server has the name "Anna".
        name(R.id.etFirstName, "anna")
        name(R.id.etLastName, "Smith")
        // All three name fields must be filled for the register button to be enabled.
        name(R.id.etMidName, "")
        assertFalse("an empty name is refused", button.isEnabled)
        name(R.id.etMidName, "Maria")
        assertTrue(button.isEnabled)
        button.performClick()

        activity.awaitFragment<ConfirmPhoneFragment>().enterCode(phone)
        // Registration ends on ConfirmFragment; 15 seconds allow for the register and confirm
        // calls.
        activity.awaitFragment<ConfirmFragment>(seconds = 15)
        // The server's state is read under its lock, as the other tests read it.
        val user = synchronized(standIn.server.state) { standIn.server.state.user(phone) }
        assertEquals("Anna", user?.name)
        assertEquals("Maria", user?.second)
        assertNotNull(PreferencesRepositoryImpl(standIn.context).auth?.token)
    }
}
