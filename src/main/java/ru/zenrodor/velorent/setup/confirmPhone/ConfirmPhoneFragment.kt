/*
 * Runs the SMS-code step of setup. onActivityCreated injects the fragment, builds a
 * ConfirmPhonePresenter, restores its state, registers the SMS receiver and asks for a first code.
 * A code the user types and confirms with btnNext, or one delivered by the receiver, goes through
 * submitCode to the presenter. The presenter answers through the view methods below, which toggle
 * the resend button, the countdown, progress and errors. onDestroyView unregisters the receiver
 * and detaches the presenter, undoing what onActivityCreated set up.
 */
package ru.zenrodor.velorent.setup.confirmPhone

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.data.ErrorInfo
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.extension.showToast
import ru.zenrodor.velorent.core.extension.submitSms
import ru.zenrodor.velorent.core.extension.unSubmitSms
import ru.zenrodor.velorent.core.interactor.UserInteractor
import ru.zenrodor.velorent.core.receivers.SmsBroadcastReceiver
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.setup.SetupActivity
import ru.zenrodor.velorent.setup.SetupContracts
import ru.zenrodor.velorent.ui.common.BaseActivity
import ru.zenrodor.velorent.ui.common.BaseFragment

/**
 * The SMS code screen. With registration data (phone, first, middle and last name, password) the
 * code registers the user and then signs in; without it the code signs in the number kept in
 * preferences.login. A code read by the SMS Retriever is entered and sent at once.
 */
class ConfirmPhoneFragment : BaseFragment(), ConfirmPhoneContracts.ConfirmPhoneView, SmsBroadcastReceiver.Listener {

    /**
     * Filled by injectFragment in onActivityCreated; these are lateinit, so reading them earlier
     * throws.
     */
    @Inject lateinit var router: SetupContracts.Presenter
    @Inject lateinit var userInteractor: UserInteractor
    @Inject lateinit var preferences: PreferencesRepository

    /**
     * Created in onActivityCreated after injection, because its constructor takes the injected
     * fields.
     */
    lateinit var presenter: ConfirmPhoneContracts.ConfirmPhonePresenter

    /**
     * Registered with submitSms in onActivityCreated and unregistered in onDestroyView; this
     * fragment is its listener.
     */
    private val smsReceiver = SmsBroadcastReceiver()
    /**
     * Holds the resend button's layout text, so enableResendButton can put it back after a
     * countdown has replaced it.
     */
    private var resendLabel: CharSequence = ""

    /**
     * Each getter looks the view up on every read and throws through requireView() when no view
     * exists, for example after onDestroyView.
     */
    private val etVerificationCode get() = requireView().findViewById<TextInputLayout>(R.id.etVerificationCode)
    private val btnNext get() = requireView().findViewById<Button>(R.id.btnNext)
    private val btnResendCode get() = requireView().findViewById<TextView>(R.id.btnResendCode)
    private val tvVerificationInfo get() = requireView().findViewById<TextView>(R.id.tvVerificationInfo)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_confirm_phone, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as BaseActivity).injectFragment(this, FRAGMENT_TAG)
        // Must follow injectFragment, because it reads the injected fields.
        presenter = ConfirmPhonePresenter(router, userInteractor, requireContext(), preferences)
        presenter.attachView(this)
        // Restores the presenter's state before the first code request below.
        presenter.onRestoreInstance(savedInstanceState)

        // Captured before any countdown can change the label.
        resendLabel = btnResendCode.text
        // A typed code takes the same path through submitCode as a code read from an SMS.
        btnNext.setOnClickListener { submitCode(etVerificationCode.editText?.text.toString()) }
        btnResendCode.setOnClickListener { presenter.sendCode(ConfirmPhonePresenter.TYPE_SMS) }

        // The receiver is registered before the code is requested.
        requireContext().submitSms(smsReceiver, this)
        // Each run of onActivityCreated asks for a new SMS code.
        presenter.sendCode(ConfirmPhonePresenter.TYPE_SMS)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with submitSms in onActivityCreated; the receiver gets no SMS after this.
        requireContext().unSubmitSms(smsReceiver)
        presenter.detachView()
    }

    /**
     * With registration data, indexes 0 to 4 go to register in order, so the array needs at least
     * five entries. Missing arguments or a null array make the stored preferences.login number
     * sign in.
     */
    private fun submitCode(code: String) {
        // The presenter gets the code before the register or login path is chosen.
        presenter.setVerificationCode(code)
        val regData = arguments?.getStringArray(BUNDLE_REG_DATA)
        if (regData != null) {
            presenter.register(regData[0], regData[1], regData[2], regData[3], regData[4], code)
        } else {
            presenter.login(preferences.login, code)
        }
    }

    /**
     * Shows the received code in the field, then submits it without a tap.
     */
    override fun onSMSReceived(otp: String, session: String) {
        etVerificationCode.editText?.setText(otp)
        submitCode(otp)
    }

    /**
     * A retriever time-out changes nothing; the code can still be typed by hand.
     */
    override fun onTimeOut() {}

    /**
     * When a send starts, any old error is cleared and resending is blocked.
     */
    override fun onCodeSend(type: String) {
        showErrorVerificationCode(false, "")
        btnResendCode.isEnabled = false
    }

    override fun showToast(notification: String) {
        context?.showToast(notification)
    }

    /**
     * A successful send shows the info text and enables btnNext.
     */
    override fun onCodeSendSuccess(type: String) {
        tvVerificationInfo.show()
        btnNext.isEnabled = true
    }

    /**
     * A failed send makes the resend button usable again at once.
     */
    override fun onCodeSendError() {
        enableResendButton()
    }

    /**
     * formatElapsedTime renders seconds as minutes and seconds, so 75 shows as 01:15 on the
     * disabled button.
     */
    override fun showWaitNextAttemptSms(seconds: Long) {
        btnResendCode.isEnabled = false
        btnResendCode.text = DateUtils.formatElapsedTime(seconds)
    }

    override fun showWaitNextAttemptPhone(seconds: Long) = showWaitNextAttemptSms(seconds)

    override fun hideWaitNextAttempt() = enableResendButton()

    override fun enableResendButton() {
        btnResendCode.isEnabled = true
        btnResendCode.text = resendLabel
    }

    /**
     * With show false the message and error space are removed; with show true msg appears under
     * the field.
     */
    override fun showErrorVerificationCode(show: Boolean, msg: String) {
        etVerificationCode.error = if (show) msg else null
        etVerificationCode.isErrorEnabled = show
    }

    override fun showError(message: String) {
        showErrorVerificationCode(true, message)
    }

    /**
     * The host must be a SetupActivity, or the cast throws. btnNext is off while progress shows
     * and on again when it hides.
     */
    override fun toggleProgress(enabled: Boolean) {
        (activity as SetupActivity).toggleProgressBar(enabled)
        btnNext.isEnabled = !enabled
    }

    /**
     * A null error is passed on as ErrorInfo.EMPTY, so the activity always receives a value.
     */
    override fun toggleError(error: ErrorInfo?) {
        (activity as SetupActivity).toggleError(error ?: ErrorInfo.EMPTY)
    }

    override fun getFragmentTag(): String = FRAGMENT_TAG

    companion object {
        /**
         * The fully qualified class name; injectFragment receives it, and BUNDLE_REG_DATA is built
         * from it.
         */
        val FRAGMENT_TAG: String = ConfirmPhoneFragment::class.java.name
        private val BUNDLE_REG_DATA = "$FRAGMENT_TAG.BUNDLE_REG_DATA"

        /**
         * A null regData still stores the key with a null value, so submitCode takes the login
         * path.
         */
        fun newInstance(regData: Array<String>?): ConfirmPhoneFragment = ConfirmPhoneFragment().apply {
            arguments = Bundle().apply { putStringArray(BUNDLE_REG_DATA, regData) }
        }
    }
}
