/*
 * Declares access to stations: a paged query for stations within a radius of a point, plus
 * synchronous lookups of one station by id and of all stations.
 */
package ru.zenrodor.velorent.core.interactor

import io.reactivex.Single

import ru.zenrodor.velorent.core.data.local.GeoPoint
import ru.zenrodor.velorent.core.data.local.Station

interface StationsInteractor {
    fun getStation(id: Int): Station?
    fun getStations(size: Int, page: Int, point: GeoPoint, radius: Int) : Single<List<Station>>
    fun getStations() : List<Station>
}
