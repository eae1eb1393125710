/*
 * Tests NfcActivity and NotificationActivity. The NFC tests use a tag link in two forms: as an
 * extra, where a valid link takes the vehicle and opens the ride on the map, and as an NDEF text
 * record. For the record they check how the manifest routes it, what parseNfcIntentUrl reads from
 * it, and that a link without an id query shows an error without ordering anything. The last test
 * checks that the push screen shows the message it was given, under the notifications title.
 */
package ru.zenrodor.velorent.ui.common

import android.content.Intent
import android.net.Uri
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.main.MainActivity
import ru.zenrodor.velorent.setup.assertStarted
import ru.zenrodor.velorent.setup.nextStarted
import ru.zenrodor.velorent.testing.StandInRule
import standin.State

/** The NFC tag screen and the push message screen. */
@RunWith(RobolectricTestRunner::class)
class NfcAndNotificationTest {

    @get:Rule val standIn = StandInRule()

    @Test
    fun tagLinkTakesTheVehicleAndOpensTheRide() {
        // Signs the seed user in, since the tag screen's order call needs a token.
        standIn.signIn()
        // The seed user has a debt, and the server refuses orders with VR009 until it is paid.
        synchronized(standIn.server.state) { standIn.server.state.payDebt(State.SEED_PHONE) }
        val nfc = Robolectric.buildActivity(NfcActivity::class.java, Intent(standIn.context, NfcActivity::class.java)
            .putExtra(NfcActivity.BUNDLE_NFC_URL, "e-motion:undock?id=101")).setup().get()

        val ride = nextStarted()
        assertStarted(ride, MainActivity::class.java)
        // The map is told which screen to open through this string extra.
        assertEquals("navigateToCurrentOrders", ride.getStringExtra("WITH_DESTINATION"))
        assertTrue(nfc.isFinishing)
        // The order the server created last has to be for vehicle 101 and the seed user, which
        // shows the id was read from the link's query.
        val order = synchronized(standIn.server.state) { standIn.server.state.orders.lastOrNull() }
        assertEquals(101, order?.vehicle?.id)
        assertEquals(State.SEED_PHONE, order?.user?.phone)
    }

    @Test
    fun onlyTheTagRecordThatTheCodeReadsIsRoutedToTheTagScreen() {
        val link = "e-motion:undock?id=101"
        val text = Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).setType("text/plain").putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES,
            arrayOf(NdefMessage(NdefRecord.createMime("text/plain", link.toByteArray()))))
        val packages = standIn.context.packageManager
        // Only the text/plain NDEF intent has to reach NfcActivity. parseNfcIntentUrl only needs
        // the intent, so the activity is built but not set up.
        assertEquals(NfcActivity::class.java.name, packages.resolveActivity(text, 0)?.activityInfo?.name)
        assertEquals(link, Robolectric.buildActivity(NfcActivity::class.java).get().parseNfcIntentUrl(text))
        // A URI record's payload starts with a prefix byte that the code does not read.
        assertNull(packages.resolveActivity(Intent(NfcAdapter.ACTION_NDEF_DISCOVERED, Uri.parse(link)), 0))
    }

    @Test
    fun tagLinkWithoutQueryShowsTheWrongLinkError() {
        standIn.signIn()
        // The tag as a phone delivers it: a text/plain record holding a link with no "?id=...".
        val tag = Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).setType("text/plain").putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES,
            arrayOf(NdefMessage(NdefRecord.createMime("text/plain", "e-motion:undock".toByteArray()))))
        // The tag intent is passed as the activity's own intent, the way a tag starts it.
        val nfc = Robolectric.buildActivity(NfcActivity::class.java, tag).setup().get()

        assertEquals(nfc.getString(R.string.nfc_error_wrong_url), ShadowToast.getTextOfLatestToast())
        // No order POST reached the server, so the error stopped the flow before any order.
        assertTrue(standIn.server.requests.none { it.method == "POST" && it.path.startsWith("order") })
    }

    @Test
    fun pushMessageScreenShowsTheMessage() {
        val screen = Robolectric.buildActivity(NotificationActivity::class.java, Intent(standIn.context, NotificationActivity::class.java)
            .putExtra(NotificationActivity.BUNDLE_NOTIFICATION_MESSAGE, "Your ride has ended")).setup().get()
        // The message extra is shown as given, under the notifications title in the toolbar.
        assertEquals("Your ride has ended", screen.findViewById<TextView>(R.id.notification_message).text.toString())
        assertEquals(screen.getString(R.string.title_notifications), screen.findViewById<TextView>(R.id.toolbar_title).text.toString())
    }
}
