/*
 * Hosts the phone sign-in form inside SetupActivity and passes each phone edit and the login click
 * to a SignInPresenter. It receives form state, errors and progress back from that presenter.
 * onActivityCreated does the wiring in order: it injects dependencies, builds the presenter,
 * attaches the view and restores saved state. A complete valid number triggers an existence check,
 * and partial input is only validated. Errors and the progress bar are routed to SetupActivity,
 * and the READ_PHONE_STATE request code ties the permission request to its result.
 */
package ru.zenrodor.velorent.setup.signin

import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.core.content.ContextCompat

import javax.inject.Inject

import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.data.ErrorInfo
import ru.zenrodor.velorent.core.extension.hide
import ru.zenrodor.velorent.core.extension.hideKeyboard
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.interactor.UserInteractor
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.setup.SetupActivity
import ru.zenrodor.velorent.setup.SetupContracts
import ru.zenrodor.velorent.ui.common.BaseFragment
import ru.zenrodor.velorent.ui.common.PhoneInputView

@Deprecated(message = "Устаревший фреймворк")
class SignInFragment : BaseFragment(), SignInContracts.View {

    /**
     * Reads and writes go straight to the PhoneInputView each time. view!! makes any access
     * outside the view's lifetime throw, and a null assignment becomes an empty string.
     */
    private var phone: String?
        get() {
            return view!!.findViewById<PhoneInputView>(R.id.phoneComponent).phone
        }
        set(value: String?) {
            view!!.findViewById<PhoneInputView>(R.id.phoneComponent).phone = value.orEmpty()
        }

    @Inject lateinit var router: SetupContracts.Presenter
    @Inject
    lateinit var userInteractor: UserInteractor
    @Inject lateinit var preferences: PreferencesRepository

    /**
     * Assigned only in onActivityCreated, and later lifecycle callbacks rely on it being set.
     */
    lateinit var presenter: SignInContracts.Presenter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.d("SIGNIN", "onActivityCreated")

        activity?.let { activity ->
            (activity as SetupActivity).setTitle(R.string.auth)
            // Injection must come first because the presenter is built from the injected router,
            // interactor and preferences.
            activity.injectFragment(this, FRAGMENT_TAG)
            presenter = SignInPresenter(activity, router, userInteractor, preferences)
            presenter.attachView(this)
            // The view is attached before restoring, so restored state can be pushed to it right
            // away.
            presenter.onRestoreInstance(savedInstanceState)

            view!!.findViewById<PhoneInputView>(R.id.phoneComponent).addTextChangedListener(object : TextWatcher{
                override fun afterTextChanged(p0: Editable?) {
                    // Every edit is routed here: a complete valid number goes to the existence
                    // check, and anything shorter only goes to value verification.
                    if (view!!.findViewById<PhoneInputView>(R.id.phoneComponent).isValidFullNumber()) {
                        presenter.checkPhoneExists(view!!.findViewById<PhoneInputView>(R.id.phoneComponent).phone)
                    } else {
                        presenter.verifyPhoneValue(view!!.findViewById<PhoneInputView>(R.id.phoneComponent).phone)
                    }
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }
            })

            view!!.findViewById<Button>(R.id.btnLogin).setOnClickListener {
                presenter.onClick()
            }

            // The watcher fires only on later edits, so a number already in the field, for example
            // one restored by the system, is checked once here.
            if (view!!.findViewById<PhoneInputView>(R.id.phoneComponent).isValidFullNumber()) {
                presenter.checkPhoneExists(phone)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter writes its own state into the same bundle it later reads in
        // onRestoreInstance.
        presenter.onSaveInstanceState(outState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sign_in, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The keyboard is hidden while the activity still has a focused view, and only then is the
        // presenter detached.
        activity?.currentFocus?.hideKeyboard(requireContext())
        presenter.detachView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked, which matches a request carrying one permission.
        if (requestCode == PERMISSIONS_REQUEST_READ_PHONE_STATE && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showPhoneNumber(null)
        }
    }

    override fun toggleProgress(enabled: Boolean) {
        (activity as SetupActivity).toggleProgressBar(enabled)
    }

    override fun showError(code: Int, message: Int, active: Boolean) {
        (activity as SetupActivity).toggleError(ErrorInfo(code, (if (message == R.string.error_unknown) getString(R.string.register_error) else getString(R.string.register_error) + ": " + getString(message)), active)
        )
    }

    override fun getFragmentTag(): String = FRAGMENT_TAG

    override fun showLoginForm(state: SignInState) {
        Log.d("SIGNIN", "showLoginForm $state")
        val btnLogin = view!!.findViewById<Button>(R.id.btnLogin)
        // Every state except NO_VALID_PHONE shows the login button.
        if (state != SignInState.NO_VALID_PHONE) {
            btnLogin.show()
        } else {
            btnLogin.hide()
        }
    }

    override fun showLocalError(message: Int) {
        showLocalError(getString(message), null)
    }

    override fun showLocalError(message: String?, error: String?) {
        // Method not implemented
    }

    override fun showPhoneNumber(phoneNumber: String?) {
        // A null or blank value keeps whatever the user has already typed.
        if (!phoneNumber.isNullOrBlank()) {
            phone = phoneNumber
        }
    }

    override fun askPermission(permissions: Array<String>, requestCode: Int) {
        requestPermissions(permissions, requestCode)
    }

    override fun checkPermissions(perm: String): Int? {
        // Null when the fragment is detached; otherwise PERMISSION_GRANTED or PERMISSION_DENIED.
        return context?.let { ContextCompat.checkSelfPermission(it, perm) }
    }
    companion object {
        /**
         * Matched in onRequestPermissionsResult to recognise the answer to askPermission.
         */
        const val PERMISSIONS_REQUEST_READ_PHONE_STATE = 1
        internal val FRAGMENT_TAG = SignInFragment::class.java.name
        fun getInstance(): SignInFragment {
            return SignInFragment()
        }
    }
}
