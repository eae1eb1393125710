/*
 * Drives the registration screens of a signed-in user who is not yet confirmed. Each test adds
 * that user to the server at a chosen stage, lets the splash screen route, then opens
 * SetupActivity on its ConfirmFragment. The first test goes through agreement, photo and waiting
 * in turn, and after each step checks both the widgets and the stage the server now holds. The
 * second opens the waiting step directly, as the map does. Before each test the flow flags,
 * permissions, a GPS fix and Picasso's provider are set up, so no step waits on a permission
 * request or a location.
 */
package ru.zenrodor.velorent.setup.confirm

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import ru.zenrodor.velorent.setup.SetupActivity
import ru.zenrodor.velorent.setup.assertStarted
import ru.zenrodor.velorent.setup.awaitFragment
import ru.zenrodor.velorent.setup.idleUntil
import ru.zenrodor.velorent.setup.launch
import ru.zenrodor.velorent.setup.nextStarted
import ru.zenrodor.velorent.testing.StandInRule
import ru.zenrodor.velorent.ui.common.TimerView
import ru.zenrodor.velorent.ui.splash.SplashActivity

/** The registration steps of a signed-in user who is not confirmed yet, as SetupActivity shows them. */
@RunWith(RobolectricTestRunner::class)
class ConfirmFragmentTest {

    @get:Rule val standIn = StandInRule()
    /**
     * A number of its own, separate from the seed user, so each test can create this user at
     * whatever stage it needs.
     */
    private val phone = "79005550022"

    @Before
    fun freshFlow() {
        // These flags live in SetupActivity's statics, and statics outlive a test in the shared
        // JVM, so both are cleared first.
        SetupActivity.setRegistration(false)
        SetupActivity.setOfferFinished(false)
        // With location, storage and camera granted in advance, the flow never stops to ask for
        // them, so the camera step goes straight to the capture intent.
        shadowOf(standIn.context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val locations = standIn.context.getSystemService(LocationManager::class.java)
        // The fix falls near stations 1-3 of the seed state, the area the rule's server describes.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.7539; longitude = 37.6208 })
        // A device creates the manifest's providers at process start (Picasso's gives it its context)
        Robolectric.setupContentProvider(PicassoProvider::class.java, "ru.zenrodor.velorent.com.squareup.picasso")
    }

    /** A user at [stage] starts the app: the splash screen caches the videos and routes. */
    private fun start(stage: String): Intent {
        // The server answers calls on other threads, so its state is locked while the user is
        // added.
        synchronized(standIn.server.state) { standIn.server.state.addUser(phone, "pw", stage = stage) }
        standIn.signIn(phone, "pw")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val next = nextStarted()
        // The route may be taken before the cache is written, so the video information is awaited
        // as well before the intent is returned.
        idleUntil { PreferencesRepositoryImpl(standIn.context).videoInformation != null }
        return next
    }

    /**
     * Each step sets its own title text ("Agreement", "Photo", "Checking"), and the tests wait on
     * that text to know which step is showing.
     */
    private fun ConfirmFragment.title() = requireView().findViewById<TextView>(R.id.tvTitle).text.toString()
    /**
     * The stage as the server records it, read under the same lock, so each step's effect is
     * checked on the server side too.
     */
    private fun stage() = synchronized(standIn.server.state) { standIn.server.state.user(phone)!!.stage }

    @Test
    fun agreementThenPhotoUploadThenAnswerLeadOn() {
        val app = standIn.context as Application
        // The capture intent needs an activity that can resolve it. An implicit intent only
        // matches a filter that has CATEGORY_DEFAULT, so the filter adds it.
        val camera = ComponentName("com.example.camera", "com.example.camera.Capture")
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        shadowOf(app.packageManager).addIntentFilterForActivity(camera,
            IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })

        val setup = start("agreement")
        // Drops the splash screen's routing intent so that later nextStarted() calls only see what
        // the setup screens start.
        shadowOf(app).clearNextStartedActivities()
        assertStarted(setup, SetupActivity::class.java)
        val fragment = launch<SetupActivity>(setup).awaitFragment<ConfirmFragment>()
        idleUntil { fragment.title() == "Agreement" }
        val view = fragment.requireView()
        val next = view.findViewById<Button>(R.id.btnNext)
        val boxes = listOf(R.id.checkBox1, R.id.checkBox2, R.id.checkBox3, R.id.checkBox4, R.id.checkBox5, R.id.checkBox6)
            .map { view.findViewById<CheckBox>(it) }
        // Five of the six boxes are ticked directly. The sixth is ticked through its label below,
        // so the label counts as ticking that box.
        boxes.dropLast(1).forEach { it.performClick() }
        assertFalse("all six agreements are needed", next.isEnabled)
        view.findViewById<TextView>(R.id.textView6).performClick()
        assertTrue(next.isEnabled)
        next.performClick()
        idleUntil { fragment.title() == "Photo" }
        // Hidden boxes show the agreement step gave way, not that its content was simply added to.
        assertFalse("the agreements stay on their own step", boxes.any { it.isShown })
        // Pressing next moved the server stage from "agreement" to "verification".
        assertEquals("verification", stage())

        view.findViewById<View>(R.id.btnPhoto).performClick()
        val capture = shadowOf(fragment.requireActivity()).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // The camera writes its photo to the file it was given
        val photo = fragment.requireContext().getExternalFilesDir("temp")!!.listFiles()!!.single()
        photo.outputStream().use { Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The result carries no data, so the screen has to read the photo from the file written
        // above.
        shadowOf(fragment.requireActivity()).receiveResult(capture.intent, Activity.RESULT_OK, null)
        // The next button only comes back once the photo has been uploaded. The check below
        // expects one photo on the server.
        idleUntil { next.isEnabled }
        assertEquals(1, synchronized(standIn.server.state) { standIn.server.state.user(phone)!!.photos.size })

        shadowOf(app).clearNextStartedActivities()
        next.performClick()
        // A waiting step reached from another step leaves for the map
        assertStarted(nextStarted(), MainActivity::class.java)
        // The server now holds "waiting", the stage the second test starts from.
        assertEquals("waiting", stage())
    }

    @Test
    fun waitingStepShowsTheTimerAndNoNextButton() {
        // The splash's routing intent is ignored here, because the test opens SetupActivity itself
        // with the map's extras.
        start("waiting")
        // as the map's "confirm" card opens it
        val fragment = launch<SetupActivity>(Intent(standIn.context, SetupActivity::class.java)
            .putExtra(SetupActivity.BUNDLE_WITH_LOGIN, true).putExtra(SetupActivity.BUNDLE_MAP_FRAGMENT, true))
            .awaitFragment<ConfirmFragment>()
        idleUntil { fragment.title() == "Checking" }
        val view = fragment.requireView()
        assertEquals(View.VISIBLE, view.findViewById<TimerView>(R.id.timerView).visibility)
        // isShown is false when the button or any of its parents is not visible, so a hidden
        // container also counts.
        assertFalse(view.findViewById<Button>(R.id.btnNext).isShown)
    }
}
