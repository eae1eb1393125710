/*
 * Declares the contract for the phone sign-in screen. The presenter receives phone text and login
 * clicks from the view. It drives the view back through login-form state, permission requests,
 * phone prefill, errors and a progress indicator.
 */
package ru.zenrodor.velorent.setup.signin

import ru.zenrodor.velorent.ui.common.BasePresenterContract

interface SignInContracts {
    interface View : BasePresenterContract.View {
        fun showLoginForm(state: SignInState)

        fun askPermission(permissions: Array<String>, requestCode: Int)
        /**
         * Null means there was no context to check against.
         */
        fun checkPermissions(perm: String): Int?

        fun showPhoneNumber(phoneNumber: String?)

        fun showError(code: Int, message: Int, active: Boolean)
        fun showLocalError(message: Int)
        fun showLocalError(message: String?, error: String?)
        fun toggleProgress(enabled: Boolean)
    }

    interface Presenter : BasePresenterContract.Presenter {

        fun checkPhoneExists(phoneNumber: String?)
        fun verifyPhoneValue(phoneNumber: String?)

        fun onClick()

        fun validatePhoneNumber(phoneNumber: String?): Boolean

    }
}
