@file:JvmName("StationsInteractorImplKt")

package ru.zenrodor.velorent.core.interactor

import ru.zenrodor.velorent.core.data.local.Station
import ru.zenrodor.velorent.core.data.remote.StationDto

/**
 * Fields are renamed here: racksCnt becomes stationTotalCount, freeRacksCnt becomes
 * stationFreeCount, and canBeUsed becomes stationRackReserved.
 */
fun StationDto.toStation(): Station = Station(
    id = id,
    latitude = latitude,
    longitude = longitude,
    name = name,
    type = type,
    photos = photos,
    address = address,
    company = company,
    stationTotalCount = racksCnt,
    stationVehicleCount = vehiclesCnt,
    stationFreeCount = freeRacksCnt,
    stationRackReserved = canBeUsed,
    stationRadius = stationRadius,
    stationStatus = stationStatus,
    vehiclesHybridCnt = vehiclesHybridCnt,
    stationHybridColor = stationHybridColor
)
