/*
 * Declares the two interfaces that link the user registration screen to its presenter: the view
 * shows progress, errors, the phone number, registration readiness and toasts, while the presenter
 * takes the entered name fields and reports whether registration can proceed.
 */
package ru.zenrodor.velorent.setup.register

import ru.zenrodor.velorent.core.data.ErrorInfo
import ru.zenrodor.velorent.ui.common.BasePresenterContract

interface RegisterUserContracts {

    interface RegisterUserView: BasePresenterContract.View {
        /**
         * Show/Hide progress bar in UI
         */
        fun toggleProgress(enable: Boolean)

        fun toggleError(errorInfo: ErrorInfo)
        fun showReadyForRegister(readyForRegister: Boolean)
        fun showPhoneNumber(phone: String)

        /**
         * Each field error method takes a visibility flag along with the message to show.
         */
        fun showErrorPhoneNumber(isViewable: Boolean, msg: String)
        fun showErrorFirstName(isViewable: Boolean, msg: String)
        fun showErrorMidName(isViewable: Boolean, msg: String)
        fun showErrorLastName(isViewable: Boolean, msg: String)

        /**
         * Show simple information msg to user
         */
        fun showToast(notification: String)
    }

    interface RegisterUserPresenter: BasePresenterContract.Presenter {
        fun isReadyForRegister(): Boolean
        fun setUserName(userName: String)
        fun setUserSurname(userLastName: String)
        fun setUserMiddleName(userMiddleName: String)
    }
}
