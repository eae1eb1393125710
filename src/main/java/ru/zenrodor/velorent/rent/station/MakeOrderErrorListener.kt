/*
 * Dialog button listener whose click handler takes no action.
 */
package ru.zenrodor.velorent.rent.station

import android.content.DialogInterface

internal object MakeOrderErrorListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {

    }
}
