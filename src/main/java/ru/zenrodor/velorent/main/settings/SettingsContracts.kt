/*
 * Declares the settings screen's contract: the presenter receives the four menu clicks, and the
 * view only toggles the registration entry.
 */
package ru.zenrodor.velorent.main.settings

import ru.zenrodor.velorent.ui.common.BasePresenterContract

interface SettingsContracts {

    interface View : BasePresenterContract.View {
        fun showRegistrationButton(show: Boolean)
    }

    interface Presenter : BasePresenterContract.Presenter {
        fun clickPaymentCard()
        fun clickDebt()
        fun clickAdvance()
        fun clickRegistration()
    }
}
