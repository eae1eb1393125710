/*
 * Runs as a long-lived background job that records the device's location to a local repository and
 * uploads the stored track. doWork registers one listener on every enabled provider, then sleeps
 * in one-second steps until the work is stopped, while fixes arrive on the main looper. Each fix
 * is saved at most once per 10 seconds, and each save triggers an upload that runs at most once
 * per 60 seconds. onStopped unregisters the listener and forces a final upload.
 */
package ru.zenrodor.velorent.core.workers

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.os.Looper
import android.os.SystemClock
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.zenrodor.velorent.core.dagger.ComponentHolder
import ru.zenrodor.velorent.core.database.LocationEntity
import ru.zenrodor.velorent.core.extension.locationManager
import ru.zenrodor.velorent.core.extension.makeBackground
import ru.zenrodor.velorent.core.extension.unsubscribe
import ru.zenrodor.velorent.core.repository.LocationsRepository
import ru.zenrodor.velorent.main.map.LocationListenerImpl

class LocationWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    @Inject lateinit var locationsRepository: LocationsRepository

    private var lastSendingLocationTime = 0L
    private var lastSavingTime = 0L
    private var disposable: Disposable? = null

    companion object {
        private const val ONE_SECOND_IN_MS = 1000
        private const val MIN_DISTANCE = 100.0f
        /**
         * 1 × 1000 × 60 = 60000 ms; it is both the update interval passed to the location manager
         * and the upload throttle.
         */
        private val MIN_TIME = 1 * ONE_SECOND_IN_MS * 60L

        /**
         * Each run is a new worker, so the listener is kept here: each run replaces it, and it is
         * removed when the work stops.
         */
        private var locationListener: LocationListener? = null

        /**
         * Does nothing to the location manager when no listener is held, so repeated calls are
         * harmless.
         */
        fun removeLocationUpdates(context: Context) {
            locationListener?.let { context.locationManager?.removeUpdates(it) }
            locationListener = null
        }
    }

    init {
        // Injection runs at construction, so locationsRepository is set before doWork or onStopped
        // can use it.
        ComponentHolder.applicationComponents(applicationContext).inject(this)
    }

    override fun doWork(): Result {
        // The listener of the previous run is replaced, not joined by another one.
        removeLocationUpdates(applicationContext)
        locationListener = LocationListenerImpl { location ->
            location?.let { saveLocation(location) }
        }
        requestLocation()

        // Stays running until the work is stopped. Updates keep arriving on the main looper
        // through the listener registered above.
        while (!isStopped) {
            SystemClock.sleep(ONE_SECOND_IN_MS.toLong())
        }
        // The loop above exits only once isStopped is true, so this is reached only after
        // stopping.
        return Result.retry()
    }

    override fun onStopped() {
        super.onStopped()
        removeLocationUpdates(applicationContext)
        // With the timestamp at zero, timeAgo equals the current epoch time, far above MIN_TIME,
        // so the upload below always starts.
        lastSendingLocationTime = 0L
        sendTrackToServer()
    }

    @SuppressLint("MissingPermission")
    private fun requestLocation() {
        val locationManager = applicationContext.locationManager
        // Only enabled providers are returned, and the same listener is registered for each, so it
        // can receive fixes from several providers.
        locationManager?.getProviders(true)?.forEach { provider ->
            if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Thresholds are 60000 ms and 100 m, and callbacks run on the main looper, not on
                // the worker's thread.
                locationListener?.let { locationManager.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE, it, Looper.getMainLooper()) }
            }
        }
    }

    private fun saveLocation(location: Location) {
        // lastSavingTime starts at 0, so the first fix is always saved; a fix 8 s after the last
        // save is dropped.
        if (System.currentTimeMillis() - lastSavingTime > 10000) {
            lastSavingTime = System.currentTimeMillis()

            locationsRepository.addLocation(LocationEntity(0, location.latitude, location.longitude, location.altitude, location.accuracy, location.time))

            // Every save tries an upload, but sendTrackToServer skips it if the previous one was
            // under a minute ago.
            sendTrackToServer()
        }
    }

    private fun sendTrackToServer() {
        val now = System.currentTimeMillis()
        val timeAgo = now - lastSendingLocationTime

        // Example: last sent at t, call at t + 30 s is skipped, call at t + 61 s sends.
        if (timeAgo > MIN_TIME) {
            // Set before the request finishes, so a failed upload still blocks the next attempt
            // for a minute.
            lastSendingLocationTime = now

            // Each upload overwrites this field, so only the latest subscription is held for
            // disposal.
            disposable = locationsRepository
                    .sendUserTrackToServer()
                    .makeBackground()
                    .subscribe({
                        finalizeAsync()
                    }, {
                        // The error path ends the same way as success, with no retry here.
                        finalizeAsync()
                    })
        }
    }

    private fun finalizeAsync() {
        disposable?.unsubscribe()
    }
}
