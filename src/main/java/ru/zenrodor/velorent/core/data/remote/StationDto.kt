package ru.zenrodor.velorent.core.data.remote

/**
 * A station as the server sends it; Station adds the user's location.
 */
data class StationDto(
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
    val stationStatus: String? = null,
    val vehiclesHybridCnt: Int = 0,
    val stationHybridColor: String = ""
)
