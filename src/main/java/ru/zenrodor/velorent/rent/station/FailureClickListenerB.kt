/*
 * Runs the given callback each time the view is clicked, ignoring the view.
 */
package ru.zenrodor.velorent.rent.station

import android.view.View

internal class FailureClickListenerB(private val failureListener: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        failureListener()
    }

}
