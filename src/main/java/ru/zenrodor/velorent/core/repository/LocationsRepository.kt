/*
 * Declares local storage of recorded location points, along with uploading the stored track to the
 * server.
 */
package ru.zenrodor.velorent.core.repository

import io.reactivex.Observable
import ru.zenrodor.velorent.core.database.LocationEntity

interface LocationsRepository {

    fun getAllLocations(): Observable<List<LocationEntity>>

    fun addLocation(locationEntity: LocationEntity)

    fun deleteAllLocations()

    /**
     * Загрузка трека пользователя на сервер
     */
    fun sendUserTrackToServer(): Observable<Boolean>
}
