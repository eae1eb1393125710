/*
 * On click, builds an InsuranceCreatorDialog linked to this listener and the fragment's activity,
 * and passes it to the fragment to show.
 */
package ru.zenrodor.velorent.rent.station

import android.view.View

import ru.zenrodor.velorent.ui.common.BaseActivity

internal class InsuranceDialogClickListener(private val fragment: StationFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // The cast throws if the fragment's activity is not a BaseActivity.
        fragment.showDialogInsurance(InsuranceCreatorDialog(this@InsuranceDialogClickListener, fragment.activity as BaseActivity))
    }

}
