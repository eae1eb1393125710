/*
 * Declares a paged lookup of stations within a radius of a coordinate, returned as an RxJava
 * Single.
 */
package ru.zenrodor.velorent.core.repository

import io.reactivex.Single

import ru.zenrodor.velorent.core.data.remote.StationDto

interface StationsRepository {

    fun getStationsInRadius(
        size: Int,
        page: Int,
        latitude: Float,
        longitude: Float,
        radius: Int
    ): Single<List<StationDto>>

}
