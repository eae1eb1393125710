/*
 * Shows one screen at a time in R.id.content_fragment, picked from the launch intent's extras,
 * under a toolbar and menu drawer. onCreate injects the activity first, then builds the layout. On
 * a fresh start only, it replaces the content with the first screen. The navigator is attached to
 * navigatorHolder only between onResume and onPause, so navigation commands reach this activity
 * only while it is resumed. The companion fetches support contacts for any caller.
 */
package ru.zenrodor.velorent.setup.support

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import javax.inject.Inject
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.dagger.ComponentHolder
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.pojo.SupportInfo
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.core.retrofit.ApiRetrofit
import ru.zenrodor.velorent.main.UserPresenter
import ru.zenrodor.velorent.main.franchise.FranchiseFragment
import ru.zenrodor.velorent.setup.support.di.SupportActivityModule
import ru.zenrodor.velorent.ui.common.BaseActivityWithMenuDrawer
import ru.zenrodor.velorent.ui.common.StatusBarDecorator
import ru.zenrodor.velorent.ui.profile.debt.DebtWarningFragment
import ru.zenrodor.velorent.ui.profile.payments.PaymentWarningCardFragment
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Screen
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.terrakok.cicerone.commands.Replace

/**
 * Hosts support, the education videos, franchise and the debt/card warnings, one screen at a
 * time in R.id.content_fragment. The first screen is named by BUNDLE_SCREEN_ID (short class
 * names), the video kind by BUNDLE_KIND; support is the default.
 */
class SupportActivity : BaseActivityWithMenuDrawer() {

    /**
     * Passed to setupDrawer for the menu drawer.
     */
    @Inject lateinit var userPresenter: UserPresenter
    @Inject lateinit var navigatorHolder: NavigatorHolder

    /**
     * Places each screen's fragment into R.id.content_fragment.
     */
    val navigator = SupportAppNavigator(this, R.id.content_fragment)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the fields are set before anything in the base
        // class's onCreate reads them.
        ComponentHolder.applicationComponents(applicationContext)
            .plus(SupportActivityModule())
            .inject(this)

        super.onCreate(savedInstanceState)
        StatusBarDecorator.decorate(this)

        setContentView(R.layout.activity_fragment_holder)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setupDrawer(userPresenter)

        // Only on a fresh start: after recreation the fragment manager already holds the screen,
        // and another Replace would swap in a new fragment.
        if (savedInstanceState == null) {
            // A missing extra gives null, and getScreenById then falls back to SupportScreen.
            navigator.applyCommands(arrayOf(Replace(getScreenById(
                intent?.getStringExtra(BUNDLE_SCREEN_ID), intent?.getStringExtra(BUNDLE_KIND)))))
        }
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        super.onPause()
        navigatorHolder.removeNavigator()
    }

    /**
     * Matches short class names exactly. For example, "FranchiseFragment" gives the franchise
     * screen, while null, an empty string or any other name gives support. The kind matters only
     * for the video list.
     */
    fun getScreenById(screenId: String?, kind: String?): Screen {
        return when (screenId) {
            "EducationVideoFragment" -> EducationVideoScreen(kind)
            "FranchiseFragment" -> FragmentScreen { FranchiseFragment.getInstance() }
            "DebtWarningFragment" -> FragmentScreen { DebtWarningFragment.getInstance() }
            "PaymentWarningCardFragment" -> FragmentScreen { PaymentWarningCardFragment.getInstance() }
            else -> SupportScreen()
        }
    }

    /**
     * Wraps a factory, so screens without their own Screen class can be navigated to; the fragment
     * is built only when the navigator asks.
     */
    private class FragmentScreen(private val create: () -> Fragment) : SupportAppScreen() {
        override fun getFragment(): Fragment = create()
    }

    /**
     * The fragments here inject themselves.
     */
    override fun injectFragment(fragment: Fragment, fragmentTag: String) {}

    override fun toggleProgressBar(visible: Boolean) {
        // The safe call skips layouts that have no toolbar_progress view.
        findViewById<android.view.View>(R.id.toolbar_progress)?.run { if (visible) show() else hide() }
    }

    override fun showWarning(visible: Boolean, textToDisplay: String) {
        findViewById<TextView>(R.id.error_message)?.run {
            // The text is set even when the message is hidden.
            text = textToDisplay
            if (visible) show() else hide()
        }
    }

    companion object {
        const val BUNDLE_SCREEN_ID = "BUNDLE_SCREEN_ID"
        const val BUNDLE_KIND = "BUNDLE_KIND"
        const val BUNDLE_TITLE_STATION = "BUNDLE_TITLE_STATION"

        /**
         * Fetches the support contacts, stores them for the support screen and hands them to cb.
         * A failure keeps the stored contacts and calls nothing.
         */
        fun getSupportData(retrofit: ApiRetrofit, preferences: PreferencesRepository, cb: (SupportInfo?) -> Unit) {
            // When the body is null, nothing is stored and cb receives null.
            retrofit.getSupportInfo()
                .makeBackground()
                .subscribe({ answer ->
                    answer.body?.let { preferences.supportInfoInformation = it }
                    cb(answer.body)
                }, { it.printStackTrace() })
        }
    }
}
