/*
 * Holds one rental station as an immutable value that can be diffed in lists and converted back to
 * the remote StationDto form. Item identity rests on id alone, while content equality compares the
 * displayed fields. toStationDto copies every field except userLocation, which is kept only here
 * so that getDistance can be derived from it.
 */
package ru.zenrodor.velorent.core.data.local

import ru.zenrodor.velorent.core.data.remote.StationDto
import ru.zenrodor.velorent.core.util.DiffUtilComparable

/**
 * Every property has a default, so a Station can be built from partial data; stationHybridColor
 * defaults to an empty string rather than null.
 */
data class Station(
    val id: Int = 0,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val name: String? = null,
    val type: String? = null,
    val photos: List<String>? = null,
    val address: String? = null,
    val company: String? = null,
    val racksCnt: Int = 0,
    val vehiclesCnt: Int = 0,
    val canBeUsed: Boolean = true,
    val freeRacksCnt: Int = 0,
    val stationRadius: String? = null,
    val userLocation: GeoPoint? = null,
    val stationStatus: String? = null,
    val vehiclesHybridCnt: Int = 0,
    val stationHybridColor: String = "",
) : DiffUtilComparable<Station> {

    // -1.0 when the user's location is unknown
    fun getDistance() =
        userLocation?.distanceTo(GeoPoint(latitude, longitude)) ?: -1.0

    override fun areItemsTheSame(item: Station): Boolean = id == item.id

    /**
     * Compares every field except id, photos and userLocation, so two stations that differ only in
     * photos or user position report equal contents.
     */
    override fun areContentsTheSame(item: Station): Boolean =
        latitude == item.latitude &&
                longitude == item.longitude &&
                name == item.name &&
                type == item.type &&
                address == item.address &&
                company == item.company &&
                racksCnt == item.racksCnt &&
                vehiclesCnt == item.vehiclesCnt &&
                freeRacksCnt == item.freeRacksCnt &&
                stationRadius == item.stationRadius &&
                canBeUsed == item.canBeUsed &&
                stationStatus == item.stationStatus &&
                vehiclesHybridCnt == item.vehiclesHybridCnt &&
                stationHybridColor == item.stationHybridColor

    /**
     * userLocation is not passed on, so the resulting DTO carries no user position.
     */
    fun toStationDto(): StationDto {
        return StationDto(
            id = this.id,
            latitude = this.latitude,
            longitude = this.longitude,
            name = this.name,
            type = this.type,
            photos = this.photos,
            address = this.address,
            company = this.company,
            racksCnt = this.racksCnt,
            vehiclesCnt = this.vehiclesCnt,
            canBeUsed = this.canBeUsed,
            freeRacksCnt = this.freeRacksCnt,
            stationRadius = this.stationRadius,
            stationStatus = this.stationStatus,
            vehiclesHybridCnt = this.vehiclesHybridCnt,
            stationHybridColor = this.stationHybridColor
        )
    }
}
