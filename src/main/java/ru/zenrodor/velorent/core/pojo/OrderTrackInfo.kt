/*
 * Bundles a Yandex MapKit route track: its points, optional map-object collections for the track
 * and line, a colour string and a vehicle name.
 */
package ru.zenrodor.velorent.core.pojo

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.MapObjectCollection

data class OrderTrackInfo(
    var id: Int? = null,
    var mapPointList: MutableList<Point> = mutableListOf(),
    var mapObjectsTrack: MapObjectCollection? = null,
    var mapObjectsLine: MapObjectCollection? = null,
    var color: String? = null,
    var nameVehicle: String? = null
)
