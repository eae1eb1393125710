/*
 * Runs the setup flow as a state machine over SetupStage: each show* method records the stage,
 * then asks the attached view for that screen, and onBackPressed maps the stage to the previous
 * one. The stage and the skip flag survive recreation through the saved bundle. After login, the
 * token is checked and the user status is fetched on an IO thread. The status and the shared
 * SetupActivity flags then decide between the map and the confirmation screen.
 */
package ru.zenrodor.velorent.setup

import android.content.Context
import android.os.Bundle

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import ru.zenrodor.velorent.core.extension.unsubscribe
import ru.zenrodor.velorent.core.interactor.UserInteractor
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.ui.common.BaseActivity
import ru.zenrodor.velorent.ui.common.BaseActivityWithMenuDrawer
import ru.zenrodor.velorent.ui.common.BasePresenterContract

class SetupRouter(
        private val userInteractor: UserInteractor,
        private val context: Context,
        activity: BaseActivity,
        override val preferences: PreferencesRepository) : BaseActivityWithMenuDrawer.RouterMenuDrawerImpl(activity, preferences), SetupContracts.Presenter {

    private val BUNDLE_CURRENT_STAGE = SetupRouter::class.java.name + ".BUNDLE_CURRENT_STAGE"
    private val BUNDLE_SKIP_START_INFO = SetupRouter::class.java.name + ".BUNDLE_SKIP_START_INFO"
    private var currentState = SetupStage.SIGN_IN
    private var skipStartInfo = false
    /**
     * Set by attachView and cleared by detachView. attachView casts, so the attached view must
     * implement SetupContracts.View or a ClassCastException is thrown.
     */
    internal var view: SetupContracts.View? = null

    private var disposable: Disposable? = null

    override fun attachView(view: BasePresenterContract.View) {
        this.view = view as SetupContracts.View
    }

    override fun detachView() {
        disposable?.unsubscribe()
        disposable = null
        this.view = null
    }

    /**
     * Restores only the fields, not the displayed fragment. A bundle without the stage key yields
     * SETUP_INFO (id 0), and an unknown id yields SIGN_IN.
     */
    override fun onRestoreInstance(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            currentState = SetupStage.getSetupStageFrom(
                    savedInstanceState.getInt(BUNDLE_CURRENT_STAGE, SetupStage.SETUP_INFO.id)
            )

            skipStartInfo = savedInstanceState.getBoolean(BUNDLE_SKIP_START_INFO, false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        if (outState != null) {
            outState.putInt(BUNDLE_CURRENT_STAGE, currentState.id)
            outState.putBoolean(BUNDLE_SKIP_START_INFO, skipStartInfo)
        }
    }

    override fun onAcceptRules() {
        showRegisterFragment()
    }

    /**
     * Returns true when the router handled back by moving one screen back, false to let the caller
     * handle it. For example, from SIGN_IN with skipStartInfo false it reopens the info pages, but
     * with skipStartInfo true it passes back on.
     */
    override fun onBackPressed(): Boolean {
        when (currentState) {
            SetupStage.SETUP_INFO -> return false
            SetupStage.SIGN_IN -> if (!skipStartInfo) showInfoPagesFragment() else return false
            SetupStage.SHOW_RULES -> showSignInFragment()
            SetupStage.REGISTER_USER -> showRulesFragment()
            SetupStage.CONFIRM -> return false
            SetupStage.CONFIRM_PHONE -> return false
        }

        return true
    }

    override fun onLoginDone() {
        // Disposes any earlier status request so only one runs, and resets the progress bar before
        // showing it again.
        onDoneSubscription()

        view?.toggleProgressBar(true)

        disposable = userInteractor.verifyToken()
                .subscribeOn(Schedulers.io())
                .flatMap { userInteractor.getUserStatus(false).toObservable() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { steps ->
                            val clientStatus = steps?.getOrNull(0)?.clientStatus ?: "disagree"
                            SetupActivity.setOfferFinished(clientStatus != "disagree")
                            view?.toggleProgressBar(false)
                            view?.fetchIdRequired(::showConfirmFragment)
                        },
                        {
                            view?.toggleProgressBar(false)
                            view?.fetchIdRequired(::showConfirmFragment)
                        }
                )
    }

    override fun startScenario(skipStartInfo: Boolean) {
        this.skipStartInfo = skipStartInfo

        if (this.skipStartInfo) {
            if (preferences.isAuthenticated()) {

                // The 250 ms delay runs before asking for the ID check. This subscription is not
                // stored in disposable, so detachView does not cancel it, and view?. turns the
                // call into a no-op if the view is detached.
                Observable.timer(250, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            view?.fetchIdRequired(::showConfirmFragment)
                        })
            } else showSignInFragment()
        } else {
            showInfoPagesFragment()
        }
    }

    override fun showRules() {
        showRulesFragment()
    }

    override fun showSignIn() {
        showSignInFragment()
    }

    override fun showConfirmPhone(regData: Array<String>?) {
        currentState = SetupStage.CONFIRM_PHONE
        view?.showConfirmPhoneFragment(regData)
    }

    override fun onInfoPagesDone() {
        showSignInFragment()
    }

    private fun showConfirmPhoneFragment() {
        currentState = SetupStage.CONFIRM_PHONE

        view?.showConfirmPhoneFragment()
    }

    private fun showRulesFragment() {
        currentState = SetupStage.SHOW_RULES

        view?.showRulesFragment()
    }

    private fun showSignInFragment() {
        currentState = SetupStage.SIGN_IN

        view?.showSignInFragment()
    }

    private fun showInfoPagesFragment() {
        currentState = SetupStage.SETUP_INFO

        view?.showInfoPagesFragment()
    }

    override fun showRegisterFragment() {
        currentState = SetupStage.REGISTER_USER
        SetupActivity.setRegistration(true)

        view?.showRegisterFragment()
    }

    internal fun showConfirmFragment() {
        currentState = SetupStage.CONFIRM

        // All three shared flags must line up, e.g. a returning user whose status was not
        // "disagree" and who needs no ID; the flags are then reset and the map opens while
        // currentState stays CONFIRM. A user who came through showRegisterFragment has the
        // registration flag set and sees the confirmation screen here.
        if (!SetupActivity.isRegistration() &&
                SetupActivity.isOfferFinished() &&
                !SetupActivity.isIDRequired()) {

            SetupActivity.setRegistration(false)
            SetupActivity.setOfferFinished(false)
            SetupActivity.showMap()

            return
        }

        view?.showConfirmFragment()
    }

    private fun onDoneSubscription() {
        view?.toggleProgressBar(false)

        if (disposable != null) {
            disposable!!.unsubscribe()
        }

        disposable = null
    }

    /**
     * The id values are what onSaveInstanceState stores, so they must stay stable for saved state
     * to map back to the same stage.
     */
    private enum class SetupStage(var id: Int) {
        SETUP_INFO(0),
        SIGN_IN(1),
        SHOW_RULES(2),
        REGISTER_USER(3),
        CONFIRM(4),
        CONFIRM_PHONE(5);

        companion object {
            // Unknown ids fall back to the sign-in stage
            fun getSetupStageFrom(id: Int): SetupStage {
                for (setupStage in values()) {
                    if (setupStage.id == id) {
                        return setupStage
                    }
                }

                return SIGN_IN
            }
        }

    }
}
