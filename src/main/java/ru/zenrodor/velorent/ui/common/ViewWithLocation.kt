/*
 * Shared location logic for UI components. The default methods check the two location permissions,
 * read the last known position or subscribe to periodic positions through the fused location
 * client, and ask the system to turn on high-accuracy location. Each position becomes a GeoPoint,
 * which is stored in locationRepository first and then passed to onLocationUpdate. Implementers
 * supply the client, repository, context and activity. When contextRef is null every permission
 * check returns false, and when activityRef is null the location requests return without doing
 * anything.
 */
package ru.zenrodor.velorent.ui.common

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.LocationManager

import androidx.core.content.ContextCompat

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

import ru.zenrodor.velorent.core.data.local.GeoPoint
import ru.zenrodor.velorent.core.repository.LocationRepository

/**
 * UI компоненты желающие использовать геоданные в своей работе имплементируют данный интерфейс.
 * Реализует логику проверки разрешений, подтверждения включения GPS, получения последней известной
 * локации и запроса обновления локации.
 * Для работы требуется наличие в активити вложенных сущностей, на которые нет доступа из интерфейса
 */
interface ViewWithLocation {
  /* Интервал обновления локации в милисекундах */
  companion object {
    /**
     * Value in milliseconds for requestLocationUpdates; 5000 asks for a new position roughly every
     * five seconds.
     */
    const val LOCATION_UPDATE_INTERVAL = 5000L
  }

  val locationRepository: LocationRepository
  val locationClient: FusedLocationProviderClient
  /**
   * Holds the callback that is currently registered for updates, so the next
   * requestLocationUpdates call can unregister it before registering a new one.
   */
  var locationCallback: LocationCallback?

  val contextRef: Context?
  val activityRef: Activity?

  enum class PermissionRequest(val value: Int) {
    // Request codes passed to askPermission so that the two permission requests can be told apart.
    FINE_LOCATION(2),
    COARSE_LOCATION(3)
  }

  /**
   * Вызывается, когда пользователь дал разрешение.
   */
  fun onPermissionGranted(requestCode: Int)

  /**
   * Called by checkLocationPermissions when at least one of the coarse and fine permissions is
   * already held.
   */
  fun locationPermissionsChecked()

  /**
   * Проверка разрешений на геоданные, при их отсутствии - запрос у пользователя.
   */
  fun checkLocationPermissions() {
    if (!checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION) && !checkPermission(
        Manifest.permission.ACCESS_FINE_LOCATION)) {
      // When neither permission is held, only fine location is asked for; the second check below
      // then finds fine missing and asks for nothing more.
      askPermission(Manifest.permission.ACCESS_FINE_LOCATION, PermissionRequest.FINE_LOCATION.value)
    } else {
      locationPermissionsChecked()
    }
    // Runs after the branch above: if fine is held but coarse is not, locationPermissionsChecked
    // has already fired and coarse is then requested as well.
    if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION) && !checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
      askPermission(Manifest.permission.ACCESS_COARSE_LOCATION, PermissionRequest.COARSE_LOCATION.value)
    }
  }

  /**
   * Вызывается, когда пользователь включил использование GPS.
   */
  fun onLocationEnabled(requestCode: Int, result: Boolean)

  /**
   * Запросить последнюю доступную локацию.
   */
  @SuppressLint("MissingPermission")
  fun requestKnownLocation() {
    val activity = activityRef ?: return

    //Проверяем разрешения, полученные от пользователя ранее.
    if (!checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION) && !checkPermission(
        Manifest.permission.ACCESS_FINE_LOCATION)) {
      onPermissionRequestFailed()
    } else {
      // The listeners are bound to the activity, so they are dropped when it stops and never run
      // against a stopped screen.
      locationClient.lastLocation?.run {
        addOnFailureListener(activity, OnFailureListener { onKnownLocationFailed() })
        // A successful task can still carry a null location when the device has no cached
        // position; that case is treated as a failure.
        addOnSuccessListener(activity, OnSuccessListener { location ->
          location?.let {
            with(GeoPoint(it.latitude, it.longitude)) {
              // The repository is updated before the callback, so code reacting to
              // onLocationUpdate already sees the new point there.
              locationRepository.setLocation(this)
              onLocationUpdate(this)
            }
          } ?: onKnownLocationFailed()
        })
      }
    }
  }

  /**
   * Запрос последней доступной локации после включения геолокации.
   */
  @SuppressLint("MissingPermission")
  fun requestLocationEnable(requestCode: Int) {
    // Follows the same steps as requestKnownLocation; requestCode is not read.
    val activity = activityRef ?: return

    if (!checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION) && !checkPermission(
        Manifest.permission.ACCESS_FINE_LOCATION)) {
      onPermissionRequestFailed()
    } else {
      locationClient.lastLocation?.run {
        addOnFailureListener(activity, OnFailureListener { onKnownLocationFailed() })
        addOnSuccessListener(activity, OnSuccessListener { location ->
          location?.let {
            with(GeoPoint(it.latitude, it.longitude)) {
              locationRepository.setLocation(this)
              onLocationUpdate(this)
            }
          } ?: onKnownLocationFailed()
        })
      }
    }
  }

  /**
   * Запрос обновлений локации.
   */
  @SuppressLint("MissingPermission")
  fun requestLocationUpdates(interval: Long) {
    activityRef ?: return
    if (!checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION) && !checkPermission(
        Manifest.permission.ACCESS_FINE_LOCATION)) return

    // Unregistering the previous callback keeps a single active subscription even when this method
    // is called repeatedly.
    locationCallback?.let {
      locationClient.removeLocationUpdates(it)
    }

    locationCallback = object : LocationCallback() {
      // Only the most recent position of each batch is used; a null result or a null location is
      // ignored silently.
      override fun onLocationResult(result: LocationResult?) {
        result?.lastLocation?.run {
          with(GeoPoint(latitude, longitude)) {
            locationRepository.setLocation(this)
            onLocationUpdate(this)
          }
        }
      }
    }
    // A null looper makes the fused client deliver callbacks on the calling thread's looper.
    locationClient.requestLocationUpdates(LocationRequest().setInterval(interval),
        locationCallback,
        null)
  }

  /**
   * Событие повторного получения известной локации.
   */
  fun onLocationUpdate(geoPoint: GeoPoint)

  /**
   * Событие неудачного получения известной локации.
   */
  fun onKnownLocationFailed()

  /* Проверка конкретных разрешений*/
  fun checkPermission(permission: String): Boolean {
    // With a null contextRef the let yields null, which never equals PERMISSION_GRANTED, so the
    // method returns false.
    return contextRef?.let { ContextCompat.checkSelfPermission(it, permission) } == PackageManager.PERMISSION_GRANTED
  }

  /* Запрос разрешения у пользователя */
  fun askPermission(type: String, requestCode: Int) {}

  /**
   * True when either permission is held; coarse alone is enough.
   */
  fun isPermissionGranted(): Boolean {
    return (checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION) || checkPermission(
        Manifest.permission.ACCESS_FINE_LOCATION))
  }

  /**
   * Called by requestKnownLocation and requestLocationEnable when neither location permission is
   * held.
   */
  fun onPermissionRequestFailed()

  fun isGpsEnabled(): Boolean {
    // The safe cast and the elvis operator make this return false for a null context or a missing
    // service, as well as when GPS is off.
    val locationManager = contextRef?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    return locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
  }

  fun askEnableGps() {
    if (activityRef == null) return

    val activity = activityRef ?: return
    // High-accuracy priority makes the settings check require the GPS provider, not just network
    // location.
    val locationRequest = LocationRequest.create()
    locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    val locationSettingsRequest = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
    val task = LocationServices.getSettingsClient(activity).checkLocationSettings(locationSettingsRequest.build())
    task.addOnCompleteListener(object : OnCompleteListener<LocationSettingsResponse> {
      override fun onComplete(task: Task<LocationSettingsResponse>) {
        try {
          // getResult rethrows a failed check as ApiException; a normal return means the current
          // settings already satisfy the request.
          val response = task.getResult(ApiException::class.java)
          onGpsEnabledByUser()
        } catch (exception: ApiException) {
          when (exception.statusCode) {
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
              // Show the dialog by calling startResolutionForResult(), and check the
              // result in onActivityResult().
              val resolvable = exception as ResolvableApiException
              // Opens the system dialog for enabling location; the user's answer comes back to the
              // activity as an activity result with request code 100.
              resolvable.startResolutionForResult(activity, 100)
            } catch (e: IntentSender.SendIntentException) {
              onGpsDeclinedByUser()
            } catch (e: ClassCastException) {
              onGpsDeclinedByUser()
            }
            // Status codes other than these two trigger no callback at all.
            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> onGpsDeclinedByUser()
          }
        }
      }
    })
  }

  /**
   * The two GPS hooks have empty defaults, so implementers override only the ones they react to.
   */
  fun onGpsEnabledByUser() {}

  fun onGpsDeclinedByUser() {}
}
