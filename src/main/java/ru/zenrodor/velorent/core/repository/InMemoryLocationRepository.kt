package ru.zenrodor.velorent.core.repository

import ru.zenrodor.velorent.core.data.local.GeoPoint

/**
 * Keeps the last location for the process lifetime only.
 */
class InMemoryLocationRepository : LocationRepository {
    @Volatile private var current: GeoPoint? = null

    override fun getLocation(): GeoPoint? = current

    override fun setLocation(location: GeoPoint?) {
        current = location
    }
}
