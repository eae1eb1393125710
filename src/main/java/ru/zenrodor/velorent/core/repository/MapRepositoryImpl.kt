/*
 * Keeps the centre and zoom in plain memory fields, null and 0 until set, and lost when the
 * process ends.
 */
package ru.zenrodor.velorent.core.repository

import ru.zenrodor.velorent.core.data.local.GeoPoint

class MapRepositoryImpl : MapRepository {
    override var storedMapCenter: GeoPoint? = null
    private var zoomLevel = 0

    override fun setZoomLevel(zoom: Int) {
        zoomLevel = zoom
    }
}
