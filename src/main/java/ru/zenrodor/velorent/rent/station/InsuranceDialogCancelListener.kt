/*
 * Cancels the held dialog on click; a null holder throws, while a null dialog is skipped.
 */
package ru.zenrodor.velorent.rent.station

import android.view.View

import ru.zenrodor.velorent.main.dialog.AbstractCreatorDialog

internal class InsuranceDialogCancelListener(private val dialogInsurance: AbstractCreatorDialog?) : View.OnClickListener {
    override fun onClick(v: View) {
        dialogInsurance!!.dialog?.cancel()
    }

}
