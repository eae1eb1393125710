/*
 * Defines the two-way contract for the setup screen. The presenter receives start, skip, login,
 * registration and back-press events. It answers by asking the view to switch setup fragments,
 * toggle the progress bar or error display, or finish setup.
 */
package ru.zenrodor.velorent.setup.setup

import ru.zenrodor.velorent.core.data.ErrorInfo
import ru.zenrodor.velorent.core.pojo.SetupInfoPage
import ru.zenrodor.velorent.ui.common.BasePresenterContract

interface SetupPresenterContract {

    interface Presenter : BasePresenterContract.Presenter {

        /**
         * A true value skips the info pages and opens registration directly.
         */
        fun onStart(withLogin : Boolean)
        fun onSkipSetupInfoPages()
        fun onLoginDone()
        fun onUserRegisterDone()
        fun onSecondRegisterPageClick()
        fun onSkipRegisterClick()
        fun onErrorSkip()
        fun onBackPressed()
    }

    interface View : BasePresenterContract.View {

        fun showInfoPagesFragment(pages : List<SetupInfoPage>)
        fun showRulesFragment()
        fun showRegisterFragment()
        fun showPayInfoFragment()
        fun showCongratulationsFragment()
        fun toggleProgressBar(enable : Boolean)
        fun setupDone()
        fun toggleError(error: ErrorInfo)
    }

}
