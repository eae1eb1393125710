/*
 * Fetches stations in a radius through the Retrofit API and unwraps each response with
 * getResult(). Null entries are dropped and a null result becomes an empty list, so subscribers
 * always receive a list.
 */
package ru.zenrodor.velorent.core.repository

import io.reactivex.Single

import ru.zenrodor.velorent.core.data.remote.StationDto
import ru.zenrodor.velorent.core.extension.getResult
import ru.zenrodor.velorent.core.retrofit.ApiRetrofit

class StationsRepositoryImpl(private val retrofit: ApiRetrofit) : StationsRepository {

    override fun getStationsInRadius(
        size: Int,
        page: Int,
        latitude: Float,
        longitude: Float,
        radius: Int
    ): Single<List<StationDto>> {
        return retrofit.getStationsInRadius(size, page, latitude, longitude, radius).map {
            it.getResult()?.filterNotNull() ?: listOf()
        }
    }

}
