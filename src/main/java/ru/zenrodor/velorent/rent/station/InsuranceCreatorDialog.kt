/*
 * Declares a dialog built on AbstractCreatorDialog for an activity, holding the listener that
 * created it.
 */
package ru.zenrodor.velorent.rent.station

import android.app.Activity

import ru.zenrodor.velorent.main.dialog.AbstractCreatorDialog

class InsuranceCreatorDialog internal constructor(private val owner: InsuranceDialogClickListener?, activity: Activity) : AbstractCreatorDialog(activity)
