package ru.zenrodor.velorent.main.map

import android.location.Location
import android.location.LocationListener

/**
 * A LocationListener that hands every new fix to the given function.
 */
class LocationListenerImpl(private val onLocation: (Location?) -> Unit) : LocationListener {

    override fun onLocationChanged(location: Location) {
        onLocation(location)
    }
}
