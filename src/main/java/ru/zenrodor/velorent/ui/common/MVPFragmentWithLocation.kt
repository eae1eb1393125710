/*
 * Provides the location handling that ViewWithLocation declares and ties a presenter to the view's
 * lifetime. onViewCreated takes a fused location client from the host activity, then creates and
 * attaches the presenter. onDestroyView stops updates for the stored callback and detaches the
 * presenter. Permission and settings results come back through onRequestPermissionsResult and
 * onActivityResult, which turn them into onPermissionGranted and onLocationEnabled calls.
 */
package ru.zenrodor.velorent.ui.common

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import javax.inject.Inject
import ru.zenrodor.velorent.core.extension.showToast
import ru.zenrodor.velorent.core.repository.LocationRepository

/**
 * FragmentWithLocation with a presenter, as in BaseMvpFragment.
 */
abstract class MVPFragmentWithLocation<V : MvpView, P : MvpPresenter<V>> : Fragment(), ViewWithLocation {
    /**
     * Set by the code that requests updates; onDestroyView removes it.
     */
    override var locationCallback: LocationCallback? = null
    override val activityRef: Activity? get() = activity
    override val contextRef get() = context
    /**
     * Set in onViewCreated only when an activity is present; reading it before that throws.
     */
    override lateinit var locationClient: FusedLocationProviderClient

    @Inject
    override lateinit var locationRepository: LocationRepository

    lateinit var presenter: P

    abstract fun createPresenter(): P

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            locationClient = LocationServices.getFusedLocationProviderClient(it)
        }
        presenter = createPresenter()
        presenter.attachView(this as V)
    }

    override fun onDestroyView() {
        // Only a callback that was set is removed from the client.
        locationCallback?.let { locationClient.removeLocationUpdates(it) }
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only the first result counts. askPermission asks for a single permission, so its answer
        // is at index 0.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            onPermissionGranted(requestCode)
    }

    override fun askPermission(type: String, requestCode: Int) {
        requestPermissions(arrayOf(type), requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every activity result, whatever its request code, reaches onLocationEnabled with
        // RESULT_OK as the flag.
        onLocationEnabled(requestCode, resultCode == Activity.RESULT_OK)
        // Request code 100 also gets the GPS accepted or declined callback.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) onGpsEnabledByUser() else onGpsDeclinedByUser()
        }
    }

    /**
     * A failed permission request is ignored here unless a subclass overrides this.
     */
    override fun onPermissionRequestFailed() {
    }

    open fun showError(error: Throwable) {
        context?.showToast(error)
    }

    open fun showError(message: String) {
        context?.showToast(message)
    }
}
