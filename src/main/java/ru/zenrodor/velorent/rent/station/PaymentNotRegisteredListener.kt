/*
 * Dialog button listener whose click handler takes no action for any button.
 */
package ru.zenrodor.velorent.rent.station

import android.content.DialogInterface

internal object PaymentNotRegisteredListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {

    }
}
