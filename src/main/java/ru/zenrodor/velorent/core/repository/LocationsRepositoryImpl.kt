/*
 * Stores location points in a local database and uploads them as a JSON track.
 * sendUserTrackToServer emits false when no Firebase token is stored yet, starting a token fetch
 * so that a later call can go ahead. It also emits false when there are no points. Otherwise it
 * posts the deduplicated points with the token and, once the request succeeds, deletes exactly
 * those points. The add and delete helpers print database errors and swallow them.
 */
package ru.zenrodor.velorent.core.repository

import com.google.firebase.iid.FirebaseInstanceId
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ru.zenrodor.velorent.core.database.LocationDatabase
import ru.zenrodor.velorent.core.database.LocationEntity
import ru.zenrodor.velorent.core.retrofit.ApiRetrofit

class LocationsRepositoryImpl(
        private val retrofit: ApiRetrofit,
        private val preferencesRepository: PreferencesRepository,
        private val locationDatabase: LocationDatabase
) : LocationsRepository {

    override fun getAllLocations(): Observable<List<LocationEntity>> {
        // Emits the current list once and never completes. The query runs when the Observable is
        // subscribed, on the subscriber's scheduler.
        return Observable.create { emitter ->
            try {
                emitter.onNext(locationDatabase.locationsDao().getAllLocations())
            } catch (ex: Exception) {
                emitter.onError(ex)
            }
        }
    }

    override fun addLocation(locationEntity: LocationEntity) {
        try {
            locationDatabase.locationsDao().insertLocation(locationEntity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun deleteAllLocations() {
        try {
            locationDatabase.locationsDao().deleteLocations()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun sendUserTrackToServer(): Observable<Boolean> {
        // The token check, and the database read in the else branch, run when this method is
        // called, not when the result is subscribed.
        return if (preferencesRepository.firebaseToken == null) {
            Observable.create { emitter ->
                FirebaseInstanceId.getInstance().instanceId
                        .addOnSuccessListener { result ->
                            preferencesRepository.firebaseToken = result.token
                        }
                emitter.onNext(false)
            }
        } else {
            val locations = locationDatabase.locationsDao().getAllLocations()
            if (locations.isEmpty()) {
                Observable.create { emitter ->
                    emitter.onNext(false)
                }
            } else {
                // For example, points at 1000, 1500 and 2100 ms give keys 1, 1 and 2. distinctBy
                // keeps the first point for each key in list order, so the 1500 ms point is
                // dropped and two points are sent.
                val trackArray = JSONArray()

                // keep one point per second of location time
                locations.distinctBy { it.locationTime / 1000 }
                        .forEach { trackArray.put(mapLocationToJsonObject(it)) }

                val body = JSONObject()
                body.put(KEY_TRACK, trackArray)
                body.put(KEY_FIREBASE, preferencesRepository.firebaseToken)
                val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
                val requestBody = body.toString().toRequestBody(mediaType)

                // On success only the points read above are deleted; points inserted since then
                // wait for the next upload.
                retrofit.sendUserLocations(requestBody).map {
                    locationDatabase.locationsDao().deleteLocations(locations)
                    true
                }
            }
        }
    }

    /**
     * Builds one track element, using the short keys defined in the companion object.
     */
    @Throws(JSONException::class)
    private fun mapLocationToJsonObject(location: LocationEntity): JSONObject {
        return JSONObject().apply {
            put(KEY_LATITUDE, location.latitude)
            put(KEY_LONGITUDE, location.longitude)
            put(KEY_ALTITUDE, location.altitude)
            put(KEY_ACCURACY, location.accuracy)
            put(KEY_TIME, location.locationTime)
        }
    }

    companion object {
        private const val KEY_LATITUDE = "lat"
        private const val KEY_LONGITUDE = "lon"
        private const val KEY_ALTITUDE = "alt"
        private const val KEY_ACCURACY = "acc"
        private const val KEY_TIME = "time"
        private const val KEY_TRACK = "track"
        private const val KEY_FIREBASE = "firebaseToken"
    }
}
