package ru.zenrodor.velorent.core.repository

import ru.zenrodor.velorent.core.data.local.GeoPoint

/**
 * Map camera state kept while the app runs, so the map reopens where it was left.
 */
interface MapRepository {
    var storedMapCenter: GeoPoint?
    fun setZoomLevel(zoom: Int)
}
