/*
 * Maps a remote StationDto to the local Station model by copying each field to the field of the
 * same name, with no conversion or defaults. StationsInteractorImpl uses it when storing loaded
 * stations. JvmName fixes the Java class name that holds this function.
 */
@file:JvmName("StationsInteractorImplKt")

package ru.zenrodor.velorent.core.interactor

import ru.zenrodor.velorent.core.data.local.Station
import ru.zenrodor.velorent.core.data.remote.StationDto

fun StationDto.toStation(): Station = Station(
    id = id,
    latitude = latitude,
    longitude = longitude,
    name = name,
    type = type,
    photos = photos,
    address = address,
    company = company,
    racksCnt = racksCnt,
    vehiclesCnt = vehiclesCnt,
    freeRacksCnt = freeRacksCnt,
    canBeUsed = canBeUsed,
    stationRadius = stationRadius,
    stationStatus = stationStatus,
    vehiclesHybridCnt = vehiclesHybridCnt,
    stationHybridColor = stationHybridColor
)
