/*
 * Declares both sides of the setup flow. The Presenter takes user actions from the setup screens
 * and, by also extending IRulesFragmentCallback and the menu-drawer router, answers rules
 * acceptance and drawer navigation. The View switches between the setup fragments and shows
 * progress and errors.
 */
package ru.zenrodor.velorent.setup

import ru.zenrodor.velorent.core.data.ErrorInfo
import ru.zenrodor.velorent.main.MainContracts
import ru.zenrodor.velorent.ui.common.BasePresenterContract

interface SetupContracts {
    interface Presenter : BasePresenterContract.Presenter, IRulesFragmentCallback, MainContracts.RouterMenuDrawer {
        fun startScenario(skipStartInfo: Boolean)
        fun showRules()
        fun showSignIn()
        fun showRegisterFragment()
        fun showConfirmPhone(regData: Array<String>?)
        fun onLoginDone()
        fun onBackPressed(): Boolean
        fun onInfoPagesDone()
    }

    interface View : BasePresenterContract.View {
        fun showPayInfoFragment()
        fun showInfoPagesFragment()
        fun showRulesFragment()
        fun showSignInFragment()
        fun showConfirmPhoneFragment(regData: Array<String>? = null)
        fun showRegisterFragment()
        fun setupDone()
        fun showConfirmFragment()
        /**
         * Takes a continuation to run; the router always passes showConfirmFragment here, both
         * after login and on an authenticated start.
         */
        fun fetchIdRequired(cb: () -> Unit)

        fun toggleProgressBar(enabled: Boolean)
        fun toggleError(error: ErrorInfo)
        fun startMainActivity(destination: String)
    }
}
