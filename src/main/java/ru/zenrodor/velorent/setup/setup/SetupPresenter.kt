/*
 * Drives the setup flow through four stages (info pages, rules, registration, congratulations) and
 * keeps track of which stage is current in currentState. Before each screen change, onActionBefore
 * clears the shared ErrorInfo and hides it on the view. onStart either loads the info pages
 * through UserInteractor or, when the user arrives with a login, goes straight to registration.
 * The stage id and the error are written to the Bundle and read back on restore, so onErrorSkip
 * and onBackPressed branch on the correct stage after recreation.
 */
package ru.zenrodor.velorent.setup.setup

import android.content.Context
import android.os.Bundle
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.data.ErrorInfo
import ru.zenrodor.velorent.core.data.clear
import ru.zenrodor.velorent.core.data.setInfo
import ru.zenrodor.velorent.core.extension.unsubscribe
import ru.zenrodor.velorent.core.interactor.UserInteractor
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.setup.IRulesFragmentCallback
import ru.zenrodor.velorent.ui.common.BasePresenterContract

class SetupPresenter @Inject constructor(private val userInteractor: UserInteractor,
                                         private val context: Context,
                                         private val preferences: PreferencesRepository) : SetupPresenterContract.Presenter, IRulesFragmentCallback {

    /**
     * The class-name prefix keeps these keys apart from other entries in the same Bundle.
     */
    private val BUNDLE_CURRENT_STAGE = SetupPresenter::class.java.name + ".BUNDLE_CURRENT_STAGE"
    private val BUNDLE_CURRENT_ERROR = SetupPresenter::class.java.name + ".BUNDLE_CURRENT_ERROR"


    /**
     * A non-null value also means an info-page load is in progress, and onStart checks this before
     * starting another one.
     */
    private var disposable: Disposable? = null
    /**
     * This one instance is changed in place by setInfo and clear, so the view always receives the
     * same object.
     */
    private val errorInfo = ErrorInfo(0, "", false)
    private var view : SetupPresenterContract.View? = null
    private var currentState = SetupStage.SETUP_INFO

    override fun attachView(view: BasePresenterContract.View) {
        this.view = view as SetupPresenterContract.View
    }

    override fun detachView() {
        view = null
        disposable?.unsubscribe()
        disposable = null
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        // The stage is stored by its numeric id, and getSetupStageFrom maps it back on restore.
        outState?.putInt(BUNDLE_CURRENT_STAGE, currentState.id)
        outState?.putSerializable(BUNDLE_CURRENT_ERROR, errorInfo)
    }

    override fun onRestoreInstance(savedInstanceState: Bundle?) {
        savedInstanceState?.apply {
            // For example, a saved id of 2 restores REGISTER_USER, and a missing key reads as 0,
            // which is SETUP_INFO.
            currentState = SetupStage.getSetupStageFrom(savedInstanceState.getInt(BUNDLE_CURRENT_STAGE, 0))
            (savedInstanceState.getSerializable(BUNDLE_CURRENT_ERROR) as ErrorInfo).apply {
                // The saved values are copied into the existing errorInfo instead of replacing it,
                // so the val field and any reference the view holds stay valid.
                errorInfo.setInfo(code, message, active)
            }
            // This only reaches the view if one is already attached when the state is restored.
            view?.toggleError(errorInfo)
        }
    }

    override fun onStart(withLogin: Boolean) {
        onActionBefore()
        currentState = SetupStage.SETUP_INFO
        if(withLogin.not()) {
            if(disposable == null) {
                view?.toggleProgressBar(true)
                // Both outcomes first call onDoneSubscription, which hides the progress bar and
                // disposes the request, and only then update the view.
                disposable = userInteractor.setupInfoPage()
                        .subscribe({ list ->
                            onDoneSubscription()
                            view?.showInfoPagesFragment(list)
                        }, { throwable ->
                            onDoneSubscription()
                            view?.showError(context, throwable)
                            // The message is the bad-request resource text, then " : ", then the
                            // throwable's message. A throwable with no message leaves the text
                            // ending in " : ".
                            errorInfo.setInfo(0, context.getString(R.string.error_message_bad_request) + " : " + throwable.message.orEmpty(), true)
                            view?.toggleError(errorInfo)
                        })
            }
        } else {
            // With a login, both the info pages and the rules are skipped, and the stage becomes
            // REGISTER_USER.
            onAcceptRules()
        }
    }

    override fun onSkipSetupInfoPages() {
        onActionBefore()
        view?.showRulesFragment()
        currentState = SetupStage.SHOW_RULES
    }

    /**
     * Finishing registration takes the same path as the second-page click and leads to the
     * congratulations stage.
     */
    override fun onUserRegisterDone() { onSecondRegisterPageClick() }

    override fun onAcceptRules() {
        onActionBefore()
        view?.showRegisterFragment()
        currentState = SetupStage.REGISTER_USER
    }

    /**
     * onDoneSubscription cancels any info-page request still running and hides the progress bar
     * before the view is told that setup is done.
     */
    override fun onLoginDone() {
        view?.toggleProgressBar(true)
        onDoneSubscription()
        view?.setupDone() }

    override fun onSecondRegisterPageClick() {
        onActionBefore()
        view?.showCongratulationsFragment()
        currentState = SetupStage.CONGRATULATIONS
    }

    /**
     * Setup finishes without moving currentState.
     */
    override fun onSkipRegisterClick() {
        onActionBefore()
        view?.setupDone()
    }

    /**
     * From the info stage an error skip moves on to the rules, and from registration it ends
     * setup. In the other stages it does nothing.
     */
    override fun onErrorSkip() {
        when(currentState) {
            SetupStage.SETUP_INFO -> onSkipSetupInfoPages()
            SetupStage.REGISTER_USER -> onSkipRegisterClick()
            else -> {}
        }
    }

    /**
     * Back from registration returns to the rules screen and sets the stage to SHOW_RULES. In
     * every other stage back is ignored here.
     */
    override fun onBackPressed() {
        when(currentState) {
            SetupStage.REGISTER_USER -> onSkipSetupInfoPages()
            else -> {
            }
        }
    }

    private fun onActionBefore() {
        errorInfo.clear()
        view?.toggleError(errorInfo)
    }

    private fun onDoneSubscription() {
        view?.toggleProgressBar(false)
        disposable?.unsubscribe()
        disposable = null
    }


    /**
     * The ids are the values saved in the Bundle, and getSetupStageFrom returns the first match. A
     * duplicated id would therefore make the later stage impossible to restore.
     */
    private enum class SetupStage(var id : Int) {
        SETUP_INFO(0),
        SHOW_RULES(1),
        REGISTER_USER(2),
        CONGRATULATIONS(3);

        companion object {
            // Unknown ids fall back to the first stage
            fun getSetupStageFrom(id : Int) : SetupStage {
                // For example, id 3 matches CONGRATULATIONS on the fourth step of the scan.
                SetupStage.values().forEach { stage ->
                    if(stage.id == id) return stage
                }
                return SETUP_INFO
            }
        }
    }
}
