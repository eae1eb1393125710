/*
 * Combines a country code picker and a text input from an inflated layout into one phone field,
 * wired up only once the view is attached. On attach, tapping the input's prefix opens the country
 * dialog, and the picker is bound to the input's edit text. A country change rewrites the prefix,
 * clears the number and rebuilds the text watcher for the new country. A posted step then installs
 * the watcher and applies any number set before attach. Outside listeners get only
 * afterTextChanged, relayed from that watcher, while phone reads and writes the picker's full
 * number.
 */
package ru.zenrodor.velorent.ui.common

import android.content.Context
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker

class PhoneInputView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    /**
     * Outside listeners, matched by identity; the array is replaced rather than changed, so a
     * relay already running keeps iterating the old array.
     */
    private var listeners = emptyArray<TextWatcher>()
    /**
     * The watcher currently on the edit text, kept so updatePhoneListener can remove it before
     * adding the next; without it, watchers would pile up with each country change.
     */
    var phoneWatcher: TextWatcher? = null
    // A number set before the view is attached, applied once the picker is wired up.
    private var pendingPhone: String? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // In the layout preview the wiring is skipped.
        if (isInEditMode) return

        Log.d(
            "PhoneInputView",
            "onAttachedToWindow ccp=${findViewById<CountryCodePicker>(ru.zenrodor.velorent.R.id.ccp)}, phoneInput=${findViewById<TextInputLayout>(ru.zenrodor.velorent.R.id.phoneInput)}"
        )
        // The prefix acts as the country button, since it opens the picker's selection dialog.
        findViewById<TextInputLayout>(ru.zenrodor.velorent.R.id.phoneInput).prefixTextView.apply {
            isClickable = true
            setOnClickListener {
                this@PhoneInputView.findViewById<CountryCodePicker>(ru.zenrodor.velorent.R.id.ccp).launchCountrySelectionDialog()
            }
        }
        findViewById<CountryCodePicker>(ru.zenrodor.velorent.R.id.ccp).apply {
            // Binding the edit text lets the picker's fullNumber and validity read the typed
            // digits.
            registerCarrierNumberEditText(this@PhoneInputView.findViewById<TextInputLayout>(ru.zenrodor.velorent.R.id.phoneInput).editText)
            setOnCountryChangeListener {
                Log.d(
                    "PhoneInputView",
                    "setOnCountryChangeListener ${findViewById<CountryCodePicker>(ru.zenrodor.velorent.R.id.ccp).selectedCountryCodeWithPlus} _ ${this@PhoneInputView.findViewById<TextInputLayout>(
                        ru.zenrodor.velorent.R.id.phoneInput
                    )}"
                )
                // The prefix is the code plus a space, for example "+7 ", and the steps below run
                // only when it differs, so selecting a country with the same code keeps the typed
                // number.
                if (this@PhoneInputView.findViewById<TextInputLayout>(ru.zenrodor.velorent.R.id.phoneInput).prefixTextView?.text.toString() != findViewById<CountryCodePicker>(
                        ru.zenrodor.velorent.R.id.ccp
                    ).selectedCountryCodeWithPlus + " "
                ) {
                    this@PhoneInputView.findViewById<TextInputLayout>(ru.zenrodor.velorent.R.id.phoneInput).prefixTextView?.text =
                        findViewById<CountryCodePicker>(ru.zenrodor.velorent.R.id.ccp).selectedCountryCodeWithPlus + " "
                    this@PhoneInputView.findViewById<TextInputLayout>(ru.zenrodor.velorent.R.id.phoneInput).editText?.setText(
                        ""
                    )
                    updatePhoneListener()
                    // Focus returns to the emptied input so typing can continue under the new
                    // code.
                    this@PhoneInputView.findViewById<TextInputLayout>(ru.zenrodor.velorent.R.id.phoneInput).editText?.requestFocusFromTouch()
                }
            }
            resetToDefaultCountry()
        }
        // Runs after the current attach pass, so the watcher is built for the country that the
        // reset just selected. Only then is a number stored by the setter applied, and because the
        // view is attached by now it goes straight to the picker.
        post {
            updatePhoneListener()
            pendingPhone?.let { phone = it }
            pendingPhone = null
        }
    }

    /**
     * A listener already present by identity is ignored, so adding it twice still calls it once.
     */
    fun addTextChangedListener(listener: TextWatcher) {
        Log.d("PhoneInputView", "addTextChangedListener $listener")
        if (listeners.firstOrNull { it === listener } == null) {
            listeners += listener
        }
    }

    /**
     * Removing a listener that was never added leaves the array as it was.
     */
    fun removeTextChangedListener(listener: TextWatcher) {
        listeners = listeners.filter { it !== listener }.toTypedArray()
    }

    internal fun updatePhoneListener() {
        Log.d(
            "PhoneInputView",
            "updatePhoneListener ccp=${findViewById<CountryCodePicker>(ru.zenrodor.velorent.R.id.ccp)}, phoneInput=${findViewById<TextInputLayout>(ru.zenrodor.velorent.R.id.phoneInput)}"
        )
        findViewById<TextInputLayout>(ru.zenrodor.velorent.R.id.phoneInput).editText?.apply {
            Log.d(
                "PhoneInputView",
                "phoneInput.editText?.apply ccp=${this@PhoneInputView.findViewById<CountryCodePicker>(ru.zenrodor.velorent.R.id.ccp)}, phoneInput=${this@PhoneInputView.findViewById<TextInputLayout>(ru.zenrodor.velorent.R.id.phoneInput)}"
            )
            // On the first call phoneWatcher is null.
            removeTextChangedListener(phoneWatcher)
            val watcher = object :
                PhoneNumberFormattingTextWatcher(this@PhoneInputView.findViewById<CountryCodePicker>(ru.zenrodor.velorent.R.id.ccp).selectedCountryNameCode) {
                override fun afterTextChanged(s: Editable?) {
                    Log.d(
                        "PhoneInputView",
                        "afterTextChanged $listeners _ ${this@PhoneInputView.findViewById<CountryCodePicker>(ru.zenrodor.velorent.R.id.ccp).formattedFullNumber} _ ${this@PhoneInputView.findViewById<CountryCodePicker>(
                            ru.zenrodor.velorent.R.id.ccp
                        ).fullNumber} _ ${this@PhoneInputView.findViewById<TextInputLayout>(ru.zenrodor.velorent.R.id.phoneInput).editText?.text} _ $s"
                    )
                    listeners.forEach {
                        it.afterTextChanged(s)
                    }
                }
            }
            phoneWatcher = watcher
            // Inside apply the edit text is the innermost receiver, so this calls the edit text's
            // own method rather than this view's listener list.
            addTextChangedListener(watcher)
        }
    }

    var phone: String
        get() = findViewById<CountryCodePicker>(ru.zenrodor.velorent.R.id.ccp).fullNumber
        set(value) {
            // Attaching resets the picker, so an earlier number waits for it.
            if (!isAttachedToWindow) pendingPhone = value
            else findViewById<CountryCodePicker>(ru.zenrodor.velorent.R.id.ccp).fullNumber = value
        }

    /**
     * Validity is judged by the picker against its selected country.
     */
    fun isValidFullNumber() =
        findViewById<CountryCodePicker>(ru.zenrodor.velorent.R.id.ccp).isValidFullNumber

    init {
        // The lookups in this log run before inflation, so the children they look for are not
        // added yet.
        Log.d(
            "PhoneInputView",
            "init ccp=${findViewById<CountryCodePicker>(ru.zenrodor.velorent.R.id.ccp)}, phoneInput=${findViewById<TextInputLayout>(ru.zenrodor.velorent.R.id.phoneInput)}"
        )
        inflate(context, ru.zenrodor.velorent.R.layout.phone_input_view, this)
    }
}
