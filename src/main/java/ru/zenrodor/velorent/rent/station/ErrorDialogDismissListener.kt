/*
 * Dismisses the dialog whose button was clicked, whichever button it was.
 */
package ru.zenrodor.velorent.rent.station

import android.content.DialogInterface

internal object ErrorDialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
