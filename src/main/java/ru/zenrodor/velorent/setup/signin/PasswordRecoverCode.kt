/*
 * Shows a dialog that asks for a one-time code, displays the phone number passed in its arguments,
 * and hands the typed code, or a cancel, back to an OnClick listener. Create it through
 * newInstance so that onCreate can read the number, and call setOnClickListener before the user
 * can press a button. onCreateDialog builds the view and keeps the code field. onResume then
 * disables OK and attaches a watcher that turns it back on whenever the field holds text.
 */
package ru.zenrodor.velorent.setup.signin

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.google.android.material.textfield.TextInputLayout

import ru.zenrodor.velorent.R

class PasswordRecoverCode : DialogFragment() {
    /**
     * Lateinit and set only by setOnClickListener, so either button press throws if no listener
     * was registered.
     */
    private lateinit var onClick: OnClick

    /**
     * Assigned only in onCreateDialog, so setOtp called before the dialog exists does nothing.
     */
    private var otpEdit: TextInputLayout? = null

    private lateinit var phoneNumber: String

    /**
     * Once onResume has attached the watcher, setting the text fires it and enables OK for any
     * non-empty code.
     */
    fun setOtp(otp: String) {
        otpEdit?.editText?.setText(otp)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing arguments bundle or a missing key both give an empty string, so the message
        // view shows nothing.
        phoneNumber = arguments?.getString(PARAM_PHONE_NUMBER, "") ?: ""
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity

        return if (activity != null) {
            val inflater = activity.layoutInflater
            // The root is null because AlertDialog supplies its own container for the custom view.
            val view = inflater.inflate(R.layout.dialog_password_recover_code, null)

            otpEdit = view.findViewById(R.id.otpEdit) as TextInputLayout
            val text = view.findViewById(R.id.message) as TextView
            text.text = phoneNumber

            AlertDialog.Builder(activity, R.style.VeloDialogTheme)
                    .setTitle(R.string.dialog_otp_title)
                    .setView(view)
                    .setPositiveButton(android.R.string.ok) { _, _ -> onPositiveButtonClick() }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> onNegativeClicked() }
                    .create()
        } else
            throw NullPointerException()
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(editText: Editable?) {
            val button = (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
            // For example, "1234" enables OK and deleting the last digit disables it again.
            button.isEnabled = editText?.toString()?.length != 0
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    }

    override fun onResume() {
        super.onResume()
        // By onResume the dialog is already shown, so getButton returns the real positive button.
        val button = (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
        button.isEnabled = false
        // Removing the watcher before adding it keeps it registered once across repeated onResume
        // calls.
        otpEdit?.editText?.removeTextChangedListener(textWatcher)
        otpEdit?.editText?.addTextChangedListener(textWatcher)
        // Back press and outside taps cannot close the dialog, so every exit goes through one of
        // the two button handlers.
        isCancelable = false
    }

    private fun onPositiveButtonClick() {
        val textOtp = otpEdit?.editText?.text.toString()
        // This extra guard keeps an empty code from reaching the listener even if the button was
        // enabled.
        if (textOtp.isEmpty()) {
            return
        }
        onClick.onDone(textOtp)
        dismiss()
    }

    private fun onNegativeClicked() {
        onClick.onCancel()
        dismiss()
    }

    fun setOnClickListener(onclick: OnClick) {
        onClick = onclick
    }

    interface OnClick {
        fun onDone(otp: String)
        fun onCancel()
    }

    companion object {

        val PARAM_PHONE_NUMBER = PasswordRecoverCode::class.java.simpleName + ".PARAM_PHONE_NUMBER"

        fun newInstance(phone_num: String): PasswordRecoverCode {
            val fragment = PasswordRecoverCode()
            val args = Bundle()
            args.putString(PARAM_PHONE_NUMBER, phone_num)
            fragment.arguments = args
            return fragment
        }

        val DIALOG_TAG = PasswordRecoverCode::class.java.name
    }
}
