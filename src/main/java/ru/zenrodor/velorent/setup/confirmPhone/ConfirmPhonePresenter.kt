/*
 * Drives the phone-confirmation step: it asks the server to send a verification code by SMS or
 * call, runs a per-second resend countdown, registers the user, then logs in with the SMS code and
 * hands control to the router. One disposable slot lets only one server request run at a time. A
 * separate subscription holds the single countdown. Every view call goes through a nullable view,
 * so attachView must come first for anything to be shown, and detachView cancels the pending work.
 */
package ru.zenrodor.velorent.setup.confirmPhone

import android.content.Context
import android.os.Bundle

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.Date
import java.util.concurrent.TimeUnit

import retrofit2.HttpException

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.extension.toDigits
import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.extension.unsubscribe
import ru.zenrodor.velorent.core.interactor.UserInteractor
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.setup.SetupContracts
import ru.zenrodor.velorent.ui.common.BasePresenterContract

@Deprecated("Устаревший фреймворк")
class ConfirmPhonePresenter(private val router: SetupContracts.Presenter,
                            private val userInteractor: UserInteractor,
                            private val context: Context,
                            private val preferences: PreferencesRepository) : ConfirmPhoneContracts.ConfirmPhonePresenter {

    private var verificationCode: String = ""
    /**
     * Counts server replies to verifyPhone. validateAttemptsCount checks it, and it is kept across
     * recreation through the bundle.
     */
    private var verificationCodeSendAttemptCount = 0
    private var view: ConfirmPhoneContracts.ConfirmPhoneView? = null
    /**
     * Holds the request in flight. register, login and sendCode return early while it is non-null,
     * and onDoneSubscription clears it.
     */
    private var disposable: Disposable? = null
    /**
     * Only one countdown runs at a time, because start disposes the previous one before
     * subscribing.
     */
    private var timerSubscription: Disposable? = null

    // Emits the number of remaining ticks, from the total down to zero
    private fun countDownTimer(
        time: Long,
        timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
        tick: Long = 1,
        tickUnit: TimeUnit = TimeUnit.MILLISECONDS
    ): Observable<Long> {
        // The range runs from the first emission (the total) down to zero, so the initial delay of
        // duration % interval plus one tick makes the last tick land exactly at duration. For
        // example, 30 s with 1 s ticks gives count 30 and a delay of 1 s.
        val duration = timeUnit.toNanos(time)
        require(duration >= 0)
        val interval = tickUnit.toNanos(tick)
        require(interval > 0)
        val count: Long = (duration / interval)
        return Observable.intervalRange(
            1,
            count,
            duration % interval + interval,
            interval,
            TimeUnit.NANOSECONDS
        ).map {
            // it runs from 1 to count, so the map yields count-1 down to 0, and startWith puts
            // count first: count+1 values in all. If the duration is shorter than one tick, count
            // is 0 and only 0 is emitted.
            count - it
        }.startWith(count)
    }

    private fun start(
        phone: String, type: String, time: Long,
        timeUnit: TimeUnit = TimeUnit.SECONDS
    ): Completable {
        timerSubscription?.unsubscribe()
        // The ticks come on Rx's computation scheduler; the view is changed on the main thread.
        val timer = countDownTimer(time, timeUnit, tickUnit = TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
        timerSubscription = timer.subscribe {
            if (type == TYPE_SMS) {
                view?.showWaitNextAttemptSms(it)
            }
            if (type == TYPE_PHONE) {
                view?.showWaitNextAttemptPhone(it)
            }
            // Zero is the final tick, so the resend button becomes available only when the
            // countdown ends.
            if (it == 0L) {
                view?.enableResendButton()
            }
        }
        return timer.ignoreElements()
    }

    override fun attachView(view: BasePresenterContract.View) {
        // The cast throws ClassCastException if any other view type is passed.
        this.view = view as ConfirmPhoneContracts.ConfirmPhoneView
    }

    override fun detachView() {
        println("detachview")
        this.view = null
        // The pending request is disposed and the slot is cleared, so a later register, login or
        // sendCode is not blocked by its guard.
        disposable?.unsubscribe()
        disposable = null
        timerSubscription?.unsubscribe()
        timerSubscription = null
    }

    override fun setVerificationCode(verification: String) {
        this.verificationCode = verification
    }

    override fun register(
        phone: String, firstName: String,
        middleName: String, surname: String, password: String, code: String
    ) {
        // Progress is shown before the guard, so a second call while a request is running only
        // shows progress again.
        view?.toggleProgress(true)
        if (disposable != null) return
        disposable = userInteractor.registerUser(phone, firstName, middleName, surname, code, password)
            .makeBackground()
            .subscribe(
                { onRegisterSuccess(phone, code) },
                { error -> onRegisterError(error) }
            )
    }

    private fun onRegisterSuccess(login: String, code: String) {
        // The slot must be cleared first; otherwise login would hit its non-null guard and return
        // without logging in.
        onDoneSubscription()
        timerSubscription?.unsubscribe()
        timerSubscription = null
        view?.showToast(context.getString(R.string.register_success))
        // The registration phone is used as the login, and the same code is used as the SMS code.
        login(login, code)
    }

    private fun onRegisterError(error: Throwable) {
        onDoneSubscription()
        // The stored password is blanked after a failed registration.
        preferences.password = ""
        view?.showError(context, error)
    }

    override fun login(phone: String, code: String) {
        view?.toggleProgress(true)
        if (disposable != null) return
        // The phone is reduced to digits, and the SMS session kept in preferences is sent along
        // with the code.
        disposable = userInteractor.loginBySMS(phone.toDigits, code, preferences.smsSession)
            .makeBackground()
            .subscribe(
                { onLoginSuccess() },
                { error -> onLoginError(error) }
            )
    }

    private fun onLoginSuccess() {
        // Clearing the session and the send time means the next sendCode skips the waiting branch
        // and calls the server.
        preferences.smsSession = ""
        preferences.smsSendTimeMillis = 0L
        router.onLoginDone()
    }

    private fun onLoginError(error: Throwable) {
        onDoneSubscription()
        view?.hideWaitNextAttempt()
        view?.showError(context, error)
    }

    override fun sendCode(type: String) {
        view?.toggleProgress(true)
        view?.onCodeSend(type)
        if (preferences.smsSendTimeMillis != 0L) {
            // If a code was sent less than 30 s ago, no request is made: the view is told the send
            // succeeded and the countdown resumes with the seconds left. Example: sent 12 500 ms
            // ago gives 12 500 / 1000 = 12 by integer division, so the countdown starts at 30 - 12
            // = 18.
            if (Date().getTime() - preferences.smsSendTimeMillis < SMS_MIN_INTERVAL_SEC * 1000) {
                view?.toggleProgress(false)
                view?.onCodeSendSuccess(type)
                start(
                    "",
                    type,
                    SMS_MIN_INTERVAL_SEC - (Date().getTime() - preferences.smsSendTimeMillis) / 1000
                )
                return;
            }
        }
        // The throttle branch runs before this guard and before the attempt check, so it never
        // counts as an attempt.
        if (disposable != null) return
        // Sends are allowed while the counter is 0 to 10, so at most 11 replies are accepted
        // before the limit message shows.
        if (!validateAttemptsCount()) {
            view?.toggleProgress(false)
            return
        }
        disposable = userInteractor.verifyPhone(preferences.login.toDigits, type)
            .makeBackground()
            .subscribe({ result ->
                onDoneSubscription()

                if (result.result) {
                    view?.onCodeSendSuccess(type)
                    start(
                        result.phonePretty ?: "",
                        type,
                        SMS_MIN_INTERVAL_SEC
                    )
                }
                // The counter goes up on every successful reply, including when result.result is
                // false.
                verificationCodeSendAttemptCount++
            }, { error ->
                if (error is HttpException && error.code() == 401) {
                    // On 401 the phone is checked and the whole sendCode is retried. Errors from
                    // the check are shown to the user.
                    disposable = userInteractor.checkPhone(preferences.login.toDigits)
                        .makeBackground()
                        .subscribe(
                            {
                                // The slot is cleared so that the recursive sendCode passes its
                                // guard.
                                onDoneSubscription()
                                sendCode(type)
                            },
                            { checkError ->
                                onDoneSubscription()
                                view?.onCodeSendError()
                                view?.showError(context, checkError)
                            }
                        )
                } else {
                    onDoneSubscription()
                    view?.onCodeSendError()
                    view?.showError(context, error)
                }
            })
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        // Only the code and the attempt counter are saved. The countdown is rebuilt from the
        // stored send time on the next sendCode.
        outState?.let {
            it.putString(BUNDLE_VERIFICATION_CODE, verificationCode)
            it.putInt(BUNDLE_VERIFICATION_ATTEMPTS_COUNT, verificationCodeSendAttemptCount)
        }
    }

    override fun onRestoreInstance(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            // The containsKey checks keep the current values when a key is absent.
            if (it.containsKey(BUNDLE_VERIFICATION_CODE)) verificationCode =
                it.getString(BUNDLE_VERIFICATION_CODE) ?: ""
            if (it.containsKey(BUNDLE_VERIFICATION_ATTEMPTS_COUNT)) verificationCodeSendAttemptCount =
                it.getInt(BUNDLE_VERIFICATION_ATTEMPTS_COUNT)
        }
    }

    private fun onDoneSubscription() {
        view?.toggleProgress(false)
        disposable?.unsubscribe()
        disposable = null
    }


    private fun validateAttemptsCount(): Boolean {
        return if (verificationCodeSendAttemptCount > 10) {
            // With no view attached, the method returns false without any message.
            if (view == null) return false else {
                view?.showErrorVerificationCode(
                    true,
                    context.getString(R.string.register_error_much_attempts)
                )
                return false
            }
        } else true
    }

    companion object {
        /**
         * The keys are prefixed with the class's simple name so they do not collide with other
         * entries in the same bundle.
         */
        private val BUNDLE_VERIFICATION_CODE = ConfirmPhonePresenter::class.java.simpleName + ".BUNDLE_VERIFICATION_CODE"
        private val BUNDLE_VERIFICATION_ATTEMPTS_COUNT = ConfirmPhonePresenter::class.java.simpleName + ".BUNDLE_VERIFICATION_ATTEMPT_COUNT"

        const val TYPE_SMS = "SMS"
        const val TYPE_PHONE = "PHONE"
        /**
         * This value serves both as the minimum gap between sends and as the countdown length, in
         * seconds.
         */
        const val SMS_MIN_INTERVAL_SEC: Long = 30
    }
}
