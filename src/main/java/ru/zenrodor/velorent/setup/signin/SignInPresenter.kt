/*
 * Keeps one SignInState for the sign-in screen and moves it with the typed number.
 * checkPhoneExists asks UserInteractor about an accepted number and sets PHONE_EXISTS or
 * NEW_PHONE; verifyPhoneValue drops back to NO_VALID_PHONE; onClick routes by the current state.
 * Only one check runs at a time, held in disposable, and a new check, a reset or detachView
 * cancels it. The state survives recreation through the save and restore methods, and each change
 * is pushed to the view with showLoginForm.
 */
package ru.zenrodor.velorent.setup.signin

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import io.reactivex.disposables.Disposable
import retrofit2.HttpException
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.extension.phoneNumber
import ru.zenrodor.velorent.core.extension.toDigits
import ru.zenrodor.velorent.core.extension.unsubscribe
import ru.zenrodor.velorent.core.interactor.UserInteractor
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.setup.SetupContracts
import ru.zenrodor.velorent.ui.common.BasePresenterContract

/**
 * A complete number is checked with the server; the login button then leads to the SMS code for
 * a known number and to the rules (and registration) for a new one. The number is kept in
 * preferences.login, where the SMS-code and registration screens read it.
 */
class SignInPresenter(private val context: Context,
                      private val router: SetupContracts.Presenter,
                      private val userInteractor: UserInteractor,
                      private val preferences: PreferencesRepository) : SignInContracts.Presenter {

    /**
     * Null while detached; every later call goes through ?., so results that arrive after detach
     * are dropped.
     */
    private var view: SignInContracts.View? = null
    private var disposable: Disposable? = null
    /**
     * Starts as NO_VALID_PHONE, so onClick routes nowhere until a check succeeds.
     */
    private var state = SignInState.NO_VALID_PHONE

    override fun attachView(view: BasePresenterContract.View) {
        this.view = view as SignInContracts.View
        // Draws the form for the state held now, which onRestoreInstance may already have set.
        view.showLoginForm(state)
        // The device's own number is offered when the phone-state permission is held.
        if (view.checkPermissions(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            view.showPhoneNumber(context.phoneNumber)
        } else {
            view.askPermission(arrayOf(Manifest.permission.READ_PHONE_STATE), SignInFragment.PERMISSIONS_REQUEST_READ_PHONE_STATE)
        }
    }

    override fun detachView() {
        view = null
        disposable?.unsubscribe()
        disposable = null
    }

    override fun checkPhoneExists(phoneNumber: String?) {
        // A number that validatePhoneNumber rejects resets the state and returns without a
        // request.
        if (!validatePhoneNumber(phoneNumber)) return verifyPhoneValue(phoneNumber)
        val phone = phoneNumber!!.toDigits
        // Saved before the answer comes and kept even if the check fails.
        preferences.login = phone
        // Cancels an earlier check, so only the latest answer sets the state.
        disposable?.unsubscribe()
        view?.toggleProgress(true)
        disposable = userInteractor.checkPhone(phone)
            .makeBackground()
            .subscribe({ exists ->
                view?.toggleProgress(false)
                // An answer of true gives PHONE_EXISTS and a later click opens the code screen;
                // false gives NEW_PHONE and the rules.
                state = if (exists) SignInState.PHONE_EXISTS else SignInState.NEW_PHONE
                view?.showLoginForm(state)
            }, { error ->
                view?.toggleProgress(false)
                state = SignInState.NO_VALID_PHONE
                view?.showLoginForm(state)
                // An HttpException passes its status code, for example 500; any other error passes
                // 0.
                view?.showError((error as? HttpException)?.code() ?: 0, R.string.error_unknown, true)
            })
    }

    override fun verifyPhoneValue(phoneNumber: String?) {
        disposable?.unsubscribe()
        disposable = null
        // Any edit that leaves the number unchecked sends the form back to NO_VALID_PHONE.
        state = SignInState.NO_VALID_PHONE
        view?.showLoginForm(state)
    }

    override fun onClick() {
        when (state) {
            SignInState.PHONE_EXISTS -> router.showConfirmPhone(null)
            SignInState.NEW_PHONE -> router.showRules()
            // Without a checked number a click only redraws the form.
            SignInState.NO_VALID_PHONE -> view?.showLoginForm(state)
        }
    }

    override fun validatePhoneNumber(phoneNumber: String?): Boolean =
        !phoneNumber?.toDigits.isNullOrEmpty()

    override fun onSaveInstanceState(outState: Bundle?) {
        // Stored by enum name and read back with valueOf.
        outState?.putString(BUNDLE_STATE, state.name)
    }

    override fun onRestoreInstance(savedInstanceState: Bundle?) {
        // A missing key keeps the current state; the form is redrawn either way, and nothing is
        // drawn before a view is attached.
        savedInstanceState?.getString(BUNDLE_STATE)?.let { state = SignInState.valueOf(it) }
        view?.showLoginForm(state)
    }

    companion object {
        private val BUNDLE_STATE = SignInPresenter::class.java.name + ".BUNDLE_STATE"
    }
}
