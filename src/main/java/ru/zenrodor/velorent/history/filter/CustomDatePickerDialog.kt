/*
 * newInstance stores the start date and callback in fields; onCreateDialog builds two pickers from
 * them inside an AlertDialog. OK reads both pickers into the listener, and a cancel reaches
 * cancelListener through onCancel.
 */
package ru.zenrodor.velorent.history.filter

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.content.DialogInterface
import android.os.Bundle
import android.widget.DatePicker
import android.widget.LinearLayout

/**
 * Picks a period with two date pickers, the start above the end. Both start on the given day;
 * months are zero-based as in Calendar. OK passes both dates to the listener unchecked.
 */
class CustomDatePickerDialog : DialogFragment() {

    private var year = 0
    private var month = 0
    private var day = 0
    /**
     * Arguments run start year, month, day, then end year, month, day.
     */
    private var listener: ((CustomDatePickerDialog, Int, Int, Int, Int, Int, Int) -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null

    companion object {
        fun newInstance(
            year: Int, month: Int, day: Int,
            listener: (view: CustomDatePickerDialog, yearFrom: Int, monthFrom: Int, dayFrom: Int,
                       yearTo: Int, monthTo: Int, dayTo: Int) -> Unit
        ): CustomDatePickerDialog = CustomDatePickerDialog().apply {
            this.year = year
            this.month = month
            this.day = day
            this.listener = listener
        }
    }

    fun setOnCancelListener(listener: () -> Unit) {
        cancelListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both pickers begin on the same day, so an untouched OK reports a one-day period with
        // equal ends.
        val from = DatePicker(activity).apply { updateDate(year, month, day) }
        val to = DatePicker(activity).apply { updateDate(year, month, day) }
        val layout = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(from)
            addView(to)
        }
        return AlertDialog.Builder(activity)
            .setView(layout)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                listener?.invoke(this, from.year, from.month, from.dayOfMonth, to.year, to.month, to.dayOfMonth)
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
            .create()
    }

    /**
     * Also runs when the dialog is cancelled with the back button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener?.invoke()
    }
}
