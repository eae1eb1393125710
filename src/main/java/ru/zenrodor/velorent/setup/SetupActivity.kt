/*
 * Runs the sign-in and sign-up flow. onCreate builds the Dagger component before super, copies
 * launch flags from the intent into shared static state, attaches the router and starts its
 * scenario only on a fresh launch. The router then calls the show methods, each swapping one
 * fragment into the content frame, and fetchIdRequired, which updates idRequired from a server
 * check. The static flags and a weak reference to the live activity sit in the companion, so the
 * router and fragments read them and showMap can leave for MainActivity without holding the
 * activity.
 */
package ru.zenrodor.velorent.setup

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import javax.inject.Inject
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.dagger.ComponentHolder
import ru.zenrodor.velorent.core.data.ErrorInfo
import ru.zenrodor.velorent.core.extension.getResult
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.extension.unsubscribe
import ru.zenrodor.velorent.core.repository.LocationRepository
import ru.zenrodor.velorent.core.retrofit.ApiRetrofit
import ru.zenrodor.velorent.main.MainActivity
import ru.zenrodor.velorent.main.UserPresenter
import ru.zenrodor.velorent.setup.confirm.ConfirmFragment
import ru.zenrodor.velorent.setup.confirmPhone.ConfirmPhoneFragment
import ru.zenrodor.velorent.setup.di.SetupActivityComponent
import ru.zenrodor.velorent.setup.di.SetupActivityModule
import ru.zenrodor.velorent.setup.info.InfoPagesFragment
import ru.zenrodor.velorent.setup.register.RegisterUserFragment
import ru.zenrodor.velorent.setup.signin.SignInFragment
import ru.zenrodor.velorent.ui.common.BaseActivityWithMenuDrawer
import ru.zenrodor.velorent.ui.common.StatusBarDecorator

/**
 * Hosts the setup screens (info pages, sign-in, rules, registration, SMS code, registration
 * steps) one at a time in R.id.content_fragment; SetupRouter decides which. The extras say where
 * to start: BUNDLE_WITH_LOGIN skips the info pages, BUNDLE_FORCE shows every registration step,
 * BUNDLE_CLIENT_STATUS tells whether the offer is accepted, BUNDLE_MAP_FRAGMENT that the user came
 * from the map, and BUNDLE_CAN_SKIP_CONFIRM that the ID check may be skipped.
 */
class SetupActivity : BaseActivityWithMenuDrawer(), SetupContracts.View {

    @Inject lateinit var userPresenter: UserPresenter
    @Inject lateinit var router: SetupContracts.Presenter
    @Inject lateinit var retrofit: ApiRetrofit
    @Inject lateinit var locationRepository: LocationRepository

    /**
     * Kept so injectFragment can inject fragments long after onCreate.
     */
    lateinit var component: SetupActivityComponent

    /**
     * Public and mutable; set from the intent on each creation.
     */
    var canSkipConfirm = false

    /**
     * The pending ID check, disposed in onDestroy so its callback does not run on a dead activity.
     */
    private var idRequiredDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Built before super.onCreate, which restores saved fragments, so component and the
        // injected fields are already set then.
        component = ComponentHolder.applicationComponents(applicationContext).plus(SetupActivityModule(this))
        component.inject(this)
        super.onCreate(savedInstanceState)
        // A weak reference lets showMap reach this activity without keeping it alive after it is
        // destroyed.
        current = WeakReference(this)

        setContentView(R.layout.activity_fragment_holder)
        StatusBarDecorator.decorate(this)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setupDrawer(userPresenter)

        canSkipConfirm = intent.getBooleanExtra(BUNDLE_CAN_SKIP_CONFIRM, false)
        // Overwritten on every creation, from the intent or false.
        force = intent.getBooleanExtra(BUNDLE_FORCE, false)
        // Example: "disagree" sets offerFinished false, any other non-empty value sets it true,
        // and an empty or missing extra leaves it as it was.
        intent.getStringExtra(BUNDLE_CLIENT_STATUS)?.takeIf { it.isNotEmpty() }?.let { offerFinished = it != "disagree" }

        router.attachView(this)
        // The router restores its own state first; on recreation that state carries on instead of
        // a new scenario.
        router.onRestoreInstance(savedInstanceState)
        if (savedInstanceState == null) router.startScenario(intent.getBooleanExtra(BUNDLE_WITH_LOGIN, false))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        router.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        idRequiredDisposable?.unsubscribe()
        router.detachView()
        super.onDestroy()
    }

    /**
     * The router goes back a setup stage when it can; otherwise the usual back applies.
     */
    override fun onBackPressed() {
        if (!router.onBackPressed()) super.onBackPressed()
    }

    override fun injectFragment(fragment: Fragment, fragmentTag: String) {
        // Chosen by type, not by fragmentTag; fragments of other types are left uninjected.
        when (fragment) {
            is SignInFragment -> component.inject(fragment)
            is RegisterUserFragment -> component.inject(fragment)
            is InfoPagesFragment -> component.inject(fragment)
            is ConfirmFragment -> component.inject(fragment)
            is ConfirmPhoneFragment -> component.inject(fragment)
            is RulesFragment -> component.inject(fragment)
        }
    }

    private fun showFragment(fragment: Fragment, tag: String) {
        // commitAllowingStateLoss lets the router switch screens even after state is saved, such
        // as from a network callback; such a switch can be lost if the activity is then recreated.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_fragment, fragment, tag)
            .commitAllowingStateLoss()
    }

    /**
     * This flow has no payment-info screen.
     */
    override fun showPayInfoFragment() {}

    override fun showInfoPagesFragment() = showFragment(InfoPagesFragment.getInstance(), InfoPagesFragment.FRAGMENT_TAG)

    /**
     * RulesFragment does not inject itself, so it is injected here.
     */
    override fun showRulesFragment() {
        val fragment = RulesFragment.getInstance()
        injectFragment(fragment, RulesFragment.FRAGMENT_TAG)
        showFragment(fragment, RulesFragment.FRAGMENT_TAG)
    }

    override fun showSignInFragment() = showFragment(SignInFragment.getInstance(), SignInFragment.FRAGMENT_TAG)

    override fun showConfirmPhoneFragment(regData: Array<String>?) =
        showFragment(ConfirmPhoneFragment.newInstance(regData), ConfirmPhoneFragment.FRAGMENT_TAG)

    /**
     * Built with its constructor, not a factory like the others.
     */
    override fun showRegisterFragment() = showFragment(RegisterUserFragment(), RegisterUserFragment.FRAGMENT_TAG)

    /**
     * Goes through the static showMap, so it acts on the activity that current points to.
     */
    override fun setupDone() = showMap()

    override fun showConfirmFragment() {
        val fragment = ConfirmFragment.getInstance()
        fragment.arguments = Bundle().apply {
            // Passes on the map flag from the launch intent, false when absent.
            putBoolean(BUNDLE_MAP_FRAGMENT, intent.getBooleanExtra(BUNDLE_MAP_FRAGMENT, false))
        }
        showFragment(fragment, ConfirmFragment.FRAGMENT_TAG)
    }

    /**
     * Asks the server whether an ID document is needed around the known location, then calls cb.
     * Without a location, or on an error, the flag keeps its value.
     */
    override fun fetchIdRequired(cb: () -> Unit) {
        // return cb() runs the callback at once and ends; no request is made.
        val location = locationRepository.location ?: return cb()
        toggleProgressBar(true)
        // Coordinates go as Float and the station range is truncated to Int.
        idRequiredDisposable = retrofit.checkIDRequired(location.latitude.toFloat(), location.longitude.toFloat(), preferences.stationRange.toInt())
            .makeBackground()
            .subscribe({
                // A success with no result sets the flag to false rather than keeping it.
                idRequired = it.getResult()?.result ?: false
                toggleProgressBar(false)
                cb()
            }, {
                toggleProgressBar(false)
                cb()
            })
    }

    override fun toggleProgressBar(visible: Boolean) {
        // Does nothing when the layout has no progress view.
        findViewById<View>(R.id.toolbar_progress)?.run { if (visible) show() else hide() }
    }

    override fun toggleError(error: ErrorInfo) {
        // Shares error_message with showWarning, so whichever runs last sets its text and
        // visibility.
        findViewById<TextView>(R.id.error_message)?.run {
            text = error.message
            if (error.active) show() else hide()
        }
    }

    override fun showWarning(visible: Boolean, textToDisplay: String) {
        findViewById<TextView>(R.id.error_message)?.run {
            text = textToDisplay
            if (visible) show() else hide()
        }
    }

    override fun startMainActivity(destination: String) {
        val intent = Intent(this, MainActivity::class.java)
        // The destination travels under WITH_DESTINATION; CLEAR_TOP drops screens above a running
        // MainActivity, and finish removes setup from the stack.
        intent.putExtra("WITH_DESTINATION", destination)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    companion object {
        const val BUNDLE_WITH_LOGIN = "BUNDLE_WITH_LOGIN"
        const val BUNDLE_CAN_SKIP_CONFIRM = "BUNDLE_CAN_SKIP_CONFIRM"
        const val BUNDLE_MAP_FRAGMENT = "BUNDLE_MAP_FRAGMENT"
        const val BUNDLE_FORCE = "BUNDLE_FORCE"
        const val BUNDLE_CLIENT_STATUS = "BUNDLE_CLIENT_STATUS"

        /**
         * The flow state the router and the registration steps share: they live as long as the
         * process, like the router's decisions that read them.
         */
        private var registration = false
        private var offerFinished = false
        /**
         * idRequired and force have no setters; they change only in fetchIdRequired and onCreate.
         */
        private var idRequired = false
        private var force = false
        private var current: WeakReference<SetupActivity>? = null

        fun setRegistration(value: Boolean) { registration = value }
        fun isRegistration() = registration
        fun setOfferFinished(value: Boolean) { offerFinished = value }
        fun isOfferFinished() = offerFinished
        fun isIDRequired() = idRequired
        fun isForce() = force

        /**
         * Leaves the setup screen for the map.
         */
        fun showMap() {
            // Does nothing if no activity was created yet or it has been collected.
            current?.get()?.run {
                // Starts MainActivity with no destination extra, unlike startMainActivity.
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
    }
}
