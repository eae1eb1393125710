/*
 * Robolectric tests of the screens reached from MainActivity's drawer: notifications paging,
 * refresh and error, the settings items, the franchise screen, and the drawer header, items and
 * logout. Each test signs in, sets the device fix, starts MainActivity and picks items through
 * pickDrawerItem. Where a screen starts another activity, nextStartedOf takes and checks the
 * started intent rather than running it, except that the franchise test launches SupportActivity
 * itself. Request bodies are read back from the rule's server to check which pages were asked for,
 * and closeAll destroys the activities after each test.
 */
package ru.zenrodor.velorent.main

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.navigation.NavigationView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.repository.PreferencesRepositoryImpl
import ru.zenrodor.velorent.main.franchise.FranchiseFragment
import ru.zenrodor.velorent.main.map.MapFragment
import ru.zenrodor.velorent.main.notifications.NotificationsFragment
import ru.zenrodor.velorent.main.orders.CurrentOrdersFragment
import ru.zenrodor.velorent.main.settings.SettingsFragment
import ru.zenrodor.velorent.main.stations.StationsListFragment
import ru.zenrodor.velorent.setup.SetupActivity
import ru.zenrodor.velorent.setup.support.SupportActivity
import ru.zenrodor.velorent.testing.StandInRule
import ru.zenrodor.velorent.ui.profile.ProfileActivity
import standin.Message
import standin.State

/** Notifications, settings, the franchise screen and the drawer. */
@RunWith(RobolectricTestRunner::class)
class MainScreensTest {

    @get:Rule val standIn = StandInRule()
    /**
     * A getter, so each use reads the server's current state object.
     */
    private val state get() = standIn.server.state

    /**
     * Only signs in; unlike the orders tests, the seeded debt is left as it is.
     */
    @Before fun signIn() { standIn.signIn() }

    @After fun close() = closeAll()

    @Test
    fun notificationsPageByTwentyAndRefreshFromTheFirstPage() {
        // The newest one comes at the very end of a minute; the six digits the server sends are microseconds.
        val lastMilli = Calendar.getInstance().apply { add(Calendar.HOUR, -1); set(Calendar.SECOND, 59); set(Calendar.MILLISECOND, 999) }.time
        synchronized(state) {
            val user = state.user(State.SEED_PHONE)!!
            // The first notification is replaced with that newest one, and eighteen more are
            // added, i hours back for i from 13 to 30; the test expects thirty in all, more than
            // one page.
            user.notifications[0] = Message("Notification 1", "info", lastMilli)
            for (i in 13..30) user.notifications += Message("Notification $i", "info", Date(System.currentTimeMillis() - i * 3_600_000L))
        }
        deviceAt()
        val activity = startMain()
        activity.pickDrawerItem(R.id.action_notifications)
        val screen = activity.awaitFragment<NotificationsFragment>()
        val list = screen.requireView().findViewById<RecyclerView>(R.id.lv_content)
        // A first page of 20 rows; view holder 0 is awaited before its time text is read.
        waitFor { list.adapter!!.itemCount == 20 }
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(SimpleDateFormat("dd.MM.yy HH:mm", Locale.getDefault()).format(lastMilli),
            list.rows().first().findViewById<TextView>(R.id.tv_notification_time).text.toString())
        // Bodies of every request to notifications, in the order sent; each asks for one page.
        fun pages() = standIn.server.requests.filter { it.path == "notifications" }.map { it.body }
        // single() also checks that only one page has been asked for so far.
        assertTrue(pages().single().contains("\"page\":1") && pages().single().contains("\"size\":20"))

        // Scrolling down to the last row asks for the next page (and no scroll after it asks for page 3).
        waitFor { if (pages().size < 2) list.scrollBy(0, 10_000); list.adapter!!.itemCount == 30 }
        // The second request must be for page 2.
        assertTrue(pages()[1].contains("\"page\":2"))
        list.scrollToPosition(29)
        waitFor { list.findViewHolderForAdapterPosition(29) != null }
        // The last row is the oldest, Notification 30, thirty hours back.
        assertEquals("Notification 30", list.rows().last().findViewById<TextView>(R.id.tv_notification_body).text.toString())

        // Back at the top, so that a reloaded first page asks for no further page by itself.
        list.scrollToPosition(0)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        // Requests so far are counted, so the refresh's page-1 request is told apart from the
        // first one.
        val asked = pages().size
        val refresh = screen.requireView().findViewById<SwipeRefreshLayout>(R.id.srlNotifications)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { pages().drop(asked).any { it.contains("\"page\":1") } }
        // After the refresh the list holds only the first page's 20 rows again.
        waitFor { list.adapter!!.itemCount == 20 }

        // A failed load is shown on the screen.
        standIn.server.failNext("POST", "notifications")
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        val error = screen.requireView().findViewById<TextView>(R.id.error_message)
        waitFor { error.visibility == View.VISIBLE }
        assertTrue(error.text.isNotBlank())

        // With no notifications, the first page comes back empty and the empty-list text shows.
        synchronized(state) { state.user(State.SEED_PHONE)!!.notifications.clear() }
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        val empty = screen.requireView().findViewById<TextView>(R.id.tv_list_empty)
        waitFor { empty.visibility == View.VISIBLE }
        assertEquals("No notifications", empty.text.toString())
    }

    @Test
    fun settingsItemsLeadToTheirScreens() {
        deviceAt()
        val activity = startMain()
        activity.awaitFragment<MapFragment>()
        // The status check on the map marks the seed user's registration as confirmed.
        val preferences = PreferencesRepositoryImpl(standIn.context)
        // Waits for the app to store the confirmation before opening settings, which then hides
        // menuRegistration.
        waitFor { preferences.isRegistrationConfirmed }
        activity.pickDrawerItem(R.id.action_settings)
        var settings = activity.awaitFragment<SettingsFragment>()
        assertEquals("Settings", activity.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertEquals(View.GONE, settings.requireView().findViewById<View>(R.id.menuRegistration).visibility)

        // Each item must start ProfileActivity with its own SCREEN_ID; nextStartedOf takes one
        // intent per item, so order and count must match.
        mapOf(R.id.menuPayment to "PAYMENT_SYSTEMS_SCREEN", R.id.menuDebt to "CLIENT_DEBT_SCREEN",
            R.id.menuAdvance to "CLIENT_ADVANCE_SCREEN").forEach { (item, screen) ->
            settings.click(item)
            assertEquals(screen, nextStartedOf(ProfileActivity::class.java).getStringExtra("SCREEN_ID"))
        }
        // Not confirmed: the item to finish registration shows.
        preferences.isRegistrationConfirmed = false
        activity.pickDrawerItem(R.id.action_notifications)
        activity.awaitFragment<NotificationsFragment>()
        activity.pickDrawerItem(R.id.action_settings)
        settings = activity.awaitFragment()
        assertEquals(View.VISIBLE, settings.requireView().findViewById<View>(R.id.menuRegistration).visibility)
        settings.click(R.id.menuRegistration)
        // The SetupActivity intent must carry BUNDLE_WITH_LOGIN as true.
        assertTrue(nextStartedOf(SetupActivity::class.java).getBooleanExtra(SetupActivity.BUNDLE_WITH_LOGIN, false))
    }

    @Test
    fun franchiseScreenShowsTheVideoPhoneAndAddress() {
        deviceAt()
        val activity = startMain()
        activity.pickDrawerItem(R.id.action_franchise)
        // The drawer item starts SupportActivity; the test launches that same intent to reach the
        // FranchiseFragment it shows.
        val support = launchActivity(nextStartedOf(SupportActivity::class.java)) as SupportActivity
        val franchise = support.awaitFragment<FranchiseFragment>()
        assertEquals("Franchise", support.findViewById<TextView>(R.id.toolbar_title).text.toString())
        val view = franchise.requireView()
        // Only checks that the player view is present.
        assertTrue(view.findViewById<View>(R.id.youtube_player_franchise) is YouTubePlayerView)

        assertEquals("+7 (000) 123-45-67", view.findViewById<TextView>(R.id.text_phone_num).text.toString())
        franchise.click(R.id.text_phone_num)
        nextStarted().let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            // The number is dialled as shown, spaces and brackets included, in a tel: URI.
            assertEquals("tel:+7 (000) 123-45-67", it.data.toString())
        }
        franchise.click(R.id.text_email)
        nextStarted().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            // The email item opens this URL with a view intent.
            assertEquals("https://franchise.example", it.dataString)
        }
    }

    @Test
    fun drawerShowsTheUserItemsOpenTheirScreensAndLogoutReturnsToSetup() {
        deviceAt()
        val activity = startMain()
        activity.awaitFragment<MapFragment>()
        val header = activity.findViewById<NavigationView>(R.id.navView).getHeaderView(0)
        fun text(id: Int) = header.findViewById<TextView>(id).text.toString()
        // Name and trip count are polled together until both hold.
        waitFor { text(R.id.user_name) == "Ivan" && text(R.id.text_travel) == "7" }
        assertEquals("Petrov", text(R.id.user_surname))
        assertEquals(State.SEED_PHONE, text(R.id.user_phone))
        // Compares the resource id the avatar drawable was made from, through Robolectric's
        // shadow.
        assertEquals(R.drawable.menu_avatar_have_id,
            shadowOf(header.findViewById<ImageView>(R.id.user_status_image).drawable).createdFromResId)

        // These items swap the fragment inside MainActivity; routes keeps the map and shows a
        // toast instead.
        activity.pickDrawerItem(R.id.action_rent)
        activity.awaitFragment<CurrentOrdersFragment>()
        activity.pickDrawerItem(R.id.action_stations)
        activity.awaitFragment<StationsListFragment>()
        activity.pickDrawerItem(R.id.action_notifications)
        activity.awaitFragment<NotificationsFragment>()
        activity.pickDrawerItem(R.id.action_routes)
        activity.awaitFragment<MapFragment>()
        assertEquals("Menu item not implemented yet", ShadowToast.getTextOfLatestToast())
        // These items start activities; each nextStartedOf takes one intent in order, and support
        // carries no BUNDLE_SCREEN_ID.
        activity.pickDrawerItem(R.id.action_history)
        assertEquals("HISTORY_SCREEN", nextStartedOf(ProfileActivity::class.java).getStringExtra("SCREEN_ID"))
        activity.pickDrawerItem(R.id.action_payment_methods)
        assertEquals("PAYMENT_SYSTEMS_SCREEN", nextStartedOf(ProfileActivity::class.java).getStringExtra("SCREEN_ID"))
        activity.pickDrawerItem(R.id.action_support)
        assertNull(nextStartedOf(SupportActivity::class.java).getStringExtra(SupportActivity.BUNDLE_SCREEN_ID))

        activity.pickDrawerItem(R.id.action_exit)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val setup = nextStartedOf(SetupActivity::class.java)
        assertTrue(setup.getBooleanExtra(SetupActivity.BUNDLE_WITH_LOGIN, false))
        // After logout MainActivity is finishing, the stored auth is null and the login empty.
        assertTrue(activity.isFinishing)
        PreferencesRepositoryImpl(standIn.context).let {
            assertNull(it.auth)
            assertEquals("", it.login)
        }
    }
}
