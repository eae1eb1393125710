/*
 * On click, has the fragment build a photo dialog for the held station, passing a new empty
 * AbstractCreatorDialog subclass bound to the fragment's activity. A null station throws at click
 * time.
 */
package ru.zenrodor.velorent.rent.station

import android.os.Bundle
import android.view.View

import ru.zenrodor.velorent.core.data.local.Station
import ru.zenrodor.velorent.main.dialog.AbstractCreatorDialog
import ru.zenrodor.velorent.ui.common.BaseActivity

internal class StationPhotoClickListenerA(
    private val currentStation: Station?,
    private val fragment: StationFragment,
    private val savedInstanceState: Bundle?
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.createPhotoStationDialog(currentStation!!, object : AbstractCreatorDialog(fragment.activity as BaseActivity) {

        })
    }
}
