/*
 * Holds a latitude/longitude pair in degrees and measures the great-circle distance between two
 * points with the haversine formula on a sphere of fixed radius.
 */
package ru.zenrodor.velorent.core.data.local

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

data class GeoPoint(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
) {
    companion object {
        /**
         * Equatorial Earth radius in meters; because it is used as the sphere radius, distances
         * come out in meters.
         */
        const val RADIUS_EARTH_METERS = 6378137
        const val DEG2RAD = Math.PI / 180
    }
}

// Haversine distance in meters
fun GeoPoint.distanceTo(other: GeoPoint): Double {
    val lat1 = latitude
    val lat2 = other.latitude
    val lon1 = longitude
    val lon2 = other.longitude

    val phi1 = lat1 * GeoPoint.Companion.DEG2RAD
    val phi2 = lat2 * GeoPoint.Companion.DEG2RAD
    val lambda1 = lon1 * GeoPoint.Companion.DEG2RAD
    val lambda2 = lon2 * GeoPoint.Companion.DEG2RAD

    // minOf caps the asin argument at 1.0, because rounding can push it slightly above 1 and asin
    // would then return NaN.
    return 2 * GeoPoint.Companion.RADIUS_EARTH_METERS * asin(
        minOf(
            1.0,
            sqrt(
                sin((phi2 - phi1) / 2).pow(2.0)
                        + cos(phi1) * cos(phi2) * sin((lambda2 - lambda1) / 2).pow(2.0)
            )
        )
    )
}
