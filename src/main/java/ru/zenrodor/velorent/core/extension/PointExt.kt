/*
 * Converts local GeoPoint coordinates into map Points; the nullable form returns null for null
 * input.
 */
package ru.zenrodor.velorent.core.extension

import com.yandex.mapkit.geometry.Point

import ru.zenrodor.velorent.core.data.local.GeoPoint

fun GeoPoint.toPoint() : Point {
    return Point(latitude, longitude)
}

fun fromGeoPoint(point: GeoPoint?) : Point? {
    return point?.let { Point(it.latitude, it.longitude) }
}
