/*
 * Paying the debt from the payment list's banner and from the debt screen, the
 * advances list, the warnings list and where each warning type leads, and the two warning screens
 * that SupportActivity shows before renting. ProfileActivity and SupportActivity are opened as their
 * callers open them, against the stand-in server, which never pays: the debt stays unpaid.
 */
package ru.zenrodor.velorent.profile

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import kotlin.math.ceil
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
import org.robolectric.shadows.ShadowDialog
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.data.remote.DebtDTO
import ru.zenrodor.velorent.setup.SetupActivity
import ru.zenrodor.velorent.setup.awaitFragment
import ru.zenrodor.velorent.setup.idleFor
import ru.zenrodor.velorent.setup.idleUntil
import ru.zenrodor.velorent.setup.launch
import ru.zenrodor.velorent.setup.nextStarted
import ru.zenrodor.velorent.setup.support.SupportActivity
import ru.zenrodor.velorent.testing.StandInRule
import ru.zenrodor.velorent.ui.profile.ProfileActivity
import ru.zenrodor.velorent.ui.profile.advance.AdvancePaymentFragment
import ru.zenrodor.velorent.ui.profile.debt.DebtPaymentFragment
import ru.zenrodor.velorent.ui.profile.debt.DebtWarningFragment
import ru.zenrodor.velorent.ui.profile.payments.PaymentListFragment
import ru.zenrodor.velorent.ui.profile.payments.PaymentWarningCardFragment
import ru.zenrodor.velorent.ui.profile.warnings.WarningsFragment
import standin.Message
import standin.State

@RunWith(RobolectricTestRunner::class)
class DebtAdvanceWarningsTest {

    @get:Rule val standIn = StandInRule()

    /**
     * A getter rather than a stored value, so each use reads the server's current state object.
     */
    private val state get() = standIn.server.state
    private val me get() = state.user(State.SEED_PHONE)!!
    /**
     * The debt is read while holding the state's lock, the same lock the test takes when it
     * changes the state.
     */
    private val debt get() = synchronized(state) { me.debt }
    private fun string(id: Int) = standIn.context.getString(id)
    /**
     * This filters the full request log on every call, so it always reflects the payments made up
     * to that moment.
     */
    private fun debtPayments() = standIn.server.requests.filter { it.method == "POST" && it.path == "client/debt" }

    @Before fun signIn() {
        standIn.signIn()
    }

    @Test fun bannerPaysTheDebtWhichStaysUnpaidAndWarnsWhenRefused() {
        // The debt is captured before any action; the final equality with a delta of 0.0 shows
        // that nothing reduced it.
        val owed = debt
        val list = openProfile(ProfileActivity.PAYMENT_SYSTEMS_SCREEN).awaitFragment<PaymentListFragment>()
        val view = list.requireView()
        val text = view.findViewById<TextView>(R.id.text_view_pay)
        // The banner text is filled in asynchronously, so the test waits for it before reading the
        // visibility.
        idleUntil { text.text.isNotEmpty() }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.layout_to_pay).visibility)
        // The banner rounds up, so a debt of 123.4 is shown as 124₽.
        assertEquals("${string(R.string.text_debt1)} ${ceil(owed).toInt()}₽", text.text.toString())

        // Refused (no card to pay with): the warning dialog, closed by a tap.
        val cards = synchronized(state) { me.cards.toList().also { me.cards.clear() } }
        // With the cards removed under the lock, the payment is refused.
        view.findViewById<Button>(R.id.btn_pay).performClick()
        // Any dialog could be the latest one, so this waits for one that is showing and contains
        // text_try_again.
        idleUntil { ShadowDialog.getLatestDialog()?.run { isShowing && findViewById<View>(R.id.text_try_again) != null } == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.text_try_again).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // Paid while a list reload (as pull-to-refresh starts it) has its answer waiting: the
        // reload must not cancel the payment's answer.
        synchronized(state) { me.cards += cards }
        val loads = standIn.server.requests.count { it.path == "payment/systems" }
        // The reload is started straight from the presenter, the same call a pull-to-refresh
        // makes.
        list.presenter.loadPaymentSystems()
        // The test thread sleeps instead of idling the main looper, so the reload's answer stays
        // queued until the pay tap runs alongside it.
        while (standIn.server.requests.count { it.path == "payment/systems" } == loads) Thread.sleep(10)
        Thread.sleep(300)
        view.findViewById<Button>(R.id.btn_pay).performClick()
        // The processing text replaces the debt amount, and the pay button is hidden.
        idleUntil { text.text.toString() == string(R.string.text_payment_process) }
        assertEquals(View.GONE, view.findViewById<View>(R.id.btn_pay).visibility)
        // The banner's request body carries debt_to_pay as 0.0, not the owed amount.
        assertEquals("""{"debt_to_pay":0.0}""", debtPayments().last().body)
        assertEquals(owed, debt, 0.0)
    }

    @Test fun debtScreenPaysOnlyAPayableNonZeroDebtWhichStaysUnpaid() {
        val owed = debt
        val profile = openProfile(ProfileActivity.CLIENT_DEBT_SCREEN)
        val screen = profile.awaitFragment<DebtPaymentFragment>()
        val row = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView).row(0)
        // Unlike the banner, this message shows the debt unrounded, taken straight from the
        // double.
        assertEquals("${string(R.string.debt_message_debt)} ${owed}₽", row.text(R.id.tvMessage))
        assertEquals(string(R.string.debt_title), profile.toolbarTitle())

        // A null or zero amount is not sent.
        screen.presenter.updateData(DebtDTO(debt = null, can_be_payed = true))
        screen.presenter.updateData(DebtDTO(debt = 0.0, can_be_payed = true))
        idleFor(200)
        assertTrue(debtPayments().isEmpty())

        val pay = row.findViewById<Button>(R.id.btnPayDebt)
        assertTrue(pay.isEnabled)
        pay.performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // single() also shows that exactly one payment was sent, and that it carried the full
        // unrounded amount.
        assertEquals("""{"debt_to_pay":${owed}}""", debtPayments().single().body)
        // button1 is the dialog's positive button; pressing it finishes the profile activity.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        idleUntil { profile.isFinishing }
        assertEquals(owed, debt, 0.0)

        // The payment now pending, the server says the debt can't be paid: the button is off.
        val again = openProfile(ProfileActivity.CLIENT_DEBT_SCREEN).awaitFragment<DebtPaymentFragment>()
        val button = again.requireView().findViewById<RecyclerView>(R.id.recyclerView).row(0).findViewById<Button>(R.id.btnPayDebt)
        assertFalse(button.isEnabled)
    }

    @Test fun advancesAreListed() {
        // 50.5 is added after the seeded 300.0 advance, so the rows appear in insertion order,
        // formatted with Double's toString.
        synchronized(state) { me.advances += 50.5 }
        val profile = openProfile(ProfileActivity.CLIENT_ADVANCE_SCREEN)
        val view = profile.awaitFragment<AdvancePaymentFragment>().requireView()
        val rows = view.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("300.0", "50.5"), (0..1).map { rows.row(it, 2).text(R.id.textAmount) })
        assertEquals("₽", rows.row(1, 2).text(R.id.textCurrency))
        assertEquals(string(R.string.advance_message_have_advance), view.text(R.id.tvMessage))
    }

    @Test fun eachWarningTypeLeadsWhereItsCodeSendsIt() {
        // The order of this list matters: index i here is the row tapped and the intent collected
        // at index i of opened.
        val types = listOf("banned", "cardExpired", "debt", "noDefaultCard", "notTrusted")
        synchronized(state) {
            me.warnings.clear()
            // Each text is split at its first dot: the part before it becomes the title and the
            // rest becomes the description, for example "Title debt" and "Do something about
            // debt".
            types.forEach { me.warnings += Message("Title $it.Do something about $it", "warning", Date(), it) }
        }
        // As RentActivity's warning banner opens it.
        val profile = launch<ProfileActivity>(profileIntent(ProfileActivity.WARNINGS_SCREEN))
        val rows = profile.awaitFragment<WarningsFragment>().requireView().findViewById<RecyclerView>(R.id.rvWarnings)
        val lastRow = rows.row(4, 5)
        // The warnings are requested as page 1 with a page size of 20.
        assertEquals("""{"page":1,"size":20}""", standIn.server.requests.last { it.path == "user/warnings" }.body)
        assertEquals("Title notTrusted", lastRow.text(R.id.tvWarningTitle))
        // The notTrusted row hides its description and offers btnGoRegistration, so the loop taps
        // that button for it instead.
        assertEquals(View.GONE, lastRow.findViewById<View>(R.id.tvWarningDescription).visibility)

        val opened = types.indices.map { i ->
            val row = rows.row(i, 5)
            if (i == 4) row.findViewById<View>(R.id.btnGoRegistration).performClick()
            else {
                assertEquals("Do something about ${types[i]}", row.text(R.id.tvWarningDescription))
                row.findViewById<View>(R.id.tvWarningDescription).performClick()
            }
            // Each tap is expected to start exactly one activity, which is collected here in row
            // order.
            shadowOf(profile).nextStartedActivity
        }
        // A banned warning opens the dialer instead of a screen in the app.
        assertEquals(Intent.ACTION_DIAL, opened[0].action)
        assertEquals("tel:+70000000000", opened[0].dataString)
        val profileScreens = opened.subList(1, 4).map { it.component!!.className to it.getStringExtra("SCREEN_ID") }
        val list = ProfileActivity::class.java.name
        assertEquals(listOf(list to "PAYMENT_SYSTEMS_SCREEN", list to "CLIENT_DEBT_SCREEN", list to "PAYMENT_SYSTEMS_SCREEN"), profileScreens)
        assertEquals(SetupActivity::class.java.name, opened[4].component!!.className)
        // notTrusted opens setup with both the login flag and the map-fragment flag set.
        assertTrue(opened[4].getBooleanExtra(SetupActivity.BUNDLE_WITH_LOGIN, false) && opened[4].getBooleanExtra(SetupActivity.BUNDLE_MAP_FRAGMENT, false))
    }

    @Test fun supportActivityWarnsOfDebtAndMissingCardAndLeadsToThePaymentList() {
        // As StationPresenter opens them when renting is refused with VR009 / VR010.
        val view = support("DebtWarningFragment").awaitFragment<DebtWarningFragment>().requireView()
        // The support screen rounds the debt up, like the banner.
        idleUntil { view.text(R.id.text_debt_1) == "${string(R.string.text_debt1)} ${ceil(debt).toInt()}₽" }
        view.findViewById<View>(R.id.btn_go_to_payment).performClick()
        assertEquals(ProfileActivity.PAYMENT_SYSTEMS_SCREEN, nextStarted().getStringExtra("SCREEN_ID"))

        // While a payment is processed the screen says so and offers no button.
        synchronized(state) { me.debtPaymentPending = true }
        val pending = support("DebtWarningFragment").awaitFragment<DebtWarningFragment>().requireView()
        idleUntil { pending.text(R.id.text_debt_1) == string(R.string.text_payment_process) }
        // INVISIBLE, not GONE, so the button's space in the layout is kept while it is hidden.
        assertEquals(View.INVISIBLE, pending.findViewById<View>(R.id.btn_go_to_payment).visibility)

        // No card: the add-card warning opens the payment list with the chooser already open.
        support("PaymentWarningCardFragment").awaitFragment<PaymentWarningCardFragment>().requireView()
            .findViewById<View>(R.id.btn_go_to_add_card).performClick()
        launch<ProfileActivity>(nextStarted()).awaitFragment<PaymentListFragment>()
        // The payment list opens with the add-card chooser dialog already showing.
        idleUntil { ShadowDialog.getLatestDialog()?.run { isShowing && findViewById<View>(R.id.view_payment_list_add_radiogroup) != null } == true }
    }

    /**
     * The screen is chosen by the fragment's class name passed as a string extra, and setup()
     * takes the activity through create, start and resume.
     */
    private fun support(screenId: String): SupportActivity =
        Robolectric.buildActivity(SupportActivity::class.java, Intent(standIn.context, SupportActivity::class.java)
            .putExtra(SupportActivity.BUNDLE_SCREEN_ID, screenId)).setup().get()
}
