/*
 * Collects a new user's first, last and middle name during setup and hands them, with the shown
 * phone number and a generated password, to the setup router. The fragment builds its own
 * presenter once the activity has injected it. Each filtered name edit goes to that presenter,
 * which calls back through the view methods to show field errors, progress and whether the
 * register button may be pressed. The phone field is only displayed: every method here that
 * touches its enabled state turns it off. Presenter state passes through the saved-instance
 * bundle, and the presenter drops the view when the view is destroyed.
 */
package ru.zenrodor.velorent.setup.register

import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import ru.zenrodor.velorent.R
import ru.zenrodor.velorent.core.data.ErrorInfo
import ru.zenrodor.velorent.core.extension.toDigits
import ru.zenrodor.velorent.core.extension.show
import ru.zenrodor.velorent.core.extension.showToast
import ru.zenrodor.velorent.core.repository.PreferencesRepository
import ru.zenrodor.velorent.setup.SetupActivity
import ru.zenrodor.velorent.setup.SetupContracts
import ru.zenrodor.velorent.ui.common.BaseActivity
import ru.zenrodor.velorent.ui.common.BaseFragment

/**
 * Form fragment acting as the view side of the registration contract; its presenter is created
 * here rather than injected.
 */
@Deprecated("Устаревший фреймворк")
class RegisterUserFragment: BaseFragment(), RegisterUserContracts.RegisterUserView {

    /**
     * Filled only by injectFragment in onActivityCreated, so it must not be read earlier, for
     * example in onViewCreated, which the fragment lifecycle runs first.
     */
    @Inject lateinit var preferences: PreferencesRepository

    /**
     * Built in onActivityCreated; the watchers, onSaveInstanceState and onDestroyView all need it
     * to exist by then.
     */
    lateinit var presenter: RegisterUserContracts.RegisterUserPresenter

    /**
     * Injected together with preferences; read only inside the register button's click listener,
     * which runs after injection.
     */
    @Inject
    lateinit var router: SetupContracts.Presenter

    /**
     * Фильтр для ограничения ввода
     * */
    private var tempFilteringString: String = ""

    /**
     * The tag is the class name; it is passed to injectFragment and returned by getFragmentTag.
     */
    companion object {
        /**
         * Тэг фрагмента для активити
         */
        internal val FRAGMENT_TAG = RegisterUserFragment::class.java.name
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The host must be both a BaseActivity and a SetupActivity; injection comes first because
        // the presenter below needs preferences.
        activity?.also {
            (it as BaseActivity).injectFragment(this, FRAGMENT_TAG)
            presenter = RegisterUserPresenter(preferences = preferences).apply {
                // компонент отображения
                attachView(this@RegisterUserFragment)
                // Reads back what onSaveInstanceState wrote; the bundle is null on first creation.
                onRestoreInstance(savedInstanceState)
            }

            // Заголовок окна
            (it as SetupActivity).setTitle(R.string.registration_title)
            // Stored names are set before any watcher is added, so this prefill does not reach the
            // presenter through them.
            requireView().findViewById<TextInputLayout>(R.id.etFirstName).editText?.setText(preferences.userName)
            requireView().findViewById<TextInputLayout>(R.id.etLastName).editText?.setText(preferences.userSurname)
            requireView().findViewById<TextInputLayout>(R.id.etMidName).editText?.setText(preferences.userMiddleName)
            Log.d("${javaClass.name}", ("CREATED " + preferences.login ))

            // Проверка заполняемых полей
            requireView().findViewById<TextInputLayout>(R.id.etFirstName).editText?.addTextChangedListener(object : EditTextValueWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    super.afterTextChanged(s)
                    // Every change is cleaned by filterStringField, and the cleaned text is what
                    // the presenter receives.
                    presenter.setUserName(filterStringField(s))
                }
            })
            requireView().findViewById<TextInputLayout>(R.id.etLastName).editText?.addTextChangedListener(object : EditTextValueWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    super.afterTextChanged(s)
                    presenter.setUserSurname(filterStringField(s))
                }
            })
            requireView().findViewById<TextInputLayout>(R.id.etMidName).editText?.addTextChangedListener(object : EditTextValueWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    super.afterTextChanged(s)
                    presenter.setUserMiddleName(filterStringField(s))
                }
            })

            // Because the prefill bypassed the watchers, the stored first name is pushed to the
            // presenter here; surname and middle name are not.
            presenter.setUserName(preferences.userName)
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with onRestoreInstance in onActivityCreated.
        presenter.onSaveInstanceState(outState)
    }



    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_register_user, container, false)


    /**
     * The first eight characters of a UUID string are the hex digits before its first hyphen, so
     * the result is eight uppercase hex characters, e.g. 3f2a9c1b becomes 3F2A9C1B.
     */
    private fun getPassword(): String =
        UUID.randomUUID().toString().substring(0,8).toUpperCase(Locale.ROOT)

    private fun getPhone(): String =
            requireView().findViewById<TextInputLayout>(R.id.etPhone).editText?.text.toString().toDigits

    private fun getFirst(): String =
            requireView().findViewById<TextInputLayout>(R.id.etFirstName).editText?.text.toString()

    private fun getMiddle(): String =
            requireView().findViewById<TextInputLayout>(R.id.etMidName).editText?.text.toString()

    private fun getLast(): String =
            requireView().findViewById<TextInputLayout>(R.id.etLastName).editText?.text.toString()

    /**
     * Runs before onActivityCreated, so the router is not injected yet; the click listener only
     * reads it when pressed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showUserRegisterForm()

        // Array order is phone digits, first, middle, last name, then password; a new password is
        // generated on every click.
        requireView().findViewById<Button>(R.id.btnRegister).setOnClickListener { v->
            router.showConfirmPhone(arrayOf( getPhone(), getFirst(), getMiddle(), getLast(), getPassword() ))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the presenter from calling view methods, which all use requireView, once the view
        // is gone.
        presenter.detachView()
    }


    /**
     * While busy, clears any shown error and locks the button and the three name fields; the phone
     * field is left as it is.
     */
    override fun toggleProgress(enabled: Boolean) {
        (activity as SetupActivity).toggleProgressBar(enabled)
        (activity as SetupActivity).toggleError(ErrorInfo.EMPTY)
        requireView().findViewById<Button>(R.id.btnRegister).isEnabled = !enabled
        requireView().findViewById<TextInputLayout>(R.id.etFirstName).isEnabled = !enabled
        requireView().findViewById<TextInputLayout>(R.id.etMidName).isEnabled = !enabled
        requireView().findViewById<TextInputLayout>(R.id.etLastName).isEnabled = !enabled
    }

    override fun showToast(notification: String) {
        context?.showToast(notification)
    }

    /**
     * Starting state: phone locked, name fields shown, button disabled until the presenter calls
     * showReadyForRegister.
     */
    private fun showUserRegisterForm() {
        requireView().findViewById<TextInputLayout>(R.id.etPhone).isEnabled = false
        requireView().findViewById<TextInputLayout>(R.id.etFirstName).show()
        requireView().findViewById<TextInputLayout>(R.id.etLastName).show()
        requireView().findViewById<TextInputLayout>(R.id.etMidName).show()
        requireView().findViewById<Button>(R.id.btnRegister).isEnabled = false
    }

    override fun toggleError(error: ErrorInfo) {
        (activity as SetupActivity).toggleError(error)
    }

    override fun getFragmentTag(): String {
        return FRAGMENT_TAG
    }


    override fun showPhoneNumber(phoneNumber: String) {
        // The number is displayed read-only, matching the disabled state set in
        // showUserRegisterForm.
        with(requireView().findViewById<TextInputLayout>(R.id.etPhone)) {
            editText?.setText(phoneNumber)
            isEnabled = false
        }
    }

    /**
     * A blank message falls back to a default string; hiding clears the text and turns the error
     * slot off. The three name error methods below follow the same pattern.
     */
    override fun showErrorPhoneNumber(show: Boolean, msg: String) {
        with(requireView().findViewById<TextInputLayout>(R.id.etPhone)) {
            if (show) {
                error = msg.ifBlank { getString(R.string.error_empty_phone) }
                isErrorEnabled = true
            }
            else {
                error = ""
                isErrorEnabled = false
            }
        }
    }

    override fun showErrorFirstName(show: Boolean, msg: String) {
        with(requireView().findViewById<TextInputLayout>(R.id.etFirstName)) {
            if (show) {
                error = msg.ifBlank { getString(R.string.reg_error_name_empty) }
                isErrorEnabled = true
            }
            else {
                error = ""
                isErrorEnabled = false
            }
        }
    }

    override fun showErrorMidName(show: Boolean, msg: String) {
        with(requireView().findViewById<TextInputLayout>(R.id.etMidName)) {
            if(show) {
                isErrorEnabled = true
                error = msg.ifBlank { getString(R.string.reg_error_second_empty) }
            }
            else {
                isErrorEnabled = false
                error = ""
            }
        }
    }

    override fun showErrorLastName(show: Boolean, msg: String) {
        with(requireView().findViewById<TextInputLayout>(R.id.etLastName)) {
            if (show) {
                isErrorEnabled = true
                error = msg.ifBlank { getString(R.string.reg_error_surname_empty) }
            }
            else {
                isErrorEnabled = false
                error = ""
            }
        }
    }


    override fun showReadyForRegister(ready: Boolean) {
        // The only place that can re-enable the button after showUserRegisterForm and
        // toggleProgress disable it.
        requireView().findViewById<Button>(R.id.btnRegister).isEnabled = ready
    }


    /**
     * Keeps only characters matching \p{Alpha} or a hyphen, drops leading hyphens, uppercases the
     * first kept character and collapses runs of hyphens to one. For --ann--marie7 the regex
     * leaves --ann--marie and the loop builds Ann-marie.
     */
    private fun filterStringField(s: Editable?): String {
        return if (s == null) {
            ""
        } else {
            // Writing the result back into the Editable fires the watcher again; the text then
            // equals tempFilteringString, so that nested call skips filtering and just returns it.
            // The stored string is shared by all three name fields.
            if (s.toString() != tempFilteringString) {
                s.toString().replace(Regex("[^\\p{Alpha}-]"), "").also {
                    StringBuilder().also { builder ->
                        for (i: Int in it.indices) {
                            if (builder.isEmpty()) {
                                if (it[i] != '-') {
                                    builder.append(it[i].uppercaseChar())
                                }
                            } else {
                                if (it[i] != '-' || builder.endsWith('-').not() ) {
                                    builder.append(it[i])
                                }
                            }
                        }
                        tempFilteringString = builder.toString()
                    }
                }
                // Swaps the whole field content for the filtered text, which triggers the nested
                // watcher call described above.
                s.replace(0, s.length, tempFilteringString, 0, tempFilteringString.length)
            }
            // Filtered or not, the field's current text is what is returned.
            s.toString()
        }
    }
}
