/*
 * Tracks which rent screen is current through a string tag and asks the attached view to show it.
 * Each navigate method sets the tag before calling the view, so the tag changes even while no view
 * is attached and nothing is shown. The tag and the last station id are written in
 * onSaveInstanceState and read back in onRestoreInstance. On a fresh start the tag comes from the
 * intent extras instead. tariffVehicleId carries the tariff list's vehicle back to station info.
 */
package ru.zenrodor.velorent.rent

import android.content.Intent
import android.os.Bundle

import ru.zenrodor.velorent.main.orders.CurrentOrdersFragment
import ru.zenrodor.velorent.rent.failure.VehicleFailureFragment
import ru.zenrodor.velorent.ui.common.BasePresenterContract

class RentPresenter : RentContracts.Presenter {

    companion object {
        /**
         * Public, because the same key is read from both saved state and intent extras, so a
         * launcher can choose the starting screen.
         */
        val BUNDLE_CURRENT_FRAGMENT_TAG = RentPresenter::class.java.name + ".CURRENT_FRAGMENT_TAG"
        private val BUNDLE_LAST_KNOWN_STATION_ID =
            RentPresenter::class.java.name + ".LAST_KNOWN_STATION_ID"
    }


    private var view: RentContracts.View? = null
    var currentFragmentTag = ""
    override var stationId: Int = -1

    private var tariffVehicleId: Int = -1

    override fun attachView(view: BasePresenterContract.View) {
        this.view = view as RentContracts.View
    }

    override fun detachView() {
        view = null
    }

    override fun onRestoreInstance(savedInstanceState: Bundle?, intent: Intent) {
        // Saved state wins, and intent extras are consulted only when there is no saved state.
        savedInstanceState?.run {
            currentFragmentTag = getString(BUNDLE_CURRENT_FRAGMENT_TAG, "")
            stationId = getInt(BUNDLE_LAST_KNOWN_STATION_ID, -1)
        }
        if (savedInstanceState == null) {
            intent.extras?.run {
                currentFragmentTag = getString(BUNDLE_CURRENT_FRAGMENT_TAG, "")
            }
        }
        when {
            // An empty tag opens station info. Any other tag, such as "TariffListFragment" or
            // "StationFragment", triggers no navigation here.
            currentFragmentTag.isEmpty() -> {
                navigateToStationInfoFragment(tariffVehicleId)
            }
            currentFragmentTag == "VehicleFailureFragment" -> {
                // The vehicle data is read from the intent extras even when the tag came from
                // saved state.
                navigateToVehicleFailureFragment(intent.extras)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        outState?.putString(BUNDLE_CURRENT_FRAGMENT_TAG, currentFragmentTag)
        outState?.putInt(BUNDLE_LAST_KNOWN_STATION_ID, stationId)
    }

    /**
     * Only the tariff list consumes back, reopening station info for the vehicle it was opened
     * with. False leaves the back press to the caller.
     */
    override fun onBackPressed(): Boolean {
        when (currentFragmentTag) {
            "TariffListFragment" -> {
                navigateToStationInfoFragment(tariffVehicleId)
                return true
            }
        }
        return false
    }

    override fun navigateToCurrentOrdersFragment(): Boolean {
        this.currentFragmentTag = CurrentOrdersFragment.FRAGMENT_TAG
        this.view?.showCurrentOrdersFragment()
        return true
    }

    override fun navigateToStationInfoFragment(vehicleIdForRent: Int): Boolean {
        this.currentFragmentTag = "StationFragment"
        this.view?.showStationInfoFragment(stationId, vehicleIdForRent)
        // Cleared after use, so a later back press or restore does not reopen station info with a
        // stale vehicle.
        tariffVehicleId = -1
        return true
    }

    override fun navigateToVehicleFailureFragment(bundle: Bundle?) {
        this.currentFragmentTag = "VehicleFailureFragment"
        this.view?.showVehicleFailureFragment(
            bundle?.getInt("VehicleFailureFragment.BUNDLE_VEHICLE_ID") ?: -1,
            (bundle?.getSerializable("VehicleFailureFragment.BUNDLE_VEHICLE_OBJ") as VehicleFailureFragment.MyVehicleData)
        )
    }

    override fun navigateToTariffListFragment(
        vehicleId: Int,
        tariffId: Int,
        name: String,
        makeModel: String
    ): Boolean {
        // Kept so that onBackPressed can return to station info with this vehicle.
        tariffVehicleId = vehicleId
        this.currentFragmentTag = "TariffListFragment"
        this.view?.showTariffsListFragment(vehicleId, tariffId, name, makeModel)
        return true
    }
}
