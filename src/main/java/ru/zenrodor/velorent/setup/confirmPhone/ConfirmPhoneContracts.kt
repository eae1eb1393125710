/*
 * Pairs the view and presenter contracts for confirming a phone number with a sent code. The
 * presenter sends a code of a given type, stores the entered verification, and then logs in or
 * registers using phone and code. The view reports send success or failure, shows the wait in
 * seconds before another SMS or phone attempt, and toggles progress and errors.
 */
package ru.zenrodor.velorent.setup.confirmPhone

import ru.zenrodor.velorent.core.data.ErrorInfo
import ru.zenrodor.velorent.ui.common.BasePresenterContract

interface ConfirmPhoneContracts {

    interface ConfirmPhoneView : BasePresenterContract.View {
        fun onCodeSend(type: String)
        fun showToast(notification: String)

        fun onCodeSendSuccess(type: String)
        fun onCodeSendError()

        fun showWaitNextAttemptSms(seconds: Long)
        fun showWaitNextAttemptPhone(seconds: Long)
        fun hideWaitNextAttempt()

        fun enableResendButton()
        fun showErrorVerificationCode(show: Boolean, msg: String)

        fun toggleProgress(enabled: Boolean)

        /**
         * The parameter is nullable, so callers may pass null here.
         */
        fun toggleError(error: ErrorInfo?)

    }

    interface ConfirmPhonePresenter : BasePresenterContract.Presenter {
        fun sendCode(type: String)
        fun setVerificationCode(verification: String)

        fun login(phone: String, code: String)

        fun register(phone: String,
                     firstName: String,
                     middleName: String,
                     surname: String,
                     password: String,
                     code: String)
    }


}
