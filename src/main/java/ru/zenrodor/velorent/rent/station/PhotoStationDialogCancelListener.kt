/*
 * Cancels the held dialog on click; a null holder throws, while a null dialog is skipped.
 */
package ru.zenrodor.velorent.rent.station

import android.view.View

import ru.zenrodor.velorent.main.dialog.AbstractCreatorDialog

internal class PhotoStationDialogCancelListener(private val dialogView: AbstractCreatorDialog?) : View.OnClickListener {
    override fun onClick(v: View) {
        dialogView!!.dialog?.cancel()
    }

}
