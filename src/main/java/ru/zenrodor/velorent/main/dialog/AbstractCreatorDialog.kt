/*
 * Base for dialogs that wrap a subclass-supplied view in a cancelable AlertDialog with a
 * transparent window background and a custom animation, shown as soon as createView runs.
 */
package ru.zenrodor.velorent.main.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.app.AlertDialog
import ru.zenrodor.velorent.R

abstract class AbstractCreatorDialog(
    var activity: Activity
) {
    var dialog: androidx.appcompat.app.AlertDialog? = null
    open var style: Int = R.style.VeloDialogTheme

    /**
     * Subclasses must assign this before createView, because it is read only when the dialog is
     * built.
     */
    open var view: View? = null

    open fun createView() {
        dialog = AlertDialog.Builder(activity, style)
            .setCancelable(true)
            .setView(view)
            .create()

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setWindowAnimations(R.style.AnimationForDialog)
        dialog?.show()
    }
}
