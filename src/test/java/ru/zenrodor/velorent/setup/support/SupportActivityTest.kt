/*
 * Tests SupportActivity. A small helper opens the activity, passing a screen id and a kind as
 * extras. Left empty, those extras open the support contacts, which load from the server's support
 * record and open the phone, site and mail apps. Given them, the activity opens the education
 * list, which needs the splash screen to have cached the video information first. Picking a video
 * opens the player with that video's position and kind. The test then checks that going back
 * brings the list back.
 */
package ru.zenrodor.velorent.setup.support

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.repository.PreferencesRepositoryImpl
import ru.zenrodor.velorent.setup.SupportFragment
import ru.zenrodor.velorent.setup.YouTubeFragment
import ru.zenrodor.velorent.setup.awaitFragment
import ru.zenrodor.velorent.setup.education.EducationVideoFragment
import ru.zenrodor.velorent.setup.idleUntil
import ru.zenrodor.velorent.testing.StandInRule
import ru.zenrodor.velorent.ui.splash.SplashActivity

/** Support contacts and the education videos, in SupportActivity. */
@RunWith(RobolectricTestRunner::class)
class SupportActivityTest {

    @get:Rule val standIn = StandInRule()

    /**
     * With both extras null the activity shows SupportFragment, as the first test expects.
     */
    private fun support(screenId: String? = null, kind: String? = null): SupportActivity =
        Robolectric.buildActivity(SupportActivity::class.java, Intent(standIn.context, SupportActivity::class.java)
            .putExtra(SupportActivity.BUNDLE_SCREEN_ID, screenId).putExtra(SupportActivity.BUNDLE_KIND, kind)).setup().get()

    @Test
    fun supportShowsAndOpensPhoneSiteAndEmailFromTheSupportInfo() {
        val activity = support()
        val view = activity.awaitFragment<SupportFragment>().requireView()
        val phone = view.findViewById<TextView>(R.id.text_Phone)
        // The server's support record has "phone", "site" and "email" entries, and the screen is
        // checked against each of them.
        val info = synchronized(standIn.server.state) { standIn.server.state.support }
        // The contacts come from the server, so the phone text is empty until the answer has been
        // shown.
        idleUntil { phone.text.toString() == info["phone"] }

        val app = shadowOf(activity)
        phone.performClick()
        assertEquals("tel:${info["phone"]}", app.nextStartedActivity.dataString)
        view.findViewById<TextView>(R.id.text_web).performClick()
        assertEquals("https://${info["site"]}", app.nextStartedActivity.dataString)
        view.findViewById<TextView>(R.id.text_mail).performClick()
        val chooser = app.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Mail is sent through a chooser, so the mailto intent is the one inside EXTRA_INTENT, not
        // the one started.
        assertEquals("mailto:${info["email"]}", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.dataString)
    }

    @Test
    fun educationListPlaysTheChosenVideo() {
        // The splash screen caches the video information at start
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idleUntil { PreferencesRepositoryImpl(standIn.context).videoInformation != null }

        // The screen id names the fragment to open, and the kind selects which videos the list
        // holds.
        val activity = support("EducationVideoFragment", "all")
        val list = activity.awaitFragment<EducationVideoFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerTextList)
        // Waits for three items and for row 1 to be laid out, since clicking needs a view holder
        // at that position.
        idleUntil { list.adapter?.itemCount == 3 && list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val player = activity.awaitFragment<YouTubeFragment>()
        // The player gets the index of the row tapped and the list's kind.
        assertEquals(1, player.requireArguments().getInt(YouTubeFragment.BUNDLE_POSITION))
        assertEquals("all", player.requireArguments().getString(YouTubeFragment.BUNDLE_EDUCATIONKIND))
        player.requireView().findViewById<Button>(R.id.btn_back).performClick()
        // Back brings the list back, and awaitFragment fails if it does not show again.
        activity.awaitFragment<EducationVideoFragment>()
    }
}
