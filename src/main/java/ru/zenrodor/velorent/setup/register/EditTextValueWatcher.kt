/*
 * Makes every TextWatcher callback a no-op, so a subclass inherits empty bodies for the callbacks
 * it ignores.
 */
package ru.zenrodor.velorent.setup.register

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher whose subclasses override only afterTextChanged.
 */
open class EditTextValueWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Open with an empty body: nothing happens unless a subclass overrides it.
     */
    override fun afterTextChanged(s: Editable?) {}
}
