/*
 * Declares the contract between the rent screen's presenter and view. The presenter takes
 * navigation requests for station info, the tariff list, vehicle failure and current orders, and
 * the view shows the matching fragment. Each navigate method except the vehicle-failure one
 * returns a Boolean, and onRestoreInstance defaults to doing nothing.
 */
package ru.zenrodor.velorent.rent

import android.os.Bundle
import android.content.Intent

import ru.zenrodor.velorent.rent.failure.VehicleFailureFragment
import ru.zenrodor.velorent.ui.common.BasePresenterContract

interface RentContracts {

    interface Presenter : BasePresenterContract.Presenter {
        fun onBackPressed(): Boolean
        /**
         * The empty default body lets implementations skip restoring state.
         */
        fun onRestoreInstance(savedInstanceState: Bundle?, intent: Intent) {}
        var stationId: Int
        fun navigateToStationInfoFragment(vehicleIdForRent: Int): Boolean
        fun navigateToTariffListFragment(
            vehicleId: Int,
            tariffId: Int,
            name: String,
            makeModel: String
        ): Boolean

        fun navigateToVehicleFailureFragment(bundle: Bundle?)
        fun navigateToCurrentOrdersFragment(): Boolean
    }

    interface View : BasePresenterContract.View {
        fun showStationInfoFragment(stationId: Int, vehicleIdForRent: Int)
        fun showTariffsListFragment(vehicleId: Int, tariffId: Int, name: String, makeModel: String)
        fun showVehicleFailureFragment(vehicleId: Int, vehicle: VehicleFailureFragment.MyVehicleData)
        fun showCurrentOrdersFragment()
    }
}
