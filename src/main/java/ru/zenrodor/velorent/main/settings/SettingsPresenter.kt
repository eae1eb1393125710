/*
 * Connects settings menu actions to router navigation. attachView stores the view and shows the
 * registration entry only while preferences report registration as not confirmed. Each click
 * method maps to exactly one router call. detachView drops the view reference.
 */
package ru.zenrodor.velorent.main.settings

import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.main.MainContracts
import ru.zenrodor.velorent.ui.common.BasePresenterContract

class SettingsPresenter(private val router: MainContracts.Router,
                        private val preferences: PreferencesRepository) : SettingsContracts.Presenter {

    private var view: SettingsContracts.View? = null

    override fun attachView(view: BasePresenterContract.View) {
        // Throws ClassCastException if the passed view does not implement SettingsContracts.View.
        this.view = view as SettingsContracts.View

        view.showRegistrationButton(!preferences.isRegistrationConfirmed)
    }

    override fun clickPaymentCard() {
        router.navigateToRegisterPaymentCard()
    }

    override fun clickDebt() {
        router.navigateToClientDebt()
    }

    override fun clickAdvance() {
        router.navigateToClientAdvance()
    }

    override fun clickRegistration() {
        router.navigateToConfirmRegistration()
    }

    override fun detachView() {
        view = null
    }

}
