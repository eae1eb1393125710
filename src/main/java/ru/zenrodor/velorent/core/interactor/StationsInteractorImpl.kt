/*
 * Loads stations within a radius from StationsRepository, converts each DTO with toStation, and
 * keeps the result in an in-memory list. The synchronous getStations and getStation read only that
 * list, so they return nothing until a paged load has succeeded. Each successful load replaces the
 * list instead of adding to it, so only the most recent page is held. A failed load empties the
 * list.
 */
package ru.zenrodor.velorent.core.interactor

import io.reactivex.Single

import javax.inject.Inject

import ru.zenrodor.velorent.core.data.local.GeoPoint
import ru.zenrodor.velorent.core.data.local.Station
import ru.zenrodor.velorent.core.repository.StationsRepository

class StationsInteractorImpl @Inject constructor(
    private val stationsRepository: StationsRepository
) : StationsInteractor {

    private val stations = mutableListOf<Station>()

    override fun getStations(size: Int, page: Int, point: GeoPoint, radius: Int): Single<List<Station>> {
        // The coordinates are narrowed to Float before they are passed to the repository.
        return stationsRepository.getStationsInRadius(
            size,
            page,
            point.latitude.toFloat(),
            point.longitude.toFloat(),
            radius
        )
            .doOnError { stations.clear() }
            .map {
                stations.clear()
                stations.addAll(it.map { stationDto -> stationDto.toStation() })
                // The emitted list is a copy, so later loads do not change what earlier
                // subscribers hold. getStations() returns a copy as well.
                stations.toList()
            }
    }

    override fun getStations(): List<Station> {
        return stations.toList()
    }

    /**
     * Returns the first station with a matching id. It returns null when no load has succeeded or
     * the id is not in the last loaded page.
     */
    override fun getStation(id: Int): Station? {
        return stations.firstOrNull { station -> station.id == id }
    }

}
