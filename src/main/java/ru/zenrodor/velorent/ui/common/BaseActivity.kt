/*
 * Base activity that gives subclasses a shared custom toolbar, NFC foreground dispatch, a
 * connectivity watchdog and a global warnings stream. onCreate sets up the toolbar, the NFC
 * adapter and the pending intent that onResume then uses. onResume starts a connection-state
 * subscription after a delay, and onPause cancels it, with isPaused dropping late events. Losing
 * the connection opens NoInternetActivity, and recovering inside it backs out through
 * safeBackPress, which bypasses AppExitHelper. The toolbar-container helpers add extra views next
 * to the Toolbar and remove them again.
 */
package ru.zenrodor.velorent.ui.common

import android.app.PendingIntent
import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.crashlytics.android.Crashlytics
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.zenrodor.velorent.App
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.extension.unsubscribe
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.core.util.AppExitHelper
import unnamed.ConnectionStateMonitor

abstract class BaseActivity : AppCompatActivity() {

    companion object {
        val TAG = BaseActivity::class.java.simpleName
    }

    @Inject lateinit var preferences: PreferencesRepository

    /**
     * True only while safeBackPress runs, so onBackPressed can tell programmatic back navigation
     * from a user press.
     */
    protected var safeBackPressed = false
    private var mAdapter: NfcAdapter? = null
    private var mPendingIntent: PendingIntent? = null
    /**
     * The setter updates the action bar if one exists, and onCreate reapplies the stored value
     * after installing the toolbar, so setting it before onCreate still takes effect.
     */
    var iconId = R.drawable.ic_arrow_back
    set(value) {
        field = value
        this.supportActionBar?.setIcon(value)
    }

    private var timeDisposable: Disposable? = null
    private var conDisposable: Disposable? = null

    /**
     * Starts true and is flipped by onResume and onPause, so connection events arriving after a
     * pause are ignored.
     */
    var isPaused = true
        private set

    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    /**
     * Subscribes when the instance is constructed, before onCreate, and stays active until
     * onDestroy. An empty string hides the warning and any other text shows it, while stream
     * errors are only logged to Crashlytics.
     */
    private val warningsDisposable = App.warningsPublish.makeBackground().subscribe({
        showWarning(it.isNotEmpty(), textToDisplay = it)
    }, {
        Crashlytics.logException(it)
    })

    /**
     * Clears the framework and action-bar titles and writes the text into the layout's
     * toolbar_title view instead, so every subclass layout needs that id.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle("")
        supportActionBar?.title = ""
        findViewById<TextView>(R.id.toolbar_title).text = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarDecorator.decorate(this)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setIcon(iconId)

        // getDefaultAdapter returns null on devices without NFC, which turns every later
        // mAdapter?. call into a no-op.
        mAdapter = NfcAdapter.getDefaultAdapter(this)
        val nfcIntent = Intent(this, NfcActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        mPendingIntent = PendingIntent.getActivity(this, 0, nfcIntent, 0)
    }

    abstract fun injectFragment(fragment: Fragment, fragmentTag: String)

    abstract fun toggleProgressBar(visible: Boolean)

    abstract fun showWarning(visible: Boolean, textToDisplay: String)

    override fun onResume() {
        super.onResume()
        isPaused = false

        // Seeds the comparison with the state at resume time, so only real changes trigger
        // navigation. For example, if the device is offline at resume and the first emission is
        // also offline, nothing happens.
        var previous = ConnectionStateMonitor.getInstance().state
        // Waits 3 seconds before listening, and the timer disposes of itself once it fires.
        // onPause cancels both the pending timer and the inner subscription.
        timeDisposable = Observable.timer(3, TimeUnit.SECONDS).subscribe {
            conDisposable = ConnectionStateMonitor.getInstance().connectionStates.subscribe({
                if (isPaused) return@subscribe
                if (previous == it) return@subscribe
                previous = it

                System.out.println("ConnectionStateMonitor - onSubscribe ${this@BaseActivity} [${it.networkOk}, ${it.requestsOk}]")

                runOnUiThread {
                    // Inside runOnUiThread, this is still the activity. A recovered connection
                    // leaves NoInternetActivity, and a failure anywhere else opens it.
                    if (it.isAllOk() && this is NoInternetActivity)
                        safeBackPress()
                    if (!it.isAllOk() && this !is NoInternetActivity)
                        startNoInternetActivity()
                }
            })
            timeDisposable?.unsubscribe()
        }

        ConnectionStateMonitor.getInstance().onResume(this)

        // preferences may not be injected yet in some subclasses
        if (this::preferences.isInitialized && preferences.auth != null)
            // Dispatch is enabled only for users with auth set, and onPause disables it again,
            // because Android requires foreground dispatch to be off once the activity is paused.
            mAdapter?.enableForegroundDispatch(this, mPendingIntent, null, null)
    }

    override fun onPause() {
        super.onPause()
        isPaused = true

        ConnectionStateMonitor.getInstance().onPause(this)

        timeDisposable?.unsubscribe()
        conDisposable?.unsubscribe()

        mAdapter?.disableForegroundDispatch(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        parseNfcIntentUrl(intent)?.run { startNfcActivity(this) }
    }

    /**
     * Returns the payload of the first record of the first NDEF message, decoded as UTF-8. It
     * returns null for non-NDEF intents, missing extras, or an empty message or record list.
     */
    fun parseNfcIntentUrl(intent: Intent?): String? {
        System.out.println("BaseActivity.parseNfcIntentUrl")

        if (intent != null
            && (NfcAdapter.ACTION_NDEF_DISCOVERED == intent.action)) {
            val rawMsgs = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)

            val msgs = rawMsgs?.map { it as NdefMessage }

            if (msgs != null
                && msgs.isNotEmpty()
                && msgs.first().records.isNotEmpty()) {
                return String(msgs.first().records.first().payload, Charsets.UTF_8)
            }
        }
        return null
    }

    fun safeBackPress() {
        safeBackPressed = true
        onBackPressed()
        safeBackPressed = false
    }

    /**
     * super is called on both paths, so back navigation always happens; AppExitHelper is consulted
     * only when the press did not come from safeBackPress.
     */
    override fun onBackPressed() {
        if (!safeBackPressed)
            AppExitHelper.instance.onBackPressed(this)

        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        warningsDisposable.unsubscribe()
    }

    fun startNoInternetActivity() = startActivity(Intent(this, NoInternetActivity::class.java))

    fun injectViewIntoToolbarContainer(view: View): View {
        (view.parent as ViewGroup).removeView(view)
        findViewById<RelativeLayout>(R.id.toolbar_container).addView(view)
        view.show()

        return view
    }

    /**
     * Collects every child of toolbar_container that is not a Toolbar. A container with a single
     * child returns an empty array right away, treating that child as the toolbar.
     */
    val injectedViewsIntoToolbarContainer: Array<View> get() {
        if (findViewById<RelativeLayout>(R.id.toolbar_container).childCount == 1) return arrayOf()

        var views = arrayOf<View>()
        for (i in 0 until findViewById<RelativeLayout>(R.id.toolbar_container).childCount) {
            val view = findViewById<RelativeLayout>(R.id.toolbar_container).getChildAt(i)

            view?.run { if (this !is Toolbar) views += this }
        }
        return views
    }

    /**
     * Iterates a snapshot array rather than the live children, so removing views does not shift
     * the indices being visited.
     */
    fun removeInjectedViewsIntoToolbarContainer() = injectedViewsIntoToolbarContainer
            .forEach {
                findViewById<RelativeLayout>(R.id.toolbar_container).removeView(it)
            }

    /**
     * Passing finish as true closes this activity after NfcActivity is launched.
     */
    fun startNfcActivity(url: String, finish: Boolean = false) {
        System.out.println("BaseActivity.startNfcActivity")
        startActivity(Intent(this, NfcActivity::class.java).apply {
            putExtra(NfcActivity.BUNDLE_NFC_URL, url)
        })
        if (finish) finish()
    }
}
