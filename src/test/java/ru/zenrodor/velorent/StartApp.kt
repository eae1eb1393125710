/*
 * The start command (the pom's surefire exclude leaves StartApp out of the normal test run):
 *
 *   mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 *
 * It starts the stand-in server (StandInRule also points pref_base_url at it), grants the location
 * permissions, gives the device a location fix, launches the manifest's launcher activity with a
 * launcher intent, follows every activity the app starts while running the looper until the screen
 * settles, then prints the activity and fragment in front and writes target/start-screen.png.
 * It takes no steps in the app.
 */
package ru.zenrodor.velorent

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.FragmentActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.zenrodor.velorent.testing.StandInRule

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @get:Rule val standIn = StandInRule()

    @Test
    fun start() {
        val app = standIn.context
        println("Stand-in server: ${standIn.server.url}")

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 55.7539
            longitude = 37.6208
            accuracy = 5f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })

        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo
        launch.setClassName(launcher.packageName, launcher.name)
        println("Launching ${launcher.name}")

        val controllers = mutableListOf<ActivityController<out Activity>>(start(launch))
        // Runs the main looper (background threads post their results to it) and starts each
        // activity the app asks for, until nothing new happens for two seconds.
        var quietSince = System.currentTimeMillis()
        val end = quietSince + 30_000
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 2_000) {
            val looper = shadowOf(Looper.getMainLooper())
            val busy = !looper.isIdle
            looper.idle()
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (next != null) {
                println("Started: ${next.component?.className}")
                controllers += start(next)
            }
            if (busy || next != null) quietSince = System.currentTimeMillis()
            Thread.sleep(50)
        }

        val front = controllers.map { it.get() }.lastOrNull { !it.isFinishing && !it.isDestroyed }
            ?: controllers.last().get()
        val fragment = (front as? FragmentActivity)?.supportFragmentManager?.fragments?.lastOrNull { it.isVisible }
        println("Activity in front: ${front.javaClass.name}")
        println("Fragment in front: ${fragment?.javaClass?.name ?: "none"}")

        val root: View = front.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png").absoluteFile
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $file (${bitmap.width}x${bitmap.height})")
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): ActivityController<out Activity> {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup()
    }
}
