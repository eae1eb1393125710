/*
 * The payment systems list (balance, limit, status, expiry, the default card,
 * removal by swipe), adding a payment system (the chooser, the providers' web screens, SEVSTAR
 * directly) and the SEVSTAR top-up page, from ProfileActivity opened as the drawer opens it, against
 * the stand-in server. The stand-in attaches and pays nothing: the web screens open its page, and the
 * tests hand the WebView the result URLs that each screen's code matches.
 */
package ru.zenrodor.velorent.profile

import android.app.Dialog
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import ru.zenrodor.velorent.setup.awaitFragment
import ru.zenrodor.velorent.setup.idleFor
import ru.zenrodor.velorent.setup.idleUntil
import ru.zenrodor.velorent.setup.nextStarted
import ru.zenrodor.velorent.testing.StandInRule
import ru.zenrodor.velorent.ui.profile.ProfileActivity
import ru.zenrodor.velorent.ui.profile.payments.PaymentListFragment
import ru.zenrodor.velorent.ui.profile.payments.netpay.NetPayFragment
import ru.zenrodor.velorent.ui.profile.payments.paymaster.PaymasterFragment
import ru.zenrodor.velorent.ui.profile.payments.sevstar.WebPaymentFragment
import ru.zenrodor.velorent.ui.profile.payments.stripe.StripeFragment
import ru.zenrodor.velorent.ui.profile.payments.tinkoff.TinkoffFragment
import standin.Card
import standin.State

/**
 * Each test signs in the seeded user, opens ProfileActivity on the payment systems screen and
 * checks both the views and what the test server recorded: its request log and its user's cards.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentSystemsTest {

    @get:Rule val standIn = StandInRule()

    /**
     * A getter, so each use reads the current server's state; the tests lock it with
     * synchronized(state) while they change or read the card list.
     */
    private val state get() = standIn.server.state
    /**
     * The seeded user; the !! fails the test at once if the server has no such user.
     */
    private val me get() = state.user(State.SEED_PHONE)!!
    /**
     * Builds expected texts from the app's own string resources, so they match whatever the app
     * formats with the same arguments.
     */
    private fun string(id: Int, vararg args: Any) = standIn.context.getString(id, *args)
    /**
     * Matches the exact path, so "payment/systems" counts neither "payment/systems/register" nor
     * "payment/systems/available"; the tests count before and after a click to wait for a new
     * call.
     */
    private fun requests(path: String) = standIn.server.requests.filter { it.path == path }

    @Before fun signIn() {
        standIn.signIn()
    }

    /**
     * Returns the activity along with the list, because the add button and the hold banner are
     * found on the activity.
     */
    private fun openList(): Pair<ProfileActivity, RecyclerView> {
        val profile = openProfile(ProfileActivity.PAYMENT_SYSTEMS_SCREEN)
        return profile to profile.awaitFragment<PaymentListFragment>().requireView().findViewById(R.id.rvPaymentSystems)
    }

    /**
     * The seeded Visa card plus card 2 and cards 3 to 14 give 14 rows, enough that scrolling
     * recycles row views.
     */
    @Test fun listShowsEachCardSetsTheDefaultAndRemovesASwipedCard() {
        // The last millisecond of a day: the six digits the server sends are microseconds.
        val expires = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 400); set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59); set(Calendar.MILLISECOND, 999)
        }.time
        synchronized(state) {
            // The hold is set on the seeded card, which is the default, so it is the hold shown in
            // the banner.
            me.cards[0].apply { balance = "120"; holdAmount = 250 }
            me.cards += Card(2, "card", "Mastercard", "5500 **** 0002", false, expires).apply {
                // A negative balance, a limit and a status, so the second row shows every optional
                // field.
                balance = "-35"; limit = "1000"; statusId = 3; statusDescription = "Expires soon"
            }
            (3..14).forEach { me.cards += Card(it, "card", "Card $it", "0000 **** $it", false, expires) }
        }
        val (profile, rows) = openList()
        // row() waits for all 14 rows, so a smaller list fails here rather than at a later index.
        val visa = rows.row(0, 14)
        assertEquals("Visa", visa.text(R.id.tvPaymentSystemTitle))
        // The default card's hold is shown above the list.
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.layout_to_info).visibility)
        assertEquals("Amount on hold: 250 ₽", profile.findViewById<TextView>(R.id.text_info_1).text.toString())
        assertEquals(string(R.string.payment_list_balance, "120", "₽"), visa.text(R.id.tvBalance))
        // The default card's box is ticked and disabled: the default can only be moved by ticking
        // another card.
        assertTrue(visa.checkbox().isChecked && !visa.checkbox().isEnabled)
        val master = rows.row(1, 14)
        // The balance "-35" is negative, and it is drawn in red.
        assertEquals(Color.RED, master.findViewById<TextView>(R.id.tvBalance).currentTextColor)
        assertEquals(string(R.string.payment_list_limit, "1000", "₽"), master.text(R.id.tvLimit))
        assertEquals("Expires soon", master.text(R.id.tvStatus))
        // Only the day of the expiry is shown, in dd.MM.yyyy.
        assertEquals(SimpleDateFormat("dd.MM.yyyy").format(expires), master.text(R.id.tvExpiredAt))

        // Rows recycled while scrolling must not tick (and so select) another card.
        (1..13).forEach { rows.row(it, 14) }
        (12 downTo 0).forEach { rows.row(it, 14) }
        // endsWith is used because the default path holds the card id, as in
        // payment/systems/3/default.
        assertTrue(standIn.server.requests.none { it.path.endsWith("/default") })

        // Ticking a card makes it the default; the list reloads with it first.
        rows.row(1, 14).checkbox().performClick()
        // Waiting on row 0's title covers both the request and the reload that follows it.
        idleUntil { rows.row(0, 14).text(R.id.tvPaymentSystemTitle) == "Mastercard" }
        // The server must now hold exactly one default card, card 2.
        assertTrue(synchronized(state) { me.cards.single { it.isDefault }.id == 2 })

        // A set-default the server refuses leaves the checkbox unticked.
        synchronized(state) { me.cards.removeAll { it.id == 3 } }
        val third = rows.row(2, 14)
        assertEquals("Card 3", third.text(R.id.tvPaymentSystemTitle))
        third.checkbox().performClick()
        // Waits for both the request and the untick, since the box is cleared only after the
        // refused answer.
        idleUntil { requests("payment/systems/3/default").isNotEmpty() && !rows.row(2, 14).checkbox().isChecked }

        // Swiping Visa open reveals its remove button.
        val swipe = rows.row(1, 14).findViewById<SwipeRevealLayout>(R.id.swipeLayout)
        swipe.swipeLeft()
        assertTrue(swipe.isOpened)
        swipe.findViewById<View>(R.id.removeButton).performClick()
        // 14 rows, less Card 3 (gone from the server's reloaded list) and less Visa, leaves 12.
        idleUntil { rows.adapter!!.itemCount == 12 }
        assertTrue(synchronized(state) { me.cards.none { it.id == 1 } })
    }

    @Test fun chooserOpensEachProvidersPageAndSevstarRegistersDirectly() {
        val (profile, _) = openList()
        // Counted so the end of the test can show that the last option adds no card on the server.
        val cardsBefore = synchronized(state) { me.cards.size }

        // Paymaster: its callback sends the code and session to the server, then the screen closes;
        // a cancel closes it too.
        var web = choose(profile, "PayMaster", listOf("RUB: PayMaster", "RUB: Tinkoff", "USD: Stripe", "RUB: NetPay", "RUB: SEVSTAR"))
            .webPage<PaymasterFragment>("paymaster", "RUB")
        assertEquals(string(R.string.paymaster), profile.toolbarTitle())
        // The session is a path segment and the code a query parameter; the next check shows the
        // screen sends both to the server as session then code.
        web.navigate("${standIn.server.url}api/client/paymaster/auth_callback/S42?code=C7")
        profile.awaitFragment<PaymentListFragment>()
        // single() also shows the result was sent only once.
        assertEquals("session=S42&code=C7", requests("payment/paymaster/result").single().query)
        web = choose(profile, "PayMaster").webPage<PaymasterFragment>("paymaster", "RUB")
        // A callback carrying result=cancel, with no session, returns to the list the same way.
        web.navigate("${standIn.server.url}api/client/paymaster/auth_callback?result=cancel")
        profile.awaitFragment<PaymentListFragment>()

        // NetPay closes on its result page.
        web = choose(profile, "NetPay").webPage<NetPayFragment>("netpay", "RUB")
        // A page on the same host that is not the result path leaves the screen open.
        web.navigate("${standIn.server.url}other/page")
        assertTrue(profile.supportFragmentManager.fragments.last() is NetPayFragment)
        web.navigate("${standIn.server.url}billingService/PayPageResult?id=1")
        profile.awaitFragment<PaymentListFragment>()

        // Tinkoff: an error page leaves with a message; success opens the payment list anew.
        web = choose(profile, "Tinkoff").webPage<TinkoffFragment>("tinkoff", "RUB")
        // This screen matches its result pages by their own host, not the test server's URL.
        web.navigate("https://pay.bikeshare.example/error")
        profile.awaitFragment<PaymentListFragment>()
        assertEquals("Произошла ошибка, попробуйте позже", ShadowToast.getTextOfLatestToast())
        web = choose(profile, "Tinkoff").webPage<TinkoffFragment>("tinkoff", "RUB")
        web.navigate("https://pay.bikeshare.example/success")
        // Success starts ProfileActivity again on the payment systems screen rather than popping
        // back.
        assertEquals(ProfileActivity.PAYMENT_SYSTEMS_SCREEN, nextStarted().getStringExtra("SCREEN_ID"))
        // The started activity is never launched here, so the test lets pending work run, drops
        // the queued intent and goes back by hand to the list in this activity.
        idleFor(300)
        shadowOf(profile).clearNextStartedActivities()
        profile.onBackPressed()
        profile.awaitFragment<PaymentListFragment>()

        // Stripe, under its own title, in USD.
        web = choose(profile, "Stripe").webPage<StripeFragment>("stripe", "USD")
        assertEquals(string(R.string.stripe), profile.toolbarTitle())
        // The success page starts a new ProfileActivity intent without closing this screen; the
        // error page then returns to the list.
        web.navigate("https://stripe.rental-service.example/success")
        assertEquals(ProfileActivity.PAYMENT_SYSTEMS_SCREEN, nextStarted().getStringExtra("SCREEN_ID"))
        web.navigate("https://stripe.rental-service.example/error")
        profile.awaitFragment<PaymentListFragment>()

        // SEVSTAR is registered without a page; the server attaches nothing.
        choose(profile, "SEVSTAR")
        idleUntil { shownDialog()?.findViewById<TextView>(android.R.id.message)?.text == string(R.string.payment_list_dialog_success_added_message) }
        // Counted before the dialog's OK button, whose click reloads the list with one more
        // payment/systems request.
        val loads = requests("payment/systems").size
        shownDialog()!!.findViewById<Button>(android.R.id.button1).performClick()
        idleUntil { requests("payment/systems").size > loads }
        // The register request names the type and currency as a form body.
        assertEquals("type=sevstar&currency=RUB", requests("payment/systems/register").last().body)
        assertEquals(cardsBefore, synchronized(state) { me.cards.size })
    }

    @Test fun sevstarAccountOpensItsTopUpPageWhichClosesOnSevstarPages() {
        synchronized(state) {
            // A card of type "sevstar" whose number, 100200, is sent as uniqid on its top-up page.
            me.cards += Card(7, "sevstar", "SEVSTAR", "100200", false, Date()).apply { refillUrl = "${standIn.server.url}refill" }
        }
        val (profile, rows) = openList()
        // The seeded card plus this one make two rows; the new account is second.
        val row = rows.row(1, 2)
        // This row cannot be swiped open, so it has no swipe-to-remove.
        assertTrue(row.findViewById<SwipeRevealLayout>(R.id.swipeLayout).isDragLocked)
        row.findViewById<Button>(R.id.btnAddPayment).performClick()
        val web = profile.awaitFragment<WebPaymentFragment>().requireView().findViewById<WebView>(R.id.wvContent)
        // The top-up page is the card's refillUrl with its number appended as uniqid.
        assertEquals("${standIn.server.url}refill?uniqid=100200", shadowOf(web).lastLoadedUrl)
        assertEquals(string(R.string.web_peyment_sevstar), profile.toolbarTitle())
        // A page under the top-up host keeps the screen open; a page on the provider's own site
        // closes it.
        web.navigate("${standIn.server.url}refill/confirm")
        assertTrue(profile.supportFragmentManager.fragments.last() is WebPaymentFragment)
        web.navigate("https://my.sevstar.net/account")
        profile.awaitFragment<PaymentListFragment>()
    }

    /**
     * The id is spelled as it is in the row layout.
     */
    private fun View.checkbox(): CheckBox = findViewById(R.id.checkBibox)

    /**
     * A dismissed dialog counts as none, so waits cannot match a dialog from an earlier step.
     */
    private fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Opens the chooser with the add button, checks its labels if given, and picks [title]. */
    private fun choose(profile: ProfileActivity, title: String, labels: List<String>? = null): ProfileActivity {
        // The chooser loads the available systems each time, so the wait below needs a request
        // newer than this count.
        val requested = requests("payment/systems/available").size
        profile.findViewById<View>(R.id.fbAddPaymentSystem).performClick()
        // Waits for both the request and a showing dialog that holds the radio group.
        idleUntil { requests("payment/systems/available").size > requested && shownDialog()?.findViewById<View>(R.id.view_payment_list_add_radiogroup) != null }
        val dialog = shownDialog()!!
        val group = dialog.findViewById<RadioGroup>(R.id.view_payment_list_add_radiogroup)
        val options = (0 until group.childCount).map { group.getChildAt(it) as RadioButton }
        labels?.let { assertEquals(it, options.map { o -> o.text.toString() }) }
        // Picks by the text after ": ", so "PayMaster" matches "RUB: PayMaster"; a title no option
        // ends with throws NoSuchElementException.
        options.first { it.text.endsWith(": $title") }.performClick()
        dialog.findViewById<View>(R.id.view_payment_list_add_btn).performClick()
        // Confirming a choice must dismiss the chooser before the next screen is awaited.
        assertFalse(dialog.isShowing)
        return profile
    }

    /** The provider screen [F], once its WebView has been given the page the server registered. */
    private inline fun <reified F : Fragment> ProfileActivity.webPage(type: String, currency: String): WebView {
        val web = awaitFragment<F>().requireView().findViewById<WebView>(R.id.webView)
        // lastLoadedUrl stays null until the screen has loaded its page.
        idleUntil { shadowOf(web).lastLoadedUrl != null }
        // The page is built from the type, the currency and the signed-in user's id.
        assertEquals("${standIn.server.url}payment/register/$type?currency=$currency&client=${me.id}", shadowOf(web).lastLoadedUrl)
        return web
    }

    /**
     * Presses 10 px inside the right edge, drags to the middle and then to 10 px from the left,
     * and releases there.
     */
    private fun SwipeRevealLayout.swipeLeft() {
        val y = height / 2f
        val time = SystemClock.uptimeMillis()
        // Every event has the same down and event time and no meta state, so the layout sees one
        // gesture.
        fun send(action: Int, x: Float) = dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        send(MotionEvent.ACTION_DOWN, width - 10f)
        send(MotionEvent.ACTION_MOVE, width / 2f)
        send(MotionEvent.ACTION_MOVE, 10f)
        send(MotionEvent.ACTION_UP, 10f)
    }
}
