/*
 * Fragment base that supplies the fused location client and permission plumbing that
 * ViewWithLocation needs. The client is created once the view exists, and any registered location
 * callback is removed when the view is destroyed, so updates stop with the view. Permission
 * results and activity results are turned into calls to onPermissionGranted, onLocationEnabled and
 * the GPS accept or decline hooks.
 */
package ru.zenrodor.velorent.ui.common

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task

import javax.inject.Inject

import ru.zenrodor.velorent.core.repository.LocationRepository

abstract class FragmentWithLocation : BaseFragment(), ViewWithLocation {
    override var locationCallback: LocationCallback? = null
    /**
     * Read on every access, so these are null while the fragment is detached.
     */
    override val activityRef get() = activity
    override val contextRef get() = context
    override lateinit var locationClient: FusedLocationProviderClient

    var locationSettingsResponse: Task<LocationSettingsResponse>? = null

    @Inject
    override lateinit var locationRepository: LocationRepository


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Left unassigned when there is no activity; any later access to locationClient would then
        // throw.
        activity?.let {
            locationClient = LocationServices.getFusedLocationProviderClient(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        locationCallback?.let { locationClient.removeLocationUpdates(it) }
    }


    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        // Only the first result is checked, matching the single permission that askPermission
        // requests; a denial triggers no hook.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            onPermissionGranted(requestCode)
    }

    override fun askPermission(type: String, requestCode: Int) {
        requestPermissions(arrayOf(type), requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Called for every activity result, whatever its request code, and passes true only on
        // RESULT_OK.
        onLocationEnabled(requestCode, resultCode == Activity.RESULT_OK)

        if (requestCode == 100) {

            if (resultCode == Activity.RESULT_OK) {
                onGpsEnabledByUser()
            } else {
                onGpsDeclinedByUser()
            }
        }
    }

    override fun onPermissionRequestFailed() {

    }
}
