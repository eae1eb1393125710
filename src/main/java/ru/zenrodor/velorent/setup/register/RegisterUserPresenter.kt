/*
 * Collects a user's first name, surname and middle name during registration and writes each one
 * straight into PreferencesRepository as it is entered. When a view is attached it is shown the
 * phone number formatted from the stored login. Each setter then clears that field's error and
 * sends the view a freshly computed readiness flag. Readiness is read back from preferences rather
 * than kept locally, so values already stored there also count.
 */
package ru.zenrodor.velorent.setup.register

import android.os.Bundle
import io.reactivex.disposables.Disposable
import ru.zenrodor.velorent.core.extension.toPhoneNumber
import ru.zenrodor.velorent.core.extension.unsubscribe
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.ui.common.BasePresenterContract

@Deprecated(message = "Устаревший фреймворк")
class RegisterUserPresenter(private val preferences : PreferencesRepository) : RegisterUserContracts.RegisterUserPresenter {

    companion object {
        const val TYPE_PHONE = "PHONE"
        const val TYPE_SMS = "SMS"
    }

    private var view : RegisterUserContracts.RegisterUserView? = null
    private var disposable : Disposable? = null
    private var timerSubscription : Disposable? = null

    override fun attachView(view: BasePresenterContract.View) {
        // The unchecked cast throws if the attached view does not implement RegisterUserView.
        this.view = view as RegisterUserContracts.RegisterUserView
        this.view?.showPhoneNumber(preferences.login.toPhoneNumber)
        this.view?.showErrorPhoneNumber(false, "")
    }

    /**
     * After this the view is null, so later setter calls still update preferences but no longer
     * reach any screen.
     */
    override fun detachView() {
        view = null
        disposable?.unsubscribe()
        disposable = null
        timerSubscription?.unsubscribe()
        timerSubscription = null
    }

    override fun setUserName(name: String) {
        preferences.userName = name
        view?.showErrorFirstName(false, "")
        view?.showReadyForRegister(isReadyForRegister())
    }

    override fun setUserSurname(surname: String) {
        preferences.userSurname = surname
        view?.showErrorLastName(false, "")
        view?.showReadyForRegister(isReadyForRegister())
    }

    override fun setUserMiddleName(middleName: String) {
        preferences.userMiddleName = middleName
        view?.showErrorMidName(false, "")
        view?.showReadyForRegister(isReadyForRegister())
    }

    /**
     * Every one of the three names must be non-empty. For example, "Ivan", "Petrov" and "" give
     * false. A value of only spaces still counts as filled, because only the length is checked.
     */
    override fun isReadyForRegister(): Boolean = preferences.userName.isNotEmpty() && preferences.userSurname.isNotEmpty()
            && preferences.userMiddleName.isNotEmpty()

    override fun onSaveInstanceState(outState: Bundle?) {

    }

    override fun onRestoreInstance(savedInstanceState: Bundle?) {

    }
}
