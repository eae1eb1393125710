package ru.zenrodor.velorent.rent.station

import android.view.View

import ru.zenrodor.velorent.R

fun View?.getDistanceText(distance: Double): String {

    // Negative distance shows the unknown text, and exactly 1000 stays in metres. A null view
    // yields "".
    return when {
        distance < 0 -> this?.context?.getString(R.string.unknown_station_distance)

        distance > 1000 -> this?.context?.getString(
            R.string.distance_format_km,
            distance / 1000
        )

        else -> this?.context?.getString(R.string.distance_format_m, distance)
    } ?: ""
}
